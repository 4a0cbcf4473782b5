/*
 * Loads reply messages for the stored userid from the doctor message-center URL into a
 * pull-to-refresh list, and shows the yaoqing layout instead when there are none. Refresh,
 * load-more, the more button and the adapter's delete callback all call load, which cancels the
 * earlier task and always asks for the whole list. analye decodes the Base64 reply, replaces the
 * rows of the shared list, refreshes the adapter and chooses which of the two views is visible.
 * Tapping a row does nothing.
 */
package com.uh.rdsp.zf.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.ChatMessageAdapter;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.AcceptBean;
import com.uh.rdsp.zf.bean.AcceptResultBean;
import com.uh.rdsp.zf.bean.FailBody;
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
 * 邀请回复消息
 */
@SuppressLint("SimpleDateFormat")
public class ChatMessageActivity extends BaseActivity implements
		KJListView.KJListViewListener, View.OnClickListener {
	private final String TAG = "FragmentMessageActivity";
	public ChatMessageAdapter mFragmentMessageAdapter;
	private KJListView listView;
	public SharedPrefUtil sharedPrefUtil;
	/**
	 * Holds the running list request so stop can cancel it before the next one starts.
	 */
	private BaseTask baseTask;
	/**
	 * Layout shown in place of the list when the reply leaves no rows.
	 */
	private LinearLayout yaoqing;
	/**
	 * analye clears the list only while this is 1 and raises it after a non-empty reply, but load
	 * sets it back to 1 before each request.
	 */
	private int currpageno = 1; // 当前页
	/**
	 * Row count of the last reply, passed to stopRefreshData; an offline load passes the earlier
	 * value.
	 */
	private int num;
	public List<AcceptBean> list = new ArrayList<AcceptBean>();

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.activity_doctormessage);
		((MyApplication) getApplication()).activityList.add(this);
	}

	public void backup(View view) {
		finish();
	}

	@Override
	public void init(Bundle savedInstanceState) {

		// userid from this preference file is the only value sent with each request; a missing
		// value is sent as null.
		sharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");
		listView = (KJListView) findViewById(R.id.fragment_listview);
		yaoqing = (LinearLayout) findViewById(R.id.yaoqing);
		mFragmentMessageAdapter = new ChatMessageAdapter(list, activity);
		listView.setAdapter(mFragmentMessageAdapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(new SimpleDateFormat("HH:mm")
				.format(new Date()));
		listView.startRefresh();
		
	}

	@Override
	public void setListener() {
		// The flag is not checked: any delete callback reloads the list from the start.
		mFragmentMessageAdapter.setCallBack(new ChatMessageAdapter.ICallBack() {

			@Override
			public void delete(boolean isdelete) {
				currpageno = 1;
				load();

			}
		});
		// Rows have no tap action.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}

		});
	}

	/**
	 * The request carries only the stored userid, not currpageno. Here the page counter only
	 * decides whether analye clears the list first; every load starts from 1.
	 */
	private void load() {
		// The request has no page number and the reply is the whole list, so it replaces the rows.
		currpageno = 1;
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
								.DoctorMewsFormBodyJson(
										sharedPrefUtil
												.getString(
														"userid",
														null)));
				// Drop the previous task first, so only one list request sits in baseTask.
				stop();
				baseTask = new BaseTask(activity,
						JSONObjectUtil
								.getJSONObjectUtil(activity)
								.DoctorMewsFormBodyJson(
										sharedPrefUtil
												.getString(
														"userid",
														null)),
						MyUrl.DOCTORMESSAGECENTER) {
					@Override
					protected void onPreExecute() {

					}

					@Override
					protected void onPostExecute(String result) {
						// num is set inside analye, so stopRefreshData gets the count from this
						// reply.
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
		// Behaves like a refresh, since load resets the page.
		case R.id.more:
			load();
			break;
		}
	}

	@Override
	public void onRefresh() {
		currpageno = 1;
		load();
	}

	@Override
	public void onLoadMore() {
		// Load-more also reloads the whole list, so rows are replaced, not appended, and
		// stopRefreshData gets the full count.
		load();
	}

	public void stop() {
		if (baseTask != null) {
			baseTask.cancel(true);
			baseTask = null;
		}
	}

	/**
	 * Same envelope as the booking messages: Base64 "body" and "head", with "code" inside the
	 * decoded body. Exceptions are printed and shown as a failed load.
	 */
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

			if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
				// Always true after load, so each successful reply replaces the rows.
				if (currpageno == 1) {
					list.clear();
				}
				Gson gson = new Gson();

				AcceptResultBean acceptResultBean = gson.fromJson(
						new String(Base64.decode(body), "UTF-8"),
						AcceptResultBean.class);
				DebugLog.debug(TAG, acceptResultBean.getCode() + "");
				// Example: a reply with 4 rows clears the list, adds 4, sets num to 4 and shows
				// the list; a reply with 0 rows leaves the list empty, shows a toast and then
				// shows yaoqing.
				num = acceptResultBean.getResult().getResult().size();
				if (acceptResultBean.getResult().getResult().size() > 0) {
					list.addAll(acceptResultBean.getResult().getResult());
					mFragmentMessageAdapter.setList(list);
					mFragmentMessageAdapter.notifyDataSetChanged();
					currpageno++;
				} else if (acceptResultBean.getResult().getResult().size() == 0) {
					UIUtil.showToast(activity, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2");
				} else {
					UIUtil.showToast(activity,
							getResources().getString(R.string.readnull));
				}
				// The check runs after the append: an empty list shows yaoqing, rows show the list again.
				if (list.size() == 0) {
					yaoqing.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					yaoqing.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			} else if (bodyCode.equals(MyConst.DOWN_RESULT_FAIL)) {
				// A failure reply shows its result text and leaves the current rows and view
				// visibility unchanged.
				Gson gson = new Gson();
				FailBody failBody = gson.fromJson(new String(Base64.decode(
						body), "UTF-8"), FailBody.class);
				DebugLog.debug("TAG", failBody.getResult());
				UtilToast.showToast(activity, failBody.getResult());
			}
		} catch (Exception e) {
			e.printStackTrace();
			UIUtil.showToast(activity, R.string.download_hint);
		}
	}

	private final View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
		}
	};
}
