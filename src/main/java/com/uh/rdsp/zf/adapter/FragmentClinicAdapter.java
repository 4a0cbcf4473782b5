/*
 * Binds FragmentClinicListBean entries to rows inflated from adapter_dynamic, each showing a
 * doctor picture, the content text, the doctor's name and a time slice of the creation date.
 * getView recycles rows through a ViewHolder kept in the view's tag. It loads the picture through
 * the shared ImageLoader when the bean has a URL, and otherwise clears the image so the logo
 * background shows. setList swaps the list reference, and an ICallBack can be stored and read back
 * through its setter and getter.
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
import com.uh.rdsp.zf.bean.FragmentClinicListBean;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.view.CircleImageView;

import java.util.List;

public class FragmentClinicAdapter extends BaseAdapter {
	private final String TAG = "FragmentDynamicAdapter";
	private List<FragmentClinicListBean> list;
	private final Context context;
	private DisplayImageOptions options;
	private final SharedPrefUtil sharedPrefUtil;
	ICallBack callBack;

	public ICallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(ICallBack callBack) {
		this.callBack = callBack;
	}


	public FragmentClinicAdapter(List<FragmentClinicListBean> list, Context con) {
		this.list = list;
		this.context = con;
		sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
	}

	@Override
	public int getCount() {

		// The count follows the current list; a null list passed to the constructor or to setList
		// throws here.
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position is returned as the id, so ids change whenever the list changes.
		return arg0;
	}

	@Override
	public View getView(final int index, View mView, ViewGroup arg2) {

		ViewHolder viewHolder;
		// Only a new row is inflated and searched for its child views; a reused row keeps its
		// ViewHolder in its tag.
		if (mView == null) {
			viewHolder = new ViewHolder();
			mView = LayoutInflater.from(context).inflate(
					R.layout.adapter_dynamic, null);
			viewHolder.doctorheead = (CircleImageView) mView
					.findViewById(R.id.doctorheead);
			viewHolder.remind = (TextView) mView.findViewById(R.id.remind);
			viewHolder.doctorname = (TextView) mView
					.findViewById(R.id.doctorname);
			viewHolder.date = (TextView) mView.findViewById(R.id.date);
			mView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) mView.getTag();
		}

		// The logo goes on the background before the branch. A loaded image is drawn on top of it
		// as the view's content, and a row with no picture clears that content, so a reused row
		// shows the logo.
		viewHolder.doctorheead.setBackgroundResource(R.drawable.doctor_logo);
		if (TextUtils.isEmpty(list.get(index).getDocpictureurl())) {
			viewHolder.doctorheead.setBackgroundResource(R.drawable.doctor_logo);
			viewHolder.doctorheead.setImageDrawable(null);
		} else {
			// The picture loads asynchronously into the row's CircleImageView, using the options
			// field as it stands.
			ImageLoader.getInstance().displayImage(
					list.get(index).getDocpictureurl(), viewHolder.doctorheead,
					options);
		}

		viewHolder.remind.setText(list.get(index).getContent());
		viewHolder.doctorname.setText(list.get(index).getDoctorname());
		// This keeps characters 10 to 15 of the creation date, so text in the form yyyy-MM-dd
		// HH:mm:ss yields " HH:mm", including the space at index 10. A value shorter than 16
		// characters throws StringIndexOutOfBoundsException, and a null date throws
		// NullPointerException.
		viewHolder.date.setText(list.get(index).getCreatedate().substring(10, 16));
		return mView;
	}

	class ViewHolder {
		CircleImageView doctorheead;
		TextView remind;
		TextView doctorname;
		TextView date;
	}

	public void setList(List<FragmentClinicListBean> result) {
		this.list = result;
	}


	/**
	 * 接口回调
	 * 
	 */
	public interface ICallBack {
		/**
		 * Takes a row position, the same index that getView and getItem use.
		 */
		void delete(int pos);
	}
}
