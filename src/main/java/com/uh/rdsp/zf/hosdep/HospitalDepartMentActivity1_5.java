package com.uh.rdsp.zf.hosdep;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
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
 * 医院科室: the departments of the chosen hospital ("hosId"). Choosing one stores "departid" and
 * "departname" and returns it as "DEPARTMENTDETAIL".
 */
public class HospitalDepartMentActivity1_5 extends BaseActivity implements KJListView.KJListViewListener {

	private final String TAG = "HospitalDepartMentActivity1_5";

	private KJListView listView;
	public List<HosdepBean1_5> list = new ArrayList<HosdepBean1_5>();
	public DepAdapter adapter;
	private int currpageno = 1;
	private int num;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_hosdepart1_5);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		((TextView) findViewById(R.id.tv_hosdep_hosname)).setText(mSharedPrefUtil.getString("hosname", null));
		listView = (KJListView) findViewById(R.id.hospitaldepartment_listview);
		adapter = new DepAdapter();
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
					HosdepBean1_5 hosdepBean = list.get(position - 1);
					mSharedPrefUtil.putString("departid", hosdepBean.getId());
					mSharedPrefUtil.putString("departname", hosdepBean.getDeptname());
					mSharedPrefUtil.commit();
					Intent intent = new Intent();
					intent.putExtra("DEPARTMENTDETAIL", hosdepBean);
					setResult(2, intent);
					finish();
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
		String body = JSONObjectUtil.getJSONObjectUtil(activity).FromHospital_toDepart_FormBodyJson1_5(
				MyConst.PAGESIZE, currpageno, mSharedPrefUtil.getString("hosId", null));
		DebugLog.debug(TAG, body);
		new BaseTask(this, body, MyUrl.HOSPITAL_DEPARTMENT1_5) {

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					JSONObject person = (JSONObject) new JSONTokener(result).nextValue();
					String body = new String(Base64.decode(person.getString("body")), "UTF-8");
					DebugLog.debug(TAG, body);
					JSONObject jsonBody = (JSONObject) new JSONTokener(body).nextValue();
					if (jsonBody.getString("code").equals(MyConst.DOWN_RESULT_SUCC)) {
						HosdepResultBean hosdepResultBean = new Gson().fromJson(body, HosdepResultBean.class);
						num = hosdepResultBean.getResult().getResult().size();
						// 刷新时替换旧数据
						if (currpageno == 1) {
							list.clear();
						}
						list.addAll(hosdepResultBean.getResult().getResult());
						adapter.notifyDataSetChanged();
						currpageno++;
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

	class DepAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_hosdep1_5, null);
			}
			((TextView) convertView.findViewById(R.id.tv_hosdep_dep)).setText(list.get(position).getDeptname());
			return convertView;
		}
	}
}
