/*
 * Builds display options for the Universal Image Loader, with a head or doctor placeholder, memory
 * and disk caching, and RGB_565 bitmaps. It also posts a local picture to a server by hand: the
 * upload writes one multipart part around the file's raw bytes, checks for status 200, and reads
 * the whole reply as UTF-8 text. The connection is disconnected whichever way the upload ends.
 */
package com.uh.rdsp.zf.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.zf.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Head and doctor pictures: loading them into views, and sending a picture file to the image
 * server.
 */
public class ImageUtil {
	/**
	 * In milliseconds, used for both connecting and reading; a server slower than this makes the
	 * upload throw.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * Shows the user's head picture; user_logo stands while it loads, for an empty address and on
	 * failure.
	 */
	public static void load_headImage(String url, ImageView imageView) {
		// RGB_565 takes two bytes a pixel instead of four and keeps no transparency.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.user_logo)
				.showImageForEmptyUri(R.drawable.user_logo)
				.showImageOnFail(R.drawable.user_logo)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * Options for doctor pictures; doctor_logo stands while one loads, for an empty address and
	 * on failure.
	 */
	public static DisplayImageOptions getDocOption() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.doctor_logo)
				.showImageForEmptyUri(R.drawable.doctor_logo)
				.showImageOnFail(R.drawable.doctor_logo)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Posts the file at localPath to serverUrl as multipart/form-data (part "file") and returns
	 * the server's reply text. A failed connection or an error status throws IOException.
	 */
	public static String uploadImageFile(String serverUrl, String localPath) throws IOException {
		File file = new File(localPath);
		// The time stamp makes the separator unlikely to occur inside the file's bytes; the same
		// string must appear in the Content-Type header and around the part.
		String boundary = "----zf" + System.currentTimeMillis();
		// Guessed from the file name's extension; an unknown extension falls back to the generic
		// binary type.
		String contentType = URLConnection.guessContentTypeFromName(file.getName());
		if (contentType == null) {
			contentType = "application/octet-stream";
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
					+ "Content-Type: " + contentType + "\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// The CRLF ends the file's bytes and the trailing -- marks the last part, so the
			// server knows where the body stops.
			out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.flush();
			out.close();

			// The status is read only after the body has been fully written and closed; any status
			// but 200 throws, so the caller never receives an error page as the reply.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("upload failed: HTTP " + code);
			}
			InputStream reply = conn.getInputStream();
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = reply.read(buffer)) != -1) {
					bytes.write(buffer, 0, n);
				}
				// The whole reply is collected before it is decoded, so a multibyte character
				// split across two reads still decodes intact.
				return bytes.toString("UTF-8");
			} finally {
				reply.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
