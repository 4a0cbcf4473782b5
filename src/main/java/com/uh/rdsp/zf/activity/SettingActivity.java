/*
 * Settings screen that opens the password, feedback, system settings, version check and about
 * pages, and handles logout. On init it binds the chat service. Once connected, it registers
 * itself for connection-status callbacks and, if the service is not authenticated, logs it in with
 * the stored account and password. Logout asks for confirmation, then posts the stored user id to
 * the quit endpoint. On a success code it clears the login preferences, logs out and stops the
 * chat service, opens MainActivity and hands the application's activity list to
 * ActivityUtil.finishActivity.
 */
package com.uh.rdsp.zf.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.bookingbean.SuccResult;
import com.uh.rdsp.zf.chat.IConnectionStatusCallback;
import com.uh.rdsp.zf.chat.PreferenceUtils;
import com.uh.rdsp.zf.chat.XXService;
import com.uh.rdsp.zf.mycenter.AboutUsActivity;
import com.uh.rdsp.zf.mycenter.FeedbackActiviy1_5;
import com.uh.rdsp.zf.mycenter.SystemsettingActivity;
import com.uh.rdsp.zf.net.BaseTask;
import com.uh.rdsp.zf.url.MyConst;
import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.ActivityUtil;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.DebugLog;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.L;
import com.uh.rdsp.zf.util.LoginUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.UIUtil;
import com.uh.rdsp.zf.util.UpdateUtil;
import com.uh.rdsp.zf.view.AlertDialog;

import org.json.JSONObject;
import org.json.JSONTokener;

