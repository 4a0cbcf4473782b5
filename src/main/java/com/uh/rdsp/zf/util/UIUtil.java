/*
 * Shows short toasts and at most one progress dialog at a time, kept in a static field: showing a
 * new dialog first dismisses the old one, and cancelling clears the field.
 */
package com.uh.rdsp.zf.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class UIUtil {
	private static ProgressDialog progressDialog;

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showProgressDialog(Context context, String msg) {
		cancelProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public static void cancelProgressDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				// A failing dismiss is only printed; the field is still cleared below, so the next
				// show begins with none.
				e.printStackTrace();
			}
			progressDialog = null;
		}
	}
}
