/*
 * Fills list rows for the not-yet-shared page from a list of BookNoSharedListBean orders, and
 * reuses inflated rows through a ViewHolder kept in each row's tag. getView writes the patient
 * name, order number, doctor, hospital, department, visit date split into two parts, period and
 * price. It then uses commentstate to decide whether the share area opens DiscussDoctorActivity
 * with that order or shows a status image. setList swaps the backing list, and the caller then
 * refreshes the adapter itself.
 */
package com.uh.rdsp.zf.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.DiscussDoctorActivity;
import com.uh.rdsp.zf.bookingorder.BookNoSharedListBean;
import com.uh.rdsp.zf.util.SharedPrefUtil;

import java.util.List;

/**
 * @describtion:未分享页面数据Apapter
 */
@SuppressLint("InflateParams")
public class BookingShareAdapter1_5 extends BaseAdapter {
	ICallBack callBack;
	SharedPrefUtil sharedPrefUtil;
	private final String TAG = "BookingShareAdapter1_5";
	/**
	 * Backing rows, replaced by setList. getCount and getItem read it with no null check, so it
	 * must not be null.
	 */
	private List<BookNoSharedListBean> list;
	private final Context context;

	public BookingShareAdapter1_5(List<BookNoSharedListBean> list,
			Context context) {
		this.list = list;
		this.context = context;
		// Opens the "loginUserSharedPref" preferences once per adapter, at construction.
		sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
	}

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
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids move when items are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a fresh row is inflated and searched for its child views. A recycled row takes the
		// holder stored in its tag, which saves the findViewById calls.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_mynosharede, null);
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
			viewHolder.share = (RelativeLayout) convertView
					.findViewById(R.id.share);
			viewHolder.registeredfee = (TextView) convertView
					.findViewById(R.id.registeredfee);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.adapter_bookorder_name
				.setText(list.get(position).getUsername());
		viewHolder.adapter_bookorder_no
				.setText(list.get(position).getOrderid());
		viewHolder.adapter_bookorder_doctor.setText(list.get(position)
				.getDoctorname());
		viewHolder.adapter_bookorder_hospital.setText(list.get(position)
				.getHospitalname());
		viewHolder.adapter_bookorder_department.setText(list.get(position)
				.getDeptname());

		// visitdate is cut at index 10. For a 16-character value, characters 0 to 9 go to tv_year
		// and 10 to 15 to tv_day1. A value shorter than 10 characters throws
		// StringIndexOutOfBoundsException here.
		viewHolder.tv_year.setText(list.get(position).getVisitdate()
				.substring(0, 10));
		viewHolder.tv_day1.setText(list.get(position).getVisitdate()
				.substring(10, list.get(position).getVisitdate().length()));
		viewHolder.tv_day2.setText(list.get(position).getPeriodname());
		// The order price goes through String.valueOf and then a fixed suffix character is
		// appended.
		viewHolder.registeredfee.setText(String.valueOf(list.get(position)
				.getOrderprice()) + "\u052a");
		// A recycled row's listener and image are cleared first; then only commentstate 0 attaches
		// the click listener, and only 1 and 3 set an image.
		viewHolder.share.setOnClickListener(null);
		viewHolder.image.setImageDrawable(null);
		if (list.get(position).getCommentstate() == 0) {
			// The listener captures the final position and reads the bean at that index only when
			// tapped, so it opens the item the list holds at click time.
			viewHolder.share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							DiscussDoctorActivity.class);
					// The extra is stored under the key "BookOrderListBean1_5".
					intent.putExtra("BookOrderListBean1_5",
							list.get(position));
					context.startActivity(intent);
				}
			});
		} else if (list.get(position).getCommentstate() == 1) {
			viewHolder.image.setImageResource(R.drawable.dai);
		} else if (list.get(position).getCommentstate() == 3) {
			viewHolder.image.setImageResource(R.drawable.fail);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView adapter_bookorder_name;
		private TextView adapter_bookorder_no;
		private TextView adapter_bookorder_doctor;
		private TextView adapter_bookorder_hospital;
		private TextView adapter_bookorder_department;
		private TextView tv_year;// 就诊日期
		private TextView tv_day1;// 就诊时间
		private TextView tv_day2;// 就诊时段
		private RelativeLayout share;
		private TextView registeredfee;
		private ImageView image;
	}

	/**
	 * Only the reference is replaced; notifyDataSetChanged is not called here.
	 */
	public void setList(List<BookNoSharedListBean> list) {
		this.list = list;
	}

	/**
	 * Callback keyed by row position; delete receives the index.
	 */
	public interface ICallBack {
		void delete(int position);
	}

}
