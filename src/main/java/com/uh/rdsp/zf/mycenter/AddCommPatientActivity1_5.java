/*
 * Collects a new patient's name, ID, phone and address, checks them on the form, and posts them;
 * the decoded answer is shown as a toast. AddPerson() stops at the first bad field and sets an
 * error on it, so each tap flags only one field, and add() runs the BaseTask only when every check
 * passes. Sex starts as "1" and follows the radio group, and the common-patient box is sent as "1"
 * or "0".
 */
package com.uh.rdsp.zf.mycenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.IDUtil;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.UIUtil;

import org.json.JSONObject;

/**
 * 添加就诊人: the same form as UpdateCommPatientActivity, with the patient's address.
 */
public class AddCommPatientActivity1_5 extends BaseActivity {
	private EditText usernameEt, IDEt, phoneEt, addressEt;
	private CheckBox CommonPatCb;
	private String SEXTYPE = "1"; // 性别默认为男

	@Override
	protected void setContentView() {
		// Each instance is also appended to MyApplication's activityList when its layout is set.
		setContentView(R.layout.activity_addcommdoctor);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		usernameEt = (EditText) findViewById(R.id.addcommdoctor_username);
		IDEt = (EditText) findViewById(R.id.addcommdoctor_id);
		phoneEt = (EditText) findViewById(R.id.addcommdoctor_phone);
		addressEt = (EditText) findViewById(R.id.addcommpatient_address);
		CommonPatCb = (CheckBox) findViewById(R.id.addcomm_checkbox);
	}

	@Override
	public void setListener() {
		((RelativeLayout) findViewById(R.id.commdoctor_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.commdoctor_add)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddPerson();
			}
		});
		((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than radioWoman maps to "1", so the default and every other button
				// send the same value.
				SEXTYPE = checkedId == R.id.radioWoman ? "0" : "1";
			}
		});
	}

	/**
	 * Checks the fields in UpdateCommPatientActivity's order, then the address, and sends the new
	 * patient.
	 */
	private void AddPerson() {
		// Checked first, so with no network nothing is validated or sent.
		if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(this, R.string.netiswrong);
			return;
		}
		String username = usernameEt.getText().toString();
		String phone = phoneEt.getText().toString();
		String id = IDEt.getText().toString();
		String address = addressEt.getText().toString();
		// Order matters: the empty check comes before the format check. For example, an empty
		// phone shows phoneisnull and never reaches isMobileNO.
		if (TextUtils.isEmpty(username)) {
			usernameEt.setError(getResources().getString(R.string.userisnull));
		} else if (TextUtils.isEmpty(id)) {
			IDEt.setError(getResources().getString(R.string.idisnull));
		} else if (!IDUtil.validateIdCard18(id)) {
			IDEt.setError(getResources().getString(R.string.idiswrong));
		} else if (TextUtils.isEmpty(phone)) {
			phoneEt.setError(getResources().getString(R.string.phoneisnull));
		} else if (!IDUtil.isMobileNO(phone)) {
			phoneEt.setError(getResources().getString(R.string.phoneiswrong));
		} else if (TextUtils.isEmpty(address)) {
			addressEt.setError(getResources().getString(R.string.addressisnull));
		} else {
			// userid falls back to "0", and the three address parts fall back to empty strings,
			// when they are missing from preferences.
			add(JSONObjectUtil.getJSONObjectUtil(activity).AddCommonFormBodyJson(username, phone, id, address,
					mSharedPrefUtil.getString("userid", "0"), SEXTYPE,
					mSharedPrefUtil.getString("addrprovince", ""),
					mSharedPrefUtil.getString("addrcity", ""),
					mSharedPrefUtil.getString("addrcountry", ""),
					CommonPatCb.isChecked() ? "1" : "0"));
		}
	}

	/**
	 * Shows the server's answer; a success closes the screen, so the list reloads the patients.
	 */
	private void add(String body) {
		BaseTask baseTask = new BaseTask(this, body, MyUrl.ADD_COMMPERSON) {

			@Override
			protected void onPostExecute(String result) {
				// super runs first, so BaseTask's own post-execute step happens before the answer
				// is decoded.
				super.onPostExecute(result);
				try {
					// The answer is JSON whose body field holds Base64 text; decoding that as
					// UTF-8 gives the JSON that FailBody parses.
					String text = new String(Base64.decode(new JSONObject(result).getString("body")), "UTF-8");
					FailBody body = new Gson().fromJson(text, FailBody.class);
					// The server's result text is shown for success and failure alike.
					UIUtil.showToast(AddCommPatientActivity1_5.this, body.getResult());
					// Only the success code closes the screen; on failure the form stays filled
					// for another try.
					if (MyConst.DOWN_RESULT_SUCC.equals(body.getCode())) {
						finish();
					}
				} catch (Exception e) {
					// A malformed answer, such as a null result or bad Base64, is only printed: no
					// toast appears and the screen stays open.
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();
	}
}
