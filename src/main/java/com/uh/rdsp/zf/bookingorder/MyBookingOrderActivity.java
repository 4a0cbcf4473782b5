/*
 * Shows the user's orders in three tabs: current, history and awaiting review. Each tab is a
 * KJListView paged by its own KJListPager, which sends the stored userid and a page number to its
 * url. For the first two tabs OrderPager parses every response twice, into display rows for the
 * adapter and into full BookOrderListBean details kept at the same indexes, so a tapped row can
 * open BookOrderDetailActivity with its full record. The radio group shows one list at a time and
 * loads a tab the first time it is shown, and coming back to the screen reloads the visible tab.
 * When the current-orders adapter reports a cancelled order, delete removes it from both parallel
 * lists.
 */
package com.uh.rdsp.zf.bookingorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.BookingOrderAdapter1_5;
import com.uh.rdsp.zf.adapter.BookingOrderOtherAdapter1_5;
import com.uh.rdsp.zf.adapter.BookingShareAdapter1_5;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.booking.BookOrderDetailActivity;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.view.KJListPager;
import com.uh.rdsp.zf.view.KJListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的预约单：当前预约、历史预约、待评价，各自分页
 */
public class MyBookingOrderActivity extends BaseActivity implements
		BookingOrderAdapter1_5.ICallBack {
	private RadioGroup radioGroup;
	/**
	 * Index 0 is the current list, 1 the history list and 2 the to-review list. These indexes
	 * match tab and the adapter array built in onCheckedChanged.
	 */
	private final KJListView[] listViews = new KJListView[3];
	/**
	 * Starts at 0, matching the first load that init starts on listViews[0].
	 */
	private int tab = 0;

	// 当前预约
	public final List<BookOrderListBean1_5> list = new ArrayList<BookOrderListBean1_5>();
	/**
	 * Parallel to list: details.get(i) is the full record of the row at list.get(i). detail and
	 * delete both depend on this.
	 */
	private final List<BookOrderListBean> details = new ArrayList<BookOrderListBean>();
	public BookingOrderAdapter1_5 adapter;
	// 历史预约
	public final List<BookOrderListBean1_5> historyList = new ArrayList<BookOrderListBean1_5>();
	private final List<BookOrderListBean> historyDetails = new ArrayList<BookOrderListBean>();
	public BookingOrderOtherAdapter1_5 historyAdapter;
	// 待评价
	public final List<BookNoSharedListBean> noSharedList = new ArrayList<BookNoSharedListBean>();
	public BookingShareAdapter1_5 shareAdapter;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_booking_order1_5);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		radioGroup = (RadioGroup) findViewById(R.id.menu_radiogroup);
		listViews[0] = (KJListView) findViewById(R.id.bookorder_lv);
		listViews[1] = (KJListView) findViewById(R.id.listview);
		listViews[2] = (KJListView) findViewById(R.id.lv);

		adapter = new BookingOrderAdapter1_5(list, activity);
		// With this set, the adapter calls delete when it reports a cancelled order.
		adapter.setCallBack(this);
		historyAdapter = new BookingOrderOtherAdapter1_5(historyList, activity);
		shareAdapter = new BookingShareAdapter1_5(noSharedList, activity);
		// The two OrderPager instances differ only in url and request builder. A missing userid is
		// sent as null.
		new OrderPager(listViews[0], list, details, adapter, MyUrl.MY_YYD) {
			@Override
			protected String body(int pageno) {
				return JSONObjectUtil.getJSONObjectUtil(activity).BookingOrderFormBodyJsons(
						mSharedPrefUtil.getString("userid", null), pageno);
			}
		};
		new OrderPager(listViews[1], historyList, historyDetails, historyAdapter, MyUrl.MY_YYD_HISTORY) {
			@Override
			protected String body(int pageno) {
				return JSONObjectUtil.getJSONObjectUtil(activity).BookinghistoryFormBodyJsons(
						mSharedPrefUtil.getString("userid", null), pageno);
			}
		};
		// The to-review tab keeps no details list, so it uses KJListPager directly. Its request
		// also carries MyConst.PAGESIZE.
		new KJListPager<BookNoSharedListBean>(activity, listViews[2], noSharedList, shareAdapter, MyUrl.MY_YYD_NOSHARE) {
			@Override
			protected String body(int pageno) {
				return JSONObjectUtil.getJSONObjectUtil(activity).BookingNFormoSharedBodyJsons(
						mSharedPrefUtil.getString("userid", null), pageno, MyConst.PAGESIZE);
			}

			@Override
			protected List<BookNoSharedListBean> rows(JSONObject body) throws Exception {
				return new Gson().fromJson(body.getJSONObject("result").getJSONArray("result").toString(),
						new TypeToken<List<BookNoSharedListBean>>() {
						}.getType());
			}
		};
		// Only the first tab loads here. The others load when first selected, because their
		// adapters are still empty then.
		listViews[0].startRefresh();
	}

	/** 当前预约、历史预约：列表项及其订单详情 */
	private abstract class OrderPager extends KJListPager<BookOrderListBean1_5> {
		/**
		 * The details list this pager keeps aligned with its rows; it is one of the activity's two
		 * details lists.
		 */
		private final List<BookOrderListBean> details;

		OrderPager(KJListView listView, List<BookOrderListBean1_5> list,
				List<BookOrderListBean> details, BaseAdapter adapter, String url) {
			super(activity, listView, list, adapter, url);
			this.details = details;
		}

		@Override
		protected List<BookOrderListBean1_5> rows(JSONObject body) throws Exception {
			String rows = body.getJSONObject("result").getJSONArray("result").toString();
			// A first page starts the details again, so earlier pages are not left ahead of the
			// new rows. Otherwise every index used by detail and delete would shift.
			if (currpageno == 1) {
				details.clear();
			}
			details.addAll(new Gson().<List<BookOrderListBean>> fromJson(rows,
					new TypeToken<List<BookOrderListBean>>() {
					}.getType()));
			// Parses the same JSON string again, this time into the display type that the pager
			// shows.
			return new Gson().fromJson(rows, new TypeToken<List<BookOrderListBean1_5>>() {
			}.getType());
		}
	}

	@Override
	public void setListener() {
		((RelativeLayout) findViewById(R.id.yuyuedan_back))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// radio_one maps to 0, radio_two to 1, and any other id to 2.
				tab = checkedId == R.id.radio_one ? 0
						: checkedId == R.id.radio_two ? 1 : 2;
				// Only the list at index tab stays visible; the other two are GONE.
				for (int i = 0; i < listViews.length; i++) {
					listViews[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
				}
				// 该页还没有数据时加载
				if (new BaseAdapter[] { adapter, historyAdapter, shareAdapter }[tab].isEmpty()) {
					// A tab that already has rows is not reloaded here, so it keeps the rows from
					// its last load.
					listViews[tab].startRefresh();
				}
			}
		});
		listViews[0].setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row positions of listViews[0] map onto details, with the header offset handled
				// in detail.
				detail(details, position);
			}
		});
		listViews[1].setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				detail(historyDetails, position);
			}
		});
	}

	/**
	 * 回到本页（评价、预约之后）时刷新当前显示的列表
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Only the visible tab reloads here; the other tabs keep their rows until they are
		// refreshed.
		listViews[tab].startRefresh();
	}

	// 订单详情
	private void detail(List<BookOrderListBean> beans, int position) {
		// 列表第一项为下拉刷新头部
		if (position - 1 >= 0) {
			// Example: tapping the first order gives position 1, which opens beans.get(0).
			// Position 0, the header row, opens nothing.
			Intent intent = new Intent(activity, BookOrderDetailActivity.class);
			intent.putExtra("Fragment", beans.get(position - 1));
			startActivity(intent);
		}
	}

	// 取消预约成功
	@Override
	public void delete(int p) {
		// p indexes list directly, with no header offset. Removing the same index from details
		// keeps the two lists aligned before the adapter redraws.
		list.remove(p);
		details.remove(p);
		adapter.notifyDataSetChanged();
	}
}
