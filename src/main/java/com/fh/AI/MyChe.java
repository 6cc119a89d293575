/*
 * Route-following actor with ID 1 that draws a still image and acts every second tick.
 */
package com.fh.AI;

import com.fh.Game.MyPam;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class MyChe extends MyAI {

	public MyChe() {

		ID = 1;
		toTimeMax = 1;
	}

	@Override
	public void paint(LGraphics g, int x, int y, int row) {

		// The row is the on-screen Y divided by 24, so the image is drawn only in the pass for the
		// row where its bottom lies.
		if (row == (spxY - y) / 24) {
			g.drawImage(imgAI, spxX - x, spxY - y, MyPam.CENTERBOTTOM);
		}
	}

	@Override
	public void setDir(int dir) {
	}

}
