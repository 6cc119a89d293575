/*
 * Every screen of the game meets this contract: keys arrive as MyPam codes, pointers in buffer
 * coordinates, with one logic step and one paint each frame, all on the main thread.
 */
package com.fh.android;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 功能: 游戏状态（logo、菜单、游戏）的接口，由 fhMangeState 每帧调用
 */
public interface fhState {
	void handUserInput(int keyCode);

	void handStateLogic();

	void showResultToUser(LGraphics g);

	void hideNotify();

	void pointerMove(double x, double y);

	void pointerPressed(double x, double y);

	void pointerReleased(double x, double y);
}
