/*
 * Lists SocialSecurityBean values as single text rows, reusing a Cache holder kept as each view's
 * tag.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.SocialSecurityBean;

import java.util.List;

public class SocialsecurityAdapter extends BaseAdapter {
	public SocialsecurityAdapter(Context context,List<SocialSecurityBean> list) {
		this.context = context;
		this.socialsecuritys = list;
	}

	private final Context context;
	private final List<SocialSecurityBean> socialsecuritys;

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView binds no rows.
		return socialsecuritys == null ? 0 : socialsecuritys.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or a position past the end instead of throwing.
		return socialsecuritys != null && position < socialsecuritys.size() ? socialsecuritys.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell items apart; BaseAdapter's hasStableIds stays
		// false.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cache cache = null;
		if (convertView == null) {
			cache = new Cache();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_socialsecurity, null);
			cache.tv_value = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(cache);
		} else {
			cache = (Cache) convertView.getTag();
		}
		// Indexes the list without getItem's guards and relies on getCount having bounded the
		// position.
		cache.tv_value.setText(socialsecuritys.get(position).getValue());
		return convertView;
	}
	
	class Cache{
		TextView tv_value;
	}

}
