/*
 * Wraps the privacy config JSON and reads fields on demand. Every getter uses an opt call, so a
 * missing key gives false or an empty string instead of throwing. Only the string constructor
 * requires is_show_user_privacy, and it throws JSONException without it. The no-argument
 * constructor gives an empty entry with the flag false, which the init handler uses when the
 * config could not be had.
 */
package com.lanvelor.fnsdk.core.util.permission;

import org.json.JSONException;
import org.json.JSONObject;

/** The privacy tip config, one flat JSON object; without is_show_user_privacy it is not the config. */
public class UerPrivacyEntry {

	public boolean isShowUserPrivacy;
	private final JSONObject config;

	public UerPrivacyEntry() {
		config = new JSONObject();
	}

	public UerPrivacyEntry(String json) throws JSONException {
		config = new JSONObject(json);
		isShowUserPrivacy = config.getBoolean("is_show_user_privacy");
	}

	public boolean isWenMingUiType() {
		return "wenming".equals(config.optString("ui_type"));
	}

	public boolean isLieWangUiType() {
		return "liewang".equals(config.optString("ui_type"));
	}

	public boolean isFullScreen() {
		return config.optBoolean("full_screen");
	}

	public boolean isNeedReShowPop() {
		return config.optBoolean("need_re_show_pop");
	}

	public String getPopAfterUpdateID() {
		return config.optString("pop_after_update_id");
	}

	public String getPopUpdateVersion() {
		return config.optString("pop_update_version");
	}

	public String getTitle() {
		return config.optString("title");
	}

	public String getContent() {
		return config.optString("content");
	}
}
