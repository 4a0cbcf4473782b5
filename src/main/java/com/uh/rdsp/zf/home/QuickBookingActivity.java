/*
 * Quick-booking screen that lets the user pick a city, a date, a hospital and a department, and
 * keeps those choices in shared preferences rather than only in fields. setContentView computes a
 * default workdate and its week, init writes both to prefs and fills the labels, and onResume
 * re-reads the hospital and department names from prefs each time the screen comes back. The city
 * list comes from a CityManger cache or, on a miss, from a network call whose Base64 reply is
 * parsed before the city dialog opens. The date is chosen on a year/month/day wheel set inflated
 * into ll; while it is open the other controls are disabled, and only its confirm button commits a
 * new workdate.
 */
package com.uh.rdsp.zf.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.LoginActivity;
import com.uh.rdsp.zf.area.AreaResult;
import com.uh.rdsp.zf.area.AreaResultListBean;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.zf.doctor.DoctorActivity;
import com.uh.rdsp.zf.hosdep.HosdepBean1_5;
import com.uh.rdsp.zf.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.zf.hospital.HosBean;
import com.uh.rdsp.zf.hospital.HospitalTypeActivity;
import com.uh.rdsp.zf.activity.CommonDepartActivity;
import com.uh.rdsp.zf.activity.CommonPatientActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.search.SearchActivity;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.CityManger;
import com.uh.rdsp.zf.util.DatePicketUtil;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.DialogUtil;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.LoginUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.TimeUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.wheel.widget.OnWheelScrollListener;
import com.uh.rdsp.zf.wheel.widget.WheelView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

//快速预约
public class QuickBookingActivity extends BaseActivity {

    private final String TAG = "QuickBookingActivity";

	private RelativeLayout searView;
	private RelativeLayout cityView;
	private RelativeLayout dateView;
	private RelativeLayout hosView;
	private RelativeLayout depView;
	private RelativeLayout backView;
	private Button bookingBtn;
	private LinearLayout ll;
	private TextView tv_time;
	private TextView tvCity;
	private TextView tv_hos;
	private TextView tv_dep;
	
	
	/** 日期选择工具类 */
	private DatePicketUtil mDatePicketUtil;
	
	/**
	 * Root of the most recently inflated wheel picker; replaced on each dateClick.
	 */
	private View v = null;
	private String week;
	/**
	 * Booking date as yyyy-MM-dd text. init and both picker handlers slice it at fixed offsets
	 * 0–4, 5–7 and 8–10, and dateClick parses it with that pattern, so any value stored here must
	 * keep that layout.
	 */
	private String workdate;
	private String cityId;
	private String currtime;
	/**
	 * Day offset passed to initDatePickView. dateClick recomputes it, and it keeps its previous
	 * value (0 at first) if either date fails to parse.
	 */
	private int spacing = 0;
	
	private boolean isDatePick;
	
	private HosBean hospitalBean;
	private HosdepBean1_5 hosdep;
	private List<AreaResult> citys;
	private CityManger manger;
	
	private WheelView month;
	/** 日 */
	private WheelView day;
	/** 年 */
	private WheelView year;
	private ImageView docimg;
	
	/** 设定的时间后满足月份的天数 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
			DebugLog.debug(TAG, "onScrollingStarted");
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			DebugLog.debug(TAG, "onScrollingFinished");
			// Wheel indexes are zero-based: year item 0 is 1950 and month item 0 is January, the
			// same mapping SelectTime uses, so items 74 and 2 give March 2024. DatePicketUtil
			// refreshes the day wheel for that year and month before the label is rewritten with
			// the scrolled date.
			int n_year = year.getCurrentItem() + 1950;// 计算年份
			int n_month = month.getCurrentItem() + 1;// 计算月份
			mDatePicketUtil.initDay(day, n_year, n_month);// 计算天
			tv_time.setText(SelectTime());
		}
	};
	
	
	

	

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_quickbooking);
		((MyApplication) getApplication()).activityList.add(QuickBookingActivity.this);
		// Default booking date from TimeUtil; its week name is derived from it at once so the pair
		// stays consistent.
		workdate=TimeUtil.getPeriodDate('8', 1).toString();
		week = TimeUtil.getWeek(workdate);
		manger=CityManger.getIndenter();
		
	}

		/** 常用就诊人 */
		public void CommPersonClick(View v) {
			// Opens the patient list only for a logged-in user; otherwise the login screen is
			// started instead.
			LoginUtil loginUtil = new LoginUtil(activity);
			if (loginUtil.isLogin()) {
				startActivity(new Intent(this,CommonPatientActivity.class));
			} else {
				startActivity(LoginActivity.class);
			}
		}
		
