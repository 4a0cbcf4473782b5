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
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.view.KJListPager;
import com.uh.rdsp.zf.view.KJListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 收藏的医生
 */
public class FragmentFavoritesDoctor extends BaseFragment {
	public static FragmentDoctorAdapter fragmentDoctorAdapter;
	public List<DoctorMianListBean> list = new ArrayList<DoctorMianListBean>();
	private KJListView listView;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_doctor, container, false);
	}

	@Override
	protected void init(View rootView, Bundle savedInstanceState) {
		listView = (KJListView) rootView.findViewById(R.id.fragment_doctor_lv);
		fragmentDoctorAdapter = new FragmentDoctorAdapter(list, mActivity);
		new KJListPager<DoctorMianListBean>(mActivity, listView, list, fragmentDoctorAdapter, MyUrl.FAVORITES_DOCTOR) {
			@Override
			protected String body(int pageno) {
				return JSONObjectUtil.getJSONObjectUtil(mActivity).FavorotesDoctorFormBodyJson(
						mSharedPrefUtil.getString("userid", null), MyConst.PAGESIZE, pageno);
			}

			@Override
			protected List<DoctorMianListBean> rows(JSONObject body) throws Exception {
				return new Gson().fromJson(body.getJSONObject("result").getJSONArray("result")
						.toString(), new TypeToken<List<DoctorMianListBean>>() {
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
