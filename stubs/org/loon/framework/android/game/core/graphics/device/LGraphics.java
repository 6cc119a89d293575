/*
 * Stand-in for LGame's LGraphics: J2ME-style drawing (anchors, a clip that replaces the last one,
 * RGB colours) done for real on an android.graphics.Canvas. Only the members that the game calls.
 */
package org.loon.framework.android.game.core.graphics.device;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;

public class LGraphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	private final Canvas canvas;
	private final Paint paint = new Paint();
	private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final LFont font;
	private final int base;

	public LGraphics(Canvas canvas, LFont font) {
		this.canvas = canvas;
		this.font = font;
		base = canvas.save();
	}

	public void setColor(int r, int g, int b) {
		setColor((r << 16) | (g << 8) | b);
	}

	public void setColor(int rgb) {
		paint.setColor(0xff000000 | rgb);
	}

	public void setAlphaValue(int alpha) {
		imagePaint.setAlpha(alpha);
	}

	/** Replaces the clip, as J2ME's setClip does, instead of narrowing it. */
	public void setClip(int x, int y, int w, int h) {
		canvas.restoreToCount(base);
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, paint);
	}

	/** Anchor 0 means TOP|LEFT. */
	public void drawImage(LImage img, int x, int y, int anchor) {
		if (img == null) {
			return;
		}
		x -= dx(anchor, img.getWidth());
		y -= (anchor & VCENTER) != 0 ? img.getHeight() / 2 : (anchor & BOTTOM) != 0 ? img.getHeight() : 0;
		canvas.drawBitmap(img.getBitmap(), x, y, imagePaint);
	}

	public void drawString(String text, int x, int y, int anchor) {
		Paint p = font.getPaint();
		p.setColor(paint.getColor());
		Paint.FontMetrics fm = p.getFontMetrics();
		float top = (anchor & BOTTOM) != 0 ? y - font.getHeight() : (anchor & VCENTER) != 0 ? y - font.getHeight() / 2 : y;
		canvas.drawText(text, x - dx(anchor, font.stringWidth(text)), top - fm.ascent, p);
	}

	/** Draws width x height ARGB pixels (opaque unless processAlpha) at x, y. */
	@SuppressWarnings("deprecation")
	public void drawRGB(int[] rgb, int offset, int scanlength, int x, int y, int width, int height, boolean processAlpha) {
		canvas.drawBitmap(rgb, offset, scanlength, x, y, width, height, processAlpha, null);
	}

	private static int dx(int anchor, int width) {
		return (anchor & HCENTER) != 0 ? width / 2 : (anchor & RIGHT) != 0 ? width : 0;
	}
}
