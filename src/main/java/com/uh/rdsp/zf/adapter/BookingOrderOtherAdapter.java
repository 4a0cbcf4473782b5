/*
 * Shows BookOrderListBean orders in rows and sends a cancel request as soon as a row button is
 * tapped, with no confirmation step. Rows use the same view-holder reuse: the views are found
 * once, tagged on the row, and refilled from the bean at each position. A click with a network
 * builds a body from the stored user id and the order id, and post sends it to the cancel URL.
 * analyze decodes the reply, always shows its message, and only calls ICallBack when the type
 * given to the constructor equals BOOKORDER_TYPE_DJZ.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.bookingorder.BookOrderListBean;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 我的预约Adapter
 * 
 */
public class BookingOrderOtherAdapter extends BaseAdapter {
	private final String TAG = "BookingOrderOtherAdapter";
	private List<BookOrderListBean> list;
	private final Context context;
	/**
	 * analyze compares this with type.equals. A null type therefore throws after the success
	 * toast, and the catch block then adds the download_hint toast.
	 */
	String type;

	public BookingOrderOtherAdapter(List<BookOrderListBean> list,
			Context context, String type) {
		super();
		this.type = type;
		this.list = list;
		this.context = context;
		// Fills the field declared further down the class; it is read only for "userid", with null
		// as the default.
		sharedPrefUtil = new SharedPrefUtil(context,
				"loginUserSharedPref");
	}

	ICallBack callBack;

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
		// The id is the position, so ids are not stable when orders are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_bookorder_other_item, null);
			viewHolder.imageButton = (ImageButton) convertView
					.findViewById(R.id.adapter_bookorder_btn);
			viewHolder.tv_name = (TextView) convertView
					.findViewById(R.id.adapter_bookorder_name);
			viewHolder.tv_hospital = (TextView) convertView
					.findViewById(R.id.adapter_bookorder_hospital);
			viewHolder.tv_department = (TextView) convertView
					.findViewById(R.id.adapter_bookorder_department);
			viewHolder.tv_doctor = (TextView) convertView
					.findViewById(R.id.adapter_bookorder_doctor);
			viewHolder.tv_orderno = (TextView) convertView
					.findViewById(R.id.adapter_bookorder_no);
			viewHolder.tv_year = (TextView) convertView
					.findViewById(R.id.adapter_bookorder_item_year);
			viewHolder.tv_day1 = (TextView) convertView
					.findViewById(R.id.adapter_bookoreder_day1);
			viewHolder.tv_day2 = (TextView) convertView
					.findViewById(R.id.adapter_bookoreder_day2);
			viewHolder.tv_week = (TextView) convertView
					.findViewById(R.id.adapter_bookoreder_week);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_name.setText(list.get(position).getUsername());
		viewHolder.tv_hospital.setText(list.get(position).getHospitalname());
		viewHolder.tv_department.setText(list.get(position).getDeptname());
		viewHolder.tv_doctor.setText(list.get(position).getDoctorname());
		viewHolder.tv_orderno.setText(list.get(position).getOrderid());
		// The visit date is cut into characters 0–6 for tv_year and characters 8–9 for tv_day1,
		// skipping index 7. For example, a ten-character "YYYY-MM-DD" value gives "YYYY-MM" and
		// "DD". A value shorter than ten characters throws StringIndexOutOfBoundsException.
		viewHolder.tv_year.setText(list.get(position).getVisitdate().substring(
				0, 7));
		viewHolder.tv_day1.setText(list.get(position).getVisitdate().substring(
				8, 10));
		viewHolder.tv_day2.setText(list.get(position).getPeriodname());
		viewHolder.tv_week.setText(list.get(position).getWeekinfo());

		// The listener is replaced on every bind and captures the final position, so a recycled
		// row cancels the order it shows now.
		viewHolder.imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.adapter_bookorder_btn:

					// Without a connection only a toast is shown and nothing is sent.
					if (NetUtil.getConnectState(context) == NetUtil.NetWorkState.NONE) {
						UIUtil.showToast(context, "");
					} else {
						DebugLog.debug(
								TAG,
								JSONObjectUtil
										.getJSONObjectUtil(context)
										.DeleteBookingOrderFormBodyJson(
												sharedPrefUtil.getString(
														"userid", null), list
														.get(position)
														.getOrderid()));
						// Rebuilds the logged body and sends it with the row position, which
						// analyze later passes to the callback.
						post(JSONObjectUtil
								.getJSONObjectUtil(context)
								.DeleteBookingOrderFormBodyJson(
										sharedPrefUtil.getString("userid",
												null),
										list.get(position).getOrderid()),
								position);
					}

					break;

				default:
					break;
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's views so recycling skips findViewById.
	 */
	class ViewHolder {
		TextView tv_name;// 姓名
		TextView tv_hospital;// 院区
		TextView tv_department;// 科室
		TextView tv_doctor;// 医生
		TextView tv_orderno;// 单号
		TextView tv_year;// 年月
		TextView tv_day1;// 日
		TextView tv_day2;// 时段
		TextView tv_week;// 星期

		ImageButton imageButton;// 按钮
	}

	// 回调
	public interface ICallBack {
		void delete(int p);
	}

	SharedPrefUtil sharedPrefUtil;

	/**
	 * The reply must be a JSON object whose Base64 "body" decodes to a FailBody. On a success code
	 * the message is toasted first, and the callback fires only for the DJZ type, so other lists
	 * keep the row. Any parsing exception shows download_hint.
	 */
	private void analyze(String result, int position) {
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject person = (JSONObject) jsonParser.nextValue();
			String body = person.getString("body");
			String head = person.getString("head");
			DebugLog.debug(TAG,
					new String(Base64.decode(body), "UTF-8"));
			DebugLog.debug(TAG,
					new String(Base64.decode(head), "UTF-8"));
			Gson gson = new Gson();
			FailBody fb = gson.fromJson(
					new String(Base64.decode(body), "UTF-8"),
					FailBody.class);
			if (fb.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
				UIUtil.showToast(context, fb.getMsg());
				if (type.equals(MyConst.BOOKORDER_TYPE_DJZ)) {//待就诊
					if (callBack != null) {
						callBack.delete(position);
					}
				}
			} else {
				UIUtil.showToast(context, fb.getMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
			UIUtil.showToast(context, R.string.download_hint);
		}
	}

	private void post(String parameter, final int pos) {
		// The anonymous BaseTask calls super.onPostExecute and then analyze with the position
		// captured at click time.
		BaseTask task = new BaseTask(context, parameter,
				MyUrl.MY_YYD_CANCLE) {
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				analyze(result, pos);
			};
		};
		task.execute();
	}

	/**
	 * Swaps the backing list without notifying; the caller must call notifyDataSetChanged.
	 */
	public void setList(List<BookOrderListBean> list) {
		this.list = list;
	}
}
