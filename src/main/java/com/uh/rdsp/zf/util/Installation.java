/*
 * Gives the installation a random id: the first call writes a new UUID to INSTALLATION in the
 * app's files folder, and the file's text is then cached in sID for the rest of the process.
 * Because the method is synchronized, two threads can't both create the file; any I/O failure
 * comes back as a RuntimeException.
 */
package com.uh.rdsp.zf.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * The device id: a UUID made on first use and kept in the file INSTALLATION.
 */
public class Installation {
	private static String sID = null;

	public synchronized static String id(Context context) {
		if (sID == null) {
			File installation = new File(context.getFilesDir(), "INSTALLATION");
			try {
				if (!installation.exists()) {
					FileOutputStream out = new FileOutputStream(installation);
					out.write(UUID.randomUUID().toString().getBytes());
					out.close();
				}
				FileInputStream in = new FileInputStream(installation);
				byte[] bytes = new byte[(int) installation.length()];
				in.read(bytes);
				in.close();
				sID = new String(bytes);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return sID;
	}
}
