/*
 * Shows the logged-in user's favorite health news items as a paged KJListView and opens the detail
 * screen for a tapped item. Every resume starts a refresh; onRefresh resets currpageno to 1 and
 * onLoadMore keeps it, and both call load. load cancels any earlier request, posts a new one for
 * the stored user id and page, and analze decodes the reply into the shared list and toggles
 * between the list and the shuiyin view. baseTask holds the request in flight so stop can cancel
 * it.
 */
package com.uh.rdsp.zf.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.collect.SaveActivity;
import com.uh.rdsp.zf.home.HealNewsBean;
import com.uh.rdsp.zf.home.HealthNewsAdapter;
import com.uh.rdsp.zf.home.HealthNewsDetaileActivity;
import com.uh.rdsp.zf.home.HealthNewsResultBean;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class MyFavoritesActivity extends BaseActivity implements
		KJListView.KJListViewListener {
	private final String TAG = "MyFavorites";
	private LinearLayout shuiyin;
	/**
	 * Opened on the "loginUserSharedPref" preferences in init.
	 */
	public SharedPrefUtil sharedPrefUtil;
	private static final String ARG_POSITION = "position";
	public List<HealNewsBean> list = new ArrayList<HealNewsBean>();
	public  HealthNewsAdapter adapter;
	private KJListView listView;
	/**
	 * Next page to request; it advances only after a page that returned items.
	 */
	private int currpageno = 1;
	/**
	 * Item count of the last parsed page, passed to stopRefreshData.
	 */
	private int num = 0;
	private int position;
	/**
	 * The request in flight, kept so stop can cancel it before a new one starts.
	 */
	private BaseTask baseTask;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_myfavorites);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		sharedPrefUtil = new SharedPrefUtil(activity,
				"loginUserSharedPref");
		listView = (KJListView) findViewById(R.id.fragment_listview);
		shuiyin= (LinearLayout) findViewById(R.id.shuiyin);
		adapter = new HealthNewsAdapter(activity, list);

		listView.setAdapter(adapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(new SimpleDateFormat("").format(new Date()));
	}

	public void backup(View view){
        finish();
    }

	/** 收藏的医生和医院 */
	public void saveClick(View view){
		startActivity(SaveActivity.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A refresh starts on every resume, so the list is reloaded each time this screen comes
		// back to the front.
		listView.startRefresh();
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int arg2,
					long arg3) {
				Intent intent = new Intent(MyFavoritesActivity.this,
						HealthNewsDetaileActivity.class);
				Bundle bundle = new Bundle();
				// The click position is one ahead of the list index: position 1 maps to
				// list.get(0).
				bundle.putSerializable("HealNewsBean", list.get(arg2 - 1));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	private void load() {
		try {
			if (NetUtil.getConnectState(activity) == NetUtil.NetWorkState.NONE) {
				UIUtil.showToast(activity,
						getResources().getString(R.string.netiswrong));
			} else {
				// Cancelling the previous task first leaves only the newest request in flight.
				stop();
				baseTask = new BaseTask(activity, JSONObjectUtil
						.getJSONObjectUtil(activity).MyNewsFavoritesBodyJson(
								mSharedPrefUtil.getString("userid", null),
								currpageno, MyConst.PAGESIZE), MyUrl.MYFAVORITES) {
					// Overridden without calling super, so BaseTask's own onPreExecute step is not
					// run for this request.
					@Override
					protected void onPreExecute() {

					}

					@Override
					protected void onPostExecute(String result) {
						try {
							analze(result);
							listView.setRefreshTime(new SimpleDateFormat("")
									.format(new Date()));
							listView.stopRefreshData(num);
						} catch (Exception e) {
							e.printStackTrace();
							// On any decode or parse error the refresh still ends and the generic
							// download_hint toast is shown.
							listView.stopRefreshData(num);
							UIUtil.showToast(activity, R.string.download_hint);
						}
					}
				};
				baseTask.execute();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * The decision rests on the code of the Gson-mapped HealthNewsResultBean; the code read from
	 * the raw JSON is only logged.
	 */
	private void analze(String result) throws Exception {
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject person = (JSONObject) jsonParser.nextValue();
		String body = person.getString("body");
		String head = person.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

		JSONTokener jsonBody = new JSONTokener(new String(
				Base64.decode(body), "UTF-8"));
		JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
		String code = jsonObjectBody.getString("code");
		DebugLog.debug(TAG, code);
		Gson gson = new Gson();
		HealthNewsResultBean mHealthNewsResultBean = gson.fromJson(new String(
				Base64.decode(body), "UTF-8"), HealthNewsResultBean.class);
		DebugLog.debug(TAG, mHealthNewsResultBean.getCode() + "");
		if (mHealthNewsResultBean.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
			// Page 1 clears the list, so a refresh replaces the items rather than appending to
			// them.
			if (currpageno == 1) {
				list.clear();
			}
			num = mHealthNewsResultBean.getResult().getResult().size();
			// An empty page appends nothing and leaves currpageno unchanged, so the next load-more
			// asks for the same page again.
			if (mHealthNewsResultBean.getResult().getResult().size() == 0) {

			} else {
				if (mHealthNewsResultBean.getResult().getResult().size() > 0) {
					list.addAll(mHealthNewsResultBean.getResult().getResult());
					adapter.setList(list);
					adapter.notifyDataSetChanged();
					currpageno++;
				}
			}
			// Example: a refresh that returns 0 items clears the list, so the list view is hidden
			// and shuiyin is shown.
			if (list.size() == 0) {
				listView.setVisibility(View.GONE);
				shuiyin.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
				shuiyin.setVisibility(View.GONE);
			}

		} else {
			// A non-success code shows the server's message and leaves the list and views as they
			// were.
			UIUtil.showToast(activity, mHealthNewsResultBean.getMsg());
		}
	}

	/**
	 * Cancels with interruption allowed and drops the reference, so a second call does nothing.
	 */
	public void stop() {
		if (null != baseTask) {
			baseTask.cancel(true);
			baseTask = null;
		}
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
	/**
	 * Finishes every non-null activity in the given list; an exception is printed and the rest of
	 * the loop is skipped.
	 */
	public void exit(List<Activity> mList){
		try{
			for(Activity activity : mList){
				if(activity != null){
					activity.finish();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
