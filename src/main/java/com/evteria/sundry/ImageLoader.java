/*
 * A background thread that decodes every file in the download folder and posts each decoded bitmap
 * to the given handler, which receives it on the handler's own thread.
 */
package com.evteria.sundry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.evteria.util.DownloadPaths;

import java.io.File;
import java.util.Arrays;

/**
 * Reads the images in the download folder and hands each one to the handler (msg.obj a Bitmap).
 */
public class ImageLoader extends Thread {
	private final Handler handler;
	private final Context context;

	public ImageLoader(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void run() {
		File[] files = new File(DownloadPaths.downloadDir).listFiles();
		// A missing folder gives null, and then nothing is sent at all.
		if (files == null) {
			return;
		}
		// listFiles promises no order, so sorting by path fixes the order in which the images
		// arrive.
		Arrays.sort(files);
		for (File f : files) {
			Bitmap bitmap = BitmapFactory.decodeFile(f.getPath());
			// Files that do not decode, such as non-images, give null and are skipped without a
			// message.
			if (bitmap != null) {
				handler.sendMessage(handler.obtainMessage(0, bitmap));
			}
		}
	}
}
