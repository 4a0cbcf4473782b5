/*
 * Shows a department's name, hospital and description, fetched by id. The id comes from the
 * "DEPARTMENTDETAIL" extra unless a doctor is passed as "doc", in which case the doctor's
 * department id is used. init sends one request, and its result fills the three text views.
 */
package com.uh.rdsp.zf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bookingbean.DocDetailWorkDateResult;
import com.uh.rdsp.zf.net.ResultTask;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.JSONObjectUtil;

import org.json.JSONObject;

/**
 * 科室详情：医生主页传来 "doc"，科室列表传来 "DEPARTMENTDETAIL"（科室id）
 */
public class DepartMentDetailActivity extends BaseActivity {
	private TextView tv_name;
	private TextView tv_hosname;
	private TextView tv_content;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_departmentdetail);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		tv_name = (TextView) findViewById(R.id.depart_detail_departlname);
		tv_hosname = (TextView) findViewById(R.id.depart_detail_hosname);
		tv_content = (TextView) findViewById(R.id.depart_detail_content);
		String id = getIntent().getStringExtra("DEPARTMENTDETAIL");
		DocDetailWorkDateResult.Doctorinfo doc = (DocDetailWorkDateResult.Doctorinfo) getIntent()
				.getSerializableExtra("doc");
		// With both extras present, the doctor's deptuid replaces the string extra. With neither,
		// id is null and is still sent.
		if (doc != null) {
			id = doc.getDeptuid();
		}
		new ResultTask(this, JSONObjectUtil.getJSONObjectUtil(this)
				.SearchDepartmentFormBodyJson_From_id(id), MyUrl.DEPARTMENT_DETAIL) {
			@Override
			protected void onResult(JSONObject body) throws Exception {
				// getString throws if the result lacks a key, so a partial reply stops filling the
				// views at the first missing one.
				JSONObject dept = body.getJSONObject("result");
				tv_name.setText(dept.getString("deptname"));
				tv_hosname.setText(dept.getString("hospitalname"));
				tv_content.setText(dept.getString("content"));
			}
		}.execute();
	}

	@Override
	public void setListener() {
	}

	public void back(View view) {
		finish();
	}
}
