package com.lanvelor.fnsdk.core.util.permission;

import com.lanvelor.fnsdk.core.http.FNHttp;

/** Hands the pop stat's answer (HTTP status, or 0 when it failed) to the callback on the main thread. */
class PopStatResponseHandler implements FNHttp.ResponseHandler {

	private final PrivacyTipDialogManager manager;
	private final PrivacyTipDialogManager.LogPopStatCallback callback;

	PopStatResponseHandler(PrivacyTipDialogManager manager, PrivacyTipDialogManager.LogPopStatCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onResponse(final int status, final String body) {
		if (callback != null) {
			manager.mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onLogRequestResponse(status, body);
				}
			});
		}
	}

	@Override
	public void onFailure(String msg) {
		onResponse(0, msg);
	}
}
