package com.lanvelor.fnsdk.core.util.permission;

import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.http.FNHttp;

/** Adds the common params to the init config request, and stamps when it really goes out. */
class BeforeRequestHook implements FNHttp.RequestHook {

	private final PrivacyTipDialogManager manager;

	BeforeRequestHook(PrivacyTipDialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void onBeforeRequest(FNHttp http) {
		manager.lastRequestTime = System.currentTimeMillis();
		http.addParam(SsjjFNLogManager.getInstance().fillCommonAll());
	}
}
