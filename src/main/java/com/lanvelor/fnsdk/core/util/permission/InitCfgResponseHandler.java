/*
 * Handles the init-config reply for PrivacyTipDialogManager. It reports the raw body first, then
 * parses it into an UerPrivacyEntry, then posts the decision to show the tip or continue to the
 * main thread. Every HTTP status is treated the same way. A body that fails to parse, or a network
 * failure, continues init with the error status and an empty entry.
 */
package com.lanvelor.fnsdk.core.util.permission;

import android.app.Activity;

import com.lanvelor.fnsdk.core.http.FNHttp;

import org.json.JSONException;

class InitCfgResponseHandler implements FNHttp.ResponseHandler {

	private final PrivacyTipDialogManager manager;
	private final Activity activity;

	InitCfgResponseHandler(PrivacyTipDialogManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void onResponse(int status, String body) {
		manager.notifyInitCfgResponse(body);
		final UerPrivacyEntry entry;
		try {
			entry = new UerPrivacyEntry(body);
		} catch (JSONException e) {
			onFailure("initcfg err:" + e.getMessage());
			return;
		}
		manager.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (manager.shouldShowPrivacyTip(activity, entry)) {
					manager.showPrivacyTip(activity, entry);
				} else {
					manager.notifyInitContinue(manager.statusSkip, entry, "no need show");
				}
			}
		});
	}

	@Override
	public void onFailure(final String msg) {
		manager.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				manager.notifyInitContinue(manager.statusError, new UerPrivacyEntry(), msg);
			}
		});
	}
}
