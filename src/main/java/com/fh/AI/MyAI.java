/*
 * Scripted actors that walk a fixed route again and again. doAray holds the routes; each step is a
 * pair {action, value}, where actions 0 to 3 move diagonally until a coordinate passes value and
 * action 4 pauses for value ticks. update() does nothing until isFlag is set, counts down waitTime
 * once, then performs one action every toTimeMax + 1 calls. changeDoId() moves to the next step
 * and, after the last one, loops to step 0 and puts the actor back at the position given to
 * setX/setY. Subclasses set ID and toTimeMax and do the drawing.
 */
package com.fh.AI;

import com.fh.Game.SpriteX;

import java.util.Random;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public abstract class MyAI {

	public int ID = 0;
	int spxX = 30;
	int spxY = 30;
	int spxDir;
	int type;

	int[][][] doAray;
	int doId;
	int idMax = 5;
	public boolean isFlag;
	public boolean isStop;
	int stopTime;

	int spxIniX;
	int spxIniY;

	public int spd = 2;

	int toTime;
	int toTimeMax = 5;
	Random rd;
	int waitTime;
	int waitTimeTemp;

	public SpriteX spxAI;
	public LImage imgAI;

	/**
	 * Stores the start position as well, and changeDoId() restores it each time the route repeats.
	 */
	public void setX(int x) {

		spxX = x;
		spxIniX = x;
	}

	public void setY(int y) {

		spxY = y;
		spxIniY = y;
	}

	public void setType(int Type) {

		type = Type;
	}

	public void setWaitTime(int n) {

		waitTime = n;
		waitTimeTemp = n;
	}

	public MyAI() {

		// A route's row is type + ID * idMax; with idMax 5, ID 0 with type 2 uses row 2, and ID 1
		// with type 0 uses row 5.
		doAray = new int[13][][];

		doAray[0] = new int[][] { { 3, 190 }, { 4, 20 }, { 3, 294 },
				{ 1, 220 }, { 2, 144 }, { 4, 30 }, { 2, 0 } };

		doAray[1] = new int[][] { { 3, 189 }, { 1, 312 } };

		doAray[2] = new int[][] { { 1, 95 }, { 4, 30 }, { 1, 110 },
				{ 4, 20 }, { 3, 399 } };

		doAray[3] = new int[][] { { 2, 114 }, { 4, 30 }, { 1, 322 },
				{ 4, 30 }, { 3, 191 } };

		doAray[4] = new int[][] { { 2, 326 }, { 4, 30 }, { 2, 218 },
				{ 1, 164 }, { 3, 218 }, { 4, 50 }, { 3, 400 } };

		doAray[5] = new int[][] { { 1, 330 } };

		doAray[6] = new int[][] { { 1, 330 } };

		doAray[7] = new int[][] { { 2, 0 } };

		doAray[8] = new int[][] { { 2, 0 } };

		doAray[9] = new int[][] { { 3, 400 } };

		doAray[10] = new int[][] { { 3, 400 } };

		doAray[11] = new int[][] { { 0, 20 } };

		doAray[12] = new int[][] { { 0, 20 } };

		rd = new Random();

	}

	public abstract void setDir(int dir);

	public abstract void paint(LGraphics g, int x, int y, int row);

	public void update() {

		if (isFlag) {

			if (waitTime > 0) {
				waitTime--;
			} else {

				toTime++;

				// toTime counts from 0, so with toTimeMax 2 the third call acts, then every third
				// call after that.
				if (toTime > toTimeMax) {
					toTime = 0;
					int dirTemp = doAray[type + ID * idMax][doId][0];

					setDir(dirTemp);

					switch (dirTemp) {

					// 0 moves right with Y falling, 1 left with Y rising, 2 left with Y falling, 3
					// right with Y rising; Y moves by spd / 2 in integer division, so 1 when spd
					// is 2.
					case 0:

						if (spxY > doAray[type + ID * idMax][doId][1]) {
							spxX += spd;
							spxY -= spd / 2;
						} else {
							changeDoId();
						}

						break;

					case 1:

						if (spxY < doAray[type + ID * idMax][doId][1]) {
							spxX -= spd;
							spxY += spd / 2;
						} else {
							changeDoId();
						}

						break;
					case 2:

						if (spxX > doAray[type + ID * idMax][doId][1]) {
							spxX -= spd;
							spxY -= spd / 2;
						} else {
							changeDoId();
						}

						break;
					case 3:

						if (spxX < doAray[type + ID * idMax][doId][1]) {
							spxX += spd;
							spxY += spd / 2;
						} else {
							changeDoId();
						}

						break;
					case 4:

						// Pauses for value + 1 acting ticks, since stopTime starts at 0 and must
						// exceed value: {4, 30} holds on the 31st tick, which also moves on to the
						// next step.
						stopTime++;
						isStop = true;
						if (stopTime > doAray[type + ID * idMax][doId][1]) {
							isStop = false;
							changeDoId();
						}

						break;
					}

				}
			}
		}
	}

	/**
	 * stopTime is cleared at every step so that the next pause counts from zero.
	 */
	public void changeDoId() {

		doId++;
		stopTime = 0;

		if (doId > doAray[type + ID * idMax].length - 1) {
			isFlag = true;
			doId = 0;
			spxX = spxIniX;
			spxY = spxIniY;

			if (ID == 0)
				toTimeMax = Math.abs(rd.nextInt()) % 1 + 2;
		}
	}
}
