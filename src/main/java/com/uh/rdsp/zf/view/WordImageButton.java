/*
 * Draws the content description as a centred word on top of the button's normal drawing, at a size
 * that fits the button's width.
 */
package com.uh.rdsp.zf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.uh.rdsp.zf.R;

/**
 * An ImageButton whose art is missing: over its plain colour it shows its content description
 * as a word, as the buttons with text do.
 */
public class WordImageButton extends ImageButton {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WordImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(getResources().getColor(R.color.black));
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		String word = String.valueOf(getContentDescription());
		// 12sp, smaller when the word is wider than the button
		paint.setTextSize(Math.min(12 * getResources().getDisplayMetrics().scaledDensity,
				(float) getWidth() / word.length()));
		// Ascent is negative, so subtracting ascent and descent and halving puts the middle of the
		// text at the middle of the button.
		canvas.drawText(word, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
