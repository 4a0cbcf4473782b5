/*
 * Callbacks a WheelView sends when a touch starts moving it and when it settles.
 */
package com.uh.rdsp.zf.wheel.widget;

/**
 * Told when the user starts moving a wheel and when it has come to rest on an item.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
