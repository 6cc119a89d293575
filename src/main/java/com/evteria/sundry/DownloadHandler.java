/*
 * Runs on the main looper, so a result sent from the transfer thread reaches the notification on
 * the main thread, whichever thread sent it.
 */
package com.evteria.sundry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * On the main thread, puts the result of a download into its notification (id 0): what 1 is done,
 * anything else failed.
 */
public class DownloadHandler extends Handler {
	private final FileDownloader downloader;

	public DownloadHandler(FileDownloader downloader) {
		super(Looper.getMainLooper());
		this.downloader = downloader;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void handleMessage(Message msg) {
		downloader.notification.tickerText = msg.what == 1 ? "下载完成" : "下载失败";
		// The ticker text just set also becomes the notification's body, under the file name as
		// title, with the downloader's pending intent for taps.
		downloader.notification.setLatestEventInfo(downloader.context, downloader.fileName,
				downloader.notification.tickerText, downloader.pendingIntent);
		downloader.notificationManager.notify(0, downloader.notification);
	}
}
