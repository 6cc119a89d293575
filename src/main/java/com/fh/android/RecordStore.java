/*
 * Keeps each save record in its own file, named rms plus the id, in the app's private files
 * folder; a record is always written and read whole.
 */
package com.fh.android;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能: 存档记录，每条记录一个文件，放在应用的文件目录里
 */
public class RecordStore {
	private final File dir;

	public RecordStore(Context context) {
		dir = context.getFilesDir();
	}

	/** 整条覆盖记录 id */
	public void setRecord(int id, byte[] data, int offset, int length) throws IOException {
		// Opening the stream truncates any earlier file, so a shorter record leaves no old bytes
		// behind.
		FileOutputStream out = new FileOutputStream(new File(dir, "rms" + id));
		try {
			out.write(data, offset, length);
		} finally {
			out.close();
		}
	}

	/** 读出记录 id；没有时抛出 IOException */
	public byte[] getRecord(int id) throws IOException {
		File f = new File(dir, "rms" + id);
		// The buffer is sized from the file's length; for a missing file the length is 0 and the
		// FileInputStream constructor then throws, which is the IOException callers see.
		byte[] data = new byte[(int) f.length()];
		FileInputStream in = new FileInputStream(f);
		try {
			int n = 0;
			// read may return fewer bytes than asked, so it repeats until the buffer is full.
			while (n < data.length) {
				n += in.read(data, n, data.length - n);
			}
		} finally {
			in.close();
		}
		return data;
	}
}
