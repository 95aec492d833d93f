/*
 * Fetches a role's info from the role-info URL with the role ids and common fields, and parses the
 * reply as JSON. Only status 200 with a parseable body reaches onSucceed. Any other status, an
 * unparseable body or a network failure reaches onFailed with a message.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.http.FNHttp;
import com.lanvelor.fnsdk.lang.SsjjFNLang;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	public interface RoleInfoListener {
		void onSucceed(JSONObject result);

		void onFailed(String errorMsg);
	}

	/** Asks the FN server for the role's times; the listener is called on the request worker. */
	public static void getRoleInfo(Activity activity, String uid, String serverId, String roleId,
								   final RoleInfoListener listener) {
		FNHttp.create().url(SsjjFNLang.URL_ROLE_INFO).method("GET").addParam("uid", uid)
				.addParam("server_id", serverId).addParam("role_id", roleId)
				.addParam(SsjjFNLogManager.getInstance().fillCommonAll())
				.onResponse(new FNHttp.ResponseHandler() {
					@Override
					public void onResponse(int status, String body) {
						if (status != 200) {
							// Example: a 500 reply with body oops gives onFailed("http 500:
							// oops").
							listener.onFailed("http " + status + ": " + body);
							return;
						}
						try {
							listener.onSucceed(new JSONObject(body));
						} catch (JSONException e) {
							listener.onFailed(e.getMessage());
						}
					}

					@Override
					public void onFailure(String msg) {
						listener.onFailed(msg);
					}
				}).exec(activity);
	}
}
