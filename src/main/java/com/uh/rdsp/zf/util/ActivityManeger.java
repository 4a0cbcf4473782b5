/*
 * Lazily creates one shared instance on the first getIndece call and returns that same instance on
 * every later call.
 */
package com.uh.rdsp.zf.util;

import android.app.Activity;

/**
 * One for the whole app. Screens hand themselves to setActivity; nothing reads them back, so none is kept.
 */
public class ActivityManeger {
	private static ActivityManeger maneger;

	public static ActivityManeger getIndece() {
		if (maneger == null) {
			maneger = new ActivityManeger();
		}
		return maneger;
	}

	public void setActivity(Activity activity) {
	}
}
