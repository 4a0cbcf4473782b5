/*
 * Shows short messages through one static Toast, centered on screen.
 */
package com.uh.rdsp.zf.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * UtilToast，用来替换系统的toast
 */
public final class UtilToast {
	
	private static Toast mToast = null;
		/**
	 	* 替换系统的toast，复用同一个Toast实例
	 	* @param context 上下文
	 	* @param str 显示的内容
	 	* */

	public static void showToast(Context context, String str) {

		// A null message shows nothing.
		if (str != null) {

    	  // Only the first call's context and gravity are used; later calls replace the text and
    	  // show again, so a new message replaces the old one instead of queuing.
    	  if (mToast == null) {

    	        mToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
    	        
    	        //设置toast在屏幕的显示位置
    	        mToast.setGravity(Gravity.CENTER, 0, 0);
    	    }else {

    	        mToast.setText(str);

    	    }
			mToast.show();
		}
	}
}
