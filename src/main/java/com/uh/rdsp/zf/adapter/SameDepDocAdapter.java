/*
 * Lists the doctors of one department. Each row is either collapsed, showing an option area, or
 * expanded, showing a grid of work dates fetched from the scheduling service. The map single holds
 * one flag per position. Clicking the option area starts load, resets every flag, sets the clicked
 * row's flag and refreshes the list, so at most one row is expanded. load posts a BaseTask,
 * decodes the Base64 body of the reply and on success puts the dates in gridList. It then fills
 * either the captured holder's grid or rebinds the list. Tapping a date opens BookingActivity1_5
 * with the doctor and that DateListBean as extras.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.booking.BookingActivity1_5;
import com.uh.rdsp.zf.doctor.DateBean;
import com.uh.rdsp.zf.doctor.DateListBean;
import com.uh.rdsp.zf.doctor.DoctorPageListBean;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.MyGridView;
import com.uh.rdsp.zf.view.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 专家预约界面的专家listview适配器
 * */

public class SameDepDocAdapter extends BaseAdapter {
	
	
	
	private final Context context;
	private final String TAG="SameDepDocAdapter";
	
	public SameDepDocAdapter(List<DoctorPageListBean> list,Context context) {
		this.context = context;
		this.list = list;
		// Every position gets a false entry because getView and the click listener unbox
		// single.get(position), which needs a value for each bound row.
		if(this.list != null && this.list.size() > 0) {
			for (int i = 0; i < this.list.size(); i++) {
				single.put(i, false);
			}
		}
		
		
		options = new DisplayImageOptions.Builder()
		// 设置图片下载期间显示的图片
		.showImageOnLoading(R.drawable.doctor_logo)
		// 设置图片Uri为空或是错误的时候显示的图片
		.showImageForEmptyUri(R.drawable.doctor_logo)
		// 设置图片加载/解码过程中错误时候显示的图片
		.showImageOnFail(R.drawable.doctor_logo)
				// 设置下载的图片是否缓存在内存中
		.cacheInMemory(true)
			// 设置下载的图片是否缓存在SD卡中
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	private List<DoctorPageListBean> list;

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows.
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of indexing when the list is null or empty.
		return list != null && list.size() > 0 ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final DoctorPageListBean doctorDetailBean;
		//初始化Holder
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_samdepdoc, null);
			holder.imageView=(RoundedImageView) convertView.findViewById(R.id.adapter_doctor_item_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.adapter_doctor_item_name_doctorname);
			holder.tv_duty = (TextView) convertView.findViewById(R.id.adapter_doctor_item_name_position);
			// Each holder owns one GridAdapter, first backed by the shared, always-empty dates
			// list. getView and load later swap in the fetched list.
			holder.adapter = new GridAdapter(dates);
			holder.tv_goodat = (TextView) convertView.findViewById(R.id.adapter_booking_department_goodat);
			holder.ll_gv = (LinearLayout) convertView.findViewById(R.id.lv_gv);
			holder.ll_option = (LinearLayout) convertView.findViewById(R.id.LinearLayout_option);
			holder.gv = (MyGridView) convertView.findViewById(R.id.adapterdoctor_gv);
			holder.tv_point=(TextView) convertView.findViewById(R.id.adapter_doctor_point);
		convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		
			// Final, so the listeners made below capture the bean of this bind, not that of a
			// later reuse.
			doctorDetailBean = list.get(position);
			holder.tv_name.setText(doctorDetailBean.getDoctorname());
			holder.tv_duty.setText(doctorDetailBean.getDoctorrank());
			holder.tv_goodat.setText(doctorDetailBean.getSkill());
			holder.tv_point.setText(doctorDetailBean.getImportant());
			ImageLoader.getInstance().displayImage(list.get(position).getPictureurl(), holder.imageView, options);
			// Records which row the holder shows now. load compares it with the clicked position
			// to detect that the holder was reused.
			holder.position = position;
			// Expanded rows use gridList and all others the empty dates list, so a reused holder
			// drops the dates of the doctor it showed before.
			holder.adapter.setList(single.get(position) ? gridList : dates);
			holder.gv.setAdapter(holder.adapter);
			holder.ll_option.setTag(position);
			// The ViewHolder is the tag that the option-area listener reads back.
			holder.ll_option.setTag(holder);
			// Exactly one of the date grid and the option area is visible.
			if (single.get(position)) {
				holder.ll_gv.setVisibility(View.VISIBLE);
				holder.ll_option.setVisibility(View.GONE);
				
			}else{
				holder.ll_gv.setVisibility(View.GONE);
				holder.ll_option.setVisibility(View.VISIBLE);
			}
			holder.ll_option.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ViewHolder vholder = (ViewHolder) view.getTag();
					// A row fetches its dates each time it expands, so gridList holds the dates of
					// the one expanded row.
					if(!single.get(position)){
						// Points the grid source at the empty list first, so a previously expanded
						// row's dates are not shown while this request is pending.
						gridList = dates;
						load(doctorDetailBean.getId(), position, vholder);
					}
					
