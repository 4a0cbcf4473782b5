/*
 * Shows one doctor under two tabs. The scheduling fragment is added at start; the introduction
 * fragment is added only on its first tap, and after that both are shown and hidden rather than
 * replaced, so each keeps its state. The doctor data comes back through the
 * OnHeadlineSelectedListener callback, which fills the header, keeps dateBean for the introduction
 * and converts the doctor info once into dcotorBean.
 */
package com.uh.rdsp.zf.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bookingbean.DocDetailWorkDateResult;
import com.uh.rdsp.zf.search.SearchHotResultBean;

/**
 * 医生主页：医生id取自热门搜索的 "SearchHotResultBean"，否则取自 "doctorid"，排班和简介两个标签
 */
public class DoctorDetaileActivity1_5 extends BaseActivity implements
		FragmentScheduling.OnHeadlineSelectedListener {
	public String id;// 医生id
	public String Departmentid;// 科室id
	public int type;
	/**
	 * Built from the first schedule result only; later results leave it unchanged.
	 */
	public DoctorPageListBean dcotorBean;
	/**
	 * Null until the scheduling data arrives, and until then a tap on the introduction tab does
	 * nothing.
	 */
	public DocDetailWorkDateResult dateBean;

	private TextView tv_name;
	private TextView tv_position;
	private TextView tv_scheduling;
	private TextView tv_introduce;
	private FragmentScheduling fragmentScheduling;
	private FragmentIntroduce fragmentIntroduce;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_doctor_detaile1_5);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// The hot search extra, when present, takes the place of the stored "doctorid".
		id = mSharedPrefUtil.getString("doctorid", null);
		SearchHotResultBean hot = (SearchHotResultBean) getIntent().getSerializableExtra("SearchHotResultBean");
		if (hot != null) {
			id = hot.getId();
		}
		tv_name = (TextView) findViewById(R.id.doctor_detaile_name);
		tv_position = (TextView) findViewById(R.id.doctor_detaile_position);
		tv_scheduling = (TextView) findViewById(R.id.schedulingtv);
		tv_introduce = (TextView) findViewById(R.id.introducetv);
		fragmentScheduling = new FragmentScheduling();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.lLayout_content, fragmentScheduling).commit();
	}

	@Override
	public void setListener() {
		tv_scheduling.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before the introduction exists, the scheduling page is the only one, so there is
				// nothing to switch.
				if (fragmentIntroduce != null) {
					getSupportFragmentManager().beginTransaction()
							.hide(fragmentIntroduce).show(fragmentScheduling)
							.commit();
				}
			}
		});
		tv_introduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 简介要用排班接口返回的医生信息
				if (dateBean == null) {
					return;
				}
				// The first tap adds the fragment and later taps only show it, so it is never
				// added twice.
				if (fragmentIntroduce == null) {
					fragmentIntroduce = new FragmentIntroduce();
					getSupportFragmentManager().beginTransaction()
							.hide(fragmentScheduling)
							.add(R.id.lLayout_content, fragmentIntroduce).commit();
				} else {
					getSupportFragmentManager().beginTransaction()
							.hide(fragmentScheduling).show(fragmentIntroduce)
							.commit();
				}
			}
		});
	}

	public void back(View view) {
		finish();
	}

	@Override
	public void onArticleSelected(int i) {
	}

	@Override
	public void onArticleSelected(DocDetailWorkDateResult dateResult) {
		dateBean = dateResult;
		tv_name.setText(dateResult.getDoctorinfo().getDoctorname());
		tv_position.setText(dateResult.getDoctorinfo().getDoctorrank());
		if (dcotorBean == null) {
			Gson gson = new Gson();
			// Round-tripping through JSON copies the fields whose names match DoctorPageListBean;
			// the fields without a match stay null.
			dcotorBean = gson.fromJson(gson.toJson(dateResult.getDoctorinfo()),
					DoctorPageListBean.class);
		}
	}
}
