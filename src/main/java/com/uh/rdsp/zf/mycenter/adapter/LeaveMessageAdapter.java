/*
 * An adapter that always reports zero rows, so its list stays empty; getView only inflates the
 * adapter_leavemessage row.
 */
package com.uh.rdsp.zf.mycenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.uh.rdsp.zf.R;

/**
 * 留言列表（暂无留言）
 */
public class LeaveMessageAdapter extends BaseAdapter {

	private final Context context;

	public LeaveMessageAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent without attaching, so the row keeps its layout parameters;
			// reached only if getCount returns more than 0.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_leavemessage, parent, false);
		}
		return convertView;
	}
}
