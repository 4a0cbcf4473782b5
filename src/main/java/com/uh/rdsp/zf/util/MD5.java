/*
 * Gives a 32-character hex MD5; any failure is rethrown unchecked.
 */
package com.uh.rdsp.zf.util;

import java.security.MessageDigest;

public class MD5 {

	/** Lower-case hex MD5 of the UTF-8 text. */
	public static String GetMD5Code(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0 to 255, so byte -1 prints as ff and byte
				// 10 as 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
