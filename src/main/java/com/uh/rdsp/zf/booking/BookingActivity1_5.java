/*
 * Confirms a booking for one doctor and half-day. init takes the doctor from the extras. If it was
 * given a half-day and time slot it shows them; given only a date, it asks the server for that
 * day's schedule and picks the first bookable half-day itself. In both cases it loads the user's
 * saved patients into a single-choice list. Tapping a row selects that patient, and submit sends
 * the booking, stores the order's hospital id and opens the order detail with the formatted price.
 */
package com.uh.rdsp.zf.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.CommDoctorBodyBean;
import com.uh.rdsp.zf.bean.CommDoctorBodyListBean;
import com.uh.rdsp.zf.bookingbean.BookResultBean;
import com.uh.rdsp.zf.bookingbean.DoctorWorkQueryListBean;
import com.uh.rdsp.zf.bookingbean.TimeResultBean;
import com.uh.rdsp.zf.doctor.DateListBean;
import com.uh.rdsp.zf.doctor.DoctorPageListBean;
import com.uh.rdsp.zf.net.ResultTask;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.DecimalFormatUtil;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 确认预约：排班页传来半天和号源，医生列表传来医生和日期；选就诊人后提交
 */
public class BookingActivity1_5 extends BaseActivity {
	private DoctorPageListBean doctorBean;
	private String workdate;
	private DoctorWorkQueryListBean workBean;// 预约的半天
	private TimeResultBean timeBean;// 预约的号源，按半天预约时为空
	/**
	 * loadPatients replaces this list wholesale. Its order matches the list rows, which is how a
	 * tapped position maps back to a patient.
	 */
	private List<CommDoctorBodyBean> patients = new ArrayList<CommDoctorBodyBean>();
	/**
	 * Null until a row is tapped; submit refuses to send without it.
	 */
	private CommDoctorBodyBean patient;

