/*
 * Builds the home screen: a three-column grid of nine tiles that open other screens, some only for
 * logged-in users, above an advert carousel. When a network connection exists, init triggers a
 * version check and an advert request; the reply fills the views list, indicator dots and the
 * adapter created in setAdapter. A single-thread scheduler created in onStart and shut down in
 * onStop advances currentItem every 3 seconds and posts to handler, which pages the ViewPager on
 * the main thread. Swipes reach MyListener, which writes currentItem back and moves the focused
 * dot; a double back press within 2 seconds finishes the activity.
 */
package com.uh.rdsp.zf.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.activity.LoginActivity;
import com.uh.rdsp.zf.adapter.MyPageAdapter;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bean.FailBody;
import com.uh.rdsp.zf.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.zf.date.DoctorHelpActivity;
import com.uh.rdsp.zf.mycenter.AfterAdvisoryActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.pay.CaptureActivity;
import com.uh.rdsp.zf.slidemenu.ScreenUtils;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.LoginUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.NetUtil;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.util.UpdateUtil;
import com.uh.rdsp.zf.util.UtilToast;
import com.uh.rdsp.zf.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.json.JSONTokener;

public class HomeActivity extends BaseActivity {
	private final String TAG = "HomeActivity";

	/**
	 * Nine grid tiles; setListener registers nothing on them, and init only resizes them.
	 */
	private LinearLayout CHATView;
	private LinearLayout DYView;
	private LinearLayout JYBGView;
	private LinearLayout BookingView;
	private LinearLayout PAYView;
	private LinearLayout CFView;
	private LinearLayout HISTORYView;
	private LinearLayout GUIDEView;
	private LinearLayout NEWSView;

	// 记录上一次点击时间
	private long mExitTime;

	/**
	 * Screen size in pixels, filled by Dislay just before Load_advert picks the requested image
	 * size.
	 */
	private int width;
	private int height;
	private String mobile;
	private String maskNumber;

	private ViewPager view_pager;
	/**
	 * Reassigned to the server's list in Load_advert, so the adapter must receive it again through
	 * setList.
	 */
	private List<AdvertResult> list_advert = new ArrayList<AdvertResult>();
	/**
	 * Same list object the adapter was built with; Load_advert appends one inflated page per
	 * advert, and the scroll task reads its size.
	 */
	private final List<View> views = new ArrayList<View>();
	private LayoutInflater inflater;
	private ImageView[] indicator_imgs;
	private View item;
	/**
	 * Written by the scroll task on the executor thread and by onPageSelected on the main thread.
	 */
	private int currentItem = 0;
	private MyPageAdapter adapter;

	/**
	 * Recreated in every onStart because a shut-down executor cannot schedule again.
	 */
	private ScheduledExecutorService scheduledExecutorService;

