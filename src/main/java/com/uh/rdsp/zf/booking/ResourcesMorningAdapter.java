/*
 * Fills a grid with one centred TextView per TimeResultBean, showing its restime. A slot whose
 * state or isenable equals 1 is grey text on white whatever select is. Any other slot is blue on
 * white, or white on blue when its position equals select.
 */
package com.uh.rdsp.zf.booking;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bookingbean.TimeResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 号源时间段网格：可约的号显示时间段，已约或不可用的号显示为灰色
 */
public class ResourcesMorningAdapter extends BaseAdapter {
	private List<TimeResultBean> list;
	private Context context;
	private int select;// 选中的号，-1 为未选

	public ResourcesMorningAdapter(List<TimeResultBean> list, Context context,
			int select) {
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		this.list = list == null ? new ArrayList<TimeResultBean>() : list;
		this.context = context;
		this.select = select;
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
		// Recycled views are TextViews this method made, so the cast holds. Gravity and padding
		// are set only on new views, because recycled ones already have them.
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 16, 0, 16);
		}
		TimeResultBean bean = list.get(position);
		tv.setText(bean.getRestime());
		if (bean.getState() == 1 || bean.getIsenable() == 1) {
			tv.setTextColor(context.getResources().getColor(R.color.gray_normal));
			tv.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			// Only enabled slots reach here. With select at -1 no position matches, so every
			// enabled slot stays blue on white.
			tv.setTextColor(context.getResources().getColor(
					position == select ? R.color.white : R.color.blue));
			tv.setBackgroundColor(context.getResources().getColor(
					position == select ? R.color.blue : R.color.white));
		}
		return tv;
	}
}
