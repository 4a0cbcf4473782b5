/*
 * Calls finish on each activity in the given list, in list order; the list itself is not cleared.
 */
package com.uh.rdsp.zf.util;

import android.app.Activity;

import java.util.List;

public class ActivityUtil {

	public static void  finishActivity(List<Activity > activities) {
		for (Activity activity : activities) {
			activity.finish();
		}
	}
}
