/*
 * Shows a doctor's working dates and the bookable half-day sessions for the chosen date, and
 * starts booking from them. init calls Loading with the host activity's doctor id. On success,
 * Loading stores workdates, shows the first date, calls LoadBookInfo for it and passes the parsed
 * result to the host through mCallback. LoadBookInfo replaces workInfo, then firstSchedu handles
 * one session and SecondSchedu handles two; each sets the tab buttons, the slot grid and the
 * booking button. Shared state is position (the index into workdates), where (false for the left
 * tab, true for the right) and resourcesmorning (the grid's slots); shownHalf derives the current
 * session from workInfo and where. The host must implement OnHeadlineSelectedListener and be a
 * DoctorDetaileActivity1_5, because both are cast.
 */
package com.uh.rdsp.zf.doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.LoginActivity;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.booking.BookingActivity1_5;
import com.uh.rdsp.zf.booking.BookingResultBean;
import com.uh.rdsp.zf.booking.ResourcesMorningAdapter;
import com.uh.rdsp.zf.bookingbean.DocDetailWorkDateResult;
import com.uh.rdsp.zf.bookingbean.DoctorWorkQueryListBean;
import com.uh.rdsp.zf.bookingbean.TimeResultBean;
import com.uh.rdsp.zf.bookingbean.Workdate;
import com.uh.rdsp.zf.collect.BaseFragment;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.LoginUtil;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.TimeUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.view.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/** 排班界面 */
public class FragmentScheduling extends BaseFragment implements View.OnClickListener {
	private final String TAG = "FragmentScheduling";
	/**
	 * Set in onAttach; Loading hands it the parsed working-date result after a success code.
	 */
	OnHeadlineSelectedListener mCallback;
	private View view;
	private MyGridView morningGv;
	private LinearLayout schedulingView;
	private TextView tv_workdate;// 就诊时间；workdate
	private TextView tv_week;// 星期；week
	private RelativeLayout workdateView;// 就诊时间、星期；workdateView 条目点击事件
	private Button btn_morning;// 预约按钮

	/**
	 * Replaced as a whole by the Loading response; position indexes into it, and the list is also
	 * sent to WorkDateActivity.
	 */
	private List<Workdate> workdates = new ArrayList<Workdate>();
	/**
	 * The one or two session entries for strWorkdate, replaced by each LoadBookInfo response; its
	 * size chooses firstSchedu or SecondSchedu.
	 */
	private List<DoctorWorkQueryListBean> workInfo = new ArrayList<DoctorWorkQueryListBean>();
	/**
	 * Backs the grid; onItemClick indexes this same list, so it must be reassigned whenever a new
	 * adapter is set.
	 */
	private List<TimeResultBean> resourcesmorning = new ArrayList<TimeResultBean>();
	private ResourcesMorningAdapter morningAdapter;
	private TextView btn_Left;
	private TextView btn_right;
	/**
	 * Also sent to the booking screen as Viewmortype: 1 when false, 2 when true.
	 */
	private boolean where = false;
	/**
	 * May be left one step outside the list after a rejected last/next press; both handlers
	 * correct for that on the next press.
	 */
	private int position = 0;
	/**
	 * Kept equal to the shown date so that booking intents carry the date on screen.
	 */
	private String strWorkdate;
	private RelativeLayout iv_schedu_full;
	private ImageView iv_last;
	private ImageView iv_next;
	private TextView iv_schedu_tv;
	private boolean isHaveWork;
	private boolean isHaveSource;

	/** 获取医生坐诊日期后回调 */
	public interface OnHeadlineSelectedListener {
		public void onArticleSelected(int i);

		public void onArticleSelected(DocDetailWorkDateResult dateResult);
	}

