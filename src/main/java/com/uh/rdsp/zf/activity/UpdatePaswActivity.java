/*
 * Changes the signed-in user's password. The button validates the old, new and confirmation fields
 * in that order and calls updatePasw. That sends the stored user id with the old and new
 * passwords, then toasts the server's message and closes once it answers.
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
 * 修改密码: the old password and the new one twice
 */
public class UpdatePaswActivity extends BaseActivity {
	private EditText oldEt, newEt, confirmEt;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_updatepasw);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		oldEt = (EditText) findViewById(R.id.updatepasw_oldpasw);
		newEt = (EditText) findViewById(R.id.updatepasw_newpasw);
		confirmEt = (EditText) findViewById(R.id.updatepasw_newpasw_confirm);
	}

	@Override
	public void setListener() {
		findViewById(R.id.updatepasw_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.updatepasw_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Neither password is trimmed.
				String oldpwd = oldEt.getText().toString();
				String newpwd = newEt.getText().toString();
				// The confirmation needs no empty check of its own: newpwd is already non-empty,
				// so an empty confirmation fails the equality test.
				if (TextUtils.isEmpty(oldpwd)) {
					oldEt.setError(getResources().getString(R.string.paswisnull));
				} else if (TextUtils.isEmpty(newpwd)) {
					newEt.setError(getResources().getString(R.string.paswisnull));
				} else if (!newpwd.equals(confirmEt.getText().toString())) {
					confirmEt.setError(getResources().getString(R.string.paswnotsame));
				} else {
					updatePasw(oldpwd, newpwd);
				}
			}
		});
	}

	private void updatePasw(String oldpwd, String newpwd) {
		// Null if no user id was stored. The same value fills both of the first two arguments of
		// UpdatePaswFormBodyJson.
		String userid = mSharedPrefUtil.getString("userid", null);
		BaseTask baseTask = new ResultTask(activity, JSONObjectUtil.getJSONObjectUtil(activity)
				.UpdatePaswFormBodyJson(userid, userid, oldpwd, newpwd), MyUrl.UPDATE_PASW) {
			@Override
			protected void onResult(JSONObject body) throws Exception {
				UIUtil.showToast(activity, body.getString("msg"));
				finish();
			}
		};
		baseTask.execute();
	}
}
