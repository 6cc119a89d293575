/*
 * Holds one path constant, computed once when the class is first loaded, from the external storage
 * root plus evteria and download folders.
 */
package com.evteria.util;

import android.os.Environment;

import java.io.File;

/**
 * Where downloads go: a folder on the device's storage. The path ends with a separator, as
 * FileDownloader appends the file name to it directly.
 */
public class DownloadPaths {
	public static final String downloadDir = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "evteria" + File.separator + "download" + File.separator;
}
