/*
 * Logs at info or error level, tagged with the simple name of the given class.
 */
package com.uh.rdsp.zf.util;

import android.util.Log;

public class L {

	public static void i(Class<?> cls, String msg) {
		Log.i(cls.getSimpleName(), msg);
	}

	public static void e(Class<?> cls, String msg) {
		Log.e(cls.getSimpleName(), msg);
	}
}
