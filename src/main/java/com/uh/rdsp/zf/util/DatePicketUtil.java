/*
 * Fills three wheel widgets for picking a date: years from 1950 through the year after the current
 * one, twelve months, and the days of the given month. setCurrentDate must run before DatePick,
 * because the wheels start at curYear, curMonth and curDay, which are 0 until then. Months and
 * days are shown counting from 1, while Calendar counts months from 0, so every crossing between
 * the two adds or subtracts one.
 */
package com.uh.rdsp.zf.util;

import android.content.Context;

import com.uh.rdsp.zf.wheel.widget.OnWheelScrollListener;
import com.uh.rdsp.zf.wheel.widget.WheelView;
import com.uh.rdsp.zf.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.Calendar;

/**
 * 日期选择工具类: fills the year (from 1950), month and day wheels.
 */
public class DatePicketUtil {
	private final Context context;
	private int curYear;
	private int curMonth;
	private int curDay;

	public DatePicketUtil(Context context) {
		this.context = context;
	}

	/** A day past the month's end rolls into the next month. */
	public void setCurrentDate(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar months start at 0, hence month - 1; clear() first drops the current time so
		// that only the given fields count.
		c.set(year, month - 1, day);
		curYear = c.get(Calendar.YEAR);
		curMonth = c.get(Calendar.MONTH) + 1;
		curDay = c.get(Calendar.DAY_OF_MONTH);
	}

	public void DatePick(WheelView year, WheelView month, WheelView day, OnWheelScrollListener listener) {
		// Current year + 2 - 1950 entries cover 1950 through next year, and a year's wheel index
		// is year - 1950.
		String[] years = new String[Calendar.getInstance().get(Calendar.YEAR) + 2 - 1950];
		for (int i = 0; i < years.length; i++) {
			years[i] = (1950 + i) + "年";
		}
		year.setViewAdapter(new ArrayWheelAdapter<String>(context, years));
		year.setCurrentItem(curYear - 1950);
		String[] months = new String[12];
		for (int i = 0; i < months.length; i++) {
			months[i] = (i + 1) + "月";
		}
		month.setViewAdapter(new ArrayWheelAdapter<String>(context, months));
		month.setCurrentItem(curMonth - 1);
		initDay(day, curYear, curMonth);
		day.setCurrentItem(curDay - 1);
		year.addScrollingListener(listener);
		month.addScrollingListener(listener);
		day.addScrollingListener(listener);
	}

	/** The days of the month; a chosen day past its end becomes its last day. */
	public void initDay(WheelView day, int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		String[] days = new String[c.getActualMaximum(Calendar.DAY_OF_MONTH)];
		for (int i = 0; i < days.length; i++) {
			days[i] = (i + 1) + "日";
		}
		day.setViewAdapter(new ArrayWheelAdapter<String>(context, days));
	}
}
