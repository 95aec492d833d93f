/*
 * Endpoint URLs of the FN server. The fields are mutable statics, so the tests repoint them at a
 * local server.
 */
package com.lanvelor.fnsdk.lang;

public class SsjjFNLang {

	public static String URL_INIT_CFG = "https://fnsdk.example/api/initcfg";

	public static String URL_POP_STAT = "https://fnsdk.example/api/popstat";

	public static String URL_LOG = "https://fnsdk.example/api/log";

	public static String URL_ROLE_INFO = "https://fnsdk.example/api/roleinfo";
}
