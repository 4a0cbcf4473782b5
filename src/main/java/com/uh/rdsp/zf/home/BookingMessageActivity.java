/*
 * Shows a pull-to-refresh, pageable list of booking order messages for the phone number stored in
 * the login preferences, and opens a detail screen when a row is tapped. Refresh, load-more and
 * the more button all go through load, which cancels the earlier list task, sends the current page
 * number to the message-center URL and hands the reply to analye. analye decodes the Base64 body,
 * clears the shared list only for page 1, appends the rows and advances the page. A tapped
 * system-type row opens directly, while any other row first fetches its order in LoadDetaileing
 * and passes both objects on.
 */
package com.uh.rdsp.zf.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.FragmentMessageAdapter;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.bookingorder.OrderInfoBean;
import com.uh.rdsp.zf.bookingorder.OrderInfoResultBean;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.util.UtilToast;
import com.uh.rdsp.zf.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 预约订单消息中心
 * 
 */

@SuppressLint("SimpleDateFormat")
public class BookingMessageActivity extends BaseActivity implements
		KJListView.KJListViewListener, View.OnClickListener {

	private final String TAG = "BookingMessageActivity";
	public FragmentMessageAdapter mFragmentMessageAdapter;
	private KJListView listView;
	public SharedPrefUtil sharedPrefUtil;
	/**
	 * Only the latest list request is kept here so stop can cancel it; the order request in
	 * LoadDetaileing uses its own local task and is not cancelled by stop.
	 */
	private BaseTask baseTask;
	/**
	 * Sent with the next list request; onRefresh resets it to 1 and analye raises it only after a
	 * non-empty page.
	 */
	private int currpageno = 1; // 当前页
	/**
	 * Row count of the last parsed page, handed to stopRefreshData; an offline load passes the
	 * earlier value unchanged.
	 */
	private int num;
	/**
	 * The adapter is given this same list object, so rows appended in analye show up after
	 * notifyDataSetChanged.
	 */
	public List<FragmentMessageListBean> list = new ArrayList<FragmentMessageListBean>();

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.activity_bookmessage);
		((MyApplication) getApplication()).activityList.add(this);
	}

	public void backup(View view) {
		finish();
	}

	@Override
	public void init(Bundle savedInstanceState) {

		// The "phone" value in this preference file identifies the user in every list request; if
		// it is missing, null is passed on.
		sharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");
		listView = (KJListView) findViewById(R.id.fragment_listview);

		mFragmentMessageAdapter = new FragmentMessageAdapter(list, activity);
		listView.setAdapter(mFragmentMessageAdapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
		listView.startRefresh();
		
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 has no list entry, so taps there are ignored and the list index is
				// position - 1.
				if (position - 1 >= 0) {
					DebugLog.debug(TAG,
							"\ufffd\ufffd\ufffd\ufffd\u05f4\u032c\ufffd\ufffd" + list.get(position - 1).getType());
					if (list.get(position - 1).getType() == 6) {
						// A system message has no order; it opens on its own.
						Bundle bundle = new Bundle();
						bundle.putSerializable("message", list.get(position - 1));
						startActivityWithBundle(MessageOfSystemdetailActivity.class, bundle);
						return;
					}
					LoadDetaileing(list.get(position - 1).getOrderid(), position);
				}
			}

		});
	}

	/**
	 * Requests page currpageno of the message list for the stored phone number, or, when offline,
	 * shows a toast and ends the refresh.
	 */
	private void load() {
		try {
			if (NetUtil.getConnectState(activity) == NetUtil.NetWorkState.NONE) {
				UIUtil.showToast(activity,
						getResources().getString(R.string.netiswrong));
				listView.stopRefreshData(num);
			} else {

				DebugLog.debug(
						TAG,
						JSONObjectUtil
								.getJSONObjectUtil(activity)
								.MessagerFormBody(
										sharedPrefUtil.getString(
												"phone", null),
										MyConst.PAGESIZE, currpageno));
				// Cancel any list task still running before creating a new one, so baseTask holds
				// at most one list request.
				stop();
				baseTask = new BaseTask(activity, JSONObjectUtil
						.getJSONObjectUtil(activity).MessagerFormBody(
								sharedPrefUtil.getString("phone", null),
								MyConst.PAGESIZE,currpageno), MyUrl.MESSAGECENTER) {
					@Override
					protected void onPreExecute() {

					}

					@Override
					protected void onPostExecute(String result) {
						// Parse first so num is already updated when stopRefreshData receives it.
						analye(result);
						listView.setRefreshTime(new SimpleDateFormat("HH:mm")
								.format(new Date()));
						listView.stopRefreshData(num);
					}
				};
				baseTask.execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Unlike onRefresh this keeps currpageno, so it asks for the next page.
		case R.id.more:
			load();
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Back to page 1 so analye clears the list before adding the reply's rows.
		currpageno = 1;
		load();
	}

	@Override
	public void onLoadMore() {
		load();
	}

	public void stop() {
		if (baseTask != null) {
			baseTask.cancel(true);
			baseTask = null;
		}
	}

	private void analye(String result) {
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			// 如果此时的读取顺序不对，仍然会抛出异常。
			JSONObject person = (JSONObject) jsonParser.nextValue();
			String body = person.getString("body");
			String head = person.getString("head");

			DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

			JSONTokener jsonBody = new JSONTokener(new String(
					Base64.decode(body), "UTF-8"));
			// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			// 如果此时的读取顺序不对，仍然会抛出异常。
			JSONObject JsonBody = (JSONObject) jsonBody.nextValue();
			String bodyCode = JsonBody.getString("code");

			// A code that is neither success nor failure is ignored with no message.
			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				// Example: a refresh asks for page 1 and gets 10 rows, so the list is cleared,
				// filled with 10, and currpageno becomes 2; a load-more then asks for page 2, and
				// an empty reply leaves currpageno at 2, so the next try asks for page 2 again.
				if (currpageno == 1) {
					list.clear();
				}
				Gson gson = new Gson();

				FragmentMessageMain mFragmentMessageMain = gson.fromJson(
						new String(Base64.decode(body), "UTF-8"),
						FragmentMessageMain.class);
				DebugLog.debug(TAG, mFragmentMessageMain.getCode() + "");
				// num takes the page size even when it is 0, so stopRefreshData also learns of an
				// empty page.
				num = mFragmentMessageMain.getResult().getResult().size();
				if (mFragmentMessageMain.getResult().getResult().size() > 0) {
					list.addAll(mFragmentMessageMain.getResult().getResult());
					mFragmentMessageAdapter.setList(list);
					mFragmentMessageAdapter.notifyDataSetChanged();
					currpageno++;
				} else if (mFragmentMessageMain.getResult().getResult().size() == 0) {
					UIUtil.showToast(activity, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2");
				} else {
					UIUtil.showToast(activity,
							getResources().getString(R.string.readnull));
				}

			} else if (bodyCode.equals(MyConst.DOWN_RESULT_FAIL)) {
				// On failure the result text from the decoded body is shown as the toast.
				Gson gson = new Gson();
				FailBody failBody = gson.fromJson(new String(Base64.decode(
						body), "UTF-8"), FailBody.class);
				DebugLog.debug("TAG", failBody.getResult());
				UtilToast.showToast(activity, failBody.getResult());
			}
		} catch (Exception e) {
			// Errors are only printed; the caller still updates the refresh time and stops the
			// refresh.
			e.printStackTrace();
		}

	}

	/**
	 * Fetches one order and opens MessageOfOrderdetailActivity with "message" (the order info) and
	 * "message2" (the tapped list entry). position is a list-view position, so the list index is
	 * position - 1; the entry is taken at the tap, before a refresh can change the list.
	 */
	private void LoadDetaileing(String orderID, final int position) {
		final FragmentMessageListBean message = list.get(position - 1);
		if (NetUtil.getConnectState(activity) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(activity, R.string.netiswrong);
		} else {
			DebugLog.debug(TAG,
					JSONObjectUtil.getJSONObjectUtil(activity)
							.OrderInfo(orderID));

			BaseTask baseTask = new BaseTask(activity, JSONObjectUtil
					.getJSONObjectUtil(activity).OrderInfo(orderID),
					MyUrl.ORDERINFO) {
				@Override
				protected void onPostExecute(String result) {
					try {
						super.onPostExecute(result);
						JSONTokener jsonParser = new JSONTokener(result);
						// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
						// 如果此时的读取顺序不对，仍然会抛出异常。
						JSONObject person = (JSONObject) jsonParser.nextValue();
						String body = person.getString("body");
						String head = person.getString("head");

						DebugLog.debug(TAG,
								new String(Base64.decode(body), "UTF-8"));
						DebugLog.debug(TAG,
								new String(Base64.decode(head), "UTF-8"));

						JSONTokener jsonBody = new JSONTokener(new String(
								Base64.decode(body), "UTF-8"));
						// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
						// 如果此时的读取顺序不对，仍然会抛出异常。
						JSONObject JsonBody = (JSONObject) jsonBody.nextValue();
						String bodyCode = JsonBody.getString("code");
						// Only a success code opens the detail screen; other codes and errors
						// leave the user on this list with no message.
						if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
							Gson gson = new Gson();
							OrderInfoResultBean orderInfoResultBean = gson
									.fromJson(
											new String(Base64.decode(body),
													"UTF-8"),
											OrderInfoResultBean.class);
							OrderInfoBean orderInfoBean = orderInfoResultBean
									.getResult();
							// The order reply is given the type of the tapped entry, so the detail
							// screen receives the type inside the order info.
							orderInfoBean.setType(message
									.getType());
							Bundle bundle = new Bundle();
							bundle.putSerializable("message2",
									message);
							bundle.putSerializable("message", orderInfoBean);
							startActivityWithBundle(
									MessageOfOrderdetailActivity.class, bundle);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			};
			baseTask.execute();
		}
	}
}
