/*
 * Shows, for one department passed in by the launching screen, the rows the server returns for its
 * id. init reads the department from the extras, wires a Fragment_Hospital_DepartmentAdapter to
 * the shared list and then calls load. load sends one request for the first page. When the reply
 * decodes and reports success, the parsed rows are appended to that list and the view is redrawn.
 * Any failure only shows a toast and leaves the list as it was.
 */
package com.uh.rdsp.zf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.Fragment_Hospital_DepartmentAdapter;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bookingbean.BookingDepartmentQueryResultBean;
import com.uh.rdsp.zf.bookingbean.BookingDepartmentQueryResultListBean;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The common department chosen in CommonDepartActivity ("FIRSI_DEPART"), at each hospital that has it.
 */
public class DepartMentActivity extends BaseActivity {

	private ListView listView;
	private RelativeLayout back;
	private Fragment_Hospital_DepartmentAdapter adapter;
	/**
	 * Final and shared with the adapter, so new rows appear by appending to it and calling
	 * notifyDataSetChanged. Replacing the reference would detach it from the adapter.
	 */
	private final List<BookingDepartmentQueryResultListBean> list = new ArrayList<BookingDepartmentQueryResultListBean>();
	private BookingDepartmentQueryResultBean depart;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_department);
		((MyApplication) getApplication()).activityList.add(this);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// The extra must be present and hold a BookingDepartmentQueryResultBean. load reads its
		// id, so depart has to be set before load is called.
		depart = (BookingDepartmentQueryResultBean) getIntent().getExtras().getSerializable("FIRSI_DEPART");
		listView = (ListView) findViewById(R.id.department_listview);
		back = (RelativeLayout) findViewById(R.id.depart_back);
		adapter = new Fragment_Hospital_DepartmentAdapter(list, this);
		listView.setAdapter(adapter);
		load();
	}

	@Override
	public void setListener() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void load() {
		// Asks for page 1 with MyConst.PAGESIZE rows for depart's id; no later page is ever
		// requested here.
		BaseTask baseTask = new BaseTask(this, JSONObjectUtil.getJSONObjectUtil(activity)
				.BookIngDepartmentFormBodyJson_From_id(MyConst.PAGESIZE, 1, depart.getId()),
				MyUrl.COMM_DEPARTMENT_HOSPITAL) {

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					JSONObject person = (JSONObject) new JSONTokener(result).nextValue();
					// The real payload is wrapped: the reply's "body" string is Base64-decoded and
					// read as UTF-8 JSON before any field is checked.
					JSONObject body = new JSONObject(new String(Base64.decode(person.getString("body")), "UTF-8"));
					if (body.getString("code").equals(MyConst.DOWN_RESULT_SUCC)) {
						// Rows sit two levels deep, under result.result. Gson maps that array to
						// the bean list through the TypeToken.
						List<BookingDepartmentQueryResultListBean> page = new Gson().fromJson(
								body.getJSONObject("result").getJSONArray("result").toString(),
								new TypeToken<List<BookingDepartmentQueryResultListBean>>() {
								}.getType());
						list.addAll(page);
						adapter.notifyDataSetChanged();
					} else {
						UIUtil.showToast(DepartMentActivity.this, body.getString("msg"));
					}
				} catch (Exception e) {
					// A malformed envelope, bad Base64 or a missing key all end here and show the
					// generic download hint.
					e.printStackTrace();
					UIUtil.showToast(DepartMentActivity.this, R.string.download_hint);
				}
			}
		};
		baseTask.execute();
	}
}
