/*
 * Holds one private SharedPreferences file and a single editor, made at construction and shared by
 * all puts; a get before commit() still returns the stored value, not the pending one.
 */
package com.uh.rdsp.zf.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file; the puts take effect on commit().
 */
public class SharedPrefUtil {
	private final SharedPreferences sp;
	private final SharedPreferences.Editor editor;

	public SharedPrefUtil(Context context, String fileName) {
		sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	/** A null value removes the key. */
	public void putString(String key, String value) {
		editor.putString(key, value);
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	public void commit() {
		// commit() writes to disk on the calling thread before it returns.
		editor.commit();
	}
}
