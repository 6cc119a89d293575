/*
 * Downloads one URL to a file off the main thread and reports progress in a status-bar
 * notification. The constructor takes the file name from the URL. run() builds the target file,
 * the notification and its tap intent, posts a 0% notice, then starts a DownloadRunnable on
 * another thread. download() streams the response into the file and rewrites that notification as
 * bytes arrive, so it needs run() to have set notificationManager, notification and pendingIntent
 * first. Every notice uses id 0, so each one replaces the last.
 */
package com.evteria.sundry;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.evteria.util.DownloadPaths;
import com.fh.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader extends Thread{

	       File baseDir = null;
	       File targetFile = null;
	       NotificationManager notificationManager = null; //通知管理器
	       Notification notification = null;               //通知
	       private Intent intent = null;                      //事件
	       PendingIntent pendingIntent = null;          //延迟事件
	       Handler handler = new DownloadHandler(this);
	       Context context;
	       String url;
	       String fileName;

	       public FileDownloader(Context context, String url) {
	                this.url = url;
	               int count = url.split("/").length;
	                this.fileName = url.split("/")[count - 1];
	                this.context = context;
	        }

	       /**
	        * Returns the number of bytes written, which can be less than the content length if the
	        * stream ends early; a 404 or any I/O error propagates after the finally block closes
	        * whatever was opened.
	        */
	       public long download(String path, File targetFile) throws Exception {
	                int offset = 0;
	               int size = 0;
	                int progress = 0;
	               int indexGap = 10;
	                int total = 0;
	               long readedSize = 0;
	                HttpURLConnection httpCon = null;
	               InputStream in = null;
	               FileOutputStream fos = null;
	                URL url = new URL(path);

	               try {
	                        httpCon = (HttpURLConnection) url.openConnection();
	                       httpCon.setRequestProperty("User-Agent", "PacificHttpClient");
	                        if (offset > 0) {
	                                httpCon.setRequestProperty("RANGE", "bytes=" + offset + "-");
	                        }
	                       httpCon.setConnectTimeout(10000); // 连接超时
	                       httpCon.setReadTimeout(20000);
	                        // getContentLength() returns -1 when the server sends no length, which
	                        // turns off the progress updates below.
	                        total = httpCon.getContentLength();
	                       if (httpCon.getResponseCode() == 404) {
	                               throw new Exception("fail!");
	                        }

	                       in = httpCon.getInputStream();
	                        // Opened with append set to false, so an existing file of the same
	                        // name is overwritten from its start.
	                        fos = new FileOutputStream(targetFile, false);
	                       byte[] buffer = new byte[4096];
	                        while ((size = in.read(buffer)) > 0) {
	                                fos.write(buffer, 0, size);
	                                readedSize += size;     //累加已下载大小
	                               // update the notification on the first chunk and then every further 10 percent,
	                               // when the response gives its length
	                               if (total > 0 && (progress == 0 || ((((int) (readedSize * 100 / total) - indexGap) > progress)))) {
	                                        // progress is a threshold that rises by 10 per update,
	                                        // not the percent shown: with a 100000-byte body the
	                                        // first 4096-byte chunk shows 4% and sets it to 10,
	                                        // the next update waits for more than 20% and sets 20,
	                                        // and so on.
	                                        progress += 10;
	                                       
	                                        // readedSize is a long, so readedSize * 100 does not
	                                        // overflow above about 21 MB, as an int product would.
	                                        notification.setLatestEventInfo(context, "正在下载", (int) (readedSize * 100 / total) + "%", pendingIntent);
	                                        notificationManager.notify(0, notification);
	                                }
	                        }
	               } finally {
	                        // Runs after success and failure alike.
	                        if (httpCon != null)
	                                httpCon.disconnect();
	                       if (in != null)
	                                in.close();
	                       if (fos != null)
	                                fos.close();
	               }
	               return readedSize;
	        }
	       
	       @Override
	        public void run() {
	          Log.i("Test", "DownloadThread run");
	               baseDir =new File(DownloadPaths.downloadDir);
	               // Directory and name are joined with no separator, so downloadDir has to end
	               // with one.
	               targetFile = new File(DownloadPaths.downloadDir+this.fileName);
	               notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
	               notification = new Notification();
	               // a tap on the notification opens the app
	               intent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
	                pendingIntent = PendingIntent.getActivity(
	                               this.context, 0, intent, 0);
	                Log.i("Test", "updatePendingIntent end");
	                 notification.icon = R.drawable.icon;
	               notification.tickerText = "开始下载";
	               notification.setLatestEventInfo(this.context, this.fileName, "0%", pendingIntent);
	               Log.i("Test", "updateNotification ready");
	                notificationManager.notify(0, notification);
	                Log.i("Test", "updateNotificationManager start");
	               // The transfer runs on yet another thread, so run() returns as soon as the
	               // starting notice is posted.
	               new Thread(new DownloadRunnable(this)).start();
	        }

	}
