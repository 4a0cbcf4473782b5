/*
 * Lists the favourite doctors: the constructor passes the parent the layout, the list view, the
 * doctor favourites address and the Gson type for a list of DoctorMianListBean, and adapter()
 * wraps the parent's list in a FragmentDoctorAdapter.
 */
package com.uh.rdsp.zf.collect;

import android.widget.BaseAdapter;

import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.adapter.FragmentDoctorAdapter;
import com.uh.rdsp.zf.bean.DoctorMianListBean;
import com.uh.rdsp.zf.url.MyUrl;

import java.util.List;

/**
 * 收藏的医生
 */
public class FragmentFavoritesDoctor extends FragmentFavorites<DoctorMianListBean> {
	/**
	 * Static, so it holds the adapter from the latest adapter() call, whichever instance made it.
	 */
	public static FragmentDoctorAdapter fragmentDoctorAdapter;

	public FragmentFavoritesDoctor() {
		super(R.layout.fragment_doctor, R.id.fragment_doctor_lv, MyUrl.FAVORITES_DOCTOR,
				new TypeToken<List<DoctorMianListBean>>() {
				}.getType());
	}

	@Override
	protected BaseAdapter adapter() {
		fragmentDoctorAdapter = new FragmentDoctorAdapter(list, mActivity);
		return fragmentDoctorAdapter;
	}
}
