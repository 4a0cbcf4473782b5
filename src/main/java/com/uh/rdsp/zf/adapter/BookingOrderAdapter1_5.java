/*
 * Shows a list of booking orders from BookOrderListBean1_5 and lets the user cancel one after
 * confirming. getView inflates a row layout once, keeps its views in a ViewHolder stored as the
 * row's tag, and refills them from the bean at that position each time the row is shown or
 * recycled. Tapping the row button opens an AlertDialog. If the positive button is pressed and a
 * network is available, delete builds a request from the stored user id and the order id and sends
 * it to the cancel URL through BaseTask. analyze then decodes the reply and, on success, passes
 * the position to ICallBack so the owner can drop the row.
 */
package com.uh.rdsp.zf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.bookingorder.BookOrderListBean1_5;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.SharedPrefUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.AlertDialog;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 我的预约Adapter
 * 
 */
public class BookingOrderAdapter1_5 extends BaseAdapter {
	private final String TAG = "BookingOrderAdapter1_5";
	private List<BookOrderListBean1_5> list;
	private final Context context;
	/**
	 * Opened on the "loginUserSharedPref" file and read only for "userid"; a missing id comes back
	 * as the null default and is still passed into the request body.
	 */
	private final SharedPrefUtil sharedPrefUtil;

	public BookingOrderAdapter1_5(List<BookOrderListBean1_5> list,
			Context context) {
		super();
		this.list = list;
		this.context = context;
		sharedPrefUtil = new SharedPrefUtil(context,
				"loginUserSharedPref");
	}

	/**
	 * May stay null; analyze checks for null before calling delete on it, so a cancel without a
	 * callback still shows its toast.
	 */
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
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever rows are removed from the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A null convertView means no row is free for reuse, so the layout is inflated and looked
		// up once; later calls reuse the holder from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_mybookingorder, null);
			viewHolder.imageButton = (TextView) convertView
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
			viewHolder.registeredfee = (TextView) convertView
					.findViewById(R.id.registeredfee);
			viewHolder.distanceday = (TextView) convertView
					.findViewById(R.id.distanceday);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_name.setText(list.get(position).getUsername());
		viewHolder.tv_hospital.setText(list.get(position).getHospitalname());
		viewHolder.tv_department.setText(list.get(position).getDeptname());
		viewHolder.tv_doctor.setText(list.get(position).getDoctorname());
		viewHolder.tv_orderno.setText(list.get(position).getOrderid());
		// The visit date is split at index 10: the first ten characters go to tv_year and
		// everything from index 10 to the end goes to tv_day1. For example, a 16-character value
		// gives 10 and 6 characters. A value shorter than ten characters throws
		// StringIndexOutOfBoundsException.
		viewHolder.tv_year.setText(list.get(position).getVisitdate().substring(
				0, 10));
		viewHolder.tv_day1.setText(list.get(position).getVisitdate().substring(
				10, list.get(position).getVisitdate().length()));
		viewHolder.tv_day2.setText(list.get(position).getPeriodname());
		viewHolder.registeredfee.setText(list.get(position).getOrderprice()
				+ "");
		String number = String
				.valueOf(list.get(position).getSurplusdate());
		// surplusdate is parsed as an integer, so a non-numeric value throws
		// NumberFormatException. A nonzero count shows the number with a suffix, and zero clears
		// the field so a recycled row keeps no old text.
		if (Integer.valueOf((list.get(position).getSurplusdate()))!=0) {
			viewHolder.distanceday.setText(number+"\ufffd\ufffd");
		}
		else{
			viewHolder.distanceday.setText("");
		}
		// Reset to VISIBLE first, because a recycled row may still be GONE from an earlier order
		// whose surplusdate was "0".
		viewHolder.imageButton.setVisibility(View.VISIBLE);
		if (list.get(position).getSurplusdate().equals("0")) {
			viewHolder.imageButton.setVisibility(View.GONE);
		}else{
			viewHolder.imageButton.setText("");
		}

		// A new listener is set on every bind and captures the final position, so a click always
		// refers to the item this row shows now.
		viewHolder.imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.adapter_bookorder_btn:
					// 确认后取消预约
					new AlertDialog(context).builder().setTitle("").setMsg("")
							.setPositiveButton("", new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									// With no connection only a toast appears and no request is
									// sent.
									if (NetUtil.getConnectState(context) == NetUtil.NetWorkState.NONE) {
										UIUtil.showToast(context, "");
									} else {
										DebugLog.debug(
												TAG,
												JSONObjectUtil
														.getJSONObjectUtil(
																context)
														.DeleteBookingOrderFormBodyJson(
																sharedPrefUtil
																		.getString(
																				"userid",
																				null),
																list.get(
																		position)
																		.getOrderid()));
										// Builds the same body that was just logged and sends it
										// together with the row position.
										delete(JSONObjectUtil
												.getJSONObjectUtil(context)
												.DeleteBookingOrderFormBodyJson(
														sharedPrefUtil
																.getString(
																		"userid",
																		null),
														list.get(position)
																.getOrderid()),
												position);
									}

								}
							}).setNegativeButton("\ufffd\ufffd\ufffd\ufffd", new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).show();
					break;


				default:
					break;
				}
			}
		});

		return convertView;
	}

	/**
	 * Holds the row's views after one findViewById pass, so scrolling does not search the layout
	 * again.
	 */
	class ViewHolder {
		ImageView imagehead;
		TextView tv_name;// 姓名
		TextView tv_hospital;// 院区
		TextView tv_department;// 科室
		TextView tv_doctor;// 医生
		TextView tv_orderno;// 单号
		TextView tv_year;// 日期
		TextView tv_day1;// 时间
		TextView tv_day2;// 时段
		TextView distanceday;// 距就诊天数
		TextView registeredfee;// 挂号费

		TextView imageButton;// 按钮
	}

	// 回调
	public interface ICallBack {
		/**
		 * Receives the list position of the order the server confirmed as cancelled.
		 */
		void delete(int p);
	}

	// 解析取消结果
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
				if (callBack != null) {
					callBack.delete(position);
				}
				UIUtil.showToast(context, fb.getMsg());
			} else {
				UIUtil.showToast(context, fb.getMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
			UIUtil.showToast(context, R.string.download_hint);
		}
	}

	// 取消预约
	private void delete(String parameter, final int pos) {
		// The anonymous BaseTask subclass runs super.onPostExecute first and then hands the reply
		// to analyze with the position captured at click time.
		BaseTask task = new BaseTask(context, parameter,
				MyUrl.MY_YYD_CANCLE) {
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				analyze(result, pos);
			};
		};
		task.execute();
	}

	// 解析短信结果
	private void analyzeSms(String result) {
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
				UIUtil.showToast(context, fb.getResult());
			} else {
				UIUtil.showToast(context, fb.getResult());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 发送短信
	private void sendSms(String parameter) {
		// Posts the parameter to the HEAVYTEXTING URL and passes the reply to analyzeSms.
		BaseTask task = new BaseTask(context, parameter,
				MyUrl.HEAVYTEXTING) {
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				analyzeSms(result);
			};
		};
		task.execute();
	}
	
	/**
	 * Only replaces the reference; the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setList(List<BookOrderListBean1_5> list) {
		this.list = list;
	}
}
