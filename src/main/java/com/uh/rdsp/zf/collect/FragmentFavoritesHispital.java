package com.uh.rdsp.zf.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.FragmentHospitalAdapter;
import com.uh.rdsp.zf.bean.HospitalListBean;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.view.KJListPager;
import com.uh.rdsp.zf.view.KJListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 收藏的医院
 */
public class FragmentFavoritesHispital extends BaseFragment {
	public static FragmentHospitalAdapter fragmentHospitalAdapter;
	public List<HospitalListBean> list = new ArrayList<HospitalListBean>();
	private KJListView listView;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_hospital, container, false);
	}

	@Override
	protected void init(View rootView, Bundle savedInstanceState) {
		listView = (KJListView) rootView.findViewById(R.id.fragment_hospital_lv);
		fragmentHospitalAdapter = new FragmentHospitalAdapter(list, mActivity);
		new KJListPager<HospitalListBean>(mActivity, listView, list, fragmentHospitalAdapter, MyUrl.FAVORITES_HOSPITAL) {
			@Override
			protected String body(int pageno) {
				return JSONObjectUtil.getJSONObjectUtil(mActivity).FavorotesDoctorFormBodyJson(
						mSharedPrefUtil.getString("userid", null), MyConst.PAGESIZE, pageno);
			}

			@Override
			protected List<HospitalListBean> rows(JSONObject body) throws Exception {
				return new Gson().fromJson(body.getJSONObject("result").getJSONArray("result")
						.toString(), new TypeToken<List<HospitalListBean>>() {
						}.getType());
			}
		};
		listView.startRefresh();
	}

	@Override
	protected void setAdapter() {
	}

	@Override
	protected void setListener() {
	}
}
