/*
 * Gives the whole screen to one fhMangeState view and forwards keys, pause and destroy to it
 * through its static mangeState, which that view's constructor sets.
 */
package com.fh.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * 功能: 游戏入口，创建并显示 fhMangeState
 */
public class fhActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new fhMangeState(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A key the game does not map returns false and falls through to the platform's default
		// handling.
		return fhMangeState.mangeState.keyPressed(keyCode) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return fhMangeState.mangeState.keyReleased(keyCode) || super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		fhMangeState.mangeState.hideNotify();
	}

	@Override
	protected void onDestroy() {
		// Stopping first ends the frame loop and releases the music track before the activity
		// itself is torn down.
		fhMangeState.mangeState.stop();
		super.onDestroy();
	}
}
