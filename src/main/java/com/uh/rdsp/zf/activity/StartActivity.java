/*
 * Full-screen splash that waits five seconds on a background thread, then opens HealthNewsActivity
 * and finishes. During init a logged-in user starts LoginTask, and the chat service is bound. Once
 * connected, the activity registers for connection callbacks and logs the service in with stored
 * credentials if it is not authenticated. The binding is released in onDestroy.
 */
package com.uh.rdsp.zf.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.base.BaseActivity;
import com.uh.rdsp.zf.chat.IConnectionStatusCallback;
import com.uh.rdsp.zf.chat.NetUtil;
import com.uh.rdsp.zf.chat.PreferenceUtils;
import com.uh.rdsp.zf.chat.XXBroadcastReceiver;
import com.uh.rdsp.zf.chat.XXService;
import com.uh.rdsp.zf.home.HealthNewsActivity;
import com.uh.rdsp.zf.push.LoginTask;
import com.uh.rdsp.zf.util.L;
import com.uh.rdsp.zf.util.LoginUtil;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.SharedPrefUtil;

/**
 * 启动页面
 * 
 */
public class StartActivity extends BaseActivity implements
		IConnectionStatusCallback, XXBroadcastReceiver.EventHandler {
	private SharedPrefUtil sharedPrefUtil;
	private final String TAG = "StartActivity";
	private XXService mXxService;
	private LoginUtil loginUtil;

	@Override
	protected void setContentView() {
		// 取消标题栏并全屏显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window feature and full-screen flags come before setContentView, because Android
		// rejects requestWindowFeature once content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		((MyApplication) getApplication()).activityList.add(this);
		// The same preferences file is read later in onLoading for the "first" flag.
		sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
		loginUtil = new LoginUtil(activity);
		// A logged-in user goes online, and the chat service reports the connection.
		if (loginUtil.isLogin()) {
			ChatLogin();
		}
		bindXMPPService();
		// The timer starts after the bind is requested, so the bind is already under way before
		// the thread can finish this activity.
		onLoading();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unbindXMPPService();
		super.onDestroy();
	}

	@Override
	public void setListener() {

	}

	private void unbindXMPPService() {
		try {
			unbindService(mServiceConnection);
			L.i(StartActivity.class, "[SERVICE] Unbind");
		} catch (IllegalArgumentException e) {
			// A failed unbind is tolerated, e.g. when onDestroy runs for a connection that is not
			// bound.
			L.e(LoginActivity.class, "Service wasn't bound!");
		}
	}

	ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mXxService = ((XXService.XXBinder) service).getService();
			// 注册监听连接状态callBack
			mXxService.registerConnectionStatusCallback(StartActivity.this);

			// Stored account and password default to empty strings when absent.
			if (!mXxService.isAuthenticated()) {
				// 自动登录
				String usr = PreferenceUtils.getPrefString(StartActivity.this,
						"account", "");
				String password = PreferenceUtils.getPrefString(
						StartActivity.this, "password", "");
				mXxService.Login(usr, password);
			}

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Android calls this only when the connection is lost, after mXxService was set in
			// onServiceConnected.
			mXxService.unRegisterConnectionStatusCallback();
			mXxService = null;
		}

	};

	private void bindXMPPService() {
		L.i(StartActivity.class, "[SERVICE] Unbind");
		// The two flags are distinct bits, so adding them equals OR-ing them; BIND_DEBUG_UNBIND
		// adds debugging help for mismatched unbind calls.
		bindService(new Intent(this, XXService.class), mServiceConnection,
				Context.BIND_AUTO_CREATE + Context.BIND_DEBUG_UNBIND);
	}

	/**
	 * 延迟后进入健康资讯页面
	 */
	private void onLoading() {
		new Thread() {
			public void run() {
				try {
					Thread.sleep(5000); // 延迟5秒
				} catch (Exception e) {
					// An interrupted sleep is only logged; the finally block still runs, so the
					// splash moves on either way.
					Log.i("StartActivity", e.getMessage());
				} finally {

					// 两种情况都进入健康资讯页面
					Boolean isFirst = sharedPrefUtil
							.getBoolean("first", false);
					if (isFirst) {
						Intent intent = new Intent(StartActivity.this,
								HealthNewsActivity.class);
						startActivity(intent);
						finish();
					} else {
						Intent i = new Intent(StartActivity.this,
								HealthNewsActivity.class);
						startActivity(i);
						StartActivity.this.finish();
					}

				}
			}
		}.start();
	}

	private void ChatLogin() {

		// LoginTask is started with the base activity and a null second argument, and its result
		// is not awaited here.
		new LoginTask(this.baseActivity, null).execute();

	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {

	}

	@Override
	public void onNetChange() {
		// 网络发生变化
		NetUtil.getNetworkState(this);
	}

}
