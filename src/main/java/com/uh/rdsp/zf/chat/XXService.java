/*
 * Clients bind to get the service through XXBinder, register one status callback, then call Login
 * or logout. Each call runs on a new thread and reports back through postStatus, which posts to
 * the main looper. All connection state lives in the XmppConnectionManager singleton, so
 * isAuthenticated and repeated Login calls see whatever an earlier call left.
 */
package com.uh.rdsp.zf.chat;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.push.XmppConnectionManager;
import com.uh.rdsp.zf.util.DebugLog;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * Bound chat service: logs in and out through the app's one XMPP connection
 * (XmppConnectionManager) and tells the registered callback how the connection stands.
 */
public class XXService extends Service {
	public static final int CONNECTED = 0;
	public static final int CONNECTING = 1;
	public static final int DISCONNECTED = -1;
	private final String TAG = "XXService";

	private final IBinder mBinder = new XXBinder();
	/**
	 * Bound to the main looper, so updates posted from the worker threads reach the callback on
	 * the UI thread.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Holds one listener at a time: registering replaces the previous one, and updates are dropped
	 * while it is null.
	 */
	private IConnectionStatusCallback mConnectionStatusCallback;

	public class XXBinder extends Binder {
		public XXService getService() {
			return XXService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	public void registerConnectionStatusCallback(IConnectionStatusCallback callback) {
		mConnectionStatusCallback = callback;
	}

	public void unRegisterConnectionStatusCallback() {
		mConnectionStatusCallback = null;
	}

	public boolean isAuthenticated() {
		return XmppConnectionManager.getInstance().getConnection().isAuthenticated();
	}

	/**
	 * Connects and logs in on a background thread; the callback hears CONNECTING, then CONNECTED
	 * or DISCONNECTED with the reason, on the main thread. A failed login closes the connection
	 * so that the next login starts afresh.
	 */
	public void Login(final String account, final String password) {
		postStatus(CONNECTING, "");
		new Thread() {
			public void run() {
				XMPPConnection connection = XmppConnectionManager.getInstance().getConnection();
				try {
					// Connect and login are each skipped when already done. So Login on an
					// authenticated connection only reports CONNECTING, then CONNECTED.
					if (!connection.isConnected()) {
						connection.connect();
					}
				} catch (XMPPException e) {
					// A connect failure returns before any login attempt and reports the
					// server-unavailable message.
					DebugLog.debug(TAG, "connect: " + e.getMessage());
					postStatus(DISCONNECTED, getString(R.string.message_server_unavailable));
					return;
				}
				try {
					if (!connection.isAuthenticated()) {
						connection.login(account, password);
					}
					postStatus(CONNECTED, "");
				} catch (XMPPException e) {
					DebugLog.debug(TAG, "login: " + e.getMessage());
					connection.disconnect();
					postStatus(DISCONNECTED, getString(R.string.message_invalid_username_password));
				} catch (Exception e) {
					DebugLog.debug(TAG, "login: " + e);
					connection.disconnect();
					postStatus(DISCONNECTED, getString(R.string.unrecoverable_error));
				}
			}
		}.start();
	}

	/**
	 * Closes the connection on a background thread, then tells the callback.
	 */
	public void logout() {
		new Thread() {
			public void run() {
				XmppConnectionManager.getInstance().getConnection().disconnect();
				postStatus(DISCONNECTED, "logout");
			}
		}.start();
	}

	/**
	 * Runs the callback on the main thread, so callers on any thread can report through it.
	 */
	private void postStatus(final int connectedState, final String reason) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				// The check runs at delivery time on the main thread, so a callback unregistered
				// after the post receives nothing.
				if (mConnectionStatusCallback != null) {
					mConnectionStatusCallback.connectionStatusChanged(connectedState, reason);
				}
			}
		});
	}
}
