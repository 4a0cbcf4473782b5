package com.uh.rdsp.zf.hospital;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;

import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.UIUtil;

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
		new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(this)
				.Booking_INformation(getIntent().getStringExtra("parentId")),
				MyUrl.BOOKING_NOTES) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					JSONObject body = new JSONObject(new String(Base64.decode(new JSONObject(
							result).getString("body")), "UTF-8"));
					if (body.getString("code").equals(MyConst.DOWN_RESULT_SUCC)) {
						JSONObject hospital = body.getJSONObject("result");
						tv_hosname.setText(hospital.getString("hospitalname"));
						tv_notes.setText(hospital.getString("notes"));
					} else {
						UIUtil.showToast(BookingNotes.this, body.getString("msg"));
					}
				} catch (Exception e) {
					UIUtil.showToast(BookingNotes.this, R.string.netiswrong);
				}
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
