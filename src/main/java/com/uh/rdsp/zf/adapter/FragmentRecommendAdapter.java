/*
 * Feeds a list view of recommendations. Each row shows a doctor avatar, the recommendation's
 * title, the doctor's name and the leading part of the creation time. Rows use the same
 * adapter_dynamic layout as the clinic adapter, with a ViewHolder kept in each row's tag. The
 * shared ImageLoader loads the avatar only when a picture URL is present, and otherwise the
 * doctor_logo background stands in.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.FragmentRecommendListBean;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.view.CircleImageView;

import java.util.List;

/**
 * 显示推荐的界面
 */
public class FragmentRecommendAdapter extends BaseAdapter {
	private List<FragmentRecommendListBean> list;
	private final String TAG = "FragmentDynamicAdapter";
	private final Context context;
	private final SharedPrefUtil sharedPrefUtil;
	ICallBack callBack;
	private DisplayImageOptions options;

	public ICallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(ICallBack callBack) {
		this.callBack = callBack;
	}

	public FragmentRecommendAdapter(List<FragmentRecommendListBean> list,Context context) {
		this.list = list;
		this.context = context;
		this.sharedPrefUtil = new SharedPrefUtil(context,
				"loginUserSharedPref");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	public void setList(List<FragmentRecommendListBean> list) {
		this.list = list;
	}

	/**
	 * Ids are row positions, so they shift whenever setList supplies a different list.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A new row is inflated with its child views looked up once. A recycled row gets its
		// holder back from the tag, so every value set below replaces the previous row's content.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_dynamic, null);
			holder.doctorheead = (CircleImageView) convertView.findViewById(R.id.doctorheead);
			holder.remind = (TextView) convertView.findViewById(R.id.remind);
			holder.doctorname = (TextView) convertView.findViewById(R.id.doctorname);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        // Resetting the background first, and clearing the image for a row with no picture, keeps
        // a recycled row from keeping the previous row's avatar. The loaded picture is drawn over
        // the background, not in place of it.
        holder.doctorheead.setBackgroundResource(R.drawable.doctor_logo);
		// TextUtils.isEmpty counts both null and an empty string as no picture, so neither reaches
		// the image loader.
		if (TextUtils.isEmpty(list.get(position).getDocpictureurl())) {
            holder.doctorheead.setBackgroundResource(R.drawable.doctor_logo);
            holder.doctorheead.setImageDrawable(null);
		}else {
			ImageLoader.getInstance().displayImage(list.get(position).getDocpictureurl(),holder.doctorheead,options);
		}

		// The remind view shows the title here, while the clinic adapter fills the same view with
		// content text.
		holder.remind.setText(list.get(position).getTitle());
		holder.doctorname.setText(list.get(position).getDoctorname());
		// substring(0, 11) keeps the first eleven characters, indices 0 to 10. A createdate
		// shorter than eleven characters throws StringIndexOutOfBoundsException.
		holder.date.setText(list.get(position).getCreatedate().substring(0, 11));
		return convertView;
	}

	class ViewHolder {
		CircleImageView doctorheead;
		TextView remind;
		TextView doctorname;
		TextView date;

	}

	public interface ICallBack {
		public void delete(int position);
	}

}
