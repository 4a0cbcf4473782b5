/*
 * Lists AreaResult items in a plain BaseAdapter, showing each one's area name. The item at
 * selectposition has a blue background and white text, and the others have white and the lowlight
 * text color. The colors go on the TextView, not on the row layout. setPosition and setList change
 * state without notifying.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.area.AreaResult;

import java.util.List;

public class FilterCityAdapter extends BaseAdapter {
	private final Context context;
	private List<AreaResult> citys;
	private int selectposition;
	/**
	 * getView gets its inflater from LayoutInflater.from(context) and does not read this field.
	 */
	private LayoutInflater inflater;

	/**
	 * 区域选择条
	 */
	public FilterCityAdapter(int selectposition, List<AreaResult> citys, Context context) {

		super();
		this.selectposition = selectposition;
		this.citys = citys;
		this.context = context;

	}

	class CacheCity {
		TextView tv;
		LinearLayout layout;
	}

	/**
	 * 选择器地区条目数量
	 */
	@Override
	public int getCount() {
		// citys must be non-null, whether it comes from the constructor or from setList.
		return citys.size();
	}

	/**
	 * @return 详细地区信息
	 */
	@Override
	public Object getItem(int position) {
		return citys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 选择框item里面的条目
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CacheCity cacheCity = null;
		if (convertView == null) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.adapter_citydetail_item1_5, null);
			cacheCity = new CacheCity();
			cacheCity.tv = (TextView) convertView.findViewById(R.id.textview1);
			cacheCity.layout=(LinearLayout) convertView.findViewById(R.id.layout);


			convertView.setTag(cacheCity);
	} else {
		cacheCity = (CacheCity) convertView.getTag();
	}

		// Colors are set on the TextView in both branches, so a recycled item loses any earlier
		// highlight. The surrounding layout keeps the background from its XML.
		if (selectposition == position) {
			cacheCity.tv.setBackgroundColor(context.getResources().getColor(R.color.blue));
			cacheCity.tv.setTextColor(Color.WHITE);
		} else {
			cacheCity.tv.setBackgroundColor(context.getResources().getColor(R.color.white));
			cacheCity.tv.setTextColor(context.getResources().getColor(R.color.text_color_lowlight));
		}

		// The text is set after the colors on every bind, for new and recycled views alike.
		cacheCity.tv.setText(citys.get(position).getAreaname());
		return convertView;
	}

	/**
	 * Stores the new index only; items show it when they are next bound.
	 */
	public void setPosition(int position) {
		this.selectposition = position;
	}

	/**
	 * Replaces the list without copying it; selectposition keeps its index into the new list.
	 */
	public void setList(List<AreaResult> citys) {
		this.citys = citys;
	}

}
