/*
 * Shows Commdept department names as entries of a CustomAdapter, with one entry highlighted. The
 * constructor takes the starting highlighted index, and getView compares each position against
 * selectposition to choose the colours. setPosition moves the highlight and setList swaps the
 * names, but neither setter redraws anything, so a change only shows when getView is next called.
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
import com.uh.rdsp.zf.bean.Commdept;

import java.util.List;

public class FliterGoodatAdapter extends CustomAdapter{
	private List<Commdept> commdept;
	private final Context context;
	/**
	 * This is the index of the highlighted entry. A value outside 0 to getCount()-1, such as -1,
	 * leaves every entry unhighlighted.
	 */
	private int selectposition;
	
	public FliterGoodatAdapter(List<Commdept> commdept, int selectposition,Context con) {
		this.commdept = commdept;
		this.selectposition = selectposition;
		this.context = con;
	}
	
	public int getCount() 
	{
		return commdept.size();
	}

	
	public Object getItem(int position) {
		return commdept.get(position);
	}

	
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View mView, ViewGroup parent) 
	{
		CacheCity cache;
		// A view is inflated only when none is passed in. The CacheCity stored in its tag saves
		// the findViewById lookups when the view is reused.
		if (mView == null) {
			mView = LayoutInflater.from(context).inflate(R.layout.adapter_areadetail_item1_5, null);// 加载列表项Layout
			cache = new CacheCity();// 缓存对象
			// 赋值对象
			cache.tv = (TextView) mView.findViewById(R.id.textview1);
			cache.layout = (LinearLayout) mView.findViewById(R.id.layout);

			mView.setTag(cache);// 绑定缓存数据
		}else
		{
			cache = (CacheCity) mView.getTag();
		}	
		
		// The selected entry gets white text on the highlight; the others get the plain background
		// and the layout's black text, so a reused view drops an earlier highlight.
		if(selectposition==position)
		{
			cache.layout.setBackgroundColor(context.getResources().getColor(R.color.distanceday_text_color));
			cache.tv.setTextColor(Color.WHITE);
		}else
		{
			cache.layout.setBackgroundColor(context.getResources().getColor(R.color.main_bg));
			cache.tv.setTextColor(context.getResources().getColor(R.color.black));
		}
		// The name is read from the current list on every bind, so after setList a reused view
		// shows the new entry's name.
		cache.tv.setText(commdept.get(position).getDeptname());			
		return mView;
	}
	
	public void setList(List<Commdept> commdept)
	{
		this.commdept = commdept;
	}
	class CacheCity			
	{
		TextView tv;
		LinearLayout layout;
	}
	
	/**
	 * This only stores the index; the highlight moves once the entries are bound again.
	 */
	public void setPosition(int position)
	{
		selectposition = position;
	}
}
