// Stand-in for the QianYou channel SDK (stubs/, not the real SDK): every call is logged.
package com.pgame.sdkall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;

import java.lang.reflect.Field;

public class QYManager {
	private static final String TAG = "QYManager";
	private static final QYManager instance = new QYManager();
	private static int accountSeq = 10000;

	private SDKListener listener;
	private Context context;
	private boolean inited;
	private CallbackInfo account;
	private int initCode = 0;
	private int payCode = 1;

	public static QYManager getInstace() { return instance; }

	/** For tests only: the codes that init and pay answer; pay is 1 (unpaid) until a test sets 0. */
	public void setInitCode(int initCode) { this.initCode = initCode; }
	public void setPayCode(int payCode) { this.payCode = payCode; }

	private static String describe(Object request) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Field field : request.getClass().getDeclaredFields()) {
				field.setAccessible(true);
				sb.append(field.getName()).append('=').append(field.get(request)).append(' ');
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	public void init(SdkInitInfo info, SDKListener listener) {
		Log.i(TAG, "init " + describe(info));
		this.listener = listener;
		context = info.getmCtx();
		inited = initCode == 0;
		listener.onInit(initCode);
	}

	public void login() {
		if (!inited) {
			listener.onLogin(null, 2);
			return;
		}
		CallbackInfo info = new CallbackInfo();
		// Accounts are made up from a static counter starting above 10000, and the sign is a hex
		// Java hashCode of userId, platformUserId and timestamp, not a channel-signed value.
		int id = ++accountSeq;
		info.userId = String.valueOf(id);
		info.platformUserId = "qy" + id;
		info.platformId = "qy";
		info.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		info.sign = Integer.toHexString((info.userId + info.platformUserId + info.timestamp).hashCode());
		account = info;
		Log.i(TAG, "login " + info.userId);
		listener.onLogin(info, 0);
	}

	public void logout() {
		Log.i(TAG, "logout");
		int code = account == null ? 3 : 0;
		account = null;
		listener.onLogout(code);
	}

	public void sdkSwitchUser() {
		logout();
		login();
	}

	public void pay(QYPayInfo payInfo) {
		Log.i(TAG, "pay " + describe(payInfo));
		// Answers at once with payCode, 1 unless a test has set 0, without showing any payment
		// screen.
		listener.onPay(payCode);
	}

	public void sdkRoleInfo(RoleInfos roleInfos) {
		// Role reports are only logged and go nowhere else.
		Log.i(TAG, "roleInfo " + describe(roleInfos));
	}

	public void sdkExit() {
		Log.i(TAG, "exit dialog");
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) { listener.onExit(which == DialogInterface.BUTTON_POSITIVE ? 0 : 1); }
		};
		new AlertDialog.Builder(context).setMessage("确定退出游戏？").setPositiveButton("退出", answer).setNegativeButton("取消", answer).show();
	}

	public void sdkDestroy() {
		Log.i(TAG, "destroy");
		account = null;
	}

	public void onStart(Activity activity) { Log.i(TAG, "onStart " + activity); }
	public void onResume(Activity activity) { Log.i(TAG, "onResume " + activity); }
	public void onPause(Activity activity) { Log.i(TAG, "onPause " + activity); }
	public void onStop(Activity activity) { Log.i(TAG, "onStop " + activity); }
	public void onActivityResult(Activity activity, int request, int result, Intent data) { Log.i(TAG, "onActivityResult " + activity); }
	public void onNewIntent(Activity activity, Intent intent) { Log.i(TAG, "onNewIntent " + activity); }
}
