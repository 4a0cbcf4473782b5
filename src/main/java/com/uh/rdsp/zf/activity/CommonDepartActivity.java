/*
 * Shows a two-pane department picker: a left list of top-level departments and a right list of the
 * children of the highlighted one, both fetched from the same SEARCH_COMM_DEPARTMENT endpoint.
 * init attaches the left adapter, selectDefult highlights row 0 and installs the right adapter and
 * its click handler, then load requests the top level with a null id. A successful top-level reply
 * replaces list and at once calls loadChild for its first entry. Tapping a left row records its
 * index in copyposition and calls loadChild with that row's id. Tapping a right row opens
 * DepartMentActivity with the chosen child under "FIRSI_DEPART".
 */
package com.uh.rdsp.zf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.RankAdapter;
import com.uh.rdsp.zf.adapter.RankDetailAdapter;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bookingbean.BookingDepartmentQuery;
import com.uh.rdsp.zf.bookingbean.BookingDepartmentQueryResultBean;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.UIUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CommonDepartActivity extends BaseActivity {

	private final String TAG = "CommDepartActivity";
	private ListView listView;
	private RelativeLayout imageView_back;
	private RankAdapter rankAdapter;
	private RankDetailAdapter subAdapter;
	/**
	 * Backs rankAdapter; analyze replaces the reference with the reply's page, so the left-row
	 * click handler reads whatever was loaded last.
	 */
	private List<BookingDepartmentQueryResultBean> list = new ArrayList<BookingDepartmentQueryResultBean>();
	private ListView subListView;
	/**
	 * analyzeChild swaps in a new list object and a new adapter, so the right-pane click handler
	 * reads this field at click time rather than holding a list of its own.
	 */
	private List<BookingDepartmentQueryResultBean> listChild = new ArrayList<BookingDepartmentQueryResultBean>();
	/**
	 * Index of the left row last tapped, passed as the third argument of each new
	 * RankDetailAdapter; it stays 0 until the user taps, matching the automatic load of the first
	 * department's children.
	 */
	private int copyposition = 0;

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.activity_depart);
		((MyApplication) this.getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {

		listView = (ListView) findViewById(R.id.listView);
		imageView_back = (RelativeLayout) findViewById(R.id.srea_back);
		subListView = (ListView) findViewById(R.id.subListView);
		rankAdapter = new RankAdapter(this, list);
		listView.setAdapter(rankAdapter);
		// selectDefult must run before load, because it creates subAdapter, which the loadChild
		// reply calls notifyDataSetChanged on; the row-0 highlight is set while list is still
		// empty.
		selectDefult();
		load();

	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The highlight moves before the request, so the left pane reacts at once while
				// the right pane waits for the reply.
				rankAdapter.setSelectedPosition(position);
				rankAdapter.notifyDataSetInvalidated();
				copyposition = position;
				loadChild(list.get(position).getId());
			}
		});
		imageView_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void selectDefult() {
		rankAdapter.setSelectedPosition(0);
		rankAdapter.notifyDataSetInvalidated();
		// Starts on the empty listChild with index 0; analyzeChild later replaces this adapter.
		subAdapter = new RankDetailAdapter(getApplicationContext(), listChild, 0);
		subListView.setAdapter(subAdapter);
		subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(CommonDepartActivity.this,
						DepartMentActivity.class);
				Bundle bundle = new Bundle();
				// putSerializable requires the child bean to be Serializable; the bean itself is
				// passed, not only its id.
				bundle.putSerializable("FIRSI_DEPART", listChild.get(position));
				intent.putExtras(bundle);
				DebugLog.debug(TAG, listChild.get(position).getId());
				startActivity(intent);
			}
		});
	}

	private void load() {

		// With no connection only a toast appears and no request is sent; nothing else in this
		// class calls load, so the page stays empty.
		if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(this, this.getResources().getString(R.string.netiswrong));
		} else {
			// A null id asks for the top level; loadChild sends the same form with a parent id.
			BaseTask baseTask = new BaseTask(
					this,
					JSONObjectUtil.getJSONObjectUtil(activity).SearchDepartmentFormBodyJson(
							null), MyUrl.SEARCH_COMM_DEPARTMENT) {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
				}

				@Override
				protected void onPostExecute(String result) {
					try {
						super.onPostExecute(result);
						analyze(result);
					} catch (Exception e) {
						e.printStackTrace();
						UIUtil.showToast(CommonDepartActivity.this, R.string.download_hint);
					}
				}
			};
			baseTask.execute();
		}
	}

	private void loadChild(String id) {
		DebugLog.debug(TAG, id);
		// Each call starts its own task, so when taps come quickly the reply that arrives last
		// decides the right pane.
		BaseTask baseTask = new BaseTask(this,
				JSONObjectUtil.getJSONObjectUtil(activity).SearchDepartmentFormBodyJson(id),
				MyUrl.SEARCH_COMM_DEPARTMENT) {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(String result) {
				try {
					super.onPostExecute(result);
					// The previous parent's children go first, so a failed reply leaves none of
					// them under the new highlight.
					listChild.clear();
					subAdapter.notifyDataSetChanged();
					analyzeChild(result);
				} catch (Exception e) {
					e.printStackTrace();
					UIUtil.showToast(CommonDepartActivity.this, R.string.download_hint);
				}
			}
		};
		baseTask.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	/**
	 * The response is a JSON object whose body and head are Base64-encoded UTF-8 JSON. Only body
	 * is parsed, and head is only logged. Any parse failure throws; onPostExecute prints it and
	 * shows the load-failure toast.
	 */
	private void analyze(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject person = (JSONObject) jsonParser.nextValue();
		String body = person.getString("body");
		String head = person.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

		jsonParser = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
		JSONObject exper = (JSONObject) jsonParser.nextValue();
		String bodyCode = exper.getString("code");
		DebugLog.debug(TAG, bodyCode);
		// Any code other than DOWN_RESULT_SUCC shows the hint and leaves both panes as they are.
		if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
			Gson gson = new Gson();
			BookingDepartmentQuery bookingDepartmentQuery = gson.fromJson(
					new String(Base64.decode(body), "UTF-8"),
					BookingDepartmentQuery.class);
			DebugLog.debug(TAG, bookingDepartmentQuery.getCode() + "");
			// An empty page keeps the old list and requests no children; a page of three
			// departments replaces list and fetches the children of the first.
			if (bookingDepartmentQuery.getPage().size() > 0) {
				list = bookingDepartmentQuery.getPage();
				rankAdapter.setList(list);
				rankAdapter.notifyDataSetChanged();
				// Matches the row-0 highlight set in selectDefult; copyposition is not reset here,
				// so a reload keeps the index of the last tap.
				loadChild(list.get(0).getId());
			}
		} else {
			UIUtil.showToast(this, R.string.download_hint);
		}
	}
	
	private void analyzeChild(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject person = (JSONObject) jsonParser.nextValue();
		String body = person.getString("body");
		String head = person.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

		jsonParser = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
		JSONObject exper = (JSONObject) jsonParser.nextValue();
		String bodyCode = exper.getString("code");
		DebugLog.debug(TAG, bodyCode);
		if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
			Gson gson = new Gson();
			BookingDepartmentQuery bookingDepartmentQuery = gson.fromJson(
					new String(Base64.decode(body), "UTF-8"),
					BookingDepartmentQuery.class);
			DebugLog.debug(TAG, bookingDepartmentQuery.getCode() + "");
			if (bookingDepartmentQuery.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
				// Clears the old object, which the current adapter still holds, before the field
				// moves to the reply's page.
				listChild.clear();
				listChild = bookingDepartmentQuery.getPage();
				// A new adapter is built on every reply instead of refreshing the old one; the
				// right-pane click listener indexes listChild, so positions line up with this
				// list.
				subAdapter = new RankDetailAdapter(this, listChild, copyposition);
				subListView.setAdapter(subAdapter);
			}
		} else {
			UIUtil.showToast(this, R.string.download_hint);
		}
	}
}
