/*
 * Edit screen for an existing patient record passed in the "CommPatient" extra. init fills the
 * fields from the record and presets the sex and default-patient controls. The radio group keeps
 * SEXTYPE current. Tapping add checks the network, validates the fields in order, builds a request
 * from the record's userid, the edited values and stored login preferences, and posts it to the
 * update endpoint. The Base64 response body is parsed, its result text is toasted, and a success
 * code returns RESULT_OK with the edited name to the caller.
 */
package com.uh.rdsp.zf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.CommDoctorBodyBean;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.IDUtil;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 修改就诊人
 * 
 */
public class UpdateCommPatientActivity extends BaseActivity {
	private final String TAG = "AddCommDoctorActivity";
	private EditText usernameEt;
	private EditText IDEt;
	private TextView addTv;
	private RadioGroup sexRg;
	private RadioButton manRadio;
	private RelativeLayout backRl;
	private RadioButton womanRadio;
	private CheckBox CommonPatCb;
	public SharedPrefUtil sharedPrefUtil;
	/**
	 * Holds "1" for man and "0" for woman as the radio listener sets it; init replaces it with the
	 * record's stored value.
	 */
	private String SEXTYPE = "1"; // 性别默认为男
	private EditText phoneEt;
	/**
	 * Recomputed from the checkbox on every submit, so its initial value is never sent.
	 */
	private String ISDEFAULT = "0"; // 是否设为默认
	CommDoctorBodyBean commDoctor;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_updatecommpatient);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// 获取传递来的数据
		Intent intent = getIntent();
		// The extra must be present: commDoctor is dereferenced right away, so a missing record
		// ends init with a NullPointerException.
		commDoctor = (CommDoctorBodyBean) intent.getSerializableExtra("CommPatient");
		// 初始化UI
		addTv = (TextView) findViewById(R.id.commdoctor_add);
		usernameEt = (EditText) findViewById(R.id.addcommdoctor_username);
		IDEt = (EditText) findViewById(R.id.addcommdoctor_id);
		phoneEt = (EditText) findViewById(R.id.addcommdoctor_phone);
		backRl = (RelativeLayout) findViewById(R.id.commdoctor_back);
		sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
		sexRg = (RadioGroup) findViewById(R.id.radioGroup);
		manRadio = (RadioButton) findViewById(R.id.radioMan);
		womanRadio = (RadioButton) findViewById(R.id.radioWoman);
		CommonPatCb = (CheckBox) findViewById(R.id.addcomm_checkbox);
		
		usernameEt.setText(commDoctor.getUsername());
		IDEt.setText(commDoctor.getIdcard());
		phoneEt.setText(commDoctor.getPhone());
		// An untouched sex is saved as stored ("1" man, "0" woman, as this screen sends it).
		SEXTYPE = commDoctor.getUsersex();
		// The stored sex is compared with two fixed strings; when neither matches, no radio button
		// is checked and SEXTYPE keeps the stored value.
		if(commDoctor.getUsersex().equals("\ufffd\ufffd")){
			manRadio.setChecked(true);
		}else if(commDoctor.getUsersex().equals("\u016e")){
			womanRadio.setChecked(true);
		}
		// Only an isdefault of 1 checks the box; any other value leaves it clear, and a submit
		// without checking it sends "0".
		if(commDoctor.getIsdefault()==1){
			CommonPatCb.setChecked(true);
		}
	}

	@Override
	public void setListener() {
		addTv.setOnClickListener(onClickListener);
		backRl.setOnClickListener(onClickListener);
		sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radioMan) {
					SEXTYPE = "1";
				} else if (checkedId == R.id.radioWoman) {
					SEXTYPE = "0";
				}
			}
		});
	}

	private final View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// One listener serves both the back and add views, dispatching on the clicked view's
			// id.
			switch (v.getId()) {
			// 点击返回
			case R.id.commdoctor_back:
				finish();
				break;
			// 点击添加
			case R.id.commdoctor_add:
				AddPerson();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 发送数据给服务器
	 * 
	 * @param body
	 */
	private void update(final String body) {
		// The built request is posted to MyUrl.UPDATE_COMMPERSON, and the raw response string
		// reaches onPostExecute.
		BaseTask baseTask = new BaseTask(this, body, MyUrl.UPDATE_COMMPERSON) {

			@Override
			protected void onPostExecute(final String result) {
				super.onPostExecute(result);
				try {
					// This first parse only logs the decoded body and head; a malformed response
					// fails here and goes to the catch before analze runs.
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject person = (JSONObject) jsonParser.nextValue();
					String body = person.getString("body");
					String head = person.getString("head");
					DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

					// analze parses the raw result again. Any exception is printed, the load-failure
					// toast is shown and the screen stays open.
					analze(result);
				} catch (Exception e) {

					e.printStackTrace();
					UIUtil.showToast(UpdateCommPatientActivity.this, R.string.download_hint);
				}

			}
		};

		baseTask.execute();
	}

	/**
	 * 分析数据
	 * 
	 * @param result
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 * @throws IOException
	 */
	private void analze(String result) throws JSONException,
			UnsupportedEncodingException, IOException {

		// The envelope holds Base64 "body" and "head"; the decoded body is JSON whose "code"
		// decides the outcome.
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject person = (JSONObject) jsonParser.nextValue();
		String body = person.getString("body");
		String head = person.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

		jsonParser = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
		person = (JSONObject) jsonParser.nextValue();
		String backcode = person.getString("code");
		DebugLog.debug(TAG, backcode);

		// The server's result text is shown whatever the code; only a success closes the screen
		// with RESULT_OK.
		Gson gson = new Gson();
		// The decoded body is parsed a third time into FailBody, whose result text is the toast
		// shown below.
		FailBody body2 = gson.fromJson(
				new String(Base64.decode(body), "UTF-8"), FailBody.class);

		DebugLog.debug(TAG, body2.getCode() + "");
		UIUtil.showToast(this, body2.getResult());
		// For example, any code other than MyConst.DOWN_RESULT_SUCC returns right after the toast,
		// leaving the form open for another try.
		if (!backcode.equals(MyConst.DOWN_RESULT_SUCC)) {
			return;
		}

		Intent mIntent = new Intent();
		// The caller receives the edited name under "name".
		mIntent.putExtra("name", usernameEt.getText().toString());
		// 设置结果，并进行传送
		this.setResult(RESULT_OK, mIntent);
		finish();

	}

	@Override
	public void onResume() {
		super.onResume();
		//百度统计
		StatService.onResume(this);

	};

	@Override
	public void onPause() {
		super.onPause();
		
		//百度统计
		StatService.onPause(this);
	};

	/**
	 * 提交修改后的就诊人信息
	 */
	private void AddPerson() {
		// Without a network, only a toast is shown; nothing is validated or sent.
		if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(this, R.string.netiswrong);
		} else {

			if (CommonPatCb.isChecked()) {
				ISDEFAULT = "1";
			} else {
				ISDEFAULT = "0";
			}
			DebugLog.debug(TAG, ISDEFAULT);
			DebugLog.debug(TAG, SEXTYPE);

			String username = usernameEt.getText().toString();
			String phone = phoneEt.getText().toString();
			String id = IDEt.getText().toString();
			// Checks stop at the first failing field, in the order name, empty ID, ID format,
			// empty phone, phone format; an empty name with a bad phone shows only the name error.
			if (TextUtils.isEmpty(username)) {
				usernameEt.setError(getResources().getString(
						R.string.userisnull));
			} else if (TextUtils.isEmpty(id)) {
				IDEt.setError(getResources().getString(R.string.idisnull));
			} else if (!IDUtil.validateIdCard18(id)) {
				IDEt.setError(getResources().getString(R.string.idiswrong));
			} else if (TextUtils.isEmpty(phone)) {
				phoneEt.setError(getResources().getString(R.string.phoneisnull));
			} else if (!IDUtil.isMobileNO(phone)) {
				phoneEt.setError(getResources().getString(R.string.phoneiswrong));
			} else {
				// The record's userid identifies the patient; the stored address, userid,
				// addrprovince and addrcountry each default to "0" when missing.
				String body = JSONObjectUtil.getJSONObjectUtil(activity)
						.UpdateCommonFormBodyJson( 
								commDoctor.getUserid(),
								username,
								phone, id,
								sharedPrefUtil.getString("address", "0"),
								sharedPrefUtil.getString("userid", "0"),
								SEXTYPE,
								sharedPrefUtil.getString("addrprovince", "0"),
								sharedPrefUtil.getString("addrcountry", "0"),
								ISDEFAULT);
				update(body);
			}

		}
	}
}
