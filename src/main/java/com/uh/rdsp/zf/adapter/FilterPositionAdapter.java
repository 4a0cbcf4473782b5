/*
 * Gives a CustomAdapter-based view one cell per Doctorrank, showing its value. It uses the same
 * cell layout and the same highlight colors as FilterAreaAdapter: distanceday_text_color with
 * white text at selectposition, and main_bg with black text elsewhere. The caller moves the
 * highlight with setPosition and swaps data with setList, and neither method notifies anything
 * itself.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.Doctorrank;

import java.util.List;

public class FilterPositionAdapter extends CustomAdapter {
	/**
	 * Package-private, unlike the other fields, so code in the same package can read or replace it
	 * directly.
	 */
	List<Doctorrank> doctorranks;
	private final Context context;
	/**
	 * Index of the highlighted cell. A value outside 0 to count minus 1 highlights no cell.
	 */
	private int selectposition;

	public FilterPositionAdapter(int selectposition, List<Doctorrank> doctorranks,Context context) {

		super();
		this.selectposition=selectposition;
		this.doctorranks = doctorranks; 
		this.context = context;
		
	}
	
	class CacheCity{
		TextView tv;
		LinearLayout layout;
	}
	

	@Override
	public int getCount() {
		// doctorranks must be non-null, whether it comes from the constructor or from setList.
		return doctorranks.size();
	}

	@Override
	public Object getItem(int position) {
		// position must be within range; there is no check.
		return doctorranks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CacheCity cacheCity=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(
					  R.layout.adapter_areadetail_item1_5, null); 
			cacheCity=new CacheCity();
			cacheCity.tv=(TextView) convertView.findViewById(R.id.textview1);
			cacheCity.layout=(LinearLayout) convertView.findViewById(R.id.layout);

			convertView.setTag(cacheCity);
		}else{
			cacheCity=(CacheCity) convertView.getTag();
		}
		// Both branches set the background and the text color, so a recycled cell never keeps
		// another cell's highlight.
		if(selectposition==position){
			cacheCity.layout.setBackgroundColor(context.getResources().getColor(R.color.distanceday_text_color));
			cacheCity.tv.setTextColor(Color.WHITE);
		}else{
			cacheCity.layout.setBackgroundColor(context.getResources().getColor(R.color.main_bg));
			cacheCity.tv.setTextColor(context.getResources().getColor(R.color.black));
		}
		
		// Shows getValue of the Doctorrank at this position.
		cacheCity.tv.setText(doctorranks.get(position).getValue());
		return convertView;
	}
	
	/**
	 * Stores the new index only; cells show it when they are next bound.
	 */
	public void setPosition(int position){
		this.selectposition=position;
	}
	/**
	 * Replaces the list without copying it; selectposition keeps its index into the new list.
	 */
	public void setList(List<Doctorrank> doctorranks){
		this.doctorranks=doctorranks;
	}
}
