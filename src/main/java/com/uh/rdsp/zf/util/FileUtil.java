package com.uh.rdsp.zf.util;

import android.os.Environment;

/**
 * Where the app keeps its files.
 */
public class FileUtil {
	/**
	 * Folder for pictures taken for the head image, ending with "/" so a file name can follow.
	 */
	public static String imagePath = Environment.getExternalStorageDirectory().getPath() + "/myImage/";
}
