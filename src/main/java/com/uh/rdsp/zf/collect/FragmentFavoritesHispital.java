/*
 * Lists the favourite hospitals the same way as the doctor page: the parent gets the layout, the
 * list view, the hospital favourites address and the Gson type for a list of HospitalListBean, and
 * adapter() wraps its list.
 */
package com.uh.rdsp.zf.collect;

import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.FragmentHospitalAdapter;
import com.uh.rdsp.zf.bean.HospitalListBean;
import com.uh.rdsp.zf.url.MyUrl;

import java.util.List;

/**
 * 收藏的医院
 */
public class FragmentFavoritesHispital extends FragmentFavorites<HospitalListBean> {
	/**
	 * Static, so it is replaced on every adapter() call, by any instance.
	 */
	public static FragmentHospitalAdapter fragmentHospitalAdapter;

	public FragmentFavoritesHispital() {
		super(R.layout.fragment_hospital, R.id.fragment_hospital_lv, MyUrl.FAVORITES_HOSPITAL,
				new TypeToken<List<HospitalListBean>>() {
				}.getType());
	}

	@Override
	protected BaseAdapter adapter() {
		fragmentHospitalAdapter = new FragmentHospitalAdapter(list, mActivity);
		return fragmentHospitalAdapter;
	}
}
