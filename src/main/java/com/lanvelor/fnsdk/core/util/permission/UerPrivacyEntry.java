package com.lanvelor.fnsdk.core.util.permission;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The privacy tip config from the FN server's init config. A body without is_show_user_privacy is
 * not the config.
 */
public class UerPrivacyEntry {

	public boolean isShowUserPrivacy;
	private String uiType = "";
	private boolean fullScreen;
	private boolean needReShowPop;
	private String popAfterUpdateID = "";
	private String popUpdateVersion = "";
	private String title = "";
	private String content = "";

	public UerPrivacyEntry() {
	}

	public UerPrivacyEntry(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		isShowUserPrivacy = object.getBoolean("is_show_user_privacy");
		uiType = object.optString("ui_type");
		fullScreen = object.optBoolean("full_screen");
		needReShowPop = object.optBoolean("need_re_show_pop");
		popAfterUpdateID = object.optString("pop_after_update_id");
		popUpdateVersion = object.optString("pop_update_version");
		title = object.optString("title");
		content = object.optString("content");
	}

	public boolean isWenMingUiType() {
		return "wenming".equals(uiType);
	}

	public boolean isLieWangUiType() {
		return "liewang".equals(uiType);
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public boolean isNeedReShowPop() {
		return needReShowPop;
	}

	public String getPopAfterUpdateID() {
		return popAfterUpdateID;
	}

	public String getPopUpdateVersion() {
		return popUpdateVersion;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
