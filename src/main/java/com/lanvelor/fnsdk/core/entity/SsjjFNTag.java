package com.lanvelor.fnsdk.core.entity;

/** Function codes for SsjjFNAdapter.isSurportFunc. */
public class SsjjFNTag {
	public static final String FUNC_logout = "logout";
	public static final String FUNC_showPlatformExitDialog = "showPlatformExitDialog";
}
