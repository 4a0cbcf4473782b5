/*
 * String codes that requests and replies share, compared with equals against reply text, plus the
 * page size that the pagers send with each page request.
 */
package com.uh.rdsp.zf.url;

/**
 * Codes shared with the server.
 */
public class MyConst {
	/** The "code" of a reply that succeeded. */
	public static final String DOWN_RESULT_SUCC = "1";
	/** The "code" of a reply that failed. */
	public static final String DOWN_RESULT_FAIL = "0";
	/** Rows asked for in one page. */
	public static final int PAGESIZE = 10;
	/** Favourite types: doctor, hospital (health news is "3"). */
	public static final String COLLECT_DOC = "1";
	public static final String COLLECT_HOS = "2";
	/** Order state: waiting for the visit. */
	public static final String BOOKORDER_TYPE_DJZ = "1";
}
