/*
 * Holds a context and a SharedPrefUtil opened on "loginUserSharedPref", the same store LoginUtil
 * uses; the no-argument constructor leaves both null.
 */
package com.uh.rdsp.zf.util;

import android.content.Context;

public class JSONOBJECT {

	private Context context;
	public SharedPrefUtil sharedPrefUtil;


	public JSONOBJECT(Context context) {
		this.context = context;
		sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
	}
	
	public JSONOBJECT() {
	}
	
}
