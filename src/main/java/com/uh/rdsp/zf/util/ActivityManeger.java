package com.uh.rdsp.zf.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the screens that register themselves, one list for the whole app.
 */
public class ActivityManeger {
	private static ActivityManeger maneger;
	private final List<Activity> activityList = new LinkedList<Activity>();

	public static ActivityManeger getIndece() {
		if (maneger == null) {
			maneger = new ActivityManeger();
		}
		return maneger;
	}

	public void setActivity(Activity activity) {
		activityList.add(activity);
	}
}
