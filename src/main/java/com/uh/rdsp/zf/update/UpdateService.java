/*
 * Each start command runs one AsyncTask that streams the file to disk. When done, it shows a
 * finished or failed toast and stops for that start id. The URL is read from the application
 * object when the command arrives, not from the Intent; the file name comes from the "app_name"
 * extra.
 */
package com.uh.rdsp.zf.update;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;

import com.uh.rdsp.zf.R;
import com.uh.rdsp.zf.util.MyApplication;
import com.uh.rdsp.zf.util.UIUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version from MyApplication.down_url into MyApplication.downloadDir on the
 * external storage, as "app_name".apk, then stops.
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String downUrl = ((MyApplication) getApplication()).down_url;
		// The path is built by plain concatenation, so downloadDir must end with a separator; with
		// "dl/" and "app" the file is dl/app.apk under external storage.
		final File file = new File(Environment.getExternalStorageDirectory(),
				MyApplication.downloadDir + intent.getStringExtra("app_name") + ".apk");
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					// Creates any missing folders; if they cannot be made, FileOutputStream throws
					// and the result is false.
					file.getParentFile().mkdirs();
					HttpURLConnection conn = (HttpURLConnection) new URL(downUrl).openConnection();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean done) {
				UIUtil.showToast(UpdateService.this, done ? R.string.umeng_common_download_finish
						: R.string.umeng_common_download_failed);
				// stopSelf(startId) stops the service only if no later start has arrived, so a
				// second download is not cut short.
				stopSelf(startId);
			}
		}.execute();
		// The service is not restarted if the process is killed mid-download.
		return START_NOT_STICKY;
	}
}
