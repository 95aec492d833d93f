/*
 * Reacts to the user's answer in the privacy tip dialog. Both answers first save the answer, then
 * send a pop stat naming the action. Only when the stat callback fires does agree continue init
 * with the shown status, or refuse finish the activity. So each outcome waits for the stat request
 * to end.
 */
package com.lanvelor.fnsdk.core.util.permission;

import android.app.Activity;

import com.lanvelor.fnsdk.core.util.permission.privacyui.UserPrivacyTipListener;

class PrivacyTipDialogListener implements UserPrivacyTipListener {

	private final PrivacyTipDialogManager manager;
	private final Activity activity;
	private final UerPrivacyEntry entry;

	PrivacyTipDialogListener(PrivacyTipDialogManager manager, Activity activity, UerPrivacyEntry entry) {
		this.manager = manager;
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public void agree() {
		manager.saveHasShowCache(activity, entry, true);
		manager.sendPopStat(activity, "agree", entry, new PrivacyTipDialogManager.LogPopStatCallback() {
			@Override
			public void onLogRequestResponse(int state, String msg) {
				manager.notifyInitContinue(manager.statusShow, entry, "agree");
			}
		});
	}

	@Override
	public void refuse() {
		manager.saveHasShowCache(activity, entry, false);
		manager.sendPopStat(activity, "refuse", entry, new PrivacyTipDialogManager.LogPopStatCallback() {
			@Override
			public void onLogRequestResponse(int state, String msg) {
				activity.finish();
			}
		});
	}
}
