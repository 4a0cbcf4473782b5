/*
 * Keeps the wheel's position as currentItem plus a pixel offset. Every movement goes through
 * scrollBy, which clamps at the list ends and renormalises both values. Touches feed a
 * GestureDetector: a drag scrolls directly, a fling runs a Scroller stepped by flingStep on each
 * animation frame, and a tap scrolls by whole rows. startScrolling and finishScrolling bracket
 * each gesture, and the scrolling flag keeps each listener call to once per gesture. Row height is
 * twice the text size, which sets both the measured height and the row spacing in onDraw.
 */
package com.uh.rdsp.zf.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.uh.rdsp.zf.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker. It draws the adapter's items in rows with the current one in the
 * middle band, highlighted. Dragging, flinging or tapping a row moves the wheel; when it comes to
 * rest on an item, the scrolling listeners are told. setCurrentItem tells no listener.
 */
public class WheelView extends View {
	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final float DEFAULT_TEXT_SIZE_SP = 18;
	private static final int COLOR_ITEM = 0xFF999999;
	private static final int COLOR_CURRENT = 0xFF1A6FB0;
	private static final int COLOR_BAND = 0xFFE6EEF7;
	private static final int COLOR_LINE = 0xFF9FB8D3;

	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	/**
	 * Index of the item in the middle band. It stays within the adapter's range while the adapter
	 * has items.
	 */
	private int currentItem = 0;
	/**
	 * Distance in pixels the wheel has moved past the current item, within half an item.
	 */
	private int offset = 0;
	private boolean scrolling = false;
	/**
	 * Scroller position at the last fling step; the next step scrolls by the difference.
	 */
	private int lastFlingY;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint();
	private final Paint linePaint = new Paint();
	private Scroller scroller;
	private GestureDetector gestureDetector;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		textPaint.setTextAlign(Paint.Align.CENTER);
		bandPaint.setColor(COLOR_BAND);
		linePaint.setColor(COLOR_LINE);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops a running fling; the wheel finishes when the finger lifts.
				removeCallbacks(flingStep);
				scroller.forceFinished(true);
				startScrolling();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the old y minus the new y, so moving the finger up scrolls towards
				// later items.
				scrollBy((int) distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastFlingY = 0;
				// The velocity is negated to match scrollBy's direction. The fling starts at 0
				// with bounds so wide that only scrollBy's clamp stops it.
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				postOnAnimation(flingStep);
				return true;
			}

			// For example, a tap 150 pixels below the middle with 72 pixel rows rounds 2.08 to 2
			// and scrolls 144 pixels, two items on. A tap inside the band scrolls 0.
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// A tap on a row above or below the middle band moves that row into the band.
				scrollBy(Math.round((e.getY() - getHeight() / 2f) / getItemHeight()) * getItemHeight());
				return true;
			}
		});
	}

	private final Runnable flingStep = new Runnable() {
		@Override
		public void run() {
			// When the Scroller has nothing left, the wheel settles and the listeners are told.
			if (!scroller.computeScrollOffset()) {
				finishScrolling();
				return;
			}
			int y = scroller.getCurrY();
			// getCurrY is the total since the fling began, so only the change since the last step
			// is applied.
			int moved = y - lastFlingY;
			lastFlingY = y;
			if (!scrollBy(moved)) {
				// The wheel reached its first or last item.
				scroller.forceFinished(true);
			}
			if (scroller.isFinished()) {
				finishScrolling();
			} else {
				postOnAnimation(this);
			}
		}
	};

	/**
	 * Resetting the offset and reapplying the current index fits the index to the new item count.
	 * Layout is requested because width and height depend on the adapter.
	 */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		offset = 0;
		setCurrentItem(currentItem);
		requestLayout();
	}

	public void setVisibleItems(int count) {
		// onMeasure's height is the number of rows times the item height, so a new count needs a
		// new layout.
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	/**
	 * Puts the item in the middle band; an index past either end gives the first or last item.
	 */
	public void setCurrentItem(int index) {
		// With no items, any non-negative index is kept and setViewAdapter fits it later. With 5
		// items, an index of 9 becomes 4.
		int count = getItemsCount();
		if (count > 0) {
			index = Math.max(0, Math.min(index, count - 1));
		} else {
			index = Math.max(0, index);
		}
		currentItem = index;
		offset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private float getTextSize() {
		if (adapter != null) {
			return adapter.getTextSize();
		}
		return DEFAULT_TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity;
	}

	private int getItemHeight() {
		// Twice the text size, and at least 1 so that scrollBy and the tap handler never divide by
		// zero.
		return Math.max(1, (int) (getTextSize() * 2));
	}

	/**
	 * Moves the wheel by the given pixels, stopping at the first and last items. Returns false when
	 * it was stopped there.
	 */
	private boolean scrollBy(int pixels) {
		int count = getItemsCount();
		if (count == 0) {
			return false;
		}
		int itemHeight = getItemHeight();
		int max = (count - 1) * itemHeight;
		// Positions are pixels from the top of item 0. With 72 pixel rows, item 2, offset 10 and
		// 40 more pixels give 194, which rounds to item 3 with offset -22.
		int wanted = currentItem * itemHeight + offset + pixels;
		int position = Math.max(0, Math.min(wanted, max));
		currentItem = Math.round(position / (float) itemHeight);
		offset = position - currentItem * itemHeight;
		invalidate();
		// Returns false only when the clamp changed the target; flingStep uses this to stop the
		// fling.
		return position == wanted;
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			// Listeners are iterated over a copy, so a listener may add another listener during
			// the call.
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (!scrolling) {
			return;
		}
		// The wheel settles on the item nearest the middle band.
		offset = 0;
		scrolling = false;
		invalidate();
		for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			listener.onScrollingFinished(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
			// Stops a parent such as a scroll view from taking over the drag once this wheel has
			// the touch.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// While a fling runs, flingStep ends the scroll instead. Otherwise, lifting the finger
		// settles the wheel here.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			finishScrolling();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		textPaint.setTextSize(getTextSize());
		float widest = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			widest = Math.max(widest, textPaint.measureText(adapter.getItemText(i).toString()));
		}
		// The width fits the widest item text plus one text size of margin on each side, plus
		// padding.
		int width = (int) (widest + getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
		// For example, 36 pixel text gives 72 pixel rows, and 5 visible items give 360 pixels plus
		// padding.
		int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float bandTop = centerY - itemHeight / 2f;
		float bandBottom = centerY + itemHeight / 2f;
		canvas.drawRect(0, bandTop, getWidth(), bandBottom, bandPaint);
		canvas.drawLine(0, bandTop, getWidth(), bandTop, linePaint);
		canvas.drawLine(0, bandBottom, getWidth(), bandBottom, linePaint);

		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		textPaint.setTextSize(getTextSize());
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		float centerX = getWidth() / 2f;
		// One extra row is drawn past each edge so that rows sliding in with the offset appear; 5
		// visible items draw up to 7 rows.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			boolean current = i == currentItem;
			textPaint.setColor(current ? COLOR_CURRENT : COLOR_ITEM);
			textPaint.setFakeBoldText(current);
			// Rows sit one item height apart from the centre and shift up by the offset as the
			// wheel moves.
			float itemCenter = centerY + (i - currentItem) * itemHeight - offset;
			float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2;
			canvas.drawText(adapter.getItemText(i).toString(), centerX, baseline, textPaint);
		}
	}
}
