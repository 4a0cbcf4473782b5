/*
 * An AsyncTask that sends one JSON request and returns the raw reply text on the UI thread.
 * onPreExecute shows a progress dialog when started from an Activity. doInBackground
 * Base64-encodes the app's head JSON and the given body into an envelope and posts it, and
 * onPostExecute closes the dialog. Subclasses override onPostExecute, calling super first, to read
 * the result.
 */
package com.uh.rdsp.zf.net;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.uh.rdsp.zf.url.MyUrl;
import com.uh.rdsp.zf.util.Base64;
import com.uh.rdsp.zf.util.JSONObjectUtil;
import com.uh.rdsp.zf.util.UIUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts {"head": Base64, "body": Base64} to MyUrl.BASE_URL + url and hands the raw reply text,
 * {"head": Base64, "body": Base64}, to onPostExecute. The result is null when the request fails.
 */
public class BaseTask extends AsyncTask<String, Integer, String> {
	private final Context context;
	private final String body;
	private final String url;

	public BaseTask(Context context, String body, String url) {
		this.context = context;
		this.body = body;
		this.url = url;
	}

	@Override
	protected void onPreExecute() {
		// A service or application context gets no dialog; onPostExecute cancels it either way.
		if (context instanceof Activity) {
			UIUtil.showProgressDialog(context, null);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			String head = JSONObjectUtil.getJSONObjectUtil(context.getApplicationContext()).fromJsonHead();
			JSONObject request = new JSONObject();
			request.put("head", Base64.encode(head.getBytes("UTF-8")));
			// A null body is sent as "{}", so the body field always holds valid JSON.
			request.put("body", Base64.encode((body == null ? "{}" : body).getBytes("UTF-8")));
			HttpURLConnection conn = (HttpURLConnection) new URL(MyUrl.BASE_URL + url).openConnection();
			// Waits at most 10 s to connect and 20 s between reads; a timeout lands in the catch
			// and yields null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(request.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		UIUtil.cancelProgressDialog();
	}
}
