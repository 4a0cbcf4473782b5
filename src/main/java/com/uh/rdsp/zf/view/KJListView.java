/*
 * Tracks three flags, mRefreshing, mLoading and mNoMore, and redraws the header and footer from
 * them in updateHeader and updateFooter. Touches move mPullHeight while the list sits at its top,
 * and a release past mRefreshHeight calls startRefresh, which tells the listener. Load-more is
 * blocked while loading, when it is disabled, or after a short page. The listener ends either kind
 * of load by calling stopRefreshData, which clears the busy flags.
 */
package com.uh.rdsp.zf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.url.MyConst;

/**
 * A ListView with a pull-to-refresh header (always row 0, so data rows start at position 1) and
 * a load-more footer. Pulling the header down far enough and letting go refreshes; a click on the
 * footer, or scrolling to the end of the list, loads more. stopRefreshData ends either one, and a
 * page shorter than MyConst.PAGESIZE means there is nothing more to load.
 */
public class KJListView extends ListView implements AbsListView.OnScrollListener {

	public interface KJListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private KJListViewListener mListener;

	private View mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private View mFooterContent;
	private TextView mFooterHint;

	private boolean mEnablePullLoad = false;
	private boolean mRefreshing = false;
	private boolean mLoading = false;
	/**
	 * Set by stopRefreshData when a page comes back short, and cleared only when a later page
	 * comes back full.
	 */
	private boolean mNoMore = false;

	/** Last touch position and how far the header has been pulled down, in pixels. */
	private float mLastY = -1;
	private float mPullHeight = 0;
	/** The pull needed before letting go refreshes. */
	private final int mRefreshHeight;

	public KJListView(Context context) {
		this(context, null);
	}

	public KJListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public KJListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 60 dp in pixels: at a density of 2 that is 120, and since the header moves at half the
		// finger's speed, the finger must travel 240 pixels.
		mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(context);

		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		// Passing false keeps the header from being selectable as a list item.
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
		mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
		mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);

		// The list is its own scroll listener; a later setOnScrollListener call from outside would
		// replace it and stop scroll-driven loading.
		super.setOnScrollListener(this);
		updateHeader();
		updateFooter();
	}

	public void setKJListViewListener(KJListViewListener listener) {
		mListener = listener;
	}

	/** Shows or hides the load-more footer. */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		updateFooter();
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	/** Shows the header as refreshing and asks the listener for page 1. */
	public void startRefresh() {
		mRefreshing = true;
		// Zeroing the pull means the header shows at wrap-content height while loading and hides
		// once stopRefreshData clears mRefreshing.
		mPullHeight = 0;
		updateHeader();
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	/** Ends a refresh or a load-more; num is the size of the page that came back. */
	public void stopRefreshData(int num) {
		mRefreshing = false;
		mLoading = false;
		// A full page keeps load-more open; any shorter page, 0 included, switches the footer to
		// its no-more text.
		mNoMore = num < MyConst.PAGESIZE;
		updateHeader();
		updateFooter();
	}

	private void startLoadMore() {
		// This guard keeps a click and a scroll stop from starting two loads of the same page.
		if (!mEnablePullLoad || mNoMore || mLoading) {
			return;
		}
		mLoading = true;
		updateFooter();
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private void updateHeader() {
		ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
		if (mRefreshing) {
			mHeaderContent.setVisibility(View.VISIBLE);
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		} else if (mPullHeight > 0) {
			mHeaderContent.setVisibility(View.VISIBLE);
			lp.height = (int) mPullHeight;
			mHeaderHint.setText(mPullHeight >= mRefreshHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		} else {
			mHeaderContent.setVisibility(View.GONE);
		}
		// Setting the params back makes the view lay out again at the new height; changing lp
		// alone would not.
		mHeaderContent.setLayoutParams(lp);
	}

	private void updateFooter() {
		if (!mEnablePullLoad) {
			mFooterContent.setVisibility(View.GONE);
			return;
		}
		mFooterContent.setVisibility(View.VISIBLE);
		if (mLoading) {
			mFooterHint.setText(R.string.xlistview_header_hint_loading);
		} else if (mNoMore) {
			mFooterHint.setText(R.string.xlistview_footer_noinfo);
		} else {
			mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no recorded start takes this event as the start, so its delta is 0.
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Runs only when the header row is on screen and no refresh is running; once a pull
			// has begun, upward moves count too and shrink the header, never below 0.
			if (!mRefreshing && getFirstVisiblePosition() == 0
					&& (mPullHeight > 0 || deltaY > 0)) {
				// The header follows the finger at half its speed.
				mPullHeight = Math.max(0, mPullHeight + deltaY / 2);
				updateHeader();
			}
			break;
		default:
			// Release, cancel and any other action end the pull: past the threshold it refreshes,
			// otherwise the header closes.
			mLastY = -1;
			if (!mRefreshing && mPullHeight >= mRefreshHeight) {
				startRefresh();
			} else if (mPullHeight > 0) {
				mPullHeight = 0;
				updateHeader();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The user stopped scrolling with the footer in sight (a pull that just started a
		// refresh also ends here, and must not load a second page as well).
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !mRefreshing
				&& getLastVisiblePosition() >= getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
