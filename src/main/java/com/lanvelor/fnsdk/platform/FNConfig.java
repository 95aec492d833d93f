/*
 * Game and platform identifiers sent as common request fields, plus the oversea flag.
 */
package com.lanvelor.fnsdk.platform;

public class FNConfig {

	public static String fn_gameId = "";

	public static String fn_platformId = "";

	public static String fn_platformTag = "";

	/** 海外平台：不弹隐私提示 */
	public static boolean isOversea = false;
}
