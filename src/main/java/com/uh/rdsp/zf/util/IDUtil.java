/*
 * Checks text formats with regular expressions, plus a weighted check sum for an id card number.
 */
package com.uh.rdsp.zf.util;

/**
 * 身份证号与手机号校验
 */
public class IDUtil {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECKS = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * An 18-character id card number: 17 digits, a valid birth date, and the ISO 7064 check
	 * character (X in either case).
	 */
	public static boolean validateIdCard18(String id) {
		if (id == null || !id.matches("\\d{17}[0-9xX]")) {
			return false;
		}
		int month = Integer.parseInt(id.substring(10, 12));
		int day = Integer.parseInt(id.substring(12, 14));
		if (month < 1 || month > 12 || day < 1 || day > 31) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		// Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks the
		// expected last character; a remainder of 2, for example, requires X, and toUpperCase lets
		// a lower-case x match it.
		return Character.toUpperCase(id.charAt(17)) == CHECKS[sum % 11];
	}

	/** A mainland mobile number: 11 digits starting with 13 to 19. */
	public static boolean isMobileNO(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}
}
