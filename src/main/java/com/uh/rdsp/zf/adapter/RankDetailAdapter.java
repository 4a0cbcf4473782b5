/*
 * Backs the second ListView of department names, one adapter_areadetail row per
 * BookingDepartmentQueryResultBean, with no selection state. The list is fixed at construction, so
 * showing another group needs a new adapter.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bookingbean.BookingDepartmentQueryResultBean;

import java.util.List;

/**
 * Lists the departments of the group chosen in CommonDepartActivity's left pane.
 */
public class RankDetailAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Held by reference, so changes to it show after notifyDataSetChanged.
	 */
	private final List<BookingDepartmentQueryResultBean> list;

	public RankDetailAdapter(Context context, List<BookingDepartmentQueryResultBean> list, int parentSelectedIndex) {
		this.context = context;
		// parentSelectedIndex, the left pane's row these departments belong to, changes nothing here.
		this.list = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent; a recycled row only gets its text replaced.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_areadetail, null);
		}
		((TextView) convertView.findViewById(R.id.adapter_text)).setText(list.get(position).getDeptname());
		return convertView;
	}
}
