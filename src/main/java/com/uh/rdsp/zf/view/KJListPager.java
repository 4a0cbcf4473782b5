/*
 * Connects a KJListView to paged server requests. The view calls onRefresh or onLoadMore; load
 * builds a ResultTask from body(currpageno) and the url, and the reply's rows go into the list the
 * adapter shows. The view is then told how many rows came, which decides whether more can be
 * loaded.
 */
package com.uh.rdsp.zf.view;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.net.ResultTask;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Pages a KJListView's rows from the server: onRefresh asks for page 1 and replaces the rows,
 * onLoadMore asks for the next page and adds its rows. A screen says how to ask for a page (body)
 * and how to read one (rows).
 */
public abstract class KJListPager<T> implements KJListView.KJListViewListener {
	private final Activity activity;
	private final KJListView listView;
	private final List<T> list;
	private final BaseAdapter adapter;
	private final String url;
	/** The page asked for next. */
	protected int currpageno = 1;

	public KJListPager(Activity activity, KJListView listView, List<T> list, BaseAdapter adapter, String url) {
		this.activity = activity;
		this.listView = listView;
		this.list = list;
		this.adapter = adapter;
		this.url = url;
		listView.setAdapter(adapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
	}

	/** The request body for page pageno. */
	protected abstract String body(int pageno);

	/** The rows of a successful reply. */
	protected abstract List<T> rows(JSONObject body) throws Exception;

	/** After a page's rows are in the list, before the list is redrawn. */
	protected void onPage() {
	}

	@Override
	public void onRefresh() {
		currpageno = 1;
		load();
	}

	@Override
	public void onLoadMore() {
		load();
	}

	private void load() {
		if (NetUtil.getConnectState(activity) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(activity, R.string.netiswrong);
			listView.stopRefreshData(0);
			return;
		}
		new ResultTask(activity, body(currpageno), url) {
			// Stays 0 unless onResult has set it, so stopRefreshData reports an empty page when no
			// rows were read.
			private int num;

			@Override
			protected void onResult(JSONObject body) throws Exception {
				List<T> page = rows(body);
				// 刷新时替换旧数据
				if (currpageno == 1) {
					// Old rows stay on screen until page 1's reply is in, so a failed refresh
					// leaves them shown.
					list.clear();
				}
				num = page.size();
				list.addAll(page);
				onPage();
				adapter.notifyDataSetChanged();
				// Advanced only after a page has been read, so a failed request asks for the same
				// page next time.
				currpageno++;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
				listView.stopRefreshData(num);
			}
		}.execute();
	}
}
