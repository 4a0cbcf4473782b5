package com.uh.rdsp.zf.bookingorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.KJListView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 我的预约单：当前预约、历史预约、待评价，各自分页
 */
public class MyBookingOrderActivity extends BaseActivity implements
		BookingOrderAdapter1_5.ICallBack {
	private final String TAG = "MyBookingOrderActivity";

	private RadioGroup radioGroup;
	private final KJListView[] listViews = new KJListView[3];
	private final BaseTask[] baseTasks = new BaseTask[3];
	private final int[] currpageno = { 1, 1, 1 };
	private final int[] num = new int[3];
	private int tab = 0;

	// 当前预约
	public final List<BookOrderListBean1_5> list = new ArrayList<BookOrderListBean1_5>();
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
		adapter.setCallBack(this);
		historyAdapter = new BookingOrderOtherAdapter1_5(historyList, activity);
		shareAdapter = new BookingShareAdapter1_5(noSharedList, activity);
		listViews[0].setAdapter(adapter);
		listViews[1].setAdapter(historyAdapter);
		listViews[2].setAdapter(shareAdapter);

		for (int i = 0; i < listViews.length; i++) {
			final int index = i;
			listViews[i].setPullLoadEnable(true);
			listViews[i].setRefreshTime(new SimpleDateFormat("HH:mm")
					.format(new Date()));
			listViews[i].setKJListViewListener(new KJListView.KJListViewListener() {

				@Override
				public void onRefresh() {
					currpageno[index] = 1;
					Loading(index);
				}

				@Override
				public void onLoadMore() {
					Loading(index);
				}
			});
		}
		listViews[0].startRefresh();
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
				tab = checkedId == R.id.radio_one ? 0
						: checkedId == R.id.radio_two ? 1 : 2;
				for (int i = 0; i < listViews.length; i++) {
					listViews[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
				}
				// 第一次切到该页时加载
				if (currpageno[tab] == 1) {
					listViews[tab].startRefresh();
				}
			}
		});
		listViews[0].setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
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
		listViews[tab].startRefresh();
	}

	// 订单详情
	private void detail(List<BookOrderListBean> beans, int position) {
		// 列表第一项为下拉刷新头部
		if (position - 1 >= 0) {
			Intent intent = new Intent(activity, BookOrderDetailActivity.class);
			intent.putExtra("Fragment", beans.get(position - 1));
			startActivity(intent);
		}
	}

	// 取消预约成功
	@Override
	public void delete(int p) {
		list.remove(p);
		details.remove(p);
		adapter.notifyDataSetChanged();
	}

	private void stop(int index) {
		if (baseTasks[index] != null) {
			baseTasks[index].cancel(true);
			baseTasks[index] = null;
		}
	}

	private void Loading(final int index) {
		stop(index);
		String userid = mSharedPrefUtil.getString("userid", null);
		String json;
		String url;
		if (index == 0) {
			json = JSONObjectUtil.getJSONObjectUtil(activity)
					.BookingOrderFormBodyJsons(userid, currpageno[index]);
			url = MyUrl.MY_YYD;
		} else if (index == 1) {
			json = JSONObjectUtil.getJSONObjectUtil(activity)
					.BookinghistoryFormBodyJsons(userid, currpageno[index]);
			url = MyUrl.MY_YYD_HISTORY;
		} else {
			json = JSONObjectUtil.getJSONObjectUtil(activity)
					.BookingNFormoSharedBodyJsons(userid, currpageno[index],
							MyConst.PAGESIZE);
			url = MyUrl.MY_YYD_NOSHARE;
		}
		DebugLog.debug(TAG, json);
		baseTasks[index] = new BaseTask(activity, json, url) {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected void onPostExecute(String result) {
				try {
					analyze(index, result);
				} catch (Exception e) {
					e.printStackTrace();
				}
				listViews[index].setRefreshTime(new SimpleDateFormat("HH:mm")
						.format(new Date()));
				listViews[index].stopRefreshData(num[index]);
			}
		};
		baseTasks[index].execute();
	}

	/** 解析结果 */
	private void analyze(int index, String result) throws Exception {
		JSONObject person = (JSONObject) new JSONTokener(result).nextValue();
		String body = new String(Base64.decode(person.getString("body")), "UTF-8");
		DebugLog.debug(TAG, body);
		JSONObject jsonObjectBody = (JSONObject) new JSONTokener(body).nextValue();
		if (!jsonObjectBody.getString("code").equals(MyConst.DOWN_RESULT_SUCC)) {
			UIUtil.showToast(activity, jsonObjectBody.getString("msg"));
			return;
		}
		JSONArray rows = jsonObjectBody.getJSONObject("result").getJSONArray("result");
		num[index] = rows.length();
		if (index == 0) {
			fill(list, rows, new TypeToken<List<BookOrderListBean1_5>>() {
			}.getType(), index);
			fill(details, rows, new TypeToken<List<BookOrderListBean>>() {
			}.getType(), index);
			adapter.notifyDataSetChanged();
		} else if (index == 1) {
			fill(historyList, rows, new TypeToken<List<BookOrderListBean1_5>>() {
			}.getType(), index);
			fill(historyDetails, rows, new TypeToken<List<BookOrderListBean>>() {
			}.getType(), index);
			historyAdapter.notifyDataSetChanged();
		} else {
			fill(noSharedList, rows, new TypeToken<List<BookNoSharedListBean>>() {
			}.getType(), index);
			shareAdapter.notifyDataSetChanged();
		}
		currpageno[index]++;
	}

	// 刷新时替换旧数据，加载更多时追加
	private <T> void fill(List<T> target, JSONArray rows, Type type, int index) {
		if (currpageno[index] == 1) {
			target.clear();
		}
		List<T> page = new Gson().fromJson(rows.toString(), type);
		target.addAll(page);
	}
}
