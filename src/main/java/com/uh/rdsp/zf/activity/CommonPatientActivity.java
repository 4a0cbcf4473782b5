/*
 * Lists the logged-in user's saved patients and lets the user add one, edit one, or open the
 * history screen. On every onResume with a connection, post sends the stored userid to
 * GET_USER_COMMPERSON. analyze then decodes the Base64 body, swaps the reply into list and the
 * adapter, shows the empty or non-empty panel, and writes a label built from the count and 5 minus
 * the count. Back, add, history and add-own clicks share onClickListener. Row clicks open
 * UpdateCommPatientActivity, and the adapter's delete callback rebuilds the label from the current
 * size of list.
 */
package com.uh.rdsp.zf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.CommDoctorAdapte;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.CommDoctorBodyBean;
import com.uh.rdsp.zf.bean.CommDoctorBodyListBean;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.mycenter.AddCommPatientActivity1_5;
import com.uh.rdsp.zf.mycenter.HistoryPatientActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CommonPatientActivity extends BaseActivity {
	private final String TAG = "CommnDoctorActivity";
	private RelativeLayout imageView;
	private ListView listView;
	public CommDoctorAdapte commDoctorAdapte;
	/**
	 * Replaced by the reply's result on each successful load; the row-click handler and delete
	 * callback read this field, so they follow the latest reply.
	 */
	public List<CommDoctorBodyBean> list;
	public SharedPrefUtil sharedPrefUtil;
	private RelativeLayout existpatient, addnewpatient;
	private LinearLayout addmy_patient;
	/**
	 * Count from the last successful load; it picks the visible panel and fills the label.
	 */
	private int commPatientsize = 0;
	private TextView tv_patient, history_patient;

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.activity_commdoctor);
		((MyApplication) this.getApplication()).activityList.add(this);
	}

	/**
	 * One listener for four views, dispatched by view id; commdoctor_add and addmy_patient both
	 * open AddCommPatientActivity1_5.
	 */
	private final View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.commdoctor_back:
				finish();
				break;
			case R.id.commdoctor_add:
				startActivity(new Intent(CommonPatientActivity.this,
						AddCommPatientActivity1_5.class));
				break;
			case R.id.history_patient:
				startActivity(new Intent(CommonPatientActivity.this,
						HistoryPatientActivity.class));
				break;
			case R.id.addmy_patient:
				startActivity(new Intent(CommonPatientActivity.this,
						AddCommPatientActivity1_5.class));
				break;
			}
		}
	};

	@Override
	public void init(Bundle savedInstanceState) {
		// Exceptions while binding views or building the adapter are printed and not rethrown.
		try {

			sharedPrefUtil = new SharedPrefUtil(CommonPatientActivity.this,
					"loginUserSharedPref");
			addmy_patient = (LinearLayout) findViewById(R.id.addmy_patient);
			existpatient = (RelativeLayout) findViewById(R.id.existpatient);
			addnewpatient = (RelativeLayout) findViewById(R.id.addnewpatient);
			imageView = (RelativeLayout) findViewById(R.id.commdoctor_back);
			listView = (ListView) findViewById(R.id.commdoctor_listview);
			tv_patient = (TextView) findViewById(R.id.commpatient_tv);
			history_patient = (TextView) findViewById(R.id.history_patient);
			sharedPrefUtil = new SharedPrefUtil(CommonPatientActivity.this,
					"loginUserSharedPref");

			// The adapter shows no rows until the first reply reaches analyze.
			list = new ArrayList<>();
			commDoctorAdapte = new CommDoctorAdapte(list, this);// 创建ListViewAdapter
			listView.setAdapter(commDoctorAdapte);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setListener() {

		findViewById(R.id.commdoctor_add).setOnClickListener(onClickListener);
		imageView.setOnClickListener(onClickListener);
		history_patient.setOnClickListener(onClickListener);
		addmy_patient.setOnClickListener(onClickListener);
		// A row opens its patient for editing; onResume reloads the list when it returns.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the tapped row's bean under the "CommPatient" key with request code 1.
				startActivityForResult(new Intent(CommonPatientActivity.this, UpdateCommPatientActivity.class)
						.putExtra("CommPatient", list.get(position)), 1);
			}
		});
		commDoctorAdapte.setCallBack(new CommDoctorAdapte.ICallBack() {
			@Override
			public void delete(boolean delete) {
				// Only a true flag updates the label, and the panels are not switched here; with
				// four patients left the label carries 4 and 5 - 4 = 1.
				if (delete) {
					tv_patient.setText("\u00ff\ufffd\ufffd\ufffd\u05bb\ufffd\ufffd\u02fa\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"
							+ list.size()
							+ "\u03bb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"
							+ (5 - list.size()) + "\u03bb");
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "DemoActivity3p");
		// 初始化常用患者列表
		try {
			// Runs on every resume, so coming back from the add, edit or history screens refreshes
			// the list; exceptions from starting the request are dropped without a message.
			if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
				UIUtil.showToast(this, R.string.netiswrong);
			} else {
				post();
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "DemoActivity3p");
	}

	/**
	 * 网络请求
	 *
	 * @throws UnsupportedEncodingException
	 */
	private void post() throws UnsupportedEncodingException {
		// The userid comes from loginUserSharedPref, and "0" is sent when it is absent.
		BaseTask baseTask = new BaseTask(this,
				JSONObjectUtil.getJSONObjectUtil(activity).CommonFormBodyJson(
						sharedPrefUtil.getString(
								"userid", "0")),
				MyUrl.GET_USER_COMMPERSON) {

			@Override
			protected void onPostExecute(String result) {
				// super.onPostExecute runs outside the try, so only errors from analyze lead to
				// the download hint.
				super.onPostExecute(result);
				try {
					analyze(result);
				} catch (Exception e) {
					e.printStackTrace();
					UIUtil.showToast(CommonPatientActivity.this, R.string.download_hint);
				}

			}
		};
		baseTask.execute();

	}

	/**
	 * 数据解析
	 *
	 * @throws UnsupportedEncodingException
	 */
	private void analyze(String result) throws JSONException,
			UnsupportedEncodingException, IOException {
		JSONTokener jsonParser = new JSONTokener(result);
		JSONObject person = (JSONObject) jsonParser.nextValue();
		String body = person.getString("body");
		String head = person.getString("head");
		DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
		DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

		jsonParser = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
		JSONObject exper = (JSONObject) jsonParser.nextValue();
		String bodyCode = exper.getString("code");

		DebugLog.debug(TAG, bodyCode);
		// There are three outcomes: success fills the list, DOWN_RESULT_FAIL shows the server's
		// result text, and any other code changes nothing.
		if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
			Gson gson = new Gson();
			CommDoctorBodyListBean bodyList = gson.fromJson(new String(
					Base64.decode(body), "UTF-8"), CommDoctorBodyListBean.class);
			DebugLog.debug(TAG, bodyList.getCode() + "");

			list = bodyList.getResult();// 取结果集合
			// getResult is called again here and for the count, so the adapter, list and
			// commPatientsize all come from the same reply.
			commDoctorAdapte.setList(bodyList.getResult());
			commDoctorAdapte.notifyDataSetChanged();
			commPatientsize = bodyList.getResult().size();
			// Each load shows the panel that matches the count and hides the other.
			if (commPatientsize == 0) {
				addnewpatient.setVisibility(View.VISIBLE);
				existpatient.setVisibility(View.GONE);
			} else {
				existpatient.setVisibility(View.VISIBLE);
				addnewpatient.setVisibility(View.GONE);
			}
			tv_patient.setText("\ufffd\ufffd\ufffd\ufffd\ufffd" + commPatientsize
					+ "\u03bb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"
					+ (5 - commPatientsize) + "\u03bb");

		} else if (bodyCode.equals(MyConst.DOWN_RESULT_FAIL)) {
			Gson gson = new Gson();
			FailBody failBody = gson.fromJson(new String(
					Base64.decode(body), "UTF-8"), FailBody.class);
			DebugLog.debug(TAG, failBody.getCode() + "");

			// The toast text is the result field of the failure body.
			UIUtil.showToast(this, failBody.getResult());
		}
	}

}
