/*
 * Static ids and switches for this channel: the adapter constructor copies the three ids into
 * FNConfig, and isDebug sets the channel SDK's debug mode.
 */
package com.lanvelor.fnsdk.platform;

public class FNConfigQianYou {

    public static String VERSION = "1.1.8-2022.9.6";
	
	/**
	 * FN分配的短平台标识
	 */
	public static String fn_platformTag = "qyjh";
	
	/**
	 * FN分配的游戏ID（FNGID）
	 */
	public static String fn_gameId = "YOUR_FN_GAME_ID";

	/**
	 * FN分配的平台ID（FNPID）
	 */
	public static String fn_platformId ="570";

    /**
     * 支付回调地址
     */
    public static String payNotifyUrl ="https://pay.example/mszj2qy/qyjh/pay.php";

	public static boolean isDebug = false;
}
