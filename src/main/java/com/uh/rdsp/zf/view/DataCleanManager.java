package com.uh.rdsp.zf.view;

import android.content.Context;

/**
 * SKELETON: a placeholder so that its callers compile; the issue that owns it (3) writes it.
 */
public class DataCleanManager {

	public static void cleanApplicationData(Context context) {
	}
}
