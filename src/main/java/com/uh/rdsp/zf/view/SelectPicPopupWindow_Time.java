/*
 * Builds a popup around a GridView whose TimeAdapter turns each TimeResultBean into a numbered
 * cell, coloured by whether the slot is free. The caller's item listener receives grid clicks
 * directly, full slots included. A slot click neither checks the slot's state nor closes the
 * popup. Only the cancel button closes it from here.
 */
package com.uh.rdsp.zf.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bookingbean.TimeResultBean;

import java.util.List;

/**
 * A bottom popup with a half-day's time slots in a grid, each by its number and whether it can
 * be booked (state 0 and isenable 0). A click on a slot goes to the caller's listener with the
 * slot's position; cancel closes the popup.
 */
public class SelectPicPopupWindow_Time extends PopupWindow {

	public SelectPicPopupWindow_Time(Activity context, AdapterView.OnItemClickListener itemsOnClick, List<TimeResultBean> list) {
		super(context);
		View mMenuView = LayoutInflater.from(context).inflate(R.layout.ordertimestyle_dialog, null);
		GridView gridView = (GridView) mMenuView.findViewById(R.id.dialog_time_thread);
		Button btn_cancel1 = (Button) mMenuView.findViewById(R.id.btn_cancel1);
		gridView.setAdapter(new TimeAdapter(context, list));
		// The listener's position and id are both the list index, because getItemId returns the
		// position.
		gridView.setOnItemClickListener(itemsOnClick);
		btn_cancel1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A half-dark background; with it a touch outside the popup closes it.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	/**
	 * Adapter over the caller's list exactly as passed. Each cell reads its bean each time it is
	 * bound.
	 */
	private static class TimeAdapter extends BaseAdapter {
		private final Activity context;
		private final List<TimeResultBean> list;

		TimeAdapter(Activity context, List<TimeResultBean> list) {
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
			// A recycled cell is reused as it comes. The lines below reset its text, colour and
			// background every time, so no earlier slot's look remains.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.popuwindow_gridview, parent, false);
			}
			LinearLayout bg = (LinearLayout) convertView.findViewById(R.id.popuwindow_gridview_item_bg);
			TextView tv = (TextView) convertView.findViewById(R.id.popuwindow_gridview_item);
			TimeResultBean slot = list.get(position);
			// A slot is free only when both fields are 0. Any other value in either field shows
			// the slot as full, in grey.
			boolean free = slot.getState() == 0 && slot.getIsenable() == 0;
			// The number shown is the 1-based position, so position 0 is labelled 1.
			tv.setText("第" + (position + 1) + "号\n" + (free ? "可预约" : "已约满"));
			tv.setTextColor(free ? 0xFF1A6FB0 : 0xFF999999);
			bg.setBackgroundColor(free ? 0xFFFFFFFF : 0xFFE5E5E5);
			return convertView;
		}
	}
}
