/*
 * A single helper that reads the current screen width from the context's display metrics.
 */
package com.uh.rdsp.zf.slidemenu;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

	/**
	 * Width of the screen in pixels.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
