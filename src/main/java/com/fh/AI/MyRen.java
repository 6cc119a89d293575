/*
 * Route-following actor with ID 0 that draws an animated sprite and freezes its frames while
 * paused.
 */
package com.fh.AI;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class MyRen extends MyAI {

	public MyRen() {

		ID = 0;
		toTimeMax = 2;
	}

	@Override
	public void paint(LGraphics g, int x, int y, int row) {

		if (row == (spxY - y) / 24) {
			spxAI.paint(g, spxX - x, spxY - y);

			// isStop is true during a pause step, so the animation holds still while the actor
			// waits.
			if (!isStop)
				spxAI.nextFrame();
		}
	}

	@Override
	public void setDir(int dir) {
	}

}
