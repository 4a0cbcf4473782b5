/*
 * String constants used as tags for four tabs; TAB_HOME's value is "Registered".
 */
package com.uh.rdsp.zf.util;

public final class Global {
	public static final String TAB_DAOZHEN = "Daozhen";
	public static final String TAB_NEWS = "News";
	public static final String TAB_HOME = "Registered";
	public static final String TAB_MY = "Mine";
}
