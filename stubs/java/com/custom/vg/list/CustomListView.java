/*
 * Stand-in for a small UI library's flow list, which no registry serves: a layout that puts its
 * adapter's views side by side, wrapping into a new row when one does not fit, with a gap of
 * dividerWidth between views in a row and dividerHeight between rows.
 */
package com.custom.vg.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomListView extends ViewGroup {
	private int dividerHeight = 0;
	private int dividerWidth = 0;

	public CustomListView(Context context) {
		super(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDividerHeight(int dividerHeight) {
		this.dividerHeight = dividerHeight;
		requestLayout();
	}

	public void setDividerWidth(int dividerWidth) {
		this.dividerWidth = dividerWidth;
		requestLayout();
	}

	/**
	 * Replaces the shown views with one view from the adapter per item.
	 */
	public void setAdapter(CustomAdapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int rowWidth = 0;
		int rowHeight = 0;
		int widest = 0;
		int height = 0;
		boolean firstRow = true;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (rowWidth > 0 && rowWidth + dividerWidth + w > maxWidth) {
				height += (firstRow ? 0 : dividerHeight) + rowHeight;
				firstRow = false;
				widest = Math.max(widest, rowWidth);
				rowWidth = 0;
				rowHeight = 0;
			}
			rowWidth += (rowWidth > 0 ? dividerWidth : 0) + w;
			rowHeight = Math.max(rowHeight, h);
		}
		if (rowWidth > 0) {
			height += (firstRow ? 0 : dividerHeight) + rowHeight;
			widest = Math.max(widest, rowWidth);
		}
		setMeasuredDimension(
				resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x > getPaddingLeft() && x + w > maxRight) {
				// The view does not fit in this row: it starts the next one.
				x = getPaddingLeft();
				y += rowHeight + dividerHeight;
				rowHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + dividerWidth;
			rowHeight = Math.max(rowHeight, h);
		}
	}
}
