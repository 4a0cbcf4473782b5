/*
 * Divides by 100 and keeps at most two decimals, dropping trailing zeros: 12345 gives "123.45",
 * 1500 gives "15".
 */
package com.uh.rdsp.zf.util;

import java.text.DecimalFormat;

/**
 * @des 数字转换类的工具
 * **/

public class DecimalFormatUtil {
	public static String form(Double d){
		DecimalFormat df = new DecimalFormat("#0.##"); 
		return df.format((double)d/100);
	}

}