					DebugLog.debug(TAG,single.size()+"");
					boolean expand = false;
					// Example: row 2 is collapsed and row 5 expanded. A click on row 2 gives
					// expand true, clears every flag, then sets single[2] to true, so row 5
					// collapses.
					if (single.get(position)) {
						expand = false;
					}else{
						expand = true;
					}
					
					for (Integer p : single.keySet()) {
						single.put(p, false);
					}
					
					single.put(position, expand);
					// Flips the bean's vilable flag on each click, alongside the map entry.
					doctorDetailBean.setVilable(!doctorDetailBean.isVilable());
					
					// Rebinding applies the new flags to every visible row.
					SameDepDocAdapter.this.notifyDataSetChanged();
				}
			});
	/**
	 * listview子条目环形中的gridview的点击事件
	 * */
			
			holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					// gridList holds the result of the latest load, the expanded row's. pos
					// indexes into that list.
					Intent intent=new Intent(context,BookingActivity1_5.class);
					// putExtra with an object needs a Serializable or Parcelable, so both bean
					// types must implement one of them.
					intent.putExtra("QueryDoctorPageListBean", doctorDetailBean);
					intent.putExtra("DateListBean", gridList.get(pos));
					context.startActivity(intent);
				}
			});
		return convertView;
	}


	/**
	 * Gives each new position a false entry. Keys at or beyond the new size keep their old values,
	 * and nothing is refreshed.
	 */
	public void setList(List<DoctorPageListBean> list) {
		this.list = list;
		if(this.list != null && this.list.size() > 0) {
			for (int i = 0; i < this.list.size(); i++) {
				single.put(i, false);
			}
		}
	}

		/**
		 * Feeds one row's date grid from a list reference that setList swaps rather than copies.
		 */
		class GridAdapter extends BaseAdapter{
			private List<DateListBean> list;
			public GridAdapter(List<DateListBean> list){
				this.list = list;
			}
		public void setList(List<DateListBean> list) {
			this.list = list;
		}	
			

		@Override
		public int getCount() {
			// A null or empty list gives an empty grid.
			return list != null && list.size() > 0 ? list.size() : 0;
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
			Cache cache = null;
			if (convertView == null){
				cache = new Cache();
				convertView = LayoutInflater.from(SameDepDocAdapter.this.context).inflate(R.layout.adapter1_5_grid, null);
				cache.dateTv = (TextView) convertView.findViewById(R.id.gvadapter_tv);
				convertView.setTag(cache);
			} else {
				cache = (Cache) convertView.getTag();
			}
			DateListBean dateListBean = this.list.get(position);
			// Shows the month and day ("MM-dd") of the work date. Any value shorter than 10
			// characters throws.
			cache.dateTv.setText(dateListBean.getWorkdate().substring(5, 10));
			return convertView;
		}
		
		/**
		 * Holds the date TextView found once per inflated cell.
		 */
		class Cache {
			TextView dateTv;
			
		}
		
	}

		/**
		 * listview适配器内部类
		 * */
			class ViewHolder{
				/**
				 * ll_option is the clickable collapsed area and ll_gv wraps the date grid; getView
				 * shows one or the other.
				 */
				LinearLayout ll_option;
				LinearLayout ll_gv;
				RoundedImageView imageView;
				TextView tv_name;
				TextView tv_duty;
				TextView tv_goodat;
				int position;
				public MyGridView gv;
				GridAdapter adapter;
				TextView tv_point;
			}
			/**
			 * 点击listview子条目时网络请求用的
			 * */
			private final List<DateListBean> dates = new ArrayList<DateListBean>();
			/**
			 * Replaced, not filled, by every successful load; a row that expands sets it to dates.
			 */
			private List<DateListBean> gridList = new ArrayList<DateListBean>();
			/**
			 * 各条目是否展开日期表格
			 */
			public HashMap<Integer, Boolean> single = new HashMap<Integer, Boolean>();
			/**
			 * Built once in the constructor and shared by every portrait load.
			 */
			private final DisplayImageOptions options;
			
			/**待诊时间网络请求*/
			private List<DateListBean> load(final String id, final int position, final ViewHolder vholder){
				// Logs the request body built from the doctor id, then builds it again for
				// BaseTask, which sends it to the scheduling URL. The reply is handled in
				// onPostExecute.
				DebugLog.debug(TAG,JSONObjectUtil.getJSONObjectUtil(context).Scheduling_Date_FromBodyJson(id));
				BaseTask baseTask = new BaseTask(context, JSONObjectUtil.getJSONObjectUtil(context).Scheduling_Date_FromBodyJson(id), MyUrl.SEARCH_BOOKINDOCTOR_FROM_Scheduling1_5){
					@Override
					protected void onPostExecute(String result) {
						super.onPostExecute(result);
						// Any parse or decode failure is caught and printed, leaving gridList and
						// the grid unchanged.
						try {
							JSONTokener jsonParser = new JSONTokener(result);
							// The reply is a JSON object whose head and body strings are Base64.
							// The decoded body is JSON holding code and result.
							JSONObject person = (JSONObject) jsonParser.nextValue();
							String body = person.getString("body");
							String head = person.getString("head");
							DebugLog.debug(SameDepDocAdapter.this.TAG,new String(Base64.decode(body), "UTF-8"));
							DebugLog.debug(SameDepDocAdapter.this.TAG,new String(Base64.decode(head), "UTF-8"));
							
							JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
							JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
							
							String bodyCode = jsonObjectBody.getString("code");
							// The value is discarded, but getString throws when result is missing,
							// which ends handling through the catch.
							jsonObjectBody.getString("result");
							DebugLog.debug(SameDepDocAdapter.this.TAG,bodyCode);
							// A reply for a row that is no longer expanded is dropped.
							if(bodyCode.equals(MyConst.DOWN_RESULT_SUCC) && single.get(position)){
								Gson gson = new Gson();
								// Gson parses the same decoded body into a DateBean, whose result
								// is the list of dates.
								DateBean dateBean = gson.fromJson(new String(Base64.decode(body), "UTF-8"), DateBean.class);
								gridList = dateBean.getResult();
								DebugLog.debug(SameDepDocAdapter.this.TAG,"\ufffd\ufffd\ufffd\ufffd "+gridList.size());
								if(gridList.size()>0 && vholder.position != position){
									// The holder captured at click time shows another doctor by
									// now: the rows are bound again, the expanded one from gridList.
									SameDepDocAdapter.this.notifyDataSetChanged();
								}else if(gridList.size()>0){
									// The captured holder still shows the clicked row, so only its
									// grid is updated.
									vholder.adapter.setList(gridList);
									vholder.gv.setAdapter(vholder.adapter);
									vholder.adapter.notifyDataSetChanged();
								}else{
									// A successful but empty result shows the server's msg as a
									// toast, and the grid stays empty.
									UIUtil.showToast(SameDepDocAdapter.this.context, dateBean.getMsg());
								}
							}
							
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				baseTask.execute();
				// The task runs asynchronously, so this returns gridList before the reply arrives,
				// which means the empty list that expanding the row set.
				return gridList;
			}


			
}
