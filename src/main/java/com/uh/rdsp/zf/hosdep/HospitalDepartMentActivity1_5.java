/*
 * Lists a hospital's departments page by page through a KJListPager: its body() asks for the
 * stored "hosId" and its rows() unwraps HosdepResultBean. All the screen's state lives in shared
 * preferences: init may overwrite the hospital before the first load, and a click writes the
 * department before deciding where to go. getCallingActivity() tells the two callers apart, since
 * it is non-null only when the screen was started for a result.
 */
package com.uh.rdsp.zf.hosdep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.RowAdapter;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.doctor.DoctorActivity;
import com.uh.rdsp.zf.search.SearchHotResultBean;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.view.KJListPager;
import com.uh.rdsp.zf.view.KJListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 医院科室: the departments of the chosen hospital ("hosId", or the hot keyword's
 * "SearchHotResultBean", which is stored as the chosen hospital). Choosing one stores "departid"
 * and "departname"; opened for a result it returns it as "DEPARTMENTDETAIL", opened plainly (from
 * search) it opens the doctors of that hospital and department.
 */
public class HospitalDepartMentActivity1_5 extends BaseActivity {

	private KJListView listView;
	public List<HosdepBean1_5> list = new ArrayList<HosdepBean1_5>();
	public RowAdapter<HosdepBean1_5> adapter;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_hosdepart1_5);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		SearchHotResultBean hot = (SearchHotResultBean) getIntent().getSerializableExtra("SearchHotResultBean");
		// Stored and committed before the pager is created, so the list asks for the hot hospital
		// and not one chosen earlier, and the header shows the keyword as the hospital name.
		if (hot != null) {
			mSharedPrefUtil.putString("hosId", hot.getId());
			mSharedPrefUtil.putString("hosname", hot.getKeyword());
			mSharedPrefUtil.commit();
		}
		((TextView) findViewById(R.id.tv_hosdep_hosname)).setText(mSharedPrefUtil.getString("hosname", null));
		listView = (KJListView) findViewById(R.id.hospitaldepartment_listview);
		// bind fills one row, putting only the department name into it.
		adapter = new RowAdapter<HosdepBean1_5>(this, list, R.layout.adapter_hosdep1_5) {
			@Override
			protected void bind(View view, HosdepBean1_5 hosdepBean) {
				((TextView) view.findViewById(R.id.tv_hosdep_dep)).setText(hosdepBean.getDeptname());
			}
		};
		new KJListPager<HosdepBean1_5>(this, listView, list, adapter, MyUrl.HOSPITAL_DEPARTMENT1_5) {
			@Override
			protected String body(int pageno) {
				// Note the argument order: page size comes before page number, the reverse of the
				// doctor search body.
				return JSONObjectUtil.getJSONObjectUtil(activity).FromHospital_toDepart_FormBodyJson1_5(
						MyConst.PAGESIZE, pageno, mSharedPrefUtil.getString("hosId", null));
			}

			@Override
			protected List<HosdepBean1_5> rows(JSONObject body) {
				// The rows sit two levels deep, as in the other paged beans; a missing page level
				// throws a NullPointerException.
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
					// Written before either branch, so that DoctorActivity, or the waiting caller,
					// finds the new department in preferences.
					mSharedPrefUtil.putString("departid", hosdepBean.getId());
					mSharedPrefUtil.putString("departname", hosdepBean.getDeptname());
					mSharedPrefUtil.commit();
					// Null when the screen was started with a plain startActivity, as from search.
					// In that case the doctor list opens and this screen stays underneath it,
					// since it is not finished.
					if (getCallingActivity() == null) {
						startActivity(DoctorActivity.class);
					} else {
						Intent intent = new Intent();
						intent.putExtra("DEPARTMENTDETAIL", hosdepBean);
						// Result code 2, not RESULT_OK, so the caller has to check for that value.
						setResult(2, intent);
						finish();
					}
				}
			}
		});
	}

	/** 返回 */
	public void back(View v) {
		finish();
	}
}
