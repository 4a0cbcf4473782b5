package com.uh.rdsp.zf.mydoctor;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.AfterAdvisoryMyDoctorAdapter;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.AlldoctorBean;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的医生：看过的医生
 */
public class MyDoctorActivity extends BaseActivity implements
		KJListView.KJListViewListener {
	public List<AlldoctorBean> list = new ArrayList<AlldoctorBean>();
	private AfterAdvisoryMyDoctorAdapter adapter;
	private KJListView listView;
	private int currpageno = 1;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_mydoctor);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		listView = (KJListView) findViewById(R.id.listview);
		adapter = new AfterAdvisoryMyDoctorAdapter(list, activity);
		listView.setAdapter(adapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.startRefresh();
	}

	@Override
	public void setListener() {
	}

	public void back(View view) {
		finish();
	}

	private void load() {
		new BaseTask(activity, JSONObjectUtil.getJSONObjectUtil(activity).MyDoctorFormBodyJson(
				currpageno, MyConst.PAGESIZE, mSharedPrefUtil.getString("userid", null)),
				MyUrl.MYDOCTOR) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				int num = 0;
				try {
					JSONObject body = new JSONObject(new String(Base64.decode(
							new JSONObject(result).getString("body")), "UTF-8"));
					if (body.getString("code").equals(MyConst.DOWN_RESULT_SUCC)) {
						List<AlldoctorBean> page = new Gson().fromJson(body
								.getJSONObject("result").getJSONArray("result").toString(),
								new TypeToken<List<AlldoctorBean>>() {
								}.getType());
						if (currpageno == 1) {
							list.clear();
						}
						num = page.size();
						list.addAll(page);
						adapter.notifyDataSetChanged();
						currpageno++;
					} else {
						UIUtil.showToast(activity, body.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
				listView.stopRefreshData(num);
			}
		}.execute();
	}

	@Override
	public void onRefresh() {
		currpageno = 1;
		load();
	}

	@Override
	public void onLoadMore() {
		load();
	}
}
