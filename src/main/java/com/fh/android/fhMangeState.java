/*
 * One instance is both the game view and, through the static mangeState, the shared access point
 * for sound, settings and saves. The frame runnable reposts itself on the main looper, so logic,
 * drawing and input all run on the main thread against whichever state setState last installed.
 * Since onDraw stretches the buffer over the whole view, touch coordinates are scaled back to
 * buffer size before reaching the state.
 */
package com.fh.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.fh.Game.GameState1;
import com.fh.Game.LogoState;
import com.fh.Game.MenuState;
import com.fh.Game.MyPam;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 功能: 游戏画面和状态管理。每 MyPam.TIME_PER_S 毫秒在界面线程上跑一帧：当前状态的逻辑，
 * 再画到 288x480 的后台缓冲，缩放显示到屏幕。
 */
public class fhMangeState extends View {
	/**
	 * Set by the constructor, so the most recently created view is the one the activity and tests
	 * reach.
	 */
	public static fhMangeState mangeState;

	public boolean isSound = true;// 声音开关
	public int tipState = 1;// 提示开关 1开 0关
	public boolean isLoadGame;// 继续游戏
	public fhActivity fha;
	public PlaySound ps = new PlaySound();
	public RecordStore rs;

	fhState state;
	/**
	 * All game drawing uses these fixed coordinates, whatever the device's screen size.
	 */
	private final Bitmap buffer = Bitmap.createBitmap(MyPam.SCREEN_WIDTH, MyPam.SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
	private final LGraphics g = new LGraphics(new Canvas(buffer), MyPam.font);
	/**
	 * The filter flag smooths the buffer when it is stretched to the screen.
	 */
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect screen = new Rect();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running = true;

	private final Runnable frame = new Runnable() {
		public void run() {
			// Checked first, so once stop() has run no further frame does work or reposts itself.
			if (!running) {
				return;
			}
			// Logic runs before painting, so each frame shows the state after this frame's update;
			// invalidate then has onDraw copy the buffer to the screen.
			state.handStateLogic();
			state.showResultToUser(g);
			invalidate();
			// The delay counts from the end of this frame's work, so a slow frame lengthens the
			// period instead of being made up later.
			handler.postDelayed(this, MyPam.TIME_PER_S);
		}
	};

	public fhMangeState(fhActivity activity) {
		super(activity);
		mangeState = this;
		fha = activity;
		rs = new RecordStore(activity);
		setFocusable(true);
		setState(0);
		handler.postDelayed(frame, MyPam.TIME_PER_S);
	}

	/** 0 logo, 1 和 3 主菜单, 7 游戏 */
	public void setState(int id) {
		// Any other id leaves the current state in place; each listed id builds a fresh state
		// object, so nothing carries over from an earlier one.
		switch (id) {
		case 0:
			state = new LogoState();
			break;
		case 1:
		case 3:
			state = new MenuState();
			break;
		case 7:
			state = new GameState1();
			break;
		}
	}

	/** 存档 id 的数据，没有时为 null */
	public byte[] isRmsdata(int id) {
		// Every failure, a missing record included, comes back as null, so callers read null as no
		// save.
		try {
			return rs.getRecord(id);
		} catch (Exception e) {
			return null;
		}
	}

	public void hideNotify() {
		state.hideNotify();
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
		ps.stopMusic();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The target is the whole view, so the 288x480 image is stretched without keeping its
		// aspect ratio; e.g. on 720x1280 it scales by 2.5 across and about 2.67 down.
		screen.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(buffer, null, screen, paint);
	}

	boolean keyPressed(int keyCode) {
		int key;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			key = MyPam.PHONE_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			key = MyPam.PHONE_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			key = MyPam.PHONE_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			key = MyPam.PHONE_RIGHT;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			key = MyPam.PHONE_FIRE;
			break;
		case KeyEvent.KEYCODE_MENU:
			key = MyPam.PHONE_SOFT1;
			break;
		case KeyEvent.KEYCODE_BACK:
			key = MyPam.PHONE_SOFT2;
			break;
		default:
			return false;
		}
		// Only mapped keys reach the state, as MyPam codes, and only they are reported as handled.
		state.handUserInput(key);
		return true;
	}

	boolean keyReleased(int keyCode) {
		// Every release, mapped or not, sends the single released code; only BACK reports handled,
		// so the activity's own back handling is skipped.
		state.handUserInput(MyPam.CONFIG_KEY_RELESED);
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// View pixels are scaled back to buffer pixels; e.g. on a 720 px wide view, x 360 becomes
		// 144.
		double x = event.getX() * MyPam.SCREEN_WIDTH / getWidth();
		double y = event.getY() * MyPam.SCREEN_HEIGHT / getHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			state.pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			state.pointerMove(x, y);
			break;
		case MotionEvent.ACTION_UP:
			state.pointerReleased(x, y);
			break;
		}
		// Returning true keeps the gesture's MOVE and UP events coming to this view.
		return true;
	}
}
