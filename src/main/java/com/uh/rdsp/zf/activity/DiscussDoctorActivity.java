/*
 * Lets the user rate a doctor for an order. init shows the doctor, hospital and department from
 * the order passed in. submit checks the comment and the network, then posts the comment with the
 * stored user id and the order's doctor and order ids. The screen closes once the server answers.
 */
package com.uh.rdsp.zf.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bookingorder.BookNoSharedListBean;
import com.uh.rdsp.zf.net.ResultTask;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.UIUtil;

import org.json.JSONObject;

/**
 * 评价医生：待评价订单由 extra "BookOrderListBean1_5" 传入
 */
public class DiscussDoctorActivity extends BaseActivity {
	private final String TAG = "DiscussDoctorActivity";
	private BookNoSharedListBean bean;
	private EditText ed_reason;// 评分标签
	private EditText ed_noshare;// 评价内容

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_discussdoctor);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// The extra is required, because init dereferences bean at once to fill the header.
		bean = (BookNoSharedListBean) getIntent().getSerializableExtra(
				"BookOrderListBean1_5");
		ed_reason = (EditText) findViewById(R.id.ed_reason);
		ed_noshare = (EditText) findViewById(R.id.ed_noshare);
		((TextView) findViewById(R.id.doctorname)).setText(bean.getDoctorname());
		((TextView) findViewById(R.id.hosname)).setText(bean.getHospitalname()
				+ " " + bean.getDeptname());
	}

	@Override
	public void setListener() {
	}

	public void back(View view) {
		finish();
	}

	// 提交评价
	public void submit(View view) {
		// Only the comment is trimmed and required; ed_reason is sent as typed, even when empty.
		String content = ed_noshare.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ed_noshare.setError(getString(R.string.comment));
			return;
		}
		// This check comes after validation, so a blank comment is flagged even when offline.
		if (NetUtil.getConnectState(activity) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(activity, getString(R.string.netiswrong));
			return;
		}
		// userid is null when nothing was stored under that key, and it is sent as is.
		String json = JSONObjectUtil.getJSONObjectUtil(activity)
				.AddDissDocBodyJson(mSharedPrefUtil.getString("userid", null),
						bean.getDoctoruid(), ed_reason.getText().toString(),
						content, bean.getOrderid());
		DebugLog.debug(TAG, json);
		new ResultTask(activity, json, MyUrl.ADD_DISCUSS_DOCTOR) {
			@Override
			protected void onResult(JSONObject body) throws Exception {
				UIUtil.showToast(activity, body.getString("msg"));
				finish();
			}
		}.execute();
	}
}
