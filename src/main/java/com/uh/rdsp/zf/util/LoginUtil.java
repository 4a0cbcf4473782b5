/*
 * Reports login state from the "loginUserSharedPref" store by reading its "userid" entry.
 */
package com.uh.rdsp.zf.util;

import android.content.Context;

public class LoginUtil {
	public Context context;
	public SharedPrefUtil sharedPrefUtil;

	public LoginUtil(Context conext) {
		this.context = conext;
		sharedPrefUtil = new SharedPrefUtil(conext,
				"loginUserSharedPref");
	}

	public boolean isLogin() {

		// A null result counts as logged out; any non-null string, even an empty one, counts as
		// logged in.
		String user_id = sharedPrefUtil.getString("userid", null);
		if (user_id != null) {
			return true;
		}
		return false;
	}

}
