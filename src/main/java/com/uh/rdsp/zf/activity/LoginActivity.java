/*
 * Signs the user in with a phone number and password. The login button validates the fields in
 * order and calls login, which sends them together with the application's user_id and channel_id.
 * On success the returned profile is copied into shared preferences and the chat credentials are
 * stored. A LoginTask is then started and the screen closes.
 */
package com.uh.rdsp.zf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.chat.PreferenceUtils;
import com.uh.rdsp.zf.mycenter.ForgotPasswordActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.net.ResultTask;
import com.uh.rdsp.zf.push.LoginTask;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.IDUtil;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.UIUtil;

import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
	private EditText userEt, paswEt;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_login);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		userEt = (EditText) findViewById(R.id.login_user);
		paswEt = (EditText) findViewById(R.id.login_pasw);
	}

	@Override
	public void setListener() {
		findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.login_forgetpasw).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ForgotPasswordActivity.class);
				intent.putExtra("otype", "2");
				startActivity(intent);
			}
		});
		findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone is trimmed but the password is not, so leading or trailing spaces
				// count as part of the password.
				String phone = userEt.getText().toString().trim();
				String pasw = paswEt.getText().toString();
				// Only the first failing check sets an error; an empty phone is never passed to
				// IDUtil.isMobileNO.
				if (TextUtils.isEmpty(phone)) {
					userEt.setError(getResources().getString(R.string.phoneisnull));
				} else if (!IDUtil.isMobileNO(phone)) {
					userEt.setError(getResources().getString(R.string.phoneiswrong));
				} else if (TextUtils.isEmpty(pasw)) {
					paswEt.setError(getResources().getString(R.string.paswisnull));
				} else {
					login(phone, pasw);
				}
			}
		});
	}

	private void login(final String phone, final String pasw) {
		MyApplication app = (MyApplication) getApplication();
		BaseTask baseTask = new ResultTask(activity, JSONObjectUtil.getJSONObjectUtil(activity)
				.LoginFormBodyJson(phone, pasw, app.user_id, app.channel_id), MyUrl.LOGIN) {
			@Override
			protected void onResult(JSONObject body) throws Exception {
				JSONObject user = body.getJSONObject("result");
				// Each key is copied under the same name. A key that is absent or JSON null is
				// stored as null rather than failing the login.
				String[] keys = { "userid", "username", "phone", "headimg", "idcard",
						"addrprovince", "addrcity", "addrcountry", "address" };
				for (String key : keys) {
					mSharedPrefUtil.putString(key, user.isNull(key) ? null : user.getString(key));
				}
				mSharedPrefUtil.putString("pasword", pasw);
				// A single commit after all the puts writes the profile and password together. The
				// chat account below is read with getString, which, unlike the loop, throws if
				// userid is missing.
				mSharedPrefUtil.commit();
				// The chat service logs in with these.
				PreferenceUtils.setPrefString(activity, "account", user.getString("userid"));
				PreferenceUtils.setPrefString(activity, "password", pasw);
				new LoginTask(activity, null).execute();
				finish();
			}
		};
		baseTask.execute();
	}
}
