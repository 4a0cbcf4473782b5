/*
 * Background service that, on every fifth start request, starts IMChatService and runs a login
 * task; the call counter lives in the service instance, so it restarts at zero whenever the system
 * recreates the service.
 */
package com.uh.rdsp.zf.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.uh.rdsp.zf.push.LoginTask;
import com.uh.rdsp.zf.util.DebugLog;

public class PollingService extends Service {
    public static final String ACTION = "com.uh.rdsp.zf.zf.service.PollingService";
    public String TAG = "PollingServer";

    /**
     * Counts reConnect calls; with count 5, 10, 15 the modulo test passes.
     */
    private int count = 0;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start requests.
        return null;
    }

    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DebugLog.debug(TAG, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		reConnect();
		return super.onStartCommand(intent, flags, startId);
	}
    
    public void reConnect() {
    	try{
    	count++;
    	// Reconnect and log in again on every fifth call
    	if (count %5 == 0) {
    		Intent intent3 = new Intent(this, IMChatService.class);
    		startService(intent3);
    		LoginTask homeLoginAsyncTask = new LoginTask(PollingService.this,
    				null);
    		homeLoginAsyncTask.execute(new String[0]);
    	}
    	}
    	catch(Exception e){
            DebugLog.debug(TAG, "");
    		// Retrying here advances count again before the next check.
    		reConnect();
    	}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
   
    
}
