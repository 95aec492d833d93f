/*
 * Decides whether the privacy notice dialog must be shown, shows it, and reports the outcome to a
 * single stored callback. checkIsShowUserPrivacyTip starts the flow: it saves the callback and
 * activity, then fetches the init config. The config's response handler and the dialog listener
 * then call back into shouldShowPrivacyTip, showPrivacyTip, sendPopStat and saveHasShowCache.
 * Whether to show depends on two stored records: the has-shown flag kept by PermissionMgr, and the
 * last shown pop version kept in shared preferences, which is compared segment by segment with the
 * server's version.
 */
package com.lanvelor.fnsdk.core.util.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.http.FNHttp;
import com.lanvelor.fnsdk.core.listener.FNEventManager;
import com.lanvelor.fnsdk.core.util.SharePrefUtils;
import com.lanvelor.fnsdk.core.util.permission.privacyui.LieWangUserPrivacyTipDialog;
import com.lanvelor.fnsdk.core.util.permission.privacyui.LittleUserPrivacyTipDialog;
import com.lanvelor.fnsdk.core.util.permission.privacyui.UserPrivacyShowInterface;
import com.lanvelor.fnsdk.core.util.permission.privacyui.UserPrivacyTipDialog;
import com.lanvelor.fnsdk.core.util.permission.privacyui.UserPrivacyTipListener;
import com.lanvelor.fnsdk.core.util.permission.privacyui.WenMingUserPrivacyTipDialog;
import com.lanvelor.fnsdk.lang.SsjjFNLang;

public class PrivacyTipDialogManager {

    private Activity activity;
    private UserPrivacyResultCallback resultCallback;
    //上一次请求时间
    long lastRequestTime;

    public interface UserPrivacyResultCallback {
        void onInitContinue(int statusCode, UerPrivacyEntry entry, String hasShowPop);
    }

    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Status codes passed as the first argument of onInitContinue; this class's own methods send
     * only statusOk and statusError.
     */
    int statusOk = 0;
    int statusShow = 1;
    int statusSkip = 2;
    int statusError = 3;

    private UserPrivacyShowInterface createPrivacyDialog(Context context, UerPrivacyEntry entry,
                                                         UserPrivacyTipListener listener) {
        // Picks the dialog in a fixed priority: WenMing style wins over LieWang style, which wins
        // over full screen; anything else gets the small dialog.
        if (entry.isWenMingUiType()) {
            return new WenMingUserPrivacyTipDialog(context, entry, listener);
        } else if (entry.isLieWangUiType()) {
            return new LieWangUserPrivacyTipDialog(context, entry, listener);
        } else if (entry.isFullScreen()) {
            return new UserPrivacyTipDialog(context, entry, listener);
        } else {
            return new LittleUserPrivacyTipDialog(context, entry, listener);
        }
    }

    private String loadPopUpdateVersion(Activity activity) {
        // Defaults to "1.0" when nothing was saved, so a server version such as "1.1" or "2"
        // counts as newer on first run, while "1.0" itself does not.
        return SharePrefUtils.getStringParam(activity, "fn_sp_permission", "pop_update_version", "1.0");
    }


    void notifyInitContinue(int statusCode, UerPrivacyEntry entry, String showPopMessage) {
        // Does nothing until checkIsShowUserPrivacyTip has stored a callback.
        if (resultCallback != null) {
            resultCallback.onInitContinue(statusCode, entry, showPopMessage);
        }
    }

    private void savePopUpdateVersion(Activity activity, String version) {
        SharePrefUtils.setStringParam(activity, "fn_sp_permission", "pop_update_version", version);
    }

    private void logPopAction(Activity act, String action, UerPrivacyEntry entry) {
        sendPopStat(act, action, entry, null);
    }

    public interface LogPopStatCallback {
        void onLogRequestResponse(int state, String msg);
    }

    final void sendPopStat(Activity act, String action, UerPrivacyEntry entry, LogPopStatCallback callback) {
        // Stats are sent only for configs that carry an updated pop; otherwise the callback, if
        // given, gets state -1 and no request is made.
        if (entry == null || !entry.isNeedReShowPop()) {
            if (callback != null) {
                callback.onLogRequestResponse(-1, "no need update log");
            }
            return;
        }

        FNHttp.create().url(SsjjFNLang.URL_POP_STAT).method("GET").addParam("id", entry.getPopAfterUpdateID())
                .addParam("action", action).addParam(SsjjFNLogManager.getInstance().fillCommonAll())
                .onResponse(new PopStatResponseHandler(this, callback)).exec(act);
    }

    /**
     * 通知事件管理器：initcfg 数据已返回
     */
    void notifyInitCfgResponse(String body) {
        SsjjFNParams params = new SsjjFNParams();
        params.put("initcfg_response_data", body);
        params.put("eventState", "1");
        params.put("eventName", "initcfg_response");
        // Listeners registered for "initcfg_response" receive the raw body under
        // "initcfg_response_data" with eventState "1".
        FNEventManager.getInstance().notifyAll("initcfg_response", params);
    }

