/*
 * Shows two doctor lists from one paged request: a plain MyListView of the user's own doctors on
 * top, and a KJListView of all doctors below that a KJListPager fills page by page. The pager's
 * body builds each page's request for the stored "userid". Its rows reads the reply, refreshing
 * mydoctor only from the first page while returning that page's all-doctor rows. Tapping a row in
 * the top list stores that doctor's id under "doctorid" and opens DoctorDetaileActivity1_5, which
 * is handed nothing else.
 */
package com.uh.rdsp.zf.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.AfterAdvisoryAdapter;
import com.uh.rdsp.zf.adapter.AfterAdvisoryMyDoctorAdapter;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.AfterAdvisoryList;
import com.uh.rdsp.zf.bean.AlldoctorBean;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.view.KJListPager;
import com.uh.rdsp.zf.view.KJListView;
import com.uh.rdsp.zf.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 诊后咨询：我的医生和全部医生
 */
public class AfterAdvisoryActivity extends BaseActivity {
	/**
	 * Backs myDoctorAdapter; its contents are replaced, not appended to, each time a first page is
	 * read.
	 */
	public List<AlldoctorBean> mydoctor = new ArrayList<AlldoctorBean>();
	/**
	 * Backs adapter and is the same list handed to the pager as its rows.
	 */
	public List<AlldoctorBean> alldoctor = new ArrayList<AlldoctorBean>();
	private AfterAdvisoryMyDoctorAdapter myDoctorAdapter;
	private AfterAdvisoryAdapter adapter;
	private KJListView listView;
	public KJListPager<AlldoctorBean> pager;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_afteradvisory);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		MyListView myList = (MyListView) findViewById(R.id.list);
		myDoctorAdapter = new AfterAdvisoryMyDoctorAdapter(mydoctor, activity);
		myList.setAdapter(myDoctorAdapter);
		listView = (KJListView) findViewById(R.id.listview);
		adapter = new AfterAdvisoryAdapter(alldoctor, activity);
		pager = new KJListPager<AlldoctorBean>(activity, listView, alldoctor, adapter, MyUrl.AFTERADVISORY) {
			@Override
			protected String body(int pageno) {
				return JSONObjectUtil.getJSONObjectUtil(activity).AfterAdvisoryFormBody(
						mSharedPrefUtil.getString("userid", null), pageno, MyConst.PAGESIZE);
			}

			@Override
			protected List<AlldoctorBean> rows(JSONObject body) throws Exception {
				AfterAdvisoryList advisory = new Gson().fromJson(
						body.getJSONObject("result").toString(), AfterAdvisoryList.class);
				// Only the first page rewrites mydoctor, clearing it first. A refresh then
				// replaces the rows rather than duplicating them, and later pages leave them as
				// they are.
				if (currpageno == 1) {
					mydoctor.clear();
					mydoctor.addAll(advisory.getMydoctor());
					myDoctorAdapter.notifyDataSetChanged();
				}
				return advisory.getAlldoctor().getResult();
			}
		};
		// Called last, once the pager and both adapters are in place.
		listView.startRefresh();
	}

	@Override
	public void setListener() {
		((MyListView) findViewById(R.id.list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes mydoctor directly, so the top list must show exactly mydoctor
				// in the same order. The id is written as text (42 becomes "42") and committed
				// before the next screen starts.
				mSharedPrefUtil.putString("doctorid", "" + mydoctor.get(position).getId());
				mSharedPrefUtil.commit();
				startActivity(new Intent(activity, DoctorDetaileActivity1_5.class));
			}
		});
	}

	public void back(View view) {
		finish();
	}
}