		/** 预约记录 */
		public void bookHistoryClick(View v) {
			LoginUtil loginUtil = new LoginUtil(activity);
			if (loginUtil.isLogin()) {
				startActivity(MyBookingOrderActivity.class);
			} else {
				startActivity(LoginActivity.class);
			}
		}

	@Override
	public void init(Bundle savedInstanceState) {
		searView = (RelativeLayout) findViewById(R.id.search);
		cityView = (RelativeLayout) findViewById(R.id.city);
		dateView = (RelativeLayout) findViewById(R.id.date);
		hosView = (RelativeLayout) findViewById(R.id.RelativeLayout_history);
		depView = (RelativeLayout) findViewById(R.id.RelativeLayout_department);
		backView = (RelativeLayout) findViewById(R.id.back);
		bookingBtn = (Button) findViewById(R.id.booking);
		ll = (LinearLayout) findViewById(R.id.ll);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tvCity = (TextView) findViewById(R.id.tv_provinces);
		mDatePicketUtil = new DatePicketUtil(activity);
		tv_hos=(TextView) findViewById(R.id.tv_hospital);
		tv_dep=(TextView) findViewById(R.id.tv_depart);
		docimg=(ImageView) findViewById(R.id.image);
		
		// Stores the default date and week under "workdate" and "week" each time init runs,
		// overwriting any earlier pick.
		mSharedPrefUtil.putString("workdate", workdate);
		mSharedPrefUtil.putString("week", week);
		mSharedPrefUtil.commit();
		// Label is built from the yyyy, MM and dd slices of workdate plus the week name.
		tv_time.setText(workdate.substring(0, 4) + "\ufffd\ufffd"
				+ workdate.substring(5, 7) + "\ufffd\ufffd"
				+ workdate.substring(8, 10) + "\ufffd\ufffd" + "\t\t\ufffd\ufffd\ufffd\ufffd" + "\t\t"
				+ week);
		
		// Falls back to a fixed placeholder label when no city name has been stored.
		if (TextUtils.isEmpty(mSharedPrefUtil.getString("cityName", null))) {
			tvCity.setText("\u022b\u02a1");
        } else {
			tvCity.setText(mSharedPrefUtil.getString("cityName", null));
        }
		
	}
	
	
		/** 城市 */
		public void cityClick (View v) {
			// CityManger caches the city list under the key "city". A null list means it has not
			// been loaded yet, so the first tap fetches it and later taps reuse the cache.
			citys=manger.getCitys("city");
			if(citys==null){					//没有查询过此地址的二级城市，从网络获取
				loadCity();
			}else{
				showCityDialog();
			}
		}
		
	
		private void showCityDialog() {
			
			// The dialog's preselected row comes from the "citypos" int pref, default 0.
			DialogUtil.DistanceDialog(QuickBookingActivity.this,mSharedPrefUtil.getInt("citypos", 0),
					citys, new DialogUtil.ItemCall() {

						@Override
						public void onIndexCall(AreaResult areaResult) {
							// Picking a city stores its id and name and writes null for the
							// hospital and department keys, so onResume and depClick then treat
							// both as unchosen and the labels go back to their placeholders.
							cityId= areaResult.getAreaid();
							tvCity.setText(areaResult.getAreaname());
							mSharedPrefUtil.putString("cityId", cityId);
							mSharedPrefUtil.putString("cityName", areaResult.getAreaname());
							mSharedPrefUtil.putString("hosId", null);
							mSharedPrefUtil.putString("hosname", null);
							mSharedPrefUtil.putString("departid", null);
							mSharedPrefUtil.putString("departname", null);
							mSharedPrefUtil.commit();
							
							tv_dep.setText("\u022b\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
							tv_hos.setText("\u022b\ufffd\ufffd\u04bd\u053a");
						}
					});
		
		}
		
		
		@Override
		protected void onResume() {
			super.onResume();
			// Moves focus onto the image view.
			docimg.setFocusable(true);
			docimg.setFocusableInTouchMode(true);
			docimg.requestFocus();
			
			// Hospital and department labels are refreshed from prefs on every resume. Android
			// calls onActivityResult before onResume, so after a result the labels end up showing
			// the prefs values.
			if (TextUtils.isEmpty(mSharedPrefUtil.getString("hosname", null))) {

				tv_hos.setText("\u022b\ufffd\ufffd\u04bd\u053a");
			} else {
				tv_hos.setText(mSharedPrefUtil.getString("hosname", null));// 如果不为空，
			}
			if (TextUtils.isEmpty(mSharedPrefUtil.getString("departname", null))) {

				tv_dep.setText("\u022b\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			} else {
				tv_dep.setText(mSharedPrefUtil.getString("departname", null));// 如果不为空，
			}
			
			
		}
		


		@Override
		public void setListener() {

		}

		
		   /**
	     * 从服务器上请求数据
	     */
	    private void loadCity() {
	        // 首先判断网络情况
	        if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {
	        	UIUtil.showToast(this, R.string.netiswrong);
	        } else {
	            BaseTask baseTask = new BaseTask(this,
	            		JSONObjectUtil.getJSONObjectUtil(activity).SearchAreaFormBodyJson(null),
	                    MyUrl.SEARCH_AREA) {

	                @Override
	                protected void onPreExecute() {
	                    super.onPreExecute();
	                }

	                @Override
	                protected void onPostExecute(String result) {
	                    // Any exception from parsing is caught and printed here, so a malformed
	                    // reply shows no dialog and no message.
	                    try {
	                        super.onPostExecute(result);

	                        analyzeCity(result);

	                    }catch (Exception e)
	                    {
	                        e.printStackTrace();
	                    }


	                }
	            };
	            baseTask.execute();
	        }
	    }
	    
	    /**
	     * @param jsonStr 解析服务器返回的json数据
	     * @throws JSONException
	     * @throws UnsupportedEncodingException
	     * @throws IOException
	     */
	    private void analyzeCity(String jsonStr) throws JSONException, UnsupportedEncodingException, IOException {
	    	// The reply is a JSON object whose "body" and "head" are Base64 text; body decodes to
	    	// UTF-8 JSON carrying a "code" field. getString throws JSONException if either key is
	    	// missing.
	    	JSONTokener jsonParser = new JSONTokener(jsonStr);// 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
	        JSONObject person = (JSONObject) jsonParser.nextValue();// 接下来的就是进行json数据解析
	        String body = person.getString("body");
	        String head = person.getString("head");
	        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
	        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
	        JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body), "UTF-8"));
	        JSONObject jsonObjectBody = (JSONObject) jsonBody.nextValue();
	        String bodyCode = jsonObjectBody.getString("code");
	        DebugLog.debug(TAG, bodyCode);
	        // On success the whole decoded body is mapped to AreaResultListBean.
	        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
	            Gson gson = new Gson();
	            AreaResultListBean area = gson
	                    .fromJson(new String(Base64.decode(body), "UTF-8"), AreaResultListBean.class);
	            citys=new ArrayList<AreaResult>();
	            // A leading entry with null area id and parent id goes before the server's cities,
	            // so choosing the dialog's first row stores a null cityId.
	            AreaResult areaResubean=new AreaResult();
	            areaResubean.setAreaname("\u022b\u02a1");
	            areaResubean.setParentid(null);
	            areaResubean.setAreaid(null);
	            citys.add(areaResubean);
	            citys.addAll(area.getResult());
	            // Caching here means later cityClick calls skip the network.
	            manger.setCitys("city", citys);
	            
