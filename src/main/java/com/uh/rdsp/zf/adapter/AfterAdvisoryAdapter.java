/*
 * Binds a list of AlldoctorBean items to doctor rows showing name, hospital, department, rank and
 * a round avatar loaded through Universal Image Loader. Each row also has a booking text view.
 * Tapping it writes that row's doctor id under "doctorid" in the "loginUserSharedPref" preference
 * store, commits it, and then starts DoctorDetaileActivity1_5. The Intent carries no extras, so
 * that committed preference entry is the only value written for the next screen. The list
 * reference is held as given and swapped through setList.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.AlldoctorBean;
import com.uh.rdsp.zf.doctor.DoctorDetaileActivity1_5;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.view.CircleImageView;

import java.util.List;

public class AfterAdvisoryAdapter extends BaseAdapter {
	private List<AlldoctorBean> list;
	private final Context context;
	/**
	 * Shared by every row: doctor_logo is shown while loading, for an empty URI and on failure,
	 * and images are cached in memory and on disk. RGB_565 stores 2 bytes per pixel instead of 4,
	 * which halves bitmap memory for avatars.
	 */
	private final DisplayImageOptions options;
	private final String TAG = "DoctorHelpAdapter";
	private final SharedPrefUtil sharedPrefUtil;

	public AfterAdvisoryAdapter(List<AlldoctorBean> list, Context context) {
		this.list = list;
		this.context = context;
		options =new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.doctor_logo) //
		.showImageForEmptyUri(R.drawable.doctor_logo) //
		.showImageOnFail(R.drawable.doctor_logo) //
		.cacheInMemory(true) //
		.cacheOnDisk(true) //
		.bitmapConfig(Bitmap.Config.RGB_565) //
		.build();
		// Created once per adapter and reused by every booking click listener.
		sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
	}

	@Override
	public int getCount() {
		// The list must be non-null here and in getItem and getView, including after setList.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids are not stable when the list is replaced or
		// reordered.
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// View holder pattern: child views are looked up only when a row is first inflated. A
		// recycled row gets its holder back from the tag. Inflating with a null parent means the
		// root's layout params from the XML are not applied.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_afteradvisory, null);
			viewHolder.tv_doctorname = (TextView) convertView
					.findViewById(R.id.tv_doctorname);
			viewHolder.tv_hosotialname = (TextView) convertView
					.findViewById(R.id.tv_hosotialname);
			viewHolder.tv_departname= (TextView) convertView
					.findViewById(R.id.tv_departname);
			viewHolder.adapter_doctor_item_head = (CircleImageView) convertView
					.findViewById(R.id.adapter_doctor_item_head);
			viewHolder.tv_rank= (TextView) convertView
					.findViewById(R.id.tv_doctornamerank);
			viewHolder.tv_booking= (TextView) convertView
					.findViewById(R.id.tv_booking);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listener below can capture this row's bean.
		final AlldoctorBean afterAdvisoryBean = list.get(position);
		viewHolder.tv_doctorname.setText(afterAdvisoryBean.getDoctorname());
		viewHolder.tv_hosotialname.setText(afterAdvisoryBean.getHospitalname());
		viewHolder.tv_departname.setText(afterAdvisoryBean.getDeptname());
		viewHolder.tv_rank.setText(afterAdvisoryBean.getDoctorrank());
		
		// A null or empty URL skips the loader and sets the placeholder directly. This is needed
		// because a recycled row would otherwise keep the previous doctor's avatar.
		if(!TextUtils.isEmpty(afterAdvisoryBean.getPictureurl())){
			ImageLoader.getInstance().displayImage(
					afterAdvisoryBean.getPictureurl(),
					viewHolder.adapter_doctor_item_head,options);
			
		}else{
			viewHolder.adapter_doctor_item_head.setImageResource(R.drawable.doctor_logo);
		}
		// A new listener is set on every bind and replaces the one from the row's earlier use, so
		// a click always acts on the bean currently shown.
		viewHolder.tv_booking.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Concatenation turns the id into a string, so an id of 42 is stored as "42".
				// Commit runs before startActivity so the value is written before the next screen
				// starts.
				sharedPrefUtil.putString("doctorid", ""+afterAdvisoryBean.getId());
				sharedPrefUtil.commit();
				Intent intent1 = new Intent(context, DoctorDetaileActivity1_5.class);
				context.startActivity(intent1);
				
			}
		});
		

		
		
		return convertView;
	}

	/**
	 * Caches a row's child views. Only the fields assigned in getView are filled in.
	 */
	class ViewHolder {

		CircleImageView adapter_doctor_item_head;
		TextView tv_doctorname;
		TextView tv_hosotialname;
		TextView tv_username;
		TextView tv_unread_msg_number;
		TextView tv_booking;
		TextView tv_departname;
		TextView tv_rank;
	}
	/**
	 * Only swaps the reference and does not call notifyDataSetChanged, so the caller must trigger
	 * the refresh.
	 */
	public void setList(List<AlldoctorBean> list) {
		this.list = list;
	}
}
