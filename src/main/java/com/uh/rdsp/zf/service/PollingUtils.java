/*
 * Schedules a service to be started repeatedly through AlarmManager.
 */
package com.uh.rdsp.zf.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service again and again through AlarmManager.
 */
public class PollingUtils {

	/**
	 * Starts cls with the given action now and then every given number of seconds. The same
	 * service and action replace the earlier alarm.
	 */
	public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		// Request code 0 with FLAG_UPDATE_CURRENT gives one PendingIntent per service and action,
		// so a second call updates it instead of adding another.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// ELAPSED_REALTIME counts from boot and does not wake a sleeping device. seconds becomes
		// milliseconds in int arithmetic (60 gives 60000), so it must stay below 2147484.
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
				seconds * 1000, pendingIntent);
	}
}
