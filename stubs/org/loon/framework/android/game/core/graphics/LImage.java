/*
 * Stand-in for LGame's LImage (the LGame engine is not served by any package registry): an image
 * read from a class-path resource and held as an android.graphics.Bitmap. Only the members that
 * the game calls.
 */
package org.loon.framework.android.game.core.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class LImage {

	private final Bitmap bitmap;

	public LImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Reads "res/..." from the class path; throws when the resource is missing or unreadable. */
	public static LImage createImage(String path) throws IOException {
		InputStream in = LImage.class.getClassLoader().getResourceAsStream(path);
		if (in == null) {
			throw new IOException("no image " + path);
		}
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IOException("unreadable image " + path);
			}
			return new LImage(bitmap);
		} finally {
			in.close();
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
