/*
 * Backs a ListView of department groups and shows each group's deptname. The selected row gets a
 * white background and the main text color; every other row gets main_bg and black text.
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
 * Lists the department groups of CommonDepartActivity's left pane; the selected one is marked.
 */
public class RankAdapter extends BaseAdapter {
	private final Context context;
	private List<BookingDepartmentQueryResultBean> list;
	/**
	 * -1 marks no row, and any out-of-range value behaves the same.
	 */
	private int selectedPosition = -1;

	public RankAdapter(Context context, List<BookingDepartmentQueryResultBean> list) {
		this.context = context;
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
		// Recycled rows are restyled on every call, so a row that was highlighted before loses its
		// highlight.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_area, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.adapter_text);
		tv.setText(list.get(position).getDeptname());
		if (position == selectedPosition) {
			convertView.setBackgroundResource(R.color.white);
			tv.setTextColor(context.getResources().getColor(R.color.color_main));
		} else {
			convertView.setBackgroundResource(R.color.main_bg);
			tv.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}

	/**
	 * Only stores the index. The highlight moves once the adapter is redrawn, for example through
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/**
	 * Replaces the list without notifying, so the caller must redraw. The old selectedPosition
	 * still applies to the new list.
	 */
	public void setList(List<BookingDepartmentQueryResultBean> list) {
		this.list = list;
	}
}
