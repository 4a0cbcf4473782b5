package com.uh.rdsp.zf.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.FragmentDoctorAdapter;
import com.uh.rdsp.zf.bean.DoctorMianListBean;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 收藏的医生
 */
public class FragmentFavoritesDoctor extends BaseFragment implements
		KJListView.KJListViewListener {
	public static FragmentDoctorAdapter fragmentDoctorAdapter;
	public List<DoctorMianListBean> list = new ArrayList<DoctorMianListBean>();
	private KJListView listView;
	private int currpageno = 1;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_doctor, container, false);
	}

	@Override
	protected void init(View rootView, Bundle savedInstanceState) {
		listView = (KJListView) rootView.findViewById(R.id.fragment_doctor_lv);
		fragmentDoctorAdapter = new FragmentDoctorAdapter(list, mActivity);
		listView.setAdapter(fragmentDoctorAdapter);
		listView.setKJListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.startRefresh();
	}

	@Override
	protected void setAdapter() {
	}

	@Override
	protected void setListener() {
	}

	private void load() {
		new BaseTask(mActivity, JSONObjectUtil.getJSONObjectUtil(mActivity)
				.FavorotesDoctorFormBodyJson(mSharedPrefUtil.getString("userid", null),
						MyConst.PAGESIZE, currpageno), MyUrl.FAVORITES_DOCTOR) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				int num = 0;
				try {
					JSONObject body = new JSONObject(new String(Base64.decode(
							new JSONObject(result).getString("body")), "UTF-8"));
					if (body.getString("code").equals(MyConst.DOWN_RESULT_SUCC)) {
						List<DoctorMianListBean> page = new Gson().fromJson(body
								.getJSONObject("result").getJSONArray("result").toString(),
								new TypeToken<List<DoctorMianListBean>>() {
								}.getType());
						if (currpageno == 1) {
							list.clear();
						}
						num = page.size();
						list.addAll(page);
						fragmentDoctorAdapter.notifyDataSetChanged();
						currpageno++;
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
