/*
 * Declares what a platform adapter must do: init, login, logout, user switching, payment,
 * role-progress reports, exit handling and forwarding the activity's lifecycle and intents. Most
 * outcomes come back through the listener objects passed to init, setUserListener, pay, exit and
 * showPlatformExitDialog, not through return values. isSurportFunc is the exception and answers
 * directly. The protected helper lets subclasses test a function code against a fixed set of
 * codes.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

public abstract class SsjjFNAdapter {

	public abstract boolean isSurportFunc(String funcCode);
	public abstract void init(Activity activity, SsjjFNInitListener listener);
	public abstract void setUserListener(SsjjFNUserListener listener);
	public abstract void login(Activity activity);
	public abstract void logout(Activity activity);
	public abstract void switchUser(Activity activity);
	public abstract void pay(Activity activity, SsjjFNProduct productInfo, SsjjFNPayListener listener);
	public abstract void logLoginFinish(String uid);
	public abstract void logSelectServer(String roleLevel, String roleName, String serverId);
	public abstract void logCreateRole(String roleId, String roleName, String serverId, String serverName);
	public abstract void logRoleLevel(String roleLevel, String serverId);
	public abstract void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName);
	public abstract void exit(SsjjFNExitListener listener);
	public abstract void showPlatformExitDialog(SsjjFNExitDialogListener listener);
	public abstract void onStart();
	public abstract void onResume();
	public abstract void onPause();
	public abstract void onStop();
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onNewIntent(Intent newIntent);

	/**
	 * Returns true when one of values equals value, and false when values is empty. The elements
	 * of values must not be null, since each one's equals is called; a null value just matches
	 * nothing. Example: isIn("pay", "logout", "showPlatformExitDialog") returns false.
	 */
	protected boolean isIn(String value, String... values) {
		for (String v : values) {
			if (v.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
