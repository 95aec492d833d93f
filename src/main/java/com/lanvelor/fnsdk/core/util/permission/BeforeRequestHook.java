/*
 * Request hook that adds the common game and platform fields to an FNHttp on its worker thread,
 * just before the query is built.
 */
package com.lanvelor.fnsdk.core.util.permission;

import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.http.FNHttp;

class BeforeRequestHook implements FNHttp.RequestHook {

	BeforeRequestHook(PrivacyTipDialogManager manager) {
	}

	@Override
	public void onBeforeRequest(FNHttp http) {
		http.addParam(SsjjFNLogManager.getInstance().fillCommonAll());
	}
}
