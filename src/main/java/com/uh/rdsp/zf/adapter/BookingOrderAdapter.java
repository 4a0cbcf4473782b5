/*
 * Shows booking orders as rows and lets the user cancel one. Each row's button opens a
 * confirmation dialog. If confirmed while the device has a network connection, the adapter builds
 * a cancel request body from the stored "userid" preference and the row's order id, then posts it
 * to MyUrl.MY_YYD_CANCLE through a BaseTask. When the task finishes, analyze decodes the Base64
 * response body and always toasts the server's message. Only for the BOOKORDER_TYPE_DJZ list type,
 * and only when a callback is registered, analyze reports the row position to ICallBack so the
 * owner can remove that row.
 */
package com.uh.rdsp.zf.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.uh.rdsp.zf.view.AlertDialog;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class BookingOrderAdapter extends BaseAdapter {
	private List<BookOrderListBean> list;
	private final Context context;
	private final String TAG = "BookingOrderAdapter";
	/**
	 * Source of the "userid" value placed into the cancel request body. The value is null if no
	 * user id has been stored.
	 */
	SharedPrefUtil sharedPrefUtil ;
	/**
	 * Optional listener. If unset, a successful cancel only shows a toast.
	 */
	ICallBack callBack;
	Dialog dlg;
	/**
	 * List type passed in by the caller. It must be non-null, because analyze compares it with
	 * equals.
	 */
	String type;
	public BookingOrderAdapter(List<BookOrderListBean> list, Context context,String type) {
		this.type = type;
		this .list = list;
		this.context = context;
		sharedPrefUtil = new SharedPrefUtil(context,  "loginUserSharedPref");
	}

	/**
	 * Must be set before a cancel completes for the owner to hear about deletions.
	 */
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates the row and caches its ten child views in a holder only on first use. Recycled
		// rows take the holder from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_bookorder_item, null);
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
		// visitdate is expected as yyyy-MM-dd. Characters 0 to 6 give yyyy-MM for the year label
		// and characters 8 to 9 give dd for the day label. A string shorter than 10 characters
		// throws StringIndexOutOfBoundsException.
		viewHolder.tv_year.setText(list.get(position).getVisitdate().substring(0, 7));
		viewHolder.tv_day1.setText(list.get(position).getVisitdate().substring(8, 10));
		viewHolder.tv_day2.setText(list.get(position).getPeriodname());
		viewHolder.tv_week.setText(list.get(position).getWeekinfo());
	

		// A fresh listener per bind keeps the captured position tied to the row currently shown.
		viewHolder.imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.adapter_bookorder_btn:
					// The confirmation dialog's positive button sends the request. The negative
					// button has an empty handler.
					new AlertDialog(context).builder().setTitle("")
							.setMsg("")
							.setPositiveButton("", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// With no connection, a toast is shown and no request is made.
									if(NetUtil.getConnectState(context) == NetUtil.NetWorkState.NONE) {
										UIUtil.showToast(context, "");
									}else {
										// The request body is built twice from the same inputs,
										// once for the debug log and once for the post.
										DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(context)
												.DeleteBookingOrderFormBodyJson(sharedPrefUtil
														.getString("userid", null),list.get(position).getOrderid()));
										// The position travels with the request so analyze can
										// report which row was cancelled.
										post(JSONObjectUtil.getJSONObjectUtil(context)
												.DeleteBookingOrderFormBodyJson(sharedPrefUtil
														.getString("userid", null),list.get(position).getOrderid()),
												position);
									}
								}
							}).setNegativeButton("\ufffd\ufffd\ufffd\ufffd", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).show();
					break;
				case R.id.umeng_update_id_close:
					if (dlg.isShowing()) {
						dlg.dismiss();
					}
					break;
				case R.id.umeng_update_ok:

					if(NetUtil.getConnectState(context) == NetUtil.NetWorkState.NONE) {
						UIUtil.showToast(context, "");
						break;
					}else {
						DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(context)
								.DeleteBookingOrderFormBodyJson(sharedPrefUtil
										.getString("userid", null),list.get(position).getOrderid()));
						post(JSONObjectUtil.getJSONObjectUtil(context)
								.DeleteBookingOrderFormBodyJson(sharedPrefUtil
										.getString("userid", null),list.get(position).getOrderid()),
								position);
									
								}
								if (dlg.isShowing()) {
									dlg.dismiss();
								}

					break;
				case R.id.umeng_update_id_cancel:
					if (dlg.isShowing()) {
						dlg.dismiss();
					}
					break;
				}
			}
		});
		return convertView;
	}

	/**
	 * Expects a JSON object with Base64 fields "body" and "head". The decoded body is parsed as
	 * FailBody, and a code equal to DOWN_RESULT_SUCC counts as success. Any exception goes to the
	 * catch, which prints the trace and shows download_hint; causes include a null result,
	 * non-JSON text, a missing field, a null code or a null type.
	 */
	private void analyze(String result, int position) {
		try {
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject person = (JSONObject) jsonParser.nextValue();
			String body = person.getString("body");
			String head = person.getString("head");
			// Both decoded parts are logged. Only the body is used afterwards.
			DebugLog.debug(TAG, new String(Base64.decode(body),"UTF-8"));
			DebugLog.debug(TAG, new String(Base64.decode(head),"UTF-8"));
			Gson gson = new Gson();
			FailBody failBody = gson.fromJson(new String(Base64.decode(body),"UTF-8"),
					FailBody.class);
			if (failBody.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
				UIUtil.showToast(context, failBody.getMsg());
				// Only the BOOKORDER_TYPE_DJZ list asks its owner to drop the row. Other types
				// just show the message.
				if (type.equals(MyConst.BOOKORDER_TYPE_DJZ) && callBack != null) {
					callBack.delete(position);
				}

			}else{
				UIUtil.showToast(context, failBody.getMsg());
			}

		} catch (Exception e) {
			e.printStackTrace();
			UIUtil.showToast(context, R.string.download_hint);
		}

	}
	/**
	 * The anonymous BaseTask overrides onPostExecute to hand the response string to analyze along
	 * with the position captured at click time.
	 */
	private void post(String jsonString, final int position) {
		BaseTask baseTask = new BaseTask(context, jsonString,
				MyUrl.MY_YYD_CANCLE) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				analyze(result, position);
			}
		};
		baseTask.execute();

	}
	/**
	 * The adapter never removes the item itself. The implementer must remove it from the list and
	 * refresh the view.
	 */
	public interface ICallBack {
		void delete(int position);
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_hospital;
		TextView tv_department;

		TextView tv_doctor;
		TextView tv_orderno;
		TextView imageButton;
		TextView tv_year;
		TextView tv_day1;
		TextView tv_day2;
		TextView tv_week;
	}

	/**
	 * Swaps the reference only, so the caller must call notifyDataSetChanged afterwards.
	 */
	public void setList(List<BookOrderListBean> list) {
		this.list = list;
	}

}