public class SettingActivity extends BaseActivity implements
		IConnectionStatusCallback {

	private Button home_logout;
	private final static int REQUEST_CODE = 1;
	private final String TAG = "SettingActivity";
	/**
	 * Set in onServiceConnected and reset to null in onServiceDisconnected; it is null until the
	 * asynchronous bind completes, which is why quit checks it before use.
	 */
	private XXService mXxService;
	LoginUtil loginUtil;

	@Override
	protected void setContentView() {
		// Adding this activity to the application's list lets a successful logout finish it
		// together with the other listed screens.
		setContentView(R.layout.activity_settings);
		((MyApplication) getApplication()).activityList.add(this);

	}

	@Override
	public void init(Bundle savedInstanceState) {
		loginUtil = new LoginUtil(this);
		// bindService returns before the service connects, so mXxService is still null when init
		// returns.
		bindXMPPService();
	}

	@Override
	public void setListener() {
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {

	}

	/** 点击返回按钮 */

	public void setting_back(View view) {
		finish();

	}

	/** 跳转到修改密码页面 */
	public void updatePasword(View view) {
		// Only a logged-in user reaches the password page; anyone else is sent to LoginActivity
		// with extra "login" set to "1".
		if (new LoginUtil(activity).isLogin()) {
			startActivity(UpdatePaswActivity.class);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("login", "1");
			startActivity(intent);
		}
	}

	/** 跳转至系统设置页面 */
	public void set(View view) {
		startActivity(SystemsettingActivity.class);
	}

	public void feedback(View view) {
		// Same login gate as updatePasword, leading to the feedback page instead.
		if (new LoginUtil(activity).isLogin()) {
			startActivity(FeedbackActiviy1_5.class);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("login", "1");
			startActivity(intent);
		}
	}

	public void updateVersion(View view) {
		MyApplication myApplication = (MyApplication) this.getApplication();
		UpdateUtil util = new UpdateUtil(this, myApplication.serverVersion);

		// serverVersion is null when the application holds no server version, and then only the
		// latest-edition toast is shown; otherwise UpdateUtil compares it using the stored update
		// text.
		if (myApplication.serverVersion != null) {
			util.checkVersion(myApplication.serverVersion,
					myApplication.update_content);
		} else
			UIUtil.showToast(this, R.string.latest_edition);
	}

	public void abount(View view) {
		startActivity(AboutUsActivity.class);
	}

	/** 点击退出按钮 */
	public void logOut(View view) {
		logout();

	}

	ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to XXService.XXBinder, so this connection expects that service's
			// own binder object.
			mXxService = ((XXService.XXBinder) service).getService();
			// 注册监听连接状态callBack
			mXxService.registerConnectionStatusCallback(SettingActivity.this);

			// Stored credentials default to empty strings when nothing was saved, and those are
			// still passed to Login.
			if (!mXxService.isAuthenticated()) {
				String usr = PreferenceUtils.getPrefString(SettingActivity.this,
						"account", "");
				String password = PreferenceUtils.getPrefString(
						SettingActivity.this, "password", "");
				mXxService.Login(usr, password);
			}

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Android calls this when the connection is lost, not after unbindService, so
			// mXxService was set by the earlier onServiceConnected.
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}
	};

	private void logout() {
		// The positive button runs quit; the negative listener does nothing itself.
		new AlertDialog(this)
				.builder()
				.setTitle(getString(R.string.current_account))
				.setMsg(" ")
				.setPositiveButton("\u0237\ufffd\ufffd\ufffd\u02f3\ufffd", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						quit();
					}
				})
				.setNegativeButton(getString(R.string.cancle),
						new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
							}
						}).show();
	}

	private void quit() {
		// The quit request carries the stored userid (null when none is stored) and is posted to
		// MyUrl.QUIT; the raw response arrives in onPostExecute.
		BaseTask baseTask = new BaseTask(activity, JSONObjectUtil.jsonObjectUtil
				.Quit(mSharedPrefUtil.getString("userid", null)),
				MyUrl.QUIT) {
			@Override
			protected void onPostExecute(final String result) {
				super.onPostExecute(result);
				try {

					// The response is a JSON object whose "body" and "head" are Base64 text; the
					// decoded body is itself JSON carrying a "code" field.
					JSONTokener jsonParser = new JSONTokener(result);
					JSONObject person = (JSONObject) jsonParser.nextValue();
					String body = person.getString("body");
					String head = person.getString("head");
					DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
					DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));

					jsonParser = new JSONTokener(new String(Base64.decode(body),
							"UTF-8"));

					person = (JSONObject) jsonParser.nextValue();

					String backcode = person.getString("code");
					DebugLog.debug(TAG, backcode);
					// Only a code equal to MyConst.DOWN_RESULT_SUCC clears local state; any other
					// code just toasts the server's msg and leaves the user logged in.
					if (backcode.equals(MyConst.DOWN_RESULT_SUCC)) {

						Gson gson = new Gson();
						SuccResult succ = gson.fromJson(
								new String(Base64.decode(body), "UTF-8"),
								SuccResult.class);
						UIUtil.showToast(activity, succ.getMsg());
						mSharedPrefUtil.putString("userid", null);
						mSharedPrefUtil.putString("username", null);
						mSharedPrefUtil.putString("headimg", null);
						mSharedPrefUtil.putString("phone", null);
						// commit writes the nulled user fields, so later isLogin checks see the
						// user as logged out.
						mSharedPrefUtil.commit();
						// 将保存在本地的账号信息清除
						PreferenceUtils.setPrefString(activity,
								"account", null);
						PreferenceUtils.setPrefString(activity,
								"password", null);
						// 与xmpp服务器断开连接
						if (mXxService != null) {
							// The XMPP session is ended first, then the binding released, then the
							// service stopped.
							mXxService.logout();
							// After this unbind, the unbind in onDestroy raises
							// IllegalArgumentException, which unbindXMPPService catches and logs.
							unbindXMPPService();
							mXxService.stopSelf();
						}
						// MainActivity is started before the listed activities, this one included,
						// are finished.
						startActivity(MainActivity.class);
						ActivityUtil
								.finishActivity(((MyApplication) getApplication()).activityList);
					} else {
						Gson gson = new Gson();
						SuccResult succ = gson.fromJson(
								new String(Base64.decode(body), "UTF-8"),
								SuccResult.class);
						UIUtil.showToast(activity, succ.getMsg());
					}

				} catch (Exception e) {

					// On a parse or decode failure, the stack trace is printed, the load-failure
					// toast is shown, nothing is cleared, and the user stays on this screen.
					e.printStackTrace();
					UIUtil.showToast(activity, R.string.download_hint);
				}

			}

		};
		baseTask.execute();

	}

	@Override
	public void onResume() {
		super.onResume();
		//百度统计
		StatService.onResume(this);

	};

	@Override
	public void onPause() {
		super.onPause();
		
		//百度统计
		StatService.onPause(this);
	};

	@Override
	protected void onDestroy() {
		// Unbinding here is tolerated even when quit already unbound, because unbindXMPPService
		// catches the resulting exception.
		unbindXMPPService();
		super.onDestroy();
	}

	private void bindXMPPService() {
		bindService(new Intent(this, XXService.class), mServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	private void unbindXMPPService() {
		try {
			// unbindService throws IllegalArgumentException for a connection that is not bound; it
			// is caught and logged as an error.
			unbindService(mServiceConnection);
			L.i(SettingActivity.class, "[SERVICE] Unbind");
		} catch (IllegalArgumentException e) {
			L.e(SettingActivity.class, "Service wasn't bound!");
		}
	}

}
