/*
 * Starts an HTTP server on a free loopback port that serves fixed 10000 bytes at /files/pack.bin
 * and 404 for anything else, runs a real FileDownloader against it, and reads the outcome from
 * notification 0 under Robolectric. The downloader is started and joined, then the main looper is
 * idled in a loop so the handler's result message is delivered before the notification is read.
 */
package com.evteria.sundry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evteria.util.DownloadPaths;
import com.fh.android.fhActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A download from a small HTTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
	final byte[] body = new byte[10000];
	HttpServer server;
	Context context = RuntimeEnvironment.getApplication();
	NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

	@Before
	public void serve() throws Exception {
		for (int i = 0; i < body.length; i++) {
			// A repeating byte pattern rather than zeros, so a shifted or truncated copy fails the
			// array comparison.
			body[i] = (byte) (i * 7);
		}
		// Port 0 lets the system choose a free port, read back through getAddress() when the URL
		// is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/files/", ex -> {
			boolean found = ex.getRequestURI().getPath().equals("/files/pack.bin");
			// A length of -1 sends no body, which the 404 case relies on.
			ex.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			if (found) {
				ex.getResponseBody().write(body);
			}
			ex.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** Runs the downloader for a file on the server and returns the text its notification ends with. */
	String download(String name) throws Exception {
		FileDownloader d = new FileDownloader(context, "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name);
		d.start();
		d.join();
		// Up to 500 rounds of 10 ms, about five seconds; idle() runs what has been posted to the
		// main looper, such as the handler's result.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Notification n = shadowOf(nm).getNotification(0);
			String text = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
			// Text ending in % is taken as progress; anything else is the final result.
			if (!text.endsWith("%")) {
				return text;
			}
			Thread.sleep(10);
		}
		// A sentinel matching neither expected text, so a timeout fails the assertion instead of
		// hanging.
		return "no result";
	}

	@Test
	public void fetchesTheFileIntoTheDownloadFolder() throws Exception {
		assertEquals("下载完成", download("pack.bin"));
		assertArrayEquals(body, Files.readAllBytes(new File(DownloadPaths.downloadDir + "pack.bin").toPath()));
		// a tap on the notification opens the game
		Intent tap = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
		assertEquals(fhActivity.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void missingFileEndsAsFailed() throws Exception {
		assertEquals("下载失败", download("none.bin"));
	}
}
