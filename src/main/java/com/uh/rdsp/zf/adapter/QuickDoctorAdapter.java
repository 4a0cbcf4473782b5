/*
 * Shows doctors as list rows with name, rank, hospital, department, a round portrait loaded
 * through Universal Image Loader, and an availability badge. The constructor builds one
 * DisplayImageOptions that every row shares. getView reuses a ViewHolder kept as the view tag and
 * rebinds every field on each call, because rows are recycled. setList swaps the backing list,
 * after which the owner needs notifyDataSetChanged.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.doctor.DoctorPageListBean;
import com.uh.rdsp.zf.view.CircleImageView;

import java.util.List;

public class QuickDoctorAdapter extends BaseAdapter {
	private final Context context;
	public QuickDoctorAdapter(List<DoctorPageListBean> list,Context context) {
		this.context = context;
		this.list = list;
		
		// doctor_logo is shown while loading, for an empty URI and on failure. Bitmaps are cached
		// in memory and on disk and decoded as RGB_565: two bytes per pixel with no alpha, half
		// the memory of ARGB_8888.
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
		// Calls size directly, so the list passed in must not be null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an item's id changes when items before it are added or
		// removed.
		return position;
	}
	int copyposition;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		copyposition=position;
		//初始化Holder
		ViewHolder holder = null;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_quickdoctor, null);
			holder.adapter_doctor_item_name_doctorname = (TextView) convertView.findViewById(R.id.adapter_doctor_item_name_doctorname);
			holder.adapter_doctor_zhicheng = (TextView) convertView.findViewById(R.id.adapter_doctor_zhicheng);
			holder.adapter_doctor_item_hospitalname = (TextView) convertView.findViewById(R.id.adapter_doctor_item__hospitalname);
			holder.adapter_doctor_item_sections = (TextView) convertView.findViewById(R.id.adapter_doctor_item_sections);
			holder.expiry = (ImageButton) convertView.findViewById(R.id.expiry);
			holder.headIv = (CircleImageView) convertView.findViewById(R.id.adapter_doctor_item_head);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		
			final DoctorPageListBean doctorDetailBean = list.get(position);
		
				holder.adapter_doctor_item_name_doctorname.setText(doctorDetailBean.getDoctorname());
				holder.adapter_doctor_zhicheng.setText(doctorDetailBean.getDoctorrank());
				holder.adapter_doctor_item_hospitalname.setText(doctorDetailBean.getHospitalname());
				holder.adapter_doctor_item_sections.setText(doctorDetailBean.getDeptname());
				// Universal Image Loader ties each request to its ImageView, so binding a recycled
				// row replaces the request made for the doctor that row showed before.
				ImageLoader.getInstance().displayImage(list.get(position).getPictureurl(), holder.headIv, options);
				// Above 0 shows reducible, and 0 or below shows expiry. A null count shows neither,
				// so a reused row drops the background it had.
				if(doctorDetailBean.getAvailablecount()!=null){
					if(doctorDetailBean.getAvailablecount()>0){
						holder.expiry.setBackgroundResource(R.drawable.reducible);
					}else{
						holder.expiry.setBackgroundResource(R.drawable.expiry);
					}
				}else{
					// setBackground needs API level 16 or higher.
					holder.expiry.setBackground(null);
				}
				holder.expiry.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
					}
				});
		return convertView;
	}

	
	public void setList(List<DoctorPageListBean> list) {
		this.list = list;
	}



	/**
	 * Holds the views found once per inflated row, so getView skips findViewById when a row is
	 * reused.
	 */
	class ViewHolder{
		CircleImageView headIv;
		int position;
		TextView adapter_doctor_item_hospitalname;
		TextView adapter_doctor_item_name_doctorname;
		TextView adapter_doctor_zhicheng;
		TextView adapter_doctor_item_sections;
		ImageButton expiry;
	}

	/**
	 * Built once in the constructor and passed to every displayImage call.
	 */
	private final DisplayImageOptions options;
}
