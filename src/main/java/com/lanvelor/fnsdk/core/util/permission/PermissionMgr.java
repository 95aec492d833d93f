/*
 * Remembers in shared preferences whether the permission description dialog has been shown, stored
 * as "1" or "0". With nothing saved, the answer is false.
 */
package com.lanvelor.fnsdk.core.util.permission;

import android.content.Context;

import com.lanvelor.fnsdk.core.util.SharePrefUtils;

public class PermissionMgr {

	private static final PermissionMgr instance = new PermissionMgr();

	public static PermissionMgr getInstance() {
		return instance;
	}

	public boolean getHasShowPermissionDescribeDialog(Context context) {
		return "1".equals(SharePrefUtils.getStringParam(context, "fn_sp_permission", "has_show_describe", "0"));
	}

	public void setHasShowPermissionDescribe(Context context, boolean show) {
		SharePrefUtils.setStringParam(context, "fn_sp_permission", "has_show_describe", show ? "1" : "0");
	}
}
