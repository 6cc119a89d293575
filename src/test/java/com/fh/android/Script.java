/*
 * Each Script sets up a fresh activity, then reads the game view from fhMangeState.mangeState;
 * field initializers run in declared order, so activity must stay above view. Every input is
 * followed by frames of looper time so the game handles it before the next input.
 */
package com.fh.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fh.Game.MyPam;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Starts fhActivity and plays input to it as a user would: key events through the activity,
 * touches through the game view, in the game's 288x480 coordinates, one frame every
 * MyPam.TIME_PER_S ms of the main looper's clock.
 */
public class Script {
	public final fhActivity activity = Robolectric.buildActivity(fhActivity.class).setup().get();
	public final fhMangeState view = fhMangeState.mangeState;

	/** The running screen. */
	public fhState state() {
		return view.state;
	}

	/** One line: frames N, key UP|DOWN|LEFT|RIGHT|FIRE|SOFT1|SOFT2, tap X Y, drag X1 Y1 X2 Y2, shot NAME. */
	public void line(String line) throws Exception {
		// A line with a command but too few arguments throws ArrayIndexOutOfBoundsException.
		String[] v = line.trim().split("\\s+");
		switch (v[0]) {
		case "frames":
			frames(Integer.parseInt(v[1]));
			break;
		case "key":
			key(v[1]);
			break;
		case "tap":
			tap(Integer.parseInt(v[1]), Integer.parseInt(v[2]));
			break;
		case "drag":
			drag(Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3]), Integer.parseInt(v[4]));
			break;
		case "shot":
			shot(v[1]);
			break;
		default:
			// Blank lines, which trim and split to one empty token, and lines starting with # are
			// skipped; any other unknown word stops the script.
			if (!v[0].isEmpty() && !v[0].startsWith("#")) {
				throw new IllegalArgumentException("unknown line: " + line);
			}
		}
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Advances the paused main looper's clock by one frame and runs every task due by
			// then, so "frames 10" moves time by 10 times TIME_PER_S.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyPam.TIME_PER_S));
		}
	}

	public void key(String name) {
		// FIRE is the D-pad centre, SOFT1 the menu key and SOFT2 the back key; any other name
		// gives -1.
		int code = name.equals("UP") ? KeyEvent.KEYCODE_DPAD_UP : name.equals("DOWN") ? KeyEvent.KEYCODE_DPAD_DOWN
				: name.equals("LEFT") ? KeyEvent.KEYCODE_DPAD_LEFT : name.equals("RIGHT") ? KeyEvent.KEYCODE_DPAD_RIGHT
				: name.equals("FIRE") ? KeyEvent.KEYCODE_DPAD_CENTER : name.equals("SOFT1") ? KeyEvent.KEYCODE_MENU
				: name.equals("SOFT2") ? KeyEvent.KEYCODE_BACK : -1;
		if (code < 0) {
			throw new IllegalArgumentException("unknown key " + name);
		}
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		// A frame between down and up lets the game see the key held for one frame.
		frames(1);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(1);
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Eight moves one frame apart, with integer division: from x 0 to 100 they go 12, 25, 37,
		// 50 and so on, the last landing exactly on the target.
		for (int i = 1; i <= 8; i++) {
			frames(1);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Scales game coordinates to view pixels, e.g. with SCREEN_WIDTH 288 and a view 576 wide,
		// x 144 becomes 288.0.
		MotionEvent e = MotionEvent.obtain(now, now, action, x * view.getWidth() / (float) MyPam.SCREEN_WIDTH,
				y * view.getHeight() / (float) MyPam.SCREEN_HEIGHT, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The screen as a PNG in target/play/NAME.png. */
	public void shot(String name) throws Exception {
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		File f = new File("target/play/" + name + ".png");
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
