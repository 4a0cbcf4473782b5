/*
 * Wraps Android's Base64 with the NO_WRAP flag, so encode returns the whole text as one line with
 * no line breaks.
 */
package com.uh.rdsp.zf.util;

/**
 * The Base64 of the requests and replies.
 */
public class Base64 {

	public static byte[] decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
	}

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
