package com.uh.rdsp.zf.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的界面（单例）
 */
public class ActivityManeger {
	private static ActivityManeger maneger;
	private List<Activity> activitys = new ArrayList<Activity>();

	public static ActivityManeger getIndece() {
		if (maneger == null) {
			maneger = new ActivityManeger();
		}
		return maneger;
	}

	public void setActivity(Activity activity) {
		activitys.add(activity);
	}
}