	private ScrollView scrollView;
	private ImageView image;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_home);
	}

	// 初始化数据
	@Override
	public void init(Bundle savedInstanceState) {

		scrollView = (ScrollView) findViewById(R.id.scrollview);
		scrollView.setHorizontalFadingEdgeEnabled(false);

		BookingView = (LinearLayout) findViewById(R.id.linearLayout1);
		CHATView = (LinearLayout) findViewById(R.id.linearLayout2);
		DYView = (LinearLayout) findViewById(R.id.linearLayout3);
		PAYView = (LinearLayout) findViewById(R.id.linearLayout4);
		JYBGView = (LinearLayout) findViewById(R.id.linearLayout5);
		CFView = (LinearLayout) findViewById(R.id.linearLayout6);
		HISTORYView = (LinearLayout) findViewById(R.id.linearLayout7);
		GUIDEView = (LinearLayout) findViewById(R.id.linearLayout8);
		NEWSView = (LinearLayout) findViewById(R.id.linearLayout9);

		// Each tile is a third of the screen wide and 25 px shorter than that, e.g. 1080 px wide
		// gives 360 x 335.
		int w = ScreenUtils.getScreenWidth(activity);
		int k = w / 3;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w / 3, k - 25);
		params.topMargin = 1;
		params.leftMargin = 1;
		params.rightMargin = 1;
		BookingView.setLayoutParams(params);
		CHATView.setLayoutParams(params);
		DYView.setLayoutParams(params);
		PAYView.setLayoutParams(params);
		JYBGView.setLayoutParams(params);
		CFView.setLayoutParams(params);
		HISTORYView.setLayoutParams(params);
		GUIDEView.setLayoutParams(params);
		NEWSView.setLayoutParams(params);

		view_pager = (ViewPager) findViewById(R.id.vp);

		inflater = LayoutInflater.from(this);

		view_pager.setOnPageChangeListener(new MyListener());

		// Offline, neither the version check nor the advert request runs, so the carousel stays
		// empty and the scroll task keeps returning early.
		if (NetUtil.getConnectState(this) == NetUtil.NetWorkState.NONE) {

		} else {
			checkVersion();
			Load_advert();
		}

	}

	@Override
	public void setListener() {

	}

	@Override
	public void setAdapter() {
		// onPostExecute calls setList on this adapter, so it has to exist before the advert reply
		// arrives.
		adapter = new MyPageAdapter(views, list_advert);
		view_pager.setAdapter(adapter);
	}

	// 立即预约
	public void bookingClick(View view) {
		// Booking, doctors, guide and health-news tiles open without a login check.
		startActivity(new Intent(HomeActivity.this, QuickBookingActivity.class));
	}

	// 图文问诊
	public void chatClick(View view) {
		// Logged-out users are sent to the login screen instead; the pay, report, prescription and
		// booking-history tiles use the same check.
		if (new LoginUtil(activity).isLogin()) {
			startActivity(AfterAdvisoryActivity.class);
		} else {
			startActivity(LoginActivity.class);
		}
	}

	// 专业名医
	public void newsClick(View view) {
		startActivity(new Intent(HomeActivity.this, DoctorsDynamicActivity.class));
	}

	// 缴纳费用
	public void payClick(View view) {
		if (new LoginUtil(activity).isLogin()) {
			startActivity(CaptureActivity.class);
		} else {
			startActivity(LoginActivity.class);
		}
	}

	// 体检报告
	public void reportClick(View view) {
		if (new LoginUtil(activity).isLogin()) {
			startActivity(InspectionResportActivity.class);
		} else {
			startActivity(LoginActivity.class);
		}
	}

	// 我的处方
	public void myprescriptionClick(View view) {
		if (new LoginUtil(activity).isLogin()) {
			startActivity(MyPrescriptionActivity.class);
		} else {
			startActivity(LoginActivity.class);
		}
	}

	// 我的预约
	public void historyClick(View view) {
		if (new LoginUtil(activity).isLogin()) {
			startActivity(new Intent(HomeActivity.this, MyBookingOrderActivity.class));
		} else {
			startActivity(LoginActivity.class);
		}
	}

	// 就医向导
	public void guideClick(View view) {
		startActivity(new Intent(HomeActivity.this, DoctorHelpActivity.class));
	}

	// 健康知识
	public void healthinfoClick(View view) {
		startActivity(new Intent(HomeActivity.this, HealthNewsActivity.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this); // 百度移动统计
	}

	@Override
	protected void onStart() {
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(); // 单线程定时执行器
		// First tick 1 second after start, then one every 3 seconds.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 3, TimeUnit.SECONDS); // 1秒后开始，每3秒切换一次
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Shutdown cancels the periodic task, so no page turns while the activity is stopped.
		scheduledExecutorService.shutdown();// 平滑的关闭
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this); // 百度移动统计
	}

	// 在主线程切换 viewpager 当前页
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The handler was created on the main thread, so this runs there; setCurrentItem then
			// fires onPageSelected, which writes currentItem back.
			view_pager.setCurrentItem(currentItem);
		}
	};

	// 自动轮播任务
	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			// Every tick runs on the one scheduler thread and takes this lock on the pager object
			// while it reads views and advances currentItem.
			synchronized (view_pager) {
				// 尚无广告页时跳过
				if (views.size() == 0) {
					return;
				}
				// With 3 pages and currentItem 2, the next item is (2 + 1) % 3 = 0, wrapping to
				// the first advert.
				currentItem = (currentItem + 1) % views.size(); // +1 然后取模于视图个数
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}
	}

	// 页面切换时更新指示器
	private class MyListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the auto-scroll counter on the page the user swiped to, so the next tick
			// continues from there.
			currentItem = position;
			// Resets every dot to the plain drawable before marking the selected one.
			for (int i = 0; i < indicator_imgs.length; i++) {
				indicator_imgs[i].setBackgroundResource(R.drawable.indicator);
			}
			indicator_imgs[position].setBackgroundResource(R.drawable.indicator_focused);
		}

	}

	public void checkVersion() {
		MyApplication myApplication = (MyApplication) getApplication();
		// Version data comes from fields held on the application object; the comparison and any
		// prompt happen inside UpdateUtil.
		final UpdateUtil updateUtil = new UpdateUtil(this, myApplication.serverVersion);
		updateUtil.checkVersion(myApplication.serverVersion, myApplication.update_content);
	}

	// 获得屏幕宽度和高度
	@SuppressWarnings("deprecation")
	private void Dislay() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）
		height = metric.heightPixels; // 屏幕高度（像素）
		DebugLog.debug(TAG, width + "==" + height);
		float density = metric.density; // 屏幕密度（0.75 / 1.0 / 1.5）
		int densityDpi = metric.densityDpi; // 屏幕密度DPI（120 / 160 / 240）
	}

	// 实现数据获取
	private void Load_advert() {
		// Must run first so width and height are set before the size branches below.
		Dislay();
		String postData = "";
		// E.g. 720 x 1280 fails the first test (720 > 480) and matches the second, requesting
		// "230*640"; 1080 x 1920 gets "480*1080", as does any screen outside these ranges.
		if (width <= 480 && height <= 800) {
			postData = JSONObjectUtil.getJSONObjectUtil(activity).AdvertFormBody("1", "190*640");
		} else if (width >= 480 && width <= 720 && height >= 800 && height <= 1280) {
			postData = JSONObjectUtil.getJSONObjectUtil(activity).AdvertFormBody("1", "230*640");
		} else if (width >= 720 && width <= 1080 && height <= 1920 && height >= 1280) {
			postData = JSONObjectUtil.getJSONObjectUtil(activity).AdvertFormBody("1", "480*1080");
		} else {
			postData = JSONObjectUtil.getJSONObjectUtil(activity).AdvertFormBody("1", "480*1080");
		}
		DebugLog.debug(TAG, postData);
		// Posts the form body to the advert URL; onPostExecute receives the response text.
		BaseTask baseTask = new BaseTask(this, postData, MyUrl.ADVERT) {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected void onPostExecute(String result) {
				try {

					// The response is a JSON object whose "head" and "body" are Base64 strings;
					// the body is decoded as UTF-8 and parsed for its "code".
					JSONTokener jsonParser = new JSONTokener(result);
					// 读取一个 JSON 对象.head,body
					JSONObject person = (JSONObject) jsonParser.nextValue();
					String bodyEncode = person.getString("body");
					String headEncode = person.getString("head");
					DebugLog.debug(TAG, new String(Base64.decode(bodyEncode), "UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(headEncode), "UTF-8"));

					JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(bodyEncode), "UTF-8"));
					JSONObject jasonBody = (JSONObject) jsonBody.nextValue();
					String code = jasonBody.getString("code");
					DebugLog.debug(TAG, code);
					if (code.equals(MyConst.DOWN_RESULT_SUCC)) {

						// Gson maps the decoded body onto AdvertResultBean, and its result list
						// replaces list_advert.
						Gson gson = new Gson();
						AdvertResultBean advertResultBean = gson.fromJson(new String(Base64.decode(bodyEncode), "UTF-8"), AdvertResultBean.class);
						DebugLog.debug(TAG, "" + advertResultBean.getCode());
						list_advert = advertResultBean.getResult();

						for (int i = 0; i < list_advert.size(); i++) {
							item = inflater.inflate(R.layout.item, null);
							views.add(item);
						}
						// One dot per advert, matching the number of pages just added.
						initIndicator(list_advert.size());
						// The adapter still holds the older list, so it gets the new one and is
						// told to redraw.
						adapter.setList(list_advert);
						adapter.notifyDataSetChanged();
					} else {
						Gson gson = new Gson();
						// Any other code is read as FailBody and its result text is shown as a
						// toast.
						FailBody failBody = gson.fromJson(new String(Base64.decode(bodyEncode), "UTF-8"), FailBody.class);
						UIUtil.showToast(activity, failBody.getResult());
					}

				} catch (Exception e) {
					// Any decode or parse error is only printed, leaving the carousel with
					// whatever pages it already had.
					e.printStackTrace();
				}
			}
		};
		baseTask.execute();
	}

	/**
	 * Creates size 10 x 10 px dots, first one focused, and appends them to the R.id.indicator
	 * container, which must be a ViewGroup; size 0 yields an empty array and no dots.
	 */
	private void initIndicator(int size) {
		indicator_imgs = new ImageView[size];
		LinearLayout.LayoutParams params_linear;
		View v = findViewById(R.id.indicator);
		for (int i = 0; i < size; i++) {
			ImageView imgView = new ImageView(this);
			params_linear = new LinearLayout.LayoutParams(10, 10);
			params_linear.setMargins(7, 10, 7, 10);
			imgView.setLayoutParams(params_linear);

			indicator_imgs[i] = imgView;
			if (i == 0) {
				indicator_imgs[i].setBackgroundResource(R.drawable.indicator_focused);
			} else {
				indicator_imgs[i].setBackgroundResource(R.drawable.indicator);
			}
			((ViewGroup) v).addView(indicator_imgs[i]);
		}
	}

	// 监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// E.g. a press at time t shows the toast; another at t + 1500 ms finishes, while one
			// at t + 2500 ms shows the toast again and restarts the window.
			if ((System.currentTimeMillis() - mExitTime) > 2000) // 如果两次按键时间间隔大于2秒,则不退出
			{
				UtilToast.showToast(HomeActivity.this, getString(R.string.pressagainlog));
				mExitTime = System.currentTimeMillis(); // 更新mExitTime
			} else {
				finish();// 否则退出程序
			}
			// Consuming the key stops the default back handling from running.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出 对话框
	 */
	private void logout() {
		// Both button click handlers have empty bodies.
		new AlertDialog(this).builder().setTitle(getString(R.string.current_account)).setMsg(" ")
				.setPositiveButton("\u0237\ufffd\ufffd\ufffd\u02f3\ufffd", new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				}).setNegativeButton(getString(R.string.cancle), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).show();
	}

	/**
	 * 注销，将本地数据清空
	 */
	private void saveUesrInfo() {
		// Writes null to the four user keys; commit persists the changes.
		mSharedPrefUtil.putString("userid", null);
		mSharedPrefUtil.putString("username", null);
		mSharedPrefUtil.putString("headimg", null);
		mSharedPrefUtil.putString("phone", null);
		mSharedPrefUtil.commit();
	}

}
