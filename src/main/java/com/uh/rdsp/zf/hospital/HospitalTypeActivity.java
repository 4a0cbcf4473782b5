package com.uh.rdsp.zf.hospital;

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
 * 医院列表: the hospitals of the chosen city ("cityId"). Choosing one stores "hosId" and
 * "hosname", clears the department of the hospital chosen before, and returns it as "Hos".
 */
public class HospitalTypeActivity extends BaseActivity implements KJListView.KJListViewListener {

	private final String TAG = "HospitalTypeActivity";

	private KJListView listView;
	public List<HosBean> list = new ArrayList<HosBean>();
	public HosAdapter adapter;
	private int currpageno = 1;
	private int num;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_hostype);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		listView = (KJListView) findViewById(R.id.hospital_listview);
		adapter = new HosAdapter();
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
					HosBean hosBean = list.get(position - 1);
					mSharedPrefUtil.putString("hosId", hosBean.getId());
					mSharedPrefUtil.putString("hosname", hosBean.getHospitalname());
					mSharedPrefUtil.putString("departid", null);
					mSharedPrefUtil.putString("departname", null);
					mSharedPrefUtil.commit();
					Intent intent = new Intent();
					intent.putExtra("Hos", hosBean);
					setResult(RESULT_OK, intent);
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
		String body = JSONObjectUtil.getJSONObjectUtil(activity).HospitalTypeFormBodyJson(
				MyConst.PAGESIZE, currpageno, null, mSharedPrefUtil.getString("cityId", null));
		DebugLog.debug(TAG, body);
		new BaseTask(this, body, MyUrl.HOSPITAL_TYPE) {

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					JSONObject person = (JSONObject) new JSONTokener(result).nextValue();
					String body = new String(Base64.decode(person.getString("body")), "UTF-8");
					DebugLog.debug(TAG, body);
					JSONObject jsonBody = (JSONObject) new JSONTokener(body).nextValue();
					if (jsonBody.getString("code").equals(MyConst.DOWN_RESULT_SUCC)) {
						HosResultBean hosResultBean = new Gson().fromJson(body, HosResultBean.class);
						num = hosResultBean.getResult().getResult().size();
						// 刷新时替换旧数据
						if (currpageno == 1) {
							list.clear();
						}
						list.addAll(hosResultBean.getResult().getResult());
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

	class HosAdapter extends BaseAdapter {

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
				convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_hospital, null);
			}
			HosBean hosBean = list.get(position);
			((TextView) convertView.findViewById(R.id.adapter_area_hospital_name)).setText(hosBean.getHospitalname());
			((TextView) convertView.findViewById(R.id.adapter_area_hospital_rank)).setText(hosBean.getHosplevel());
			((TextView) convertView.findViewById(R.id.adapter_area_hospital_detaile)).setText(hosBean.getAddress());
			return convertView;
		}
	}
}
