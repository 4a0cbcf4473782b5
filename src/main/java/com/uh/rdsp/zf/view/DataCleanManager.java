/*
 * Deletes the contents of the internal and external cache folders, depth first, and leaves the two
 * folders themselves in place.
 */
package com.uh.rdsp.zf.view;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches: the internal cache folder and, when there is one, the external one.
 */
public class DataCleanManager {

	public static void cleanApplicationData(Context context) {
		deleteFilesIn(context.getCacheDir());
		deleteFilesIn(context.getExternalCacheDir());
	}

	private static void deleteFilesIn(File directory) {
		if (directory == null || !directory.isDirectory()) {
			return;
		}
		for (File file : directory.listFiles()) {
			// A folder has to be emptied before it is deleted, because File.delete fails on a
			// folder that still holds files.
			deleteFilesIn(file);
			file.delete();
		}
	}
}
