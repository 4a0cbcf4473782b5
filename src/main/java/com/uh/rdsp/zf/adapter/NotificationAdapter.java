/*
 * Binds notification beans into recycled list rows that show an icon, title, message, date and
 * checkbox. It keeps each row's checked state in the public IsSelect map, keyed by position. The
 * constructor seeds every position as unchecked. getView reuses a Cache holder stored as the view
 * tag, shows or hides checkboxes by the visibility flag, then removes them for type 3 rows. A
 * click flips the map entry and the next bind reads it back, so after setVisibility or setList the
 * owner refreshes the list to see the change.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.notification.NotificationResultListBean;

import java.util.HashMap;
import java.util.List;

public class NotificationAdapter extends BaseAdapter {
	
	private final Context context;
	private List<NotificationResultListBean> list;

	/**
	 * 存储checkbox的状态
	 */
	public HashMap<Integer, Boolean> IsSelect = new HashMap<Integer, Boolean>();
	/**
	 * 是否显示选择框的标记
	 */
	private boolean visibility;
	
	public boolean isVisibility() {
		return visibility;
	}

	public void setVisibility(boolean visibility) {
		this.visibility = visibility;
	}

	public NotificationAdapter(Context context, List<NotificationResultListBean> list) {
		this.context = context;
		this.list = list;
		if (this.list != null && this.list.size() > 0) {
			// 默认不选
			for (int i = 0; i < list.size(); i++) {
				// Seeds one false entry per position. An empty list adds none, and both getView
				// and the click handler treat a missing key as unchecked.
				IsSelect.put(i, false);
			}
		}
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
		Cache cache = null;
		if (convertView == null){
			cache = new Cache();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_notification, null);
			cache.notification_image = (ImageView) convertView.findViewById(R.id.notification_image);
			cache.notification_title = (TextView) convertView.findViewById(R.id.notification_title);
			cache.notification_content = (TextView) convertView.findViewById(R.id.notification_content);
			cache.notification_time = (TextView) convertView.findViewById(R.id.notification_time);
			cache.checkbox = (CheckBox) convertView.findViewById(R.id.notification_checkbox);
			convertView.setTag(cache);
		} else {
			cache = (Cache) convertView.getTag();
		}
		
		// INVISIBLE keeps the checkbox's space, so rows keep the same layout whether selection is
		// on or off.
		if (visibility) {
			cache.checkbox.setVisibility(View.VISIBLE);
		} else {
			cache.checkbox.setVisibility(View.INVISIBLE);
		}
		
		
		cache.notification_image.setImageResource(R.drawable.notification_news);
		cache.notification_title.setText(list.get(position).getTitle());
		cache.notification_content.setText(list.get(position).getMessage());
		// Keeps the first ten characters of createdate, so a yyyy-MM-dd HH:mm:ss value shows as
		// yyyy-MM-dd. A string shorter than ten characters throws.
		cache.notification_time.setText(list.get(position).getCreatedate().subSequence(0, 10));
		
		// Type 3 rows get the activity icon and a GONE checkbox whatever the visibility flag says,
		// so they cannot be ticked. All other types keep the news icon set above.
		if (list.get(position).getType() == 3) {
			cache.notification_image.setImageResource(R.drawable.notification_activity);
			cache.checkbox.setVisibility(View.GONE);
		} else {
			if (list.get(position).getType() == 1) {
				cache.notification_image.setImageResource(R.drawable.notification_news);
			} else if (list.get(position).getType() == 2) {
				cache.notification_image.setImageResource(R.drawable.notification_news);
			}
		}
		
		// A fresh listener is made on each bind and captures this call's position, so a recycled
		// row toggles the entry of the item it now shows.
		cache.checkbox.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (IsSelect.containsKey(position)) {
					IsSelect.put(position, !IsSelect.get(position));
				} else {
					IsSelect.put(position, true);
				}
			}
		});
		
		// setChecked does not fire the OnClickListener, so restoring the state here never flips
		// the map.
		if (IsSelect.containsKey(position)) {
			cache.checkbox.setChecked(IsSelect.get(position));
		} else {
			cache.checkbox.setChecked(false);
		}
		
		return convertView;
	}
	
	/**
	 * Holds the views found once per inflated row, so reuse skips findViewById.
	 */
	public class Cache {
		ImageView notification_image;
		TextView notification_title;
		TextView notification_content;
		TextView notification_time;
		public CheckBox checkbox;
	}



	/**
	 * Swaps only the list reference: IsSelect keeps its old keys and nothing is refreshed.
	 */
	public void setList(List<NotificationResultListBean> list) {
		this.list = list;
	}
}
