/*
 * Serves a wheel's rows from an array. The count is the array's length, and each row shows its
 * element's toString(), or empty text for a null element.
 */
package com.uh.rdsp.zf.wheel.widget.adapters;

import android.content.Context;

/**
 * The items of a WheelView, taken from an array; each shows as its toString().
 */
public class ArrayWheelAdapter<T> {
	private static final int TEXT_SIZE_SP = 18;
	private final T[] items;
	private final float textSize;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
		// Converts 18 sp to pixels once, using the screen's font scale; at a scaledDensity of 2
		// this gives 36 px.
		this.textSize = TEXT_SIZE_SP * context.getResources().getDisplayMetrics().scaledDensity;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		T item = items[index];
		return item == null ? "" : item.toString();
	}

	/**
	 * Text size in pixels.
	 */
	public float getTextSize() {
		return textSize;
	}
}
