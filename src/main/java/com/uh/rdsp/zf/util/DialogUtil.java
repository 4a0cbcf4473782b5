package com.uh.rdsp.zf.util;

import android.app.Activity;

import com.uh.rdsp.zf.area.AreaResult;

import java.util.List;

/**
 * SKELETON: a placeholder so that its callers compile; the issue that owns it (4) writes it.
 */
public class DialogUtil {

	public static void DistanceDialog(Activity activity, int position, List<AreaResult> list, ItemCall itemCall) {
	}

	public interface ItemCall {
		void onIndexCall(AreaResult areaResult);
	}
}
