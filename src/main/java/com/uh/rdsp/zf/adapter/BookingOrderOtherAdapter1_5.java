/*
 * Shows BookOrderListBean1_5 orders as read-only detail rows with no click handling or network
 * calls. Each row's views are found once, kept in a ViewHolder tagged on the row, and refilled on
 * every bind. The bean's endtreat flag and state pick one of four status drawables for the
 * yydoctor view. setList replaces the backing list, and the caller must notify the adapter for the
 * list to redraw.
 */
package com.uh.rdsp.zf.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bookingorder.BookOrderListBean1_5;
import com.uh.rdsp.zf.util.SharedPrefUtil;

import java.util.List;

/**
 * 预约挂号详细Adapter
 * 
 */
@SuppressLint("InflateParams") public class BookingOrderOtherAdapter1_5 extends BaseAdapter {
	private final String TAG = "BookingOrderOtherAdapter1_5";
	private List<BookOrderListBean1_5> list;
	private final Context context;

	public BookingOrderOtherAdapter1_5(List<BookOrderListBean1_5> list,
			Context context) {
		super();
		
		this.list = list;
		this.context = context;
		sharedPrefUtil = new SharedPrefUtil(context,
				"loginUserSharedPref");
	}

	ICallBack callBack;

	public ICallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(ICallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean itself, so callers can cast it to BookOrderListBean1_5.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated with a null parent; the class-level SuppressLint silences the lint warning
			// for this.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_fragmentbookingdetail1_5, null);
			viewHolder.adapter_bookorder_name = (TextView) convertView
					.findViewById(R.id.adapter_bookorder_name);
			viewHolder.adapter_bookorder_no = (TextView) convertView
					.findViewById(R.id.adapter_bookorder_no);
			viewHolder.adapter_bookorder_doctor = (TextView) convertView
					.findViewById(R.id.adapter_bookorder_doctor);
			viewHolder.adapter_bookorder_hospital = (TextView) convertView
					.findViewById(R.id.adapter_bookorder_hospital);
			viewHolder.adapter_bookorder_department = (TextView) convertView
					.findViewById(R.id.adapter_bookorder_department);
			viewHolder.tv_year = (TextView) convertView
					.findViewById(R.id.adapter_bookorder_item_year);
			viewHolder.tv_day1 = (TextView) convertView
					.findViewById(R.id.adapter_bookoreder_day1);
			viewHolder.tv_day2 = (TextView) convertView
					.findViewById(R.id.adapter_bookoreder_day2);
			viewHolder.registeredfee = (TextView) convertView
					.findViewById(R.id.registeredfee);
			viewHolder.yydoctor = (TextView) convertView
					.findViewById(R.id.yydoctor);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.adapter_bookorder_name.setText(list.get(position)
				.getUsername());
		viewHolder.adapter_bookorder_no.setText(list.get(position).getOrderid());
		viewHolder.adapter_bookorder_doctor.setText(list.get(position)
				.getDoctorname());
		viewHolder.adapter_bookorder_hospital.setText(list.get(position)
				.getHospitalname());
		viewHolder.adapter_bookorder_department.setText(list.get(position)
				.getDeptname());
		// The date is split at index 10: the first ten characters go to tv_year and the rest to
		// tv_day1. For example, a 16-character value gives 10 and 6 characters. A shorter value
		// throws StringIndexOutOfBoundsException.
		viewHolder.tv_year.setText(list.get(position).getVisitdate()
				.substring(0, 10));
		viewHolder.tv_day1.setText(list.get(position).getVisitdate()
				.substring(10, list.get(position).getVisitdate().length()));
		viewHolder.tv_day2.setText(list.get(position).getPeriodname());
		viewHolder.registeredfee.setText(list.get(position).getOrderprice()+"");
		
		// 按就诊结束标志和订单状态显示对应图标
		viewHolder.yydoctor.setBackgroundResource(R.drawable.yystop);
		// endtreat equal to 1 shows yystop whatever the state. Otherwise state 1 shows yyshared, 0
		// or 2 shows yymiss, 3 shows yycancle, and any other state keeps the default yystop.
		if (list.get(position).getEndtreat()==1){
			viewHolder.yydoctor.setBackgroundResource(R.drawable.yystop);
		}
		else {
			if (list.get(position).getState()==1){
				viewHolder.yydoctor.setBackgroundResource(R.drawable.yyshared);
			}else if (list.get(position).getState()==2 ||list.get(position).getState()==0 ){
				viewHolder.yydoctor.setBackgroundResource(R.drawable.yymiss);
			}else if (list.get(position).getState()==3 ){
				viewHolder.yydoctor.setBackgroundResource(R.drawable.yycancle);
			}
		}

		return convertView;
	}

	/**
	 * Caches the row's views so binding skips findViewById after the first inflate.
	 */
	class ViewHolder {
		private TextView adapter_bookorder_name, adapter_bookorder_no,
				adapter_bookorder_doctor, adapter_bookorder_hospital,
				adapter_bookorder_department, tv_year, tv_day1, tv_day2,registeredfee,
				tv_date,yydoctor;
	}

	// 回调
	public interface ICallBack {
		void delete(int p);
	}

	SharedPrefUtil sharedPrefUtil;

	/**
	 * Only replaces the reference; notifyDataSetChanged is left to the caller.
	 */
	public void setList(List<BookOrderListBean1_5> list) {
		this.list = list;
	}
}
