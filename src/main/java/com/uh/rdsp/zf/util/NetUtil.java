/*
 * Classifies the current connection as WIFI, MOBILE or NONE through ConnectivityManager.
 */
package com.uh.rdsp.zf.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断网络状态以及类型
 */
public class NetUtil {
	
	
	public enum NetWorkState{
		WIFI,MOBILE,NONE;
	}
	
	/**
	 * 获取连接状态<BR>
	 * @param context 传入context
	 * @return 返回网络连接状态
	 */
	public static NetWorkState getConnectState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated as no network.
		if(manager == null){
			return NetWorkState.NONE;
		}
		NetworkInfo netWorkInfo = manager.getActiveNetworkInfo();
		// The active network must be both available and connected; any such network whose type is
		// not TYPE_WIFI, ethernet for instance, is reported as MOBILE.
		if (netWorkInfo != null && netWorkInfo.isAvailable() && netWorkInfo.isConnected()) {
			int type = netWorkInfo.getType();
			if(type == ConnectivityManager.TYPE_WIFI){
				return NetWorkState.WIFI;
			}else {
				return NetWorkState.MOBILE;
			}
		}
		return NetWorkState.NONE;
	}
}
