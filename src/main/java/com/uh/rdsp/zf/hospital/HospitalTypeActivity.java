/*
 * Lists hospitals page by page through a KJListPager: its body() filters by the stored "cityId"
 * and its rows() unwraps HosResultBean, while a RowAdapter shows each row's name, level and
 * address. The choice is handed back twice: in shared preferences for the screens that read them,
 * and as an extra for the caller waiting on the result.
 */
package com.uh.rdsp.zf.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.RowAdapter;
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
 * 医院列表: the hospitals of the chosen city ("cityId"). Choosing one stores "hosId" and
 * "hosname", clears the department of the hospital chosen before, and returns it as "Hos".
 */
public class HospitalTypeActivity extends BaseActivity {

	private KJListView listView;
	public List<HosBean> list = new ArrayList<HosBean>();
	public RowAdapter<HosBean> adapter;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_hostype);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		listView = (KJListView) findViewById(R.id.hospital_listview);
		adapter = new RowAdapter<HosBean>(this, list, R.layout.adapter_hospital) {
			@Override
			protected void bind(View view, HosBean hosBean) {
				((TextView) view.findViewById(R.id.adapter_area_hospital_name)).setText(hosBean.getHospitalname());
				((TextView) view.findViewById(R.id.adapter_area_hospital_rank)).setText(hosBean.getHosplevel());
				((TextView) view.findViewById(R.id.adapter_area_hospital_detaile)).setText(hosBean.getAddress());
			}
		};
		new KJListPager<HosBean>(this, listView, list, adapter, MyUrl.HOSPITAL_TYPE) {
			@Override
			protected String body(int pageno) {
				// The third argument is null, so only the city narrows the list; the page size
				// comes before the page number.
				return JSONObjectUtil.getJSONObjectUtil(activity).HospitalTypeFormBodyJson(
						MyConst.PAGESIZE, pageno, null, mSharedPrefUtil.getString("cityId", null));
			}

			@Override
			protected List<HosBean> rows(JSONObject body) {
				return new Gson().fromJson(body.toString(), HosResultBean.class).getResult().getResult();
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
					HosBean hosBean = list.get(position - 1);
					mSharedPrefUtil.putString("hosId", hosBean.getId());
					mSharedPrefUtil.putString("hosname", hosBean.getHospitalname());
					// A department belongs to one hospital, so the old one is cleared here;
					// otherwise DoctorActivity would search the new hospital with the old
					// "departid".
					mSharedPrefUtil.putString("departid", null);
					mSharedPrefUtil.putString("departname", null);
					// One commit covers all four keys and happens before finish(), so the caller
					// reads them together.
					mSharedPrefUtil.commit();
					Intent intent = new Intent();
					intent.putExtra("Hos", hosBean);
					// RESULT_OK here, while the department list answers with the code 2.
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	/** 返回 */
	public void back(View v) {
		finish();
	}
}
