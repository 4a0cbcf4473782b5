/*
 * Sets a new password for a phone number. init reads the phone and code from the extras. The
 * button checks that the password is non-empty and matches the confirmation. setPasw then sends
 * phone, password and code, and on success it toasts the server's message and closes.
 */
package com.uh.rdsp.zf.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.net.ResultTask;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.UIUtil;

import org.json.JSONObject;

/**
 * 设置新密码 with the SMS code typed in ForgotPasswordActivity, which the server checks
 */
public class SetPaswActivity extends BaseActivity {
	private EditText paswEt, confirmEt;
	private String code, phone;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_setpasw);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// Both extras are kept as given, or null if absent, and are sent unchanged in setPasw.
		code = getIntent().getStringExtra("CODE");
		phone = getIntent().getStringExtra("PHONE");
		paswEt = (EditText) findViewById(R.id.regist_pass);
		confirmEt = (EditText) findViewById(R.id.regist_confirm);
	}

	@Override
	public void setListener() {
		findViewById(R.id.setpasw_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.set_pasw_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Neither field is trimmed and the two are compared exactly, so a trailing space
				// in one of them counts as a mismatch.
				String pasw = paswEt.getText().toString();
				if (TextUtils.isEmpty(pasw)) {
					paswEt.setError(getResources().getString(R.string.paswisnull));
				} else if (!pasw.equals(confirmEt.getText().toString())) {
					confirmEt.setError(getResources().getString(R.string.paswnotsame));
				} else {
					setPasw(pasw);
				}
			}
		});
	}

	private void setPasw(String pasw) {
		BaseTask baseTask = new ResultTask(activity, JSONObjectUtil.getJSONObjectUtil(activity)
				.SetPaswFromBodyJson(phone, pasw, code), MyUrl.SET_PASW) {
			@Override
			protected void onResult(JSONObject body) throws Exception {
				UIUtil.showToast(activity, body.getString("msg"));
				finish();
			}
		};
		baseTask.execute();
	}
}
