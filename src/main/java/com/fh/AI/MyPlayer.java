/*
 * Hero state: stats, item and skill lists, map position and the scroll offsets (xOffSet, yOffSet)
 * that keep the hero in view. move() steps the hero by 10 and returns true when a bound stops it.
 */
package com.fh.AI;

import java.util.Vector;

public class MyPlayer {

	public static final byte UP = 0;
	public static final byte DOWN = 1;
	public static final byte LEFT = 2;
	public static final byte RIGHT = 3;

	public static final int STOP = -1;

	public int zXSet;
	public int zYSet;

	public int xOffSet = 70;
	public int yOffSet = 60;

	public int width = 40;
	public int height = 30;

	public String name;
	public Vector propertyVec = new Vector();
	public Vector skillVec = new Vector();
	public int rate = 5;
	public int money = 0;
	public int hp = 0;
	public int mp = 0;
	public int exp = 700;
	public int rank = 1;
	public int nextExp = -1;
	public int attackPoint = 0;
	public int defendPoint = 0;

	public int spxHeroX = 100;
	public int spxHeroY = 100;
	public int dir;
	private int spd = 10;

	public void addSth() {
	}

	public void changeRank() {
	}

	public void removeSth() {
	}

	public boolean useSth() {

		return true;
	}

	/**
	 * Offsets scroll only near the screen edge: moving up from spxHeroY 95 with yOffSet 60 gives
	 * 85, and 85 - 60 = 25 < 80, so yOffSet drops to 50. Left clamps X at 0, up needs Y above 20,
	 * and right stops at X 380 with xOffSet capped at 112.
	 */
	public boolean move(int _dir) {
		boolean isStop = false;
		switch (_dir) {
		case 0:
			if (spxHeroY > 20) {
				spxHeroY -= spd;
				if (yOffSet >= spd && spxHeroY - yOffSet < 80)
					yOffSet -= spd;
			} else
				isStop = true;
			break;
		case 1:
			if (spxHeroY < 480 - 20) {
				spxHeroY += spd;

				if (yOffSet <= 0 - spd && spxHeroY - yOffSet > 400)
					yOffSet += spd;

			} else
				isStop = true;
			break;
		case 2:
			spxHeroX -= spd;

			if (xOffSet >= spd && spxHeroX - xOffSet < 80)
				xOffSet -= spd;

			if (spxHeroX < 0) {
				spxHeroX = 0;
				isStop = true;
			}
			break;
		case 3:
			if (spxHeroX < 400 - 20) {
				spxHeroX += spd;

				if (xOffSet <= 112 - spd && spxHeroX - xOffSet > 208)
					xOffSet += spd;

			} else
				isStop = true;
			break;
		}

		return isStop;
	}
}
