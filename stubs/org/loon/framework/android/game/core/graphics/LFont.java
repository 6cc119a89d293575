/*
 * Stand-in for LGame's LFont: a text size (in pixels) measured with android.graphics.Paint. Only
 * the members that the game calls.
 */
package org.loon.framework.android.game.core.graphics;

import android.graphics.Paint;

public class LFont {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private LFont(int size) {
		paint.setTextSize(size);
	}

	/** face and style are J2ME's and have no effect here; size is the text height in pixels. */
	public static LFont getFont(int face, int style, int size) {
		return new LFont(size);
	}

	public Paint getPaint() {
		return paint;
	}

	public int getHeight() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public int stringWidth(String text) {
		return (int) Math.ceil(paint.measureText(text));
	}
}
