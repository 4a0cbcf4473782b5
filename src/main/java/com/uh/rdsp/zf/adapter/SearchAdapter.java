/*
 * Shows search results with their name and hospital name, and makes each row open the matching
 * detail screen. A click stores the chosen id in the "loginUserSharedPref" preferences and then
 * starts the screen. The id travels through preferences, not intent extras.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.zf.search.SearchResultList;
import com.uh.rdsp.zf.util.SharedPrefUtil;

import java.util.List;

/**
 * Lists search results. A hospital opens its departments, a doctor his page.
 */
public class SearchAdapter extends BaseAdapter {
	private final List<SearchResultList> list;
	private final Context context;
	private final SharedPrefUtil sharedPrefUtil;

	public SearchAdapter(List<SearchResultList> list, Context context) {
		this.list = list;
		this.context = context;
		// One preferences helper per adapter, shared by all the rows' click listeners.
		this.sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search, null);
		}
		final SearchResultList result = list.get(position);
		((TextView) convertView.findViewById(R.id.adapter_search_tv)).setText(result.getName());
		((TextView) convertView.findViewById(R.id.adapter_search_hostv)).setText(result.getHospitalname());
		// A new listener is set on every bind, so a recycled row always opens its current result.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent;
				// "1".equals makes a null type fall through to the doctor branch, so any type
				// other than "1" opens a doctor page.
				if ("1".equals(result.getType())) {
					sharedPrefUtil.putString("hosId", result.getId());
					sharedPrefUtil.putString("hosname", result.getName());
					intent = new Intent(context, HospitalDepartMentActivity1_5.class);
				} else {
					// hosname is written only for hospitals; for a doctor, any earlier hosId and
					// hosname stay as they were.
					sharedPrefUtil.putString("doctorid", result.getId());
					intent = new Intent(context, DoctorDetaileActivity1_5.class);
				}
				sharedPrefUtil.commit();
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
