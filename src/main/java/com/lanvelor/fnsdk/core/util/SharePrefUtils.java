/*
 * Reads and writes single strings in a named private SharedPreferences file. Writes use apply, so
 * they reach disk later but can be read back at once.
 */
package com.lanvelor.fnsdk.core.util;

import android.content.Context;

public class SharePrefUtils {

	public static String getStringParam(Context context, String file, String key, String defaultValue) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public static void setStringParam(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