	/**
	 * The view is inflated with attachToRoot false because the fragment framework attaches the
	 * returned view itself.
	 */
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(mActivity).inflate(
				R.layout.fragment_scheduling, container, false);
		return view;
	}

	/**
	 * Casting here makes a host without the listener fail at attach time with a message naming the
	 * activity, rather than later at the callback.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			mCallback = (OnHeadlineSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}

	}

	@Override
	protected void init(View contentView, Bundle bundle) {
		morningGv = (MyGridView) contentView.findViewById(R.id.morning_gv);
		iv_schedu_full = (RelativeLayout) contentView
				.findViewById(R.id.schedu_full);
		schedulingView = (LinearLayout) contentView
				.findViewById(R.id.schedulingView);
		tv_workdate = (TextView) contentView.findViewById(R.id.tv_workdate);
		tv_week = (TextView) contentView.findViewById(R.id.tv_week);
		workdateView = (RelativeLayout) contentView
				.findViewById(R.id.workdateView);
		btn_morning = (Button) contentView.findViewById(R.id.btn_morning);
		// Shows the date and weekday saved in shared preferences, defaulting to null, until the
		// Loading response overwrites them.
		tv_workdate.setText(mSharedPrefUtil.getString("workdate", null));
		tv_week.setText(mSharedPrefUtil.getString("week", null));
		iv_last = (ImageView) contentView.findViewById(R.id.last);
		iv_next = (ImageView) contentView.findViewById(R.id.next);
		iv_schedu_tv = (TextView) contentView.findViewById(R.id.schedu_full_tv);

		btn_Left = (TextView) contentView.findViewById(R.id.left);
		btn_right = (TextView) contentView.findViewById(R.id.right);
		// Starts the working-date request as soon as the views are bound; a host of any other
		// class throws ClassCastException here.
		Loading(((DoctorDetaileActivity1_5) mActivity).id);

	}

	@Override
	protected void setAdapter() {

	}

	@Override
	protected void setListener() {
		morningGv.setOnItemClickListener(onItemClickListener);
		workdateView.setOnClickListener(this);
		btn_morning.setOnClickListener(this);
		btn_Left.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		iv_last.setOnClickListener(this);
		iv_next.setOnClickListener(this);

	}

	/**
	 * Each branch tests the view id separately; ids are distinct, so one click runs at most one
	 * branch.
	 */
	@Override
	public void onClick(View v) {
		/** 上一天选择日期 */
		if (v.getId() == R.id.last) {
			if (workdates.size() == 0) {
				UIUtil.showToast(mActivity, "");
				return;
			} else if (position == workdates.size() && workdates.size() > 1) {
				position = position - 2;
			} else {
				// A result of -1 is left in place on return; the next handler reads it as "index 0
				// still shown".
				position--;
				if (position < 0 || position > workdates.size()) {
					UIUtil.showToast(mActivity, "");
					return;
				}
				// With one date, that date is already on screen, so a toast is shown instead of a
				// reload.
				if (position == 0 && workdates.size() == 1) {
					UIUtil.showToast(mActivity, "");
					return;
				} else if (position == 0
						) {
					position = 0;
				} else {
					position = position;
				}
			}

			DebugLog.debug(TAG, "position:" + position);
			// The weekday comes from the bean's weekinfo here, while Loading computes it with
			// TimeUtil.
			String workdate = workdates.get(position).getWorkdate();
			String weekinfo = workdates.get(position).getWeekinfo();
			tv_workdate.setText(workdate);
			tv_week.setText(weekinfo);
			strWorkdate = workdate;
			DebugLog.debug(TAG, position + "");

			// Refreshes sessions for the new date; workInfo is only replaced when that response
			// arrives.
			LoadBookInfo(workdate);

		}

		/** 下一天选择日期 */
		if (v.getId() == R.id.next) {
			// The index is incremented before the second bound check, so a press past the end
			// leaves position at size. Example: 3 dates showing index 2 gives position 3, which
			// the last handler expects.
			if (position >= workdates.size()) {
				UIUtil.showToast(mActivity, "");
				return;
			}
			// -1 means a rejected last press left index 0 on screen, so the next date is index 1.
			if (position <= -1) {
				position = 1;
			} else {
				position = position + 1;
				position = position;
			}

			if (position >= workdates.size()) {
				UIUtil.showToast(mActivity, "");
				return;
			}
			String workdate = workdates.get(position).getWorkdate();
			String weekinfo = workdates.get(position).getWeekinfo();

			tv_workdate.setText(workdate);
			tv_week.setText(weekinfo);
			strWorkdate = workdate;
			DebugLog.debug(TAG, position + "");
			DebugLog.debug(TAG, "position:" + position + ",workdates:"
					+ workdates.size());

			LoadBookInfo(workdate);

		}
		if (v.getId() == R.id.workdateView) {
			// The full list goes to WorkDateActivity; the chosen date returns under request code 2
			// in onActivityResult.
			Intent intent = new Intent(mActivity, WorkDateActivity.class);
			intent.putExtra("workdates", (Serializable) workdates);
			startActivityForResult(intent, 2);
		}
		// Books a session without choosing a slot. shownHalf needs workInfo to be non-empty; the
		// failure branch of LoadBookInfo hides this button.
		if (v.getId() == R.id.btn_morning) {
			// 未登录时先登录再预约
			LoginUtil util = new LoginUtil(mActivity);
			if (util.isLogin()) {
				Intent intent = new Intent(mActivity,
						BookingActivity1_5.class);
				intent.putExtra("QueryDoctorPageListBean",
						((DoctorDetaileActivity1_5) mActivity).dcotorBean);
				intent.putExtra("workdate", strWorkdate);
				intent.putExtra("workInfo", (Serializable) workInfo);
				intent.putExtra("accesstype", shownHalf().getAccesstype());
				intent.putExtra("DoctorWorkQueryListBean", shownHalf());
				intent.putExtra("workInfosize", workInfo.size());
				// The extras follow the current tab: Viewmortype is 1 for the left tab and 2 for
				// the right.
				if (!where) {
					intent.putExtra("day", "\ufffd\ufffd\ufffd\ufffd");
					intent.putExtra("Viewmortype", 1);
				} else {
					intent.putExtra("day", "\ufffd\ufffd\ufffd\ufffd");
					intent.putExtra("Viewmortype", 2);
				}

				mActivity.startActivity(intent);
			} else {
				Intent intent = new Intent(mActivity, LoginActivity.class);
				intent.putExtra("login", "1");
				// Login is opened under request code 1, which onActivityResult does not handle.
				startActivityForResult(intent, 1);
			}
		}
		// Restyles the tabs at once, then redraws through the session methods. With one session,
		// firstSchedu resets where from the period name, so the tab cannot be switched.
		if (v.getId() == R.id.left) {
			where = false;
			btn_Left.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
			btn_Left.setTextColor(Color.WHITE);
			btn_right
					.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
			btn_right.setTextColor(this.getResources().getColor(R.color.blue));
			if (workInfo.size() == 2) {
			SecondSchedu();
			}
			if (workInfo.size() == 1) {
				firstSchedu();
			}

		}
		// No styling here; SecondSchedu or firstSchedu sets the tab backgrounds from where.
		if (v.getId() == R.id.right) {

			where = true;
			if (workInfo.size() == 2) {
				SecondSchedu();
			}
			if (workInfo.size() == 1) {
				firstSchedu();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// type and id are read from the host; a toast is shown when type is 0 and no doctor id is
		// set.
		if (((DoctorDetaileActivity1_5) mActivity).type == 0) {
			DebugLog.debug(TAG, "onResume()=true");
			if (((DoctorDetaileActivity1_5) mActivity).id == null) {
				UIUtil.showToast(mActivity, "");
			}
		} else {
			DebugLog.debug(TAG, "onResume()=false");
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.debug(TAG, "onActivityResult()");
		// Handles only the date picker's result, and only when it is RESULT_OK.
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			strWorkdate = data.getStringExtra("workdate");
			// The loop has no break, so a duplicate date resolves to its last index. With no
			// match, position and the weekday text stay unchanged but the date text and the
			// request still use the new date.
			for (int i = 0; i < workdates.size(); i++) {
				if (workdates.get(i).getWorkdate().equals(strWorkdate)) {
					position = i;
					tv_week.setText(workdates.get(i).getWeekinfo());
				}
			}
			tv_workdate.setText(strWorkdate);
			LoadBookInfo(strWorkdate);
		}
	}

	/**
	 * Unlike LoadBookInfo, this checks connectivity first and sends no request when offline.
	 */
	private void Loading(String doctorid) {
		if (NetUtil.getConnectState(mActivity) == NetUtil.NetWorkState.NONE) {
			UIUtil.showToast(mActivity, R.string.netiswrong);
		} else {
			DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(mActivity)
					.DoctorWOrkDateFromBodyJson(doctorid));
			BaseTask baseTask = new BaseTask(mActivity, JSONObjectUtil
					.getJSONObjectUtil(mActivity).DoctorWOrkDateFromBodyJson(
							doctorid), MyUrl.DOCTOR_WORKRANK) {
				@Override
				protected void onPostExecute(String result) {
					// Any failure (a result that is not a JSON object, a missing body or code key,
					// bad Base64, a null workdate list) is only printed, leaving the view as it
					// was.
					try {
						super.onPostExecute(result);
						JSONTokener jsonParser = new JSONTokener(result);
						JSONObject person = (JSONObject) jsonParser.nextValue();// 将string转换为JSONObject对象
						// The response wraps Base64 strings under body and head; body decodes as
						// UTF-8 to JSON that holds code and the payload.
						String body = person.getString("body");
						String head = person.getString("head");
						DebugLog.debug(TAG, new String(Base64.decode(body),
								"UTF-8"));
						DebugLog.debug(TAG, new String(Base64.decode(head),
								"UTF-8"));
						JSONTokener jsonbody = new JSONTokener(new String(
								Base64.decode(body), "UTF-8"));
						JSONObject jsonObjectBody = (JSONObject) jsonbody
								.nextValue();// 将string转换为JSONObject对象
						String bodyCode = jsonObjectBody.getString("code");
						DebugLog.debug(TAG, bodyCode);
						if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC)) {
							isHaveWork = true;
							Gson gson = new Gson();
							DocDetailWorkDateResult docorDetail = gson
									.fromJson(new String(Base64.decode(body),
											"UTF-8"),
											DocDetailWorkDateResult.class);
							workdates = docorDetail.getWorkdate();
							DebugLog.debug(TAG, workdates.size() + "");
							// An empty date text skips the session request, so LoadBookInfo never
							// receives "".
							if (workdates.size() > 0) {
								strWorkdate = workdates.get(0).getWorkdate();
								tv_workdate
										.setText(workdates.get(0).getWorkdate());
								tv_week.setText(TimeUtil.getWeek(workdates.get(
										0).getWorkdate()));
								workdateView.setVisibility(View.VISIBLE);
								if (!TextUtils.isEmpty(tv_workdate.getText()
										.toString())) {
									LoadBookInfo(tv_workdate.getText()
											.toString()); // 加载预约信息
								}

							}
							// No working dates: the grid and the booking button are hidden and the
							// full-schedule panel is shown.
							if (workdates.size() == 0) {
								UIUtil.showToast(mActivity, "");
								morningGv.setVisibility(View.GONE);
								btn_morning.setVisibility(View.GONE);
								iv_schedu_full.setVisibility(View.VISIBLE);
								iv_schedu_tv.setText("");
							}

							// The callback runs on every success code, including when the date
							// list is empty.
							mCallback.onArticleSelected(docorDetail);
						} else {
							isHaveWork = false;
							Gson gson = new Gson();
							// On a failure code, the same decoded body is read as FailBody and its
							// msg is shown.
							FailBody failBody = gson.fromJson(new String(
									Base64.decode(body), "UTF-8"),
									FailBody.class);
							UIUtil.showToast(mActivity, failBody.getMsg());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			baseTask.execute();
		}
	}

	/** 加载预约信息 */
	private void LoadBookInfo(String workdate) {
		// The request body is built from the date, the host's doctor id and Departmentid, with
		// null as the third argument; it is built twice, once for the log and once for the task.
		DebugLog.debug(
				TAG,
				JSONObjectUtil.getJSONObjectUtil(mActivity).BookingInfoBodyJson(
						workdate, ((DoctorDetaileActivity1_5) mActivity).id,
						null,
						((DoctorDetaileActivity1_5) mActivity).Departmentid));
		BaseTask baseTask = new BaseTask(mActivity, JSONObjectUtil
				.getJSONObjectUtil(mActivity).BookingInfoBodyJson(workdate,
						((DoctorDetaileActivity1_5) mActivity).id, null,
						((DoctorDetaileActivity1_5) mActivity).Departmentid),
				MyUrl.BOOKINGINFO) {
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject person = (JSONObject) jsonParser.nextValue();// 将string转换为JSONObject对象
					String body = person.getString("body");
					String head = person.getString("head");
					DebugLog.debug(TAG,
							new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG,
							new String(Base64.decode(head), "UTF-8"));
					JSONTokener jsonbody = new JSONTokener(new String(
							Base64.decode(body), "UTF-8"));
					JSONObject jsonObjectBody = (JSONObject) jsonbody.nextValue();// 将string转换为JSONObject对象
					// The returned values are discarded, but getString throws if code or msg is
					// missing, which aborts the handler before Gson runs.
					jsonObjectBody.getString("code");
					jsonObjectBody.getString("msg");
					Gson gson = new Gson();
					BookingResultBean bookingBean = gson.fromJson(new String(
							Base64.decode(body), "UTF-8"),
							BookingResultBean.class);

					if (bookingBean.getCode().equals(MyConst.DOWN_RESULT_SUCC)) {
						// Only sizes 1 and 2 redraw; any other size leaves the previous grid and
						// tabs on screen.
						workInfo = bookingBean.getResult().getWorkInfo();
						DebugLog.debug(TAG, workInfo.size() + "");
						DebugLog.debug(TAG, position + "");
						isHaveSource = true;
						if (workInfo.size() == 2) {
							SecondSchedu();
						}
						if (workInfo.size() == 1) {
							firstSchedu();
						}

					} else {
						isHaveSource = false;
						// Emptying the list makes the size checks in the tab handlers skip
						// redrawing; the grid and button are hidden so neither can be used with an
						// empty list.
						workInfo = new ArrayList<DoctorWorkQueryListBean>();
						UIUtil.showToast(mActivity, bookingBean.getMsg());
						morningGv.setVisibility(View.GONE);
						btn_morning.setVisibility(View.GONE);
						iv_schedu_full.setVisibility(View.VISIBLE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();
	}

	/**
	 * The position parameter shadows the field: it is the grid slot index into resourcesmorning,
	 * not the date index.
	 */
	private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 未登录时先登录再预约
			LoginUtil util = new LoginUtil(mActivity);
			if (util.isLogin()) {
				TimeResultBean timeResultBean = resourcesmorning.get(position);
				// A slot whose state or isenable is 1 is not bookable and only shows a toast.
				if (timeResultBean.getState() == 1
						|| timeResultBean.getIsenable() == 1) {
					UIUtil.showToast(mActivity, "");
				} else {
					Intent intent = new Intent(mActivity,
							BookingActivity1_5.class);
					intent.putExtra("QueryDoctorPageListBean",
							((DoctorDetaileActivity1_5) mActivity).dcotorBean);
					intent.putExtra("workdate", strWorkdate);
					intent.putExtra("workInfo", (Serializable) workInfo);
					intent.putExtra("TimeResultBean",
							resourcesmorning.get(position));
					intent.putExtra("accesstype", shownHalf().getAccesstype());
					intent.putExtra("DoctorWorkQueryListBean", shownHalf());

					if (!where) {
						intent.putExtra("Viewmortype", 1);
					} else {
						intent.putExtra("Viewmortype", 2);
					}
					intent.putExtra("workInfosize", workInfo.size());
					mActivity.startActivity(intent);
				}
			} else {
				// Login here is started without a request code, unlike the booking button.
				Intent intent = new Intent(mActivity, LoginActivity.class);
				startActivity(intent);
			}
		}

	};
	private boolean isMorning = false;
	private boolean isafternoon = false;

	/**
	 * A new adapter is built on every redraw; the list is passed as is, not copied.
	 */
	private void SetMorningAdapter(MyGridView gridView,
			List<TimeResultBean> resources) {
		morningAdapter = new ResourcesMorningAdapter(resources, mActivity, -1);
		gridView.setAdapter(morningAdapter);
	}

	/**
	 * With two sessions, both tabs are shown. shownHalf's accesstype decides the layout: 1 shows
	 * the slot grid and 0 shows only the booking button. Each path shows content only when
	 * isStopAvailable returns true. For an accesstype other than 0 or 1, visibility is left
	 * unchanged.
	 */
	private void SecondSchedu() {
		btn_Left.setVisibility(View.VISIBLE);
		btn_right.setVisibility(View.VISIBLE);
		if (shownHalf().getAccesstype() == 1) {

			// The left tab is styled pressed only when the first entry's period name equals this
			// literal and where is false. Every other case uses entry 1, which matches shownHalf's
			// choice.
			if (workInfo.get(0).getPeriodname().equals("\ufffd\ufffd\ufffd\ufffd")
					&& where == false) {
				btn_Left.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
				btn_Left.setTextColor(mActivity.getResources().getColor(
						R.color.white));
				btn_right
						.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
				btn_right.setTextColor(mActivity.getResources().getColor(
						R.color.blue));
				resourcesmorning = workInfo.get(0).getReslist();
				SetMorningAdapter(morningGv, resourcesmorning);

			} else {
				btn_right
						.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
				btn_right.setTextColor(this.getResources().getColor(
						R.color.white));
				btn_Left.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
				btn_Left.setTextColor(this.getResources().getColor(R.color.blue));
				resourcesmorning = workInfo.get(1).getReslist();
				SetMorningAdapter(morningGv, resourcesmorning);
			}
			if (isStopAvailable()) {
				morningGv.setVisibility(View.VISIBLE);
				btn_morning.setVisibility(View.GONE);
				iv_schedu_full.setVisibility(View.GONE);
			}

		}
		if (shownHalf().getAccesstype() == 0) {
			if (workInfo.get(0).getPeriodname().equals("\ufffd\ufffd\ufffd\ufffd")
					&& where == false) {
				btn_Left.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
				btn_Left.setTextColor(mActivity.getResources().getColor(
						R.color.white));
				btn_right
						.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
				btn_right.setTextColor(mActivity.getResources().getColor(
						R.color.blue));
				if (isStopAvailable()) {
					morningGv.setVisibility(View.GONE);
					btn_morning.setVisibility(View.VISIBLE);
					iv_schedu_full.setVisibility(View.GONE);

				}

			} else {
				btn_right
						.setBackgroundResource(R.drawable.scheduing_afternoon_press_bg);
				btn_right.setTextColor(this.getResources().getColor(
						R.color.white));
				btn_Left.setBackgroundResource(R.drawable.scheduing_moring_normal_bg);
				btn_Left.setTextColor(this.getResources().getColor(R.color.blue));
				if (isStopAvailable()) {
					morningGv.setVisibility(View.GONE);
					btn_morning.setVisibility(View.VISIBLE);
					iv_schedu_full.setVisibility(View.GONE);

				}
			}
		}
	}

	/**
	 * 上午、下午
	 */
	private void firstSchedu() {
		// With one session, where is forced from the period name so that the single visible tab
		// matches it. The single-press background is used, and a name matching neither literal
		// shows the full panel without calling isStopAvailable.
		if (workInfo.get(0).getAccesstype() == 1) {

			if (workInfo.get(0).getPeriodname().equals("\ufffd\ufffd\ufffd\ufffd")) {

				where = false;
				if (where == false) {
					btn_Left.setVisibility(View.VISIBLE);
					btn_right.setVisibility(View.GONE);
					btn_Left.setBackgroundResource(R.drawable.scheduing_single_press_bg);
					btn_Left.setTextColor(mActivity.getResources().getColor(
							R.color.white));
					isMorning = true;
					resourcesmorning = workInfo.get(0).getReslist();
					SetMorningAdapter(morningGv, resourcesmorning);
					if (isMorning) {
						if (isStopAvailable()) {
							morningGv.setVisibility(View.VISIBLE);
							btn_morning.setVisibility(View.GONE);

							iv_schedu_full.setVisibility(View.GONE);
						}
					} else {
						if (isStopAvailable()) {
							morningGv.setVisibility(View.GONE);
							btn_morning.setVisibility(View.GONE);
							iv_schedu_full.setVisibility(View.VISIBLE);
						}
					}
				}

			} else if (workInfo.get(0).getPeriodname().equals("\ufffd\ufffd\ufffd\ufffd")) {

				where = true;
				if (where == true) {
					btn_Left.setVisibility(View.GONE);
					btn_right.setVisibility(View.VISIBLE);
					btn_right
							.setBackgroundResource(R.drawable.scheduing_single_press_bg);
					btn_right.setTextColor(mActivity.getResources().getColor(
							R.color.white));
					resourcesmorning = workInfo.get(0).getReslist();
					SetMorningAdapter(morningGv, resourcesmorning);
					isafternoon = true;
					if (isafternoon) {
						if (isStopAvailable()) {
							morningGv.setVisibility(View.VISIBLE);
							btn_morning.setVisibility(View.GONE);
							iv_schedu_full.setVisibility(View.GONE);
						}
					} else {
						if (isStopAvailable()) {
							morningGv.setVisibility(View.GONE);
							btn_morning.setVisibility(View.GONE);
							iv_schedu_full.setVisibility(View.VISIBLE);
						}
					}

				}
			} else {
				morningGv.setVisibility(View.GONE);
				btn_morning.setVisibility(View.GONE);
				iv_schedu_full.setVisibility(View.VISIBLE);
			}
		}
		// On this path resourcesmorning is not reassigned and the grid stays hidden; only the
		// booking button is offered.
		if (workInfo.get(0).getAccesstype() == 0) {

			if (workInfo.get(0).getPeriodname().equals("\ufffd\ufffd\ufffd\ufffd")) {

				where = false;
				if (where == false) {
					isMorning = true;
					btn_Left.setVisibility(View.VISIBLE);
					btn_right.setVisibility(View.GONE);
					btn_Left.setBackgroundResource(R.drawable.scheduing_single_press_bg);
					btn_Left.setTextColor(mActivity.getResources().getColor(
							R.color.white));
					if (isMorning) {
						if (isStopAvailable()) {
							morningGv.setVisibility(View.GONE);
							btn_morning.setVisibility(View.VISIBLE);
							iv_schedu_full.setVisibility(View.GONE);
						}
					} else {
						if (isStopAvailable()) {
							morningGv.setVisibility(View.GONE);
							btn_morning.setVisibility(View.GONE);
							iv_schedu_full.setVisibility(View.VISIBLE);
						}
					}
				}
			} else if (workInfo.get(0).getPeriodname().equals("\ufffd\ufffd\ufffd\ufffd")) {

				where = true;

				if (where == true) {
					isafternoon = true;
					btn_Left.setVisibility(View.GONE);
					btn_right.setVisibility(View.VISIBLE);
					btn_right
							.setBackgroundResource(R.drawable.scheduing_single_press_bg);
					btn_right.setTextColor(mActivity.getResources().getColor(
							R.color.white));
					if (isafternoon) {
						if (isStopAvailable()) {
							morningGv.setVisibility(View.GONE);
							btn_morning.setVisibility(View.VISIBLE);
							iv_schedu_full.setVisibility(View.GONE);
						}
					} else {
						if (isStopAvailable()) {
							morningGv.setVisibility(View.GONE);
							btn_morning.setVisibility(View.GONE);
							iv_schedu_full.setVisibility(View.VISIBLE);
						}
					}
				}
			} else {
				morningGv.setVisibility(View.GONE);
				btn_morning.setVisibility(View.GONE);
				iv_schedu_full.setVisibility(View.VISIBLE);

			}

		}
	}

	/** 停诊或无可预约量时显示满诊提示并返回 false */
	private boolean isStopAvailable() {
		// Beyond returning a flag, this hides the grid and button and shows the full panel itself.
		// Callers therefore only set visibility when it returns true.
		boolean ok = true;
		// endtreat is checked before availablecount. Example: endtreat 0 with availablecount 0
		// still returns false through the second branch.
		if (shownHalf().getEndtreat() == 1) {
			morningGv.setVisibility(View.GONE);
			btn_morning.setVisibility(View.GONE);
			iv_schedu_full.setVisibility(View.VISIBLE);
			iv_schedu_tv.setText("");
			ok	= false;
		} else if (shownHalf().getAvailablecount() == 0) {
			morningGv.setVisibility(View.GONE);
			btn_morning.setVisibility(View.GONE);
			iv_schedu_full.setVisibility(View.VISIBLE);
			iv_schedu_tv.setText("");
			ok = false;
		}

		return ok;
	}

	/** 当前显示的半天：两个半天时同 SecondSchedu，第一个半天只在左标签且其名相符时显示 */
	private DoctorWorkQueryListBean shownHalf() {
		// Traces: size 2 with where true gives 1; size 2 with where false and a matching first
		// name gives 0, and with a different name gives 1; size 1 always gives 0. An empty list
		// throws IndexOutOfBoundsException from get(0).
		return workInfo.get(workInfo.size() == 2 && (where || !workInfo.get(0)
				.getPeriodname().equals("\ufffd\ufffd\ufffd\ufffd")) ? 1 : 0);
	}
}
