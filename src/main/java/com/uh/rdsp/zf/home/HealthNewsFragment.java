/*
 * Paged, pull-to-refresh list of health news for the category given by the "position" argument.
 * init builds the adapter over list and starts a refresh. onRefresh resets the page to 1 before
 * loading, while onLoadMore loads the current page. Loading cancels any running task and posts the
 * page request. A successful reply replaces the rows (page 1) or appends them, moves to the next
 * page and toggles the empty view. Tapping a row opens HealthNewsDetaileActivity with that item.
 */
package com.uh.rdsp.zf.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.collect.BaseFragment;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 健康资讯
 */
public class HealthNewsFragment extends BaseFragment implements
		KJListView.KJListViewListener {

	private final String TAG = "HealthNewsFragment";

	private static final String ARG_POSITION = "position";
	/**
	 * Category index sent with each request. It is read from the arguments, so the fragment must
	 * be created through newInstance or onCreate fails.
	 */
	private int position;
	private BaseTask baseTask;

	/**
	 * Next page to request, counted from 1; it advances only after a successful reply.
	 */
	private int currpageno = 1;
	/**
	 * Row count of the last successful page, handed to stopRefreshData. It keeps its previous
	 * value when the device is offline or a request fails.
	 */
	private int num = 0;
	private LinearLayout shuiyin;
	private KJListView listView;
	public List<HealNewsBean> list = new ArrayList<HealNewsBean>();
	public HealthNewsAdapter adapter;

	public static Fragment newInstance(int position) {
		HealthNewsFragment f = new HealthNewsFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.healthnewsfragment,
				container, false);
	}

	@Override
	protected void init(View container, Bundle savedInstanceState) {

		shuiyin = (LinearLayout) container.findViewById(R.id.shuiyin);
		listView = (KJListView) container.findViewById(R.id.fragment_listview);
		// A fresh list is created here and shared with the adapter and the row click handler, so
		// all three see the same rows.
		list = new ArrayList<HealNewsBean>();
		adapter = new HealthNewsAdapter(mContext, list);
		listView.setAdapter(adapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setRefreshTime(new SimpleDateFormat("HH:mm")
				.format(new Date()));

		listView.startRefresh();

	}

	@Override
	protected void setAdapter() {

	}

	@Override
	protected void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// 列表第一项为下拉刷新头部
				if (position - 1 >= 0) {
					Intent intent = new Intent(mContext,
							HealthNewsDetaileActivity.class);
					Bundle bundle = new Bundle();
					// Row positions include the header, so position 1 maps to list index 0.
					bundle.putSerializable("HealNewsBean", list
							.get(position - 1));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

	}

	private void Loading() {
		if (NetUtil.getConnectState(mContext) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(mContext, getResources()
					.getString(R.string.netiswrong));
			listView.stopRefreshData(num);
		} else {
			// Cancelling the previous task keeps a refresh and a load-more from both adding rows.
			stop();
			DebugLog.debug(TAG, JSONObjectUtil
					.getJSONObjectUtil(mActivity).MyNewsItemFormBodyJson(
							currpageno, MyConst.PAGESIZE, position,"creatorname,createtime,content,imagesurl,id,title,sourceurl"));
			// The field list names the columns the server should return per row and matches the
			// string logged just above.
			baseTask = new BaseTask(getActivity(), JSONObjectUtil
					.getJSONObjectUtil(mActivity).MyNewsItemFormBodyJson(
							currpageno, MyConst.PAGESIZE, position,"creatorname,createtime,content,imagesurl,id,title,sourceurl"), MyUrl.MYNEWS) {
				@Override
				protected void onPreExecute() {

				}

				@Override
				protected void onPostExecute(String result) {
					try {
						JSONTokener jsonParser = new JSONTokener(result);
						JSONObject person = (JSONObject) jsonParser
								.nextValue();
						String body = person.getString("body");
						String head = person.getString("head");
						DebugLog.debug(TAG,
								new String(Base64.decode(body), "UTF-8"));
						DebugLog.debug(TAG,
								new String(Base64.decode(head), "UTF-8"));
						JSONTokener jsonBody = new JSONTokener(new String(
								Base64.decode(body), "UTF-8"));
						JSONObject jsonObjectBody = (JSONObject) jsonBody
								.nextValue();
						String bodyCode = jsonObjectBody.getString("code");
						DebugLog.debug(TAG, bodyCode);
						if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
							Gson gson = new Gson();
							HealthNewsResultBean healthNewsResultBean = gson.fromJson(
									new String(Base64.decode(body), "UTF-8"),
									HealthNewsResultBean.class);
							num = healthNewsResultBean.getResult().getResult()
									.size();
							// 刷新时替换旧数据
							if (currpageno == 1) {
								list.clear();
							}
							list.addAll(healthNewsResultBean.getResult().getResult());
							adapter.setList(list);
							adapter.notifyDataSetChanged();

							// After page 1 loads this becomes 2, so the next load-more asks for
							// page 2 until a refresh resets it.
							currpageno++;
							DebugLog.debug(TAG,
									"newssize:"
											+ healthNewsResultBean.getResult().getResult().size());
							// Empty after a refresh: the list is hidden and the shuiyin view is
							// shown instead; rows show the list again.
							if (list.size() == 0) {
								listView.setVisibility(View.GONE);
								shuiyin.setVisibility(View.VISIBLE);
							} else {
								listView.setVisibility(View.VISIBLE);
								shuiyin.setVisibility(View.GONE);
							}
						}
					} catch (Exception e) {
						// Any failure, including a malformed reply, shows the download hint; the
						// rows already loaded stay in place.
						e.printStackTrace();
						UIUtil.showToast(mContext, R.string.download_hint);
					}
					// These steps run after both success and failure, so the refresh indicator
					// always stops.
					listView.setRefreshTime(new SimpleDateFormat("HH:mm")
							.format(new Date()));
					listView.stopRefreshData(num);
				}
			};

			baseTask.execute();
		}
	}

	@Override
	public void onRefresh() {
		currpageno = 1;
		Loading();
	}

	@Override
	public void onLoadMore()
	{
		Loading();
	}
	
	/**
	 * Cancels the running request, if any, and clears the reference so a later call does nothing.
	 */
	public void stop()
	{
		if(baseTask != null)
		{
			baseTask.cancel(true);
			baseTask = null;
		}
	}
}
