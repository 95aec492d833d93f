/*
 * Sends analytics events to the log URL as fire-and-forget GET requests, and builds the game and
 * platform fields that other requests attach too. Each public log method hands an event name and
 * alternating key/value strings to log. log adds them to an FNHttp call with no response handler.
 * getOrderId also mints a numeric order id, reports it as an order event and gives it to the
 * listener on the calling thread.
 */
package com.lanvelor.fnsdk.core;

import android.content.Context;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.http.FNHttp;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;
import com.lanvelor.fnsdk.lang.SsjjFNLang;
import com.lanvelor.fnsdk.platform.FNConfig;

public class SsjjFNLogManager {

	private static final SsjjFNLogManager instance = new SsjjFNLogManager();

	private int orderSeq = 0;

	public static SsjjFNLogManager getInstance() {
		return instance;
	}

	public SsjjFNParams fillCommonAll() {
		SsjjFNParams params = new SsjjFNParams();
		params.put("fngid", FNConfig.fn_gameId);
		params.put("fnpid", FNConfig.fn_platformId);
		params.put("fnptag", FNConfig.fn_platformTag);
		return params;
	}

	public boolean isOverseaPlatform() {
		return FNConfig.isOversea;
	}

	private void log(String event, String... keyValues) {
		FNHttp http = FNHttp.create().url(SsjjFNLang.URL_LOG).method("GET").addParam("event", event);
		// Arguments are read two at a time, so an odd trailing key without a value is dropped.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			http.addParam(keyValues[i], keyValues[i + 1]);
		}
		// The common fields are added last, so they overwrite any caller key with the same name.
		http.addParam(fillCommonAll()).exec(null);
	}

	public void logAppOpen(Context context) {
		log("app_open");
	}

	public void logBeforeLogin() {
		log("before_login");
	}

	public void logLoginFinish(String uid) {
		log("login_finish", "uid", uid);
	}

	public void logSelectServer(String roleLevel, String uid, String roleName, String serverId) {
		log("select_server", "uid", uid, "server_id", serverId, "role_name", roleName, "role_level", roleLevel);
	}

	public void logCreateRole(String roleName, String uid, String serverId) {
		log("create_role", "uid", uid, "server_id", serverId, "role_name", roleName);
	}

	public void logRoleLevel(String roleLevel, String uid, String serverId) {
		log("role_level", "uid", uid, "server_id", serverId, "role_level", roleLevel);
	}

	/** The order id is made here, digits only, and handed on before this returns. */
	public void getOrderId(String uid, String serverId, String price, String callbackInfo, SsjjFNOrderListener listener) {
		// The id is milliseconds times 1000 plus the old sequence value mod 1000. Example: at 5000
		// ms with orderSeq 1002 it gives 5000002. Ids stay distinct within one millisecond for at
		// most 1000 calls.
		String orderId = String.valueOf(System.currentTimeMillis() * 1000 + orderSeq++ % 1000);
		log("order", "order_id", orderId, "uid", uid, "server_id", serverId, "price", price, "callback_info", callbackInfo);
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderId);
		listener.onCompleted(bundle);
	}
}
