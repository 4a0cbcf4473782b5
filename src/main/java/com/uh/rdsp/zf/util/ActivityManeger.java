package com.uh.rdsp.zf.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the screens that register themselves, one instance for the app.
 */
public class ActivityManeger {
	private static ActivityManeger instance;
	private final List<Activity> activityList = new LinkedList<Activity>();

	public static ActivityManeger getIndece() {
		if (instance == null) {
			instance = new ActivityManeger();
		}
		return instance;
	}

	public void setActivity(Activity activity) {
		activityList.add(activity);
	}
}
