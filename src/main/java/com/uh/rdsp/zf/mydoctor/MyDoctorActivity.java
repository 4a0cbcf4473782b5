/*
 * Shows the doctors the user has seen as one paged KJListView. A KJListPager asks for each page
 * with the page number, MyConst.PAGESIZE and the stored "userid". rows reads the reply's
 * result.result array into AlldoctorBean rows through Gson. The rows are shown with the same
 * adapter that AfterAdvisoryActivity uses for its own-doctor list. Loading begins in init once the
 * pager exists, and no row click is handled.
 */
package com.uh.rdsp.zf.mydoctor;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.AfterAdvisoryMyDoctorAdapter;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.AlldoctorBean;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.view.KJListPager;
import com.uh.rdsp.zf.view.KJListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的医生：看过的医生
 */
public class MyDoctorActivity extends BaseActivity {
	public List<AlldoctorBean> list = new ArrayList<AlldoctorBean>();
	private AfterAdvisoryMyDoctorAdapter adapter;
	private KJListView listView;
	public KJListPager<AlldoctorBean> pager;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_mydoctor);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		listView = (KJListView) findViewById(R.id.listview);
		adapter = new AfterAdvisoryMyDoctorAdapter(list, activity);
		pager = new KJListPager<AlldoctorBean>(activity, listView, list, adapter, MyUrl.MYDOCTOR) {
			@Override
			protected String body(int pageno) {
				// The argument order differs from AfterAdvisoryActivity's body: here the page
				// number and size come before the user id.
				return JSONObjectUtil.getJSONObjectUtil(activity).MyDoctorFormBodyJson(
						pageno, MyConst.PAGESIZE, mSharedPrefUtil.getString("userid", null));
			}

			@Override
			protected List<AlldoctorBean> rows(JSONObject body) throws Exception {
				// The TypeToken keeps the list's element type, so Gson builds AlldoctorBean
				// objects rather than maps.
				return new Gson().fromJson(body.getJSONObject("result").getJSONArray("result")
						.toString(), new TypeToken<List<AlldoctorBean>>() {
						}.getType());
			}
		};
		listView.startRefresh();
	}

	@Override
	public void setListener() {
	}

	public void back(View view) {
		finish();
	}
}
