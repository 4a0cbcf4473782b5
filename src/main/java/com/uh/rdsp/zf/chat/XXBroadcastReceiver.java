package com.uh.rdsp.zf.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * Tells every handler in mListeners when the network connectivity changes.
 */
public class XXBroadcastReceiver extends BroadcastReceiver {
	public static ArrayList<EventHandler> mListeners = new ArrayList<EventHandler>();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			for (EventHandler handler : mListeners) {
				handler.onNetChange();
			}
		}
	}

	public static interface EventHandler {
		public void onNetChange();
	}
}
