/*
 * Fetches one hospital's detail in init through a ResultTask and fills four text views from the
 * result object of the answer. The hospital is identified by the hospitaluid of the Doctorinfo the
 * doctor page passes in.
 */
package com.uh.rdsp.zf.hospital;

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
 * 医院详情：医生主页传来的 "doc" 所在医院
 */
public class HospitalDetailActivity extends BaseActivity {
	private TextView tv_name;
	private TextView tv_phone;
	private TextView tv_address;
	private TextView tv_content;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_hospitaldetail);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		tv_name = (TextView) findViewById(R.id.hospital_detail_hospitalname);
		tv_phone = (TextView) findViewById(R.id.hospital_detail_phone);
		tv_address = (TextView) findViewById(R.id.hospital_detail_car);
		tv_content = (TextView) findViewById(R.id.tvContent);
		// Precondition: the caller puts a DocDetailWorkDateResult.Doctorinfo under "doc". Without
		// it, doc is null and the getHospitaluid() call below throws.
		DocDetailWorkDateResult.Doctorinfo doc = (DocDetailWorkDateResult.Doctorinfo) getIntent()
				.getSerializableExtra("doc");
		new ResultTask(this, JSONObjectUtil.getJSONObjectUtil(this)
				.BookIngHospitalkFormBodyJson_From_id(doc.getHospitaluid()),
				MyUrl.HOSPITAL_DETAIL) {
			@Override
			protected void onResult(JSONObject body) throws Exception {
				// Any missing key throws JSONException out of onResult, which leaves the views
				// after it unset.
				JSONObject hospital = body.getJSONObject("result");
				tv_name.setText(hospital.getString("hospitalname"));
				tv_phone.setText(hospital.getString("telephoneno"));
				tv_address.setText(hospital.getString("address"));
				tv_content.setText(hospital.getString("introduction"));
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
