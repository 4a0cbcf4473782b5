/*
 * Binds a list of DoctorPageListBean entries to rows inflated from adapter_doctor, one row per
 * entry. getView reuses a recycled row's ViewHolder from its tag and fills in the doctor's name,
 * rank, hospital, department, skill and price. It starts an asynchronous load of the head picture
 * through the shared ImageLoader, using the options built in the constructor, and styles the
 * status label from two counters. setList swaps the backing list without notifying the list view,
 * so a caller must call notifyDataSetChanged for the change to show.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.doctor.DoctorPageListBean;
import com.uh.rdsp.zf.view.RoundedImageView;

import java.util.List;

public class FliterDoctorAdapter extends BaseAdapter {
	private List<DoctorPageListBean> list;
	private final Context context;
	private final DisplayImageOptions options;
	
	int copyposition;
	public FliterDoctorAdapter(List<DoctorPageListBean> list, Context con) {
		this.context = con;		
		this.list = list;	
		
		// The doctor_logo drawable shows while loading, for an empty URL and on failure. Pictures
		// are cached in memory and on disk and decoded as RGB_565, which uses two bytes per pixel
		// against four for ARGB_8888.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.doctor_logo)
		.showImageForEmptyUri(R.drawable.doctor_logo)
		.showImageOnFail(R.drawable.doctor_logo)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	@Override
	public int getCount() {
		// The count follows whatever list is current, so a null list from the constructor or from
		// setList throws here.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift whenever entries are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		copyposition = position;
		ViewHolder holder;
		// Only a new row is inflated and has its child views looked up; a recycled row already
		// carries its ViewHolder in its tag.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_doctor, null);
			holder.adapter_doctor_item_name_doctorname = (TextView) view.findViewById(R.id.adapter_doctor_item_name_doctorname);
			holder.adapter_doctor_zhicheng = (TextView) view.findViewById(R.id.adapter_doctor_zhicheng);
			holder.adapter_doctor_item_hospitalname= (TextView) view.findViewById(R.id.adapter_doctor_item__hospitalname);
			holder.adapter_doctor_item_sections = (TextView) view.findViewById(R.id.adapter_doctor_item_sections);
			holder.goodat = (TextView) view.findViewById(R.id.goodat);
			holder.expiry = (TextView) view.findViewById(R.id.expiry);
			holder.headIv = (RoundedImageView) view.findViewById(R.id.adapter_doctor_item_head);
			holder.price = (TextView) view.findViewById(R.id.price);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		DoctorPageListBean doctor = list.get(position);
		holder.adapter_doctor_item_name_doctorname.setText(doctor.getDoctorname());
		holder.adapter_doctor_zhicheng.setText(doctor.getDoctorrank());
		holder.adapter_doctor_item_hospitalname.setText(doctor.getHospitalname());
		holder.adapter_doctor_item_sections.setText(doctor.getDeptname());
		holder.goodat.setText(doctor.getSkill());
		// The loader fills headIv asynchronously and shows the logo until the picture arrives, or
		// in its place when the URL is empty or fails.
		ImageLoader.getInstance().displayImage(list.get(position).getPictureurl(),holder.headIv, options);
		holder.price.setText("\ufffd\ufffd"+doctor.getOrderprice());
		/*
		 * 判断接诊状态，能否网上预约
		 */
		if(doctor.getEndtreat().intValue() == 0)
		{	
			// With getEndtreat at 0, an available count of 0 gives the full background with yellow
			// text, and any other count gives no background with blue text. Any nonzero
			// getEndtreat gives the stop background with main_bg text. Both values are unboxed
			// with intValue, so a null value throws.
			if(doctor.getAvailablecount().intValue() == 0)
			{
				holder.expiry.setBackground(context.getResources().getDrawable(R.drawable.doctorlist_state_full_bg));
				holder.expiry.setTextColor(context.getResources().getColor(R.color.yellow));
				holder.expiry.setText("\ufffd\ufffd\u053c\ufffd\ufffd");
				
			}else
			{
				// The background is cleared because a recycled row may still carry the full or
				// stop background from an earlier entry.
				holder.expiry.setBackground(null);
				holder.expiry.setTextColor(context.getResources().getColor(R.color.blue));
				holder.expiry.setText("\ufffd\ufffd\u0524\u053c");
			}
		}else
		{
			holder.expiry.setBackground(context.getResources().getDrawable(R.drawable.doctorlist_state_stop_bg));
			holder.expiry.setTextColor(context.getResources().getColor(R.color.main_bg));
			holder.expiry.setText("\ufffd\ufffd\u0363\ufffd\ufffd");
		}
		return view;
	}

	/**
	 * This only swaps the reference; getCount and getView read the new list on the next layout
	 * pass.
	 */
	public void setList(List<DoctorPageListBean> list) {
		this.list = list;	
	}

	class ViewHolder {
		int position;
		RoundedImageView headIv;
		TextView adapter_doctor_item_name_doctorname,adapter_doctor_zhicheng,adapter_doctor_item_hospitalname,adapter_doctor_item_sections,goodat, 
		       expiry,price;
	}
}