	            showCityDialog();
	            
	        } else {
	            Gson gson = new Gson();
	            FailBody failBody = gson.fromJson(
	                    new String(Base64.decode(body), "UTF-8"), FailBody.class);
	            
	            // Otherwise the body is read as FailBody and its message is shown as a toast.
	            UIUtil.showToast(this, failBody.getMsg());
	        }

	    }
	
		/**搜索医院*/
		public void searchClick(View v) {
			startActivity(SearchActivity.class);
		}

		/** 常见科室 */
		public void commonDepartClick(View v) {
			startActivity(CommonDepartActivity.class);
		}
		
		/** 医院点击事件 */
		public void hosClick(View v) {
				startActivityForResult(HospitalTypeActivity.class, 1);
		}
		
		
		
		/** 科室点击事件 */
		public void depClick(View v) {
			// Without a stored hospital id the hospital list opens first under request code 1;
			// otherwise the department list opens under request code 2.
			if (TextUtils.isEmpty(mSharedPrefUtil.getString("hosId", null))) {
				//点击科室，若医院id为空则回到医院列表
				startActivityForResult(HospitalTypeActivity.class, 1);
			} else {
				if (TextUtils.isEmpty(mSharedPrefUtil.getString("departid", null))) {
					startActivityForResult(HospitalDepartMentActivity1_5.class, 2);
				} else {
					startActivityForResult(HospitalDepartMentActivity1_5.class, 2);
				}
			}
			
		}
		
		/** 日期点击事件 */
		public void dateClick(View v) {
			try {
				// spacing is the negated gap TimeUtil reports between workdate and a second
				// reference date; it shifts the picker's starting day.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = sdf.parse(workdate);
				currtime=TimeUtil.getPeriodDate('5', 1).toString();
				Date endDate=sdf.parse(currtime);
				spacing=-TimeUtil.getGapCount(date,endDate);
				DebugLog.debug(TAG, "\ufffd\ufffd\ufffd\u06bc\ufffd\ufffd\ufffd\ufffd" + spacing);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			ll.setVisibility(View.VISIBLE);
			// Clearing ll first keeps repeated taps from stacking pickers.
			ll.removeAllViews();
			ll.addView(initDatePickView(spacing));
			isDatePick = true;
			// Every other control stays disabled until the picker's confirm or cancel handler
			// re-enables it.
			searView.setEnabled(false);
			cityView.setEnabled(false);
			hosView.setEnabled(false);
			depView.setEnabled(false);
			dateView.setEnabled(false);
			backView.setEnabled(false);
			bookingBtn.setEnabled(false);

		}
		
	
		
		/** 预约 */
		public void BookingClick(View v) {
			// Saves the current workdate to prefs before DoctorActivity is started.
			mSharedPrefUtil.putString("workdate", workdate);
			mSharedPrefUtil.commit();
			if (TextUtils.isEmpty(mSharedPrefUtil.getString("hosname", null))
					&& TextUtils.isEmpty(mSharedPrefUtil.getString("departname", null))) {
				startActivity(DoctorActivity.class); //《一》
			} else if (TextUtils.isEmpty(mSharedPrefUtil.getString("hosname", null)) || TextUtils.isEmpty(mSharedPrefUtil.getString("departname", null))) {
				if (TextUtils.isEmpty(mSharedPrefUtil.getString("hosname", null))
							&& !TextUtils.isEmpty(mSharedPrefUtil.getString("departname", null))) {
						if (TextUtils.isEmpty(mSharedPrefUtil.getString("hosname", null))
								&& !TextUtils.isEmpty(mSharedPrefUtil.getString("departname", null))) {
							startActivity(DoctorActivity.class); //《二》
						}
					} else {
						startActivity(DoctorActivity.class); //《三》
					}
				} else {
					startActivity(DoctorActivity.class); //《四》
				}
		}
		
	
		
		/** 返回 */
		public void back(View v) {
			finish();
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// A null result is ignored. RESULT_OK carries "Hos"; 2 carries
			// "DEPARTMENTDETAIL".
			if(data!=null){
				// The branch is chosen by resultCode, not requestCode.
				switch (resultCode) {
				case RESULT_OK:
					// If the extra is absent, hospitalBean is null and the following
					// getHospitalname call throws NullPointerException.
					hospitalBean = (HosBean) data.getExtras().getSerializable("Hos");
					tv_hos.setText(hospitalBean.getHospitalname());
					break;
					
				case 2:
					hosdep = (HosdepBean1_5) data.getExtras().getSerializable("DEPARTMENTDETAIL");
					tv_dep.setText(hosdep.getDeptname());
					break;
					
	
				}
			}
		}
	
		
		/**
	     * 初始化时间选择器
	     */

	    private View initDatePickView(int i) {
	        // 得到系统的日期信息
	    	
	        Calendar c = Calendar.getInstance();
	        // Today's date from the device calendar, with Month converted to 1-based.
	        int Year = c.get(Calendar.YEAR);
	        int Month = c.get(Calendar.MONTH) + 1;
	        int curDay = c.get(Calendar.DAY_OF_MONTH);
	        // The starting day is today plus i plus one: with today the 10th and i = 3, curDay is
	        // 14.
	        curDay+=i;
	        curDay+=1;

	        v = LayoutInflater.from(activity).inflate(
	                R.layout.wheel_date_picker, null);
	        /** 年 */
	        year = (WheelView) v.findViewById(R.id.year);
	        /** 月 */
	        month = (WheelView) v.findViewById(R.id.month);
	        /** 日 */
	        day = (WheelView) v.findViewById(R.id.day);
	        mDatePicketUtil.setCurrentDate(Year, Month, curDay);
	        mDatePicketUtil.DatePick(year, month, day,scrollListener);
	        v.findViewById(R.id.activity_confirm).setOnClickListener(
	                new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                        searView.setEnabled(true);
	                        cityView.setEnabled(true);
	                        hosView.setEnabled(true);
	                        depView.setEnabled(true);
	                        dateView.setEnabled(true);
	                        backView.setEnabled(true);
	                        bookingBtn.setEnabled(true);
	                        ll.setVisibility(View.GONE);
	                        // Confirm is the only place the picker changes workdate and its week.
	                        // The label shows the date alone, without the week part that init shows.
	                        workdate = SelectTime();
	                        mSharedPrefUtil.putString("workdate", workdate);
	                        mSharedPrefUtil.putString("week", TimeUtil.getWeek(workdate));
	                        mSharedPrefUtil.commit();
	                        tv_time.setText(workdate.substring(0, 4) + "\ufffd\ufffd"
	                                + workdate.substring(5, 7) + "\ufffd\ufffd"
	                                + workdate.substring(8, 10) + "\ufffd\ufffd");
	                    }
	                });
	        // Cancel leaves workdate and the prefs untouched, and puts back the label that
	        // onScrollingFinished changed while scrolling.
	        v.findViewById(R.id.activity_cancle).setOnClickListener(
	                new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                        searView.setEnabled(true);
	                        cityView.setEnabled(true);
	                        hosView.setEnabled(true);
	                        depView.setEnabled(true);
	                        dateView.setEnabled(true);
	                        backView.setEnabled(true);
	                        bookingBtn.setEnabled(true);
	                        ll.setVisibility(View.GONE);
	                        tv_time.setText(workdate.substring(0, 4) + "\ufffd\ufffd"
	                                + workdate.substring(5, 7) + "\ufffd\ufffd"
	                                + workdate.substring(8, 10) + "\ufffd\ufffd");
	                    }
	                });

	        return v;
	    }

	    /**
	     * Builds yyyy-MM-dd from the wheel indexes, padding month and day below 10 with a leading
	     * zero: year item 74, month item 2 and day item 8 give "2024-03-09". The year is not
	     * padded, which is fine because every year from 1950 on has four digits.
	     */
	    private String SelectTime() {

	        String date = ((year.getCurrentItem() + 1950) + "-"
	                + (month.getCurrentItem() + 1 < 10 ? "0"
	                + (month.getCurrentItem() + 1) : (month
	                .getCurrentItem() + 1))
	                + "-" + (day.getCurrentItem() + 1 < 10 ? "0"
	                + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1)) + "");
	        return date;
	    }
}
