package com.uh.rdsp.zf.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * SKELETON: a placeholder so that its callers compile; the issue that owns this service (3) writes it.
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
