/*
 * Clips the normal ImageView drawing to a rounded rectangle inside the padding. The rectangle is
 * rebuilt on every draw from the current size.
 */
package com.uh.rdsp.zf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is drawn with rounded corners.
 */
public class RoundedImageView extends ImageView {
	private static final float CORNER_RADIUS_DP = 8;
	private final Path clip = new Path();
	private final RectF bounds = new RectF();

	public RoundedImageView(Context context) {
		super(context);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Eight dp converted to pixels; density 2 gives a 16 pixel radius.
		float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
		bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
		clip.reset();
		clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// Saving and restoring around super.onDraw limits the clip to the picture, so drawing made
		// on this canvas afterwards is not clipped.
		int saved = canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restoreToCount(saved);
	}
}
