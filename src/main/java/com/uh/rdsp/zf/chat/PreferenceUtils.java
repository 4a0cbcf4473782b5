/*
 * Static helpers that read and write single values in the default SharedPreferences of the given
 * context.
 */
package com.uh.rdsp.zf.chat;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The chat settings ("account", "password", "ringtone"), kept in the app's default preferences,
 * apart from "loginUserSharedPref".
 */
public class PreferenceUtils {

	public static String getPrefString(Context context, String key, String defaultValue) {
		// Returns defaultValue when the key is absent. A key stored with another type throws
		// ClassCastException.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}

	/**
	 * A null value removes the key.
	 */
	public static void setPrefString(Context context, String key, String value) {
		// commit writes synchronously, so the calling thread waits until the file is written.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public static void setPrefBoolean(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}
}