    boolean shouldShowPrivacyTip(Activity act, UerPrivacyEntry entry) {
        if (act == null) {
            return false;
        }
        if (entry == null) {
            return false;
        }

        //判断是否需要重新弹出更新后的隐私描述弹窗
        if (shouldReShowPop(act, entry)) {
            return true;
        }

        boolean hasShowDialog = PermissionMgr.getInstance().getHasShowPermissionDescribeDialog(act);
        // First-time case: the server asks for the notice and PermissionMgr has no record of it
        // being shown.
        if (entry.isShowUserPrivacy && !hasShowDialog) {
            return true;
        }

        return false;
    }

    /**
     * 是否需要重新弹窗：本地记录的弹窗版本号低于服务器配置的版本号
     */
    private boolean shouldReShowPop(Activity activity, UerPrivacyEntry entry) {
        // Unless both flags are set, the stored version is never read and the answer is false.
        if (entry.isShowUserPrivacy && entry.isNeedReShowPop()) {
            String popUpdateVersion = entry.getPopUpdateVersion();
            String hasShowPopUpdateVersion = loadPopUpdateVersion(activity);
            return checkPopUpdateVersionIsNew(popUpdateVersion, hasShowPopUpdateVersion);
        }
        return false;
    }


    /**
     * @param entry 服务器返回的隐私描述配置
     */
    final void showPrivacyTip(Activity act, UerPrivacyEntry entry) {
        if (entry == null) {
            // A fresh empty entry is passed so the callback is not handed null.
            notifyInitContinue(statusError, new UerPrivacyEntry(), "uerPrivacyEntry is null");
            return;
        }

        if (act != null) {
            // Anything thrown while building or showing the dialog becomes a statusError result
            // instead of propagating.
            try {
                showPopDialog(act, entry);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                notifyInitContinue(statusError, entry, "show err:" + throwable.getMessage());
            }
        } else {
            notifyInitContinue(statusError, entry, "activity is null");
        }
    }

    private void showPopDialog(Activity act, final UerPrivacyEntry entry) {
        // The "pop" stat goes out before the dialog is built, so it is sent even if showing then
        // fails.
        logPopAction(act, "pop", entry);
        UserPrivacyShowInterface dialog = createPrivacyDialog(act, entry,
                new PrivacyTipDialogListener(this, act, entry));
        dialog.show();
    }


    public void checkIsShowUserPrivacyTip(Activity act, UserPrivacyResultCallback callback) {
        // These fields are overwritten on each call, so results go to the most recent caller.
        resultCallback = callback;
        activity = act;

        // Overseas platforms skip the request entirely and continue with statusOk.
        if (SsjjFNLogManager.getInstance().isOverseaPlatform()) {
            notifyInitContinue(statusOk, new UerPrivacyEntry(), "haiwai no need");
            return;
        }

        lastRequestTime = System.currentTimeMillis();

        // Both hooks get this manager, which is how the config response reaches the show and
        // notify methods above.
        FNHttp.create().url(SsjjFNLang.URL_INIT_CFG).method("GET").beforeRequestAsync(new BeforeRequestHook(this))
                .onResponse(new InitCfgResponseHandler(this, act)).exec(act);
    }

    /**
     * @param currentVersion 当前更新版本号
     * @param lastVersion    上个更新版本号
     */
    public boolean checkPopUpdateVersionIsNew(String currentVersion, String lastVersion) {
        boolean isNew = false;
        try {
            LogUtil.i("当前更新版本号：" + currentVersion + " 上个公告更新版本号：" + lastVersion);

            // Example traces: "1.2" against "1.1" is new at the second segment; "1.2.1" against
            // "1.2" is new because the last version runs out of segments; "1.2" against "1.2.1",
            // and equal strings, are not new. A non-numeric segment throws, is caught, and yields
            // false.
            if (TextUtils.isEmpty(currentVersion)) {
                return isNew;
            }
            if (TextUtils.isEmpty(lastVersion)) {
                return true;
            }

            String[] strCur = currentVersion.trim().split("\\.");
            String[] strLast = lastVersion.trim().split("\\.");

            // Only the current version's length drives the loop, so extra trailing segments in the
            // last version never make the result new.
            for (int i = 0; i < strCur.length; i++) {
                // 越界了
                if (i >= strLast.length) {
                    return true;
                }
                int curVerSub = Integer.parseInt(strCur[i]);
                int lastVerSub = Integer.parseInt(strLast[i]);
                if (curVerSub > lastVerSub) {
                    isNew = true;
                    break;
                } else if (curVerSub < lastVerSub) {
                    isNew = false;
                    // 当前版本这一段更小，直接终止后面的循环
                    break;
                }
                // 相等则继续比较下一段
                // 已经是最后一个部分，相等了，没有新版本的出现
                if (i == strCur.length - 1 && i < strLast.length - 1) {
                    isNew = false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isNew;
    }


    public void saveHasShowCache(Activity act, UerPrivacyEntry userPrivacyEntry, boolean show) {
        //已经弹出，记录当前弹窗版本号
        if (show && userPrivacyEntry.isNeedReShowPop()) {
            savePopUpdateVersion(act, userPrivacyEntry.getPopUpdateVersion());
        }

        // The has-shown flag is written on every call, with whatever show holds.
        PermissionMgr.getInstance().setHasShowPermissionDescribe(act, show);
    }
}
