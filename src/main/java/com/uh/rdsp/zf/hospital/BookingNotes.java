/*
 * Loads the notes with one ResultTask started in init; its onResult override copies
 * result.hospitalname and result.notes into the two views.
 */
package com.uh.rdsp.zf.hospital;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;

import com.uh.rdsp.zf.net.ResultTask;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.JSONObjectUtil;

import org.json.JSONObject;

/**
 * 预约须知：按 "parentId" 医院显示
 */
public class BookingNotes extends BaseActivity {
	private TextView tv_hosname;
	private TextView tv_notes;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_bookingnotes);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		tv_hosname = (TextView) findViewById(R.id.hos_name);
		tv_notes = (TextView) findViewById(R.id.bookingnote);
		new ResultTask(this, JSONObjectUtil.getJSONObjectUtil(this)
				.Booking_INformation(getIntent().getStringExtra("parentId")),
				MyUrl.BOOKING_NOTES) {
			@Override
			protected void onResult(JSONObject body) throws Exception {
				// getJSONObject and getString throw JSONException when a key is missing. onResult
				// is declared to throw, so the exception goes back to ResultTask instead of being
				// caught here.
				JSONObject hospital = body.getJSONObject("result");
				tv_hosname.setText(hospital.getString("hospitalname"));
				tv_notes.setText(hospital.getString("notes"));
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
