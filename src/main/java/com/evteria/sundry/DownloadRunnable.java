/*
 * Runs on a worker thread and always sends exactly one message per run, so the handler learns the
 * outcome whether the transfer worked or threw.
 */
package com.evteria.sundry;

import android.util.Log;

/**
 * The transfer that FileDownloader.run() hands over: makes the folder, downloads into the target
 * file, then tells the downloader's handler whether it finished (1) or failed (0).
 */
public class DownloadRunnable implements Runnable {
	private final FileDownloader downloader;

	public DownloadRunnable(FileDownloader downloader) {
		this.downloader = downloader;
	}

	public void run() {
		int what = 0;
		try {
			downloader.baseDir.mkdirs();
			downloader.download(downloader.url, downloader.targetFile);
			// Reached only when download returns without throwing; any exception leaves what at 0,
			// which the handler shows as a failure.
			what = 1;
		} catch (Exception e) {
			Log.e("Test", "download failed", e);
		}
		downloader.handler.sendEmptyMessage(what);
	}
}
