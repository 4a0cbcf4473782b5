/*
 * Shows a paged doctor list whose filters all come from the shared preferences set by earlier
 * screens, and the header repeats the stored date, hospital and department. The KJListPager
 * overrides build each page's request in body(), parse it in rows(), and in onPage() rebind the
 * adapter and toggle the empty notice. Tapping a row stores "doctorid" and opens
 * DoctorDetaileActivity1_5, which reads that key back in its init.
 */
package com.uh.rdsp.zf.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.DoctorAdapter1_5;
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
 * 医生列表: the doctors free on the chosen date ("workdate") in the chosen city, hospital and
 * department ("cityId", "hosId", "departid"). A chosen hospital names its own city, so the city is
 * sent only without one: a hospital reached from search may lie outside quick booking's city. A row
 * opens the doctor page.
 */
public class DoctorActivity extends BaseActivity {

	private KJListView listView;
	private LinearLayout shuiyin;
	/**
	 * Public and filled in place; the adapter, the pager and the click handler are all handed this
	 * same list object, so all three see one set of rows.
	 */
	public List<DoctorPageListBean> list = new ArrayList<DoctorPageListBean>();
	public DoctorAdapter1_5 adapter;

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
		new KJListPager<DoctorPageListBean>(this, listView, list, adapter, MyUrl.SEARCH_DOCTOR) {
			@Override
			protected String body(int pageno) {
				// The stored hosId also decides the city argument. For example, hosId "12" sends
				// the city as null, while an empty or missing hosId sends the stored cityId.
				String hosId = mSharedPrefUtil.getString("hosId", null);
				return JSONObjectUtil.getJSONObjectUtil(activity).SearchDoctorFormBodyJson(pageno,
						MyConst.PAGESIZE, mSharedPrefUtil.getString("departid", null), hosId,
						mSharedPrefUtil.getString("workdate", null), null,
						TextUtils.isEmpty(hosId) ? mSharedPrefUtil.getString("cityId", null) : null);
			}

			@Override
			protected List<DoctorPageListBean> rows(JSONObject body) {
				// The rows sit two levels deep: DoctorResultBean.result is the Page and its result
				// is the list. If the answer lacks either level, the chained getResult() throws a
				// NullPointerException.
				return new Gson().fromJson(body.toString(), DoctorResultBean.class).getResult().getResult();
			}

			@Override
			protected void onPage() {
				adapter.setList(list);
				// 没有医生时显示提示
				shuiyin.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
			}
		};
		// Starts the first load as soon as the screen is built.
		listView.startRefresh();
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表第一项为下拉刷新头部
				if (position - 1 >= 0 && position - 1 < list.size()) {
					// The id is passed through shared preferences, not the intent, and is
					// committed before the detail screen starts and reads "doctorid".
					mSharedPrefUtil.putString("doctorid", list.get(position - 1).getId());
					mSharedPrefUtil.commit();
					startActivity(DoctorDetaileActivity1_5.class);
				}
			}
		});
	}

	/** 返回 */
	public void back(View v) {
		finish();
	}
}
