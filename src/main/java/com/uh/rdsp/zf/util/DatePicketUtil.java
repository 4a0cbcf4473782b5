package com.uh.rdsp.zf.util;

import android.app.Activity;

import com.uh.rdsp.zf.wheel.widget.OnWheelScrollListener;
import com.uh.rdsp.zf.wheel.widget.WheelView;

/**
 * SKELETON: a placeholder so that its callers compile; the issue that owns it (4) writes it.
 */
public class DatePicketUtil {

	public DatePicketUtil(Activity activity) {
	}

	public void setCurrentDate(int year, int month, int day) {
	}

	public void DatePick(WheelView year, WheelView month, WheelView day, OnWheelScrollListener listener) {
	}

	public void initDay(WheelView day, int year, int month) {
	}
}
