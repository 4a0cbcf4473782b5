package com.uh.rdsp.zf.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.DoctorAdapter1_5;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.KJListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 医生列表: the doctors free on the chosen date ("workdate") in the chosen city, hospital and
 * department ("cityId", "hosId", "departid"). A row opens the doctor page.
 */
public class DoctorActivity extends BaseActivity implements KJListView.KJListViewListener {

	private final String TAG = "DoctorActivity";

	private KJListView listView;
	private LinearLayout shuiyin;
	public List<DoctorPageListBean> list = new ArrayList<DoctorPageListBean>();
	public DoctorAdapter1_5 adapter;
	private int currpageno = 1;
	private int num;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_doctor1_5);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		((TextView) findViewById(R.id.doctor_date)).setText(mSharedPrefUtil.getString("workdate", null));
		((TextView) findViewById(R.id.doctor_hos)).setText(mSharedPrefUtil.getString("hosname", null));
		((TextView) findViewById(R.id.doctor_dep)).setText(mSharedPrefUtil.getString("departname", null));
		shuiyin = (LinearLayout) findViewById(R.id.shuiyin);
		listView = (KJListView) findViewById(R.id.doctor_listview);
		adapter = new DoctorAdapter1_5(list, this);
		listView.setAdapter(adapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.startRefresh();
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表第一项为下拉刷新头部
				if (position - 1 >= 0 && position - 1 < list.size()) {
					mSharedPrefUtil.putString("doctorid", list.get(position - 1).getId());
					mSharedPrefUtil.commit();
					startActivity(DoctorDetaileActivity1_5.class);
				}
			}
		});
	}

	private void Loading() {
		if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(this, R.string.netiswrong);
			listView.stopRefreshData(0);
			return;
		}
		String body = JSONObjectUtil.getJSONObjectUtil(activity).SearchDoctorFormBodyJson(currpageno,
				MyConst.PAGESIZE, mSharedPrefUtil.getString("departid", null),
				mSharedPrefUtil.getString("hosId", null), mSharedPrefUtil.getString("workdate", null), null,
				mSharedPrefUtil.getString("cityId", null));
		DebugLog.debug(TAG, body);
		new BaseTask(this, body, MyUrl.SEARCH_DOCTOR) {

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					JSONObject person = (JSONObject) new JSONTokener(result).nextValue();
					String body = new String(Base64.decode(person.getString("body")), "UTF-8");
					DebugLog.debug(TAG, body);
					JSONObject jsonBody = (JSONObject) new JSONTokener(body).nextValue();
					if (jsonBody.getString("code").equals(MyConst.DOWN_RESULT_SUCC)) {
						DoctorResultBean doctorResultBean = new Gson().fromJson(body, DoctorResultBean.class);
						num = doctorResultBean.getResult().getResult().size();
						// 刷新时替换旧数据
						if (currpageno == 1) {
							list.clear();
						}
						list.addAll(doctorResultBean.getResult().getResult());
						adapter.setList(list);
						adapter.notifyDataSetChanged();
						currpageno++;
						// 没有医生时显示提示
						shuiyin.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
					} else {
						UIUtil.showToast(activity, jsonBody.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				listView.stopRefreshData(num);
			}
		}.execute();
	}

	@Override
	public void onRefresh() {
		currpageno = 1;
		Loading();
	}

	@Override
	public void onLoadMore() {
		Loading();
	}

	/** 返回 */
	public void back(View v) {
		finish();
	}
}
