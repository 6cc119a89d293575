/*
 * Exercises SlideAdView against the real download folder. Each test starts from an emptied folder,
 * builds the view, and idles the main looper until its image becomes visible or about half a
 * second passes. One test writes a 30x20 PNG and expects exactly one bitmap in adList; the other
 * expects the image to stay gone when there are no files.
 */
package com.evteria.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.evteria.util.DownloadPaths;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The ad view shows the images in the download folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideAdViewTest {

	@Before
	public void emptyFolder() {
		File[] files = new File(DownloadPaths.downloadDir).listFiles();
		// listFiles gives null before the folder exists, and the loop then does nothing.
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	SlideAdView show() throws Exception {
		SlideAdView view = new SlideAdView(RuntimeEnvironment.getApplication());
		// Stops early once visible; the empty case runs all 50 rounds, since no image ever
		// arrives.
		for (int i = 0; i < 50 && view.adImage.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return view;
	}

	@Test
	public void showsAnImageFromTheDownloadFolder() throws Exception {
		new File(DownloadPaths.downloadDir).mkdirs();
		Bitmap ad = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(DownloadPaths.downloadDir + "ad.png");
		// A real PNG, so BitmapFactory can decode it; its width of 30 is what the last check reads
		// back.
		ad.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		SlideAdView view = show();
		assertEquals(View.VISIBLE, view.adImage.getVisibility());
		assertEquals(1, view.adList.size());
		assertEquals(30, ((Bitmap) view.adList.get(0)).getWidth());
	}

	@Test
	public void staysHiddenWithNone() throws Exception {
		SlideAdView view = show();
		assertEquals(View.GONE, view.adImage.getVisibility());
	}
}
