/*
 * Thin wrapper over android.util.Log whose five methods print only while the static DEBUG flag is
 * true; setLogOption switches all of them at once.
 */
package com.uh.rdsp.zf.util;

import android.util.Log;

public class DebugLog {
	
	/**
	 * Starts true, so messages print until setLogOption(false) is called.
	 */
	private static boolean DEBUG = true;
	
	public static void setLogOption(boolean isPrintLog){
		DEBUG = isPrintLog;
	}
	
	private DebugLog(){
		
	}
	
	public static void debug(String TAG, String msg){
		if(DEBUG){
			Log.d(TAG, msg);
		}		
	}


	public static void verbose(String TAG, String msg){
		if(DEBUG){
			Log.v(TAG, msg);
		}		
	}


	public static void warn(String TAG, String msg){
		if(DEBUG){
			Log.w(TAG, msg);
		}		
	}


	
	public static void info(String TAG, String msg){
		if(DEBUG){
			Log.i(TAG, msg);
		}		
	}
	
	
	public static void error(String TAG, String msg){
		if(DEBUG){
			Log.e(TAG, msg);
		}
	}
}
