/*
 * A plain holder class; it does not extend Android's BroadcastReceiver.
 */
package com.uh.rdsp.zf.chat;

/**
 * Holds EventHandler, the network change callback that StartActivity implements.
 */
public class XXBroadcastReceiver {

	public static interface EventHandler {
		public void onNetChange();
	}
}
