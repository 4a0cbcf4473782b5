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
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.view.KJListPager;
import com.uh.rdsp.zf.view.KJListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 医院科室: the departments of the chosen hospital ("hosId"). Choosing one stores "departid" and
 * "departname" and returns it as "DEPARTMENTDETAIL".
 */
public class HospitalDepartMentActivity1_5 extends BaseActivity {

	private KJListView listView;
	public List<HosdepBean1_5> list = new ArrayList<HosdepBean1_5>();
	public DepAdapter adapter;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_hosdepart1_5);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		((TextView) findViewById(R.id.tv_hosdep_hosname)).setText(mSharedPrefUtil.getString("hosname", null));
		listView = (KJListView) findViewById(R.id.hospitaldepartment_listview);
		adapter = new DepAdapter();
		new KJListPager<HosdepBean1_5>(this, listView, list, adapter, MyUrl.HOSPITAL_DEPARTMENT1_5) {
			@Override
			protected String body(int pageno) {
				return JSONObjectUtil.getJSONObjectUtil(activity).FromHospital_toDepart_FormBodyJson1_5(
						MyConst.PAGESIZE, pageno, mSharedPrefUtil.getString("hosId", null));
			}

			@Override
			protected List<HosdepBean1_5> rows(JSONObject body) {
				return new Gson().fromJson(body.toString(), HosdepResultBean.class).getResult().getResult();
			}
		};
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
