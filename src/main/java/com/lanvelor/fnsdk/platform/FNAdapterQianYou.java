/*
 * Connects the FN SDK's adapter calls to the QYManager channel SDK. Game-side listeners are saved
 * by init, setUserListener, pay and showPlatformExitDialog. The single qySDKListener turns each
 * QYManager result code into calls on those listeners, treating 0 as success. init must run first:
 * it stores mActivity, which the lifecycle forwards and role reports pass on to QYManager and
 * Utils. The log methods cache role and server details, and submitRoleInfoToQy sends them to
 * QYManager with an info type of 0 for create, 1 for enter and 2 for level-up.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNException;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNSplashManager;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import org.json.JSONException;
import org.json.JSONObject;

public class FNAdapterQianYou extends SsjjFNAdapter {
	
	private Activity mActivity;
	/**
	 * Player id from the latest successful login, or a non-blank id given to logLoginFinish;
	 * attached to log calls and role lookups.
	 */
	private String mUid;
	
	private SsjjFNInitListener initListener;
	private SsjjFNUserListener mUserListener;
	private SsjjFNPayListener payListener;
	private SsjjFNExitDialogListener exitListener;
	
	/**
	 * A result reaches the game only when the matching listener has been set, and a null listener
	 * drops it, though a successful login still caches mUid.
	 */
	private SDKListener qySDKListener = new SDKListener(){

		@Override
		public void onInit(int code) {
			if(code == 0){
				if(initListener != null){
					initListener.onSucceed();
				}
			}else{
				if(initListener != null){
					initListener.onFailed("初始化失败, code="+code);
				}
			}
		}

		@Override
		public void onLogin(Object callbackInfo, int code) {
			if(code == 0){
				SsjjFNUser user = toUser((CallbackInfo)callbackInfo);
				// Cached here so later log calls and role lookups carry the logged-in id.
				mUid = user.uid;
				if(mUserListener != null){
					mUserListener.onLoginSucceed(user);
				}
			}else{
				if(mUserListener != null){
					mUserListener.onLoginFailed("登录失败, code="+code);
				}
			}
		}

		@Override
		public void onLogout(int code) {
			if(code == 0){
				if(mUserListener != null){
					mUserListener.onLogout();
				}
			}else{
				if(mUserListener != null){
					mUserListener.onLogoutException("注销失败, code="+code);
				}
			}
		}

		@Override
		public void onPay(int code) {
			if(code == 0){
				if(payListener != null){
					payListener.onSucceed();
				}
			}else{
				if(payListener != null){
					payListener.onFailed("支付失败, code="+code);
				}
			}
		}

		@Override
		public void onExit(int code) {
			// Any non-zero code is reported as the player cancelling the exit.
			if(code == 0){
				if(exitListener != null){
					exitListener.onExit();
				}
			}else{
				if(exitListener != null){
					exitListener.onCancel();
				}
			}
		}
		
	};

	/**
	 * Holds the order id plus "_" and the player uid once an order is created, and an empty string
	 * after a failed one.
	 */
	private String mFNSDKOrderId = "";

	FNAdapterQianYou(){
		// Runs on construction so FNConfig holds this channel's ids before other methods read
		// them.
		FNConfig.fn_gameId = FNConfigQianYou.fn_gameId;
		FNConfig.fn_platformId = FNConfigQianYou.fn_platformId;
		FNConfig.fn_platformTag = FNConfigQianYou.fn_platformTag;
	}

    @Override
    public boolean isSurportFunc(String funcCode) {
        // Only logout and the platform exit dialog are reported as supported.
        return isIn(funcCode, SsjjFNTag.FUNC_logout, SsjjFNTag.FUNC_showPlatformExitDialog);
    }
	
	@Override
	public void init(final Activity activity, final SsjjFNInitListener listener) {
		// Setup runs on the UI thread; the splash and the app-open log happen before the channel
		// SDK is initialised.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mActivity = activity;
				initListener = listener;
				
				SsjjFNLogManager.getInstance().logAppOpen(activity);
				SsjjFNSplashManager.showSplash(activity);
				
				SdkInitInfo sdkInitInfo = new SdkInitInfo();
				sdkInitInfo.setmCtx(mActivity);
				sdkInitInfo.setDebugModle(FNConfigQianYou.isDebug);

				QYManager.getInstace().init(sdkInitInfo, qySDKListener);
			}
		});
	}
	
	@Override
	public void setUserListener(SsjjFNUserListener listener) {
		mUserListener = listener;
	}

	@Override
	public void login(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SsjjFNLogManager.getInstance().logBeforeLogin();
				mActivity = activity;
				QYManager.getInstace().login();
			}
		});
	}
	
	private SsjjFNUser toUser(CallbackInfo callbackInfo) {
		JSONObject object = new JSONObject();

		String name="";
		// The channel's userId becomes the FN uid, and name is always empty.
		String uid = callbackInfo.userId;

		try {
			object.put("name", name);
			object.put("uid", uid);
			// ext carries the channel's login fields for verification, plus the FN platform and
			// game ids.
			object.put("platformUserId", callbackInfo.platformUserId);
			object.put("platformId", callbackInfo.platformId);
			object.put("timestamp", callbackInfo.timestamp);
			object.put("sign", callbackInfo.sign);

			object.put("versionSDK", "1.2.0");
			object.put("fnpid", FNConfig.fn_platformId);
			object.put("fngid", FNConfig.fn_gameId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		SsjjFNUser user = new SsjjFNUser();
		user.uid = uid;
		user.name = name;
		user.ext = object.toString();
		return user;
	}

	@Override
	public void logout(Activity activity) {
		// Unlike login, this and switchUser call QYManager on the caller's thread.
		QYManager.getInstace().logout();
	}

	@Override
	public void switchUser(Activity activity) {
		QYManager.getInstace().sdkSwitchUser();
	}

	@Override
	public void pay(final Activity activity, final SsjjFNProduct productInfo, final SsjjFNPayListener listener) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity = activity;
				payListener = listener;
				// On failure the id is reset to empty and the listener is told, so the check below
				// ends the payment.
				SsjjFNLogManager.getInstance().getOrderId(productInfo.uid,productInfo.serverId, productInfo.price, productInfo.callbackInfo, new SsjjFNOrderListener() {
					@Override
					public void onException(SsjjFNException e) {
						Log.d("mFNSDKOrderId", e.getMessage());
						mFNSDKOrderId = "";
						if(listener != null) listener.onFailed(e.getMessage());
					}

					@Override
					public void onCompleted(Bundle bundle) {
						mFNSDKOrderId = bundle.getString("orderId") + "_" + productInfo.uid;
					}
				});
				// Continues only when an order id is already held in mFNSDKOrderId.
				if(mFNSDKOrderId.length() == 0) return;

				// Takes the text before the first "_", e.g. "123_456" gives "123".
				String outOrderId = mFNSDKOrderId.split("_")[0];
				// Example: order "123", callbackInfo "abc", server "9" and uid "u1" give
				// "123c__abcs__9u__u1".
				String callBackStr = outOrderId + "c__" +
						productInfo.callbackInfo + "s__" +
						productInfo.serverId + "u__" +
				productInfo.uid;
				int money;

				try {
					// Price must be a whole-number string: "6" gives 6, while "6.00" fails, and
					// the payment is dropped with an error to the listener.
					money = Integer.valueOf(productInfo.price);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					if(listener != null) listener.onFailed("金额格式不正确: " + productInfo.price);
					return;
				}

				QYPayInfo payObj = new QYPayInfo();
				payObj.setCallBackStr(callBackStr);
				payObj.setCpOrderId(outOrderId);
				payObj.setGameGold(productInfo.coinName);
				payObj.setMoreCharge(0);
				payObj.setNoticeUrl(FNConfigQianYou.payNotifyUrl);
				payObj.setPayType(1);
				payObj.setProductName(productInfo.productName);
				payObj.setRate(productInfo.rate);
				payObj.setRoleId(productInfo.roleId);
				payObj.setRoleName(productInfo.roleName);
				payObj.setProductId(productInfo.productId);
				payObj.setMoney(money);
				QYManager.getInstace().pay(payObj);
			}
		});
	}


	@Override
	public void logLoginFinish(String uid) {
		// A blank uid still reaches the log manager but does not replace the cached one.
		if(uid != null && uid.trim().length() > 0){
			mUid = uid;
		}
		
		SsjjFNLogManager.getInstance().logLoginFinish(uid);
	}

	private String roleId = "";
	private String roleName = "";
	private String roleLevel = "";
	private String serverId = "";
	private String serverName = "";
	
	@Override
	public void logSelectServer(String roleLevel, String roleName, String serverId) {
		// Only level and server are cached here, and nothing is sent to QYManager.
		SsjjFNLogManager.getInstance().logSelectServer(roleLevel, mUid, roleName, serverId);
		this.roleLevel = roleLevel;
		this.serverId = serverId;
	}

	@Override
	public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
		SsjjFNLogManager.getInstance().logCreateRole(roleName, mUid, serverId);
		this.roleId = roleId;
		this.roleName = roleName;
		this.serverId = serverId;
		this.serverName = serverName;

		// 0：创建角色
		submitRoleInfoToQy(0);
	}

	@Override
	public void logRoleLevel(String roleLevel, String serverId) {
		SsjjFNLogManager.getInstance().logRoleLevel(roleLevel, mUid, serverId);
		this.roleLevel = roleLevel;
		this.serverId = serverId;

		// 2：角色升级
		submitRoleInfoToQy(2);
	}

	@Override
	public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		// Unlike the other log methods, this one makes no log manager call; it only caches the
		// values and reports them to QYManager.
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverId = serverId;
		this.serverName = serverName;

		// 1：进入游戏
		submitRoleInfoToQy(1);
	}

	private void submitRoleInfoToQy(final int type) {
		// The callbacks read the cached fields when they run, so a log call made before the lookup
		// returns changes what is sent.
		Utils.getRoleInfo(mActivity, mUid, serverId, roleId, new Utils.RoleInfoListener() {
			@Override
			public void onSucceed(JSONObject result) {
				Log.i("fnsdk", "fnsdk: Get role info success.");
				RoleInfos roleInfos = new RoleInfos();
				roleInfos.setInfoType(type);
				roleInfos.setRoleId(roleId);// 角色ID
				roleInfos.setRoleLevel(roleLevel);// 角色等级

				roleInfos.setServerId(serverId);// 区服ID
				roleInfos.setRoleName(roleName);// 角色名称
				roleInfos.setServerName(serverName);// 游戏区服名称
				// optString gives an empty string when the lookup result lacks these keys.
				roleInfos.setCreateRoleTime(result.optString("creation_time"));// 创角时间
				roleInfos.setRoleUpLevelTime(result.optString("last_level_time"));// 角色升级时间

				roleInfos.setPartyName("无帮派");// 工会，帮派
				roleInfos.setVip("1");// vip 等级
				roleInfos.setBalance("0");// 游戏币余额
				QYManager.getInstace().sdkRoleInfo(roleInfos);

			}

			@Override
			public void onFailed(String errorMsg) {
				Log.e("fnsdk", "获取角色信息失败: " + errorMsg);

				RoleInfos roleInfos = new RoleInfos();
				roleInfos.setInfoType(type);
				roleInfos.setRoleId(roleId);// 角色ID
				roleInfos.setRoleLevel(roleLevel);// 角色等级

				roleInfos.setServerId(serverId);// 区服ID
				roleInfos.setRoleName(roleName);// 角色名称
				roleInfos.setServerName(serverName);// 游戏区服名称
				// Without lookup data, both times fall back to the current time in seconds.
				roleInfos.setCreateRoleTime(System.currentTimeMillis()/1000 + "");// 创角时间 10位数时间戳
				roleInfos.setRoleUpLevelTime(System.currentTimeMillis()/1000 + "");// 角色升级时间,10位数时间戳

				roleInfos.setPartyName("无帮派");// 工会，帮派
				roleInfos.setVip("1");// vip 等级
				roleInfos.setBalance("0");// 游戏币余额
				QYManager.getInstace().sdkRoleInfo(roleInfos);
			}
		});
	}

	@Override
	public void exit(SsjjFNExitListener listener) {
		// The channel SDK is torn down and completion is reported right away, without waiting for
		// any channel callback.
		QYManager.getInstace().sdkDestroy();
		if (listener != null) {
			listener.onCompleted();
		}
	}

	@Override
	public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
		// Stored so qySDKListener.onExit can report the player's choice.
		exitListener = listener;
		QYManager.getInstace().sdkExit();
	}
	
	@Override
	public void onStart() {
		// These forwards use the activity saved by init, login or pay, not one passed in.
		QYManager.getInstace().onStart(mActivity);
	}
	
	@Override
	public void onResume() {
		QYManager.getInstace().onResume(mActivity);
	}
	
	@Override
	public void onPause() {
		QYManager.getInstace().onPause(mActivity);
	}

	@Override
	public void onStop() {
		QYManager.getInstace().onStop(mActivity);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		QYManager.getInstace().onActivityResult(mActivity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		QYManager.getInstace().onNewIntent(mActivity, newIntent);
	}


}