	private TextView tv_date;
	private TextView tv_time;
	private TextView tv_price;
	private TextView tv_patient;
	private ListView lv;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_bookinfo1_5);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		Intent intent = getIntent();
		doctorBean = (DoctorPageListBean) intent
				.getSerializableExtra("QueryDoctorPageListBean");
		tv_date = (TextView) findViewById(R.id.book_date);
		tv_time = (TextView) findViewById(R.id.bookinfo_time);
		tv_price = (TextView) findViewById(R.id.book_price);
		tv_patient = (TextView) findViewById(R.id.bookinfo_patient);
		lv = (ListView) findViewById(R.id.lv);
		// Without the doctor extra the header stays empty. The date-only path needs the doctor,
		// since loadWork reads its id.
		if (doctorBean != null) {
			((TextView) findViewById(R.id.book_doctor)).setText(doctorBean
					.getDoctorname());
			((TextView) findViewById(R.id.book_hospital)).setText(doctorBean
					.getHospitalname());
			((TextView) findViewById(R.id.book_dep)).setText(doctorBean
					.getDeptname());
		}
		if (intent.hasExtra("DoctorWorkQueryListBean")) {
			// 从排班页或医生的排班列表来：显示的半天和号源
			workBean = (DoctorWorkQueryListBean) intent
					.getSerializableExtra("DoctorWorkQueryListBean");
			workdate = workBean.getWorkdate();
			timeBean = (TimeResultBean) intent.getSerializableExtra("TimeResultBean");
			showWork();
		} else {
			// 从医生列表来：只有日期，取当天第一个可约的半天
			workdate = ((DateListBean) intent.getSerializableExtra("DateListBean"))
					.getWorkdate();
			loadWork();
		}
		loadPatients();
	}

	@Override
	public void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				patient = patients.get(position);
				tv_patient.setText(patient.getUsername());
			}
		});
		findViewById(R.id.bookinginfo_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						submit();
					}
				});
	}

	public void bookinfo_back(View view) {
		finish();
	}

	private void showWork() {
		tv_date.setText(workdate + " " + workBean.getWeekinfo() + " "
				+ workBean.getPeriodname());
		// The time is left empty when booking by half-day.
		tv_time.setText(timeBean == null ? "" : timeBean.getRestime());
		tv_price.setText(DecimalFormatUtil.form(Double.valueOf(workBean.getPrice())));
	}

	private void loadWork() {
		new ResultTask(this, JSONObjectUtil.getJSONObjectUtil(this)
				.BookingInfoBodyJson(workdate, doctorBean.getId(), null, null),
				MyUrl.BOOKINGINFO) {
			@Override
			protected void onResult(JSONObject body) throws Exception {
				BookingResultBean bean = new Gson().fromJson(body.toString(),
						BookingResultBean.class);
				for (DoctorWorkQueryListBean work : bean.getResult().getWorkInfo()) {
					// The workBean == null test keeps the first match. With half-days [endtreat
					// 1], [0 left], [3 left], [5 left], the one with 3 left is chosen.
					if (workBean == null && work.getEndtreat() != 1
							&& work.getAvailablecount() > 0) {
						workBean = work;
					}
				}
				// If no half-day qualified, showWork is skipped and workBean stays null, so a
				// later submit stops at its own check.
				if (workBean == null) {
					UIUtil.showToast(BookingActivity1_5.this, R.string.booking_num);
					return;
				}
				// A time slot is chosen only for accesstype 1: the first slot with state 0 and
				// isenable 0. Otherwise timeBean stays null and the booking is by half-day.
				if (workBean.getAccesstype() == 1) {
					for (TimeResultBean time : workBean.getReslist()) {
						if (timeBean == null && time.getState() == 0
								&& time.getIsenable() == 0) {
							timeBean = time;
						}
					}
				}
				showWork();
			}
		}.execute();
	}

	private void loadPatients() {
		new ResultTask(this, JSONObjectUtil.getJSONObjectUtil(this)
				.CommonFormBodyJson(mSharedPrefUtil.getString("userid", null)),
				MyUrl.GET_USER_COMMPERSON) {
			@Override
			protected void onResult(JSONObject body) throws Exception {
				patients = new Gson().fromJson(body.toString(),
						CommDoctorBodyListBean.class).getResult();
				List<String> names = new ArrayList<String>();
				for (CommDoctorBodyBean p : patients) {
					names.add(p.getUsername());
				}
				lv.setAdapter(new ArrayAdapter<String>(BookingActivity1_5.this,
						android.R.layout.simple_list_item_single_choice, names));
			}
		}.execute();
	}

	private void submit() {
		// This is checked before workBean, so with neither set the user is asked for a patient
		// first.
		if (patient == null) {
			UIUtil.showToast(this, R.string.booking_select_person);
			return;
		}
		if (workBean == null) {
			UIUtil.showToast(this, R.string.booking_num);
			return;
		}
		// The booking carries workBean's id and accesstype as strings, plus the time slot id, or
		// null when booking by half-day.
		new ResultTask(this, JSONObjectUtil.getJSONObjectUtil(this)
				.BookingFormBodyJson(workBean.getId() + "", patient.getUserid(),
						"1", timeBean == null ? null : timeBean.getId(),
						workBean.getAccesstype() + "", null), MyUrl.BOOKING) {
			@Override
			protected void onResult(JSONObject body) throws Exception {
				JSONObject order = body.getJSONObject("result");
				// 预约须知按订单的医院显示
				mSharedPrefUtil.putString("hosId", order.getString("hospitaluid"));
				mSharedPrefUtil.commit();
				Intent intent = new Intent(BookingActivity1_5.this,
						BookOrderDetailActivity1_5.class);
				intent.putExtra("BookResult", new Gson().fromJson(
						order.toString(), BookResultBean.class));
				// The price is formatted from workBean the same way showWork formats it on screen.
				intent.putExtra("price", DecimalFormatUtil.form(Double
						.valueOf(workBean.getPrice())));
				startActivity(intent);
				// finish after startActivity, so Back from the order detail skips this
				// confirmation screen.
				finish();
			}
		}.execute();
	}
}
