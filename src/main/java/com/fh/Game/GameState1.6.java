package com.fh.Game;
import com.fh.AI.MyPlayer;
import com.fh.Unit.Unit1;
import com.fh.android.fhMangeState;
import com.fh.android.fhState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class GameState1 extends Data implements fhState {
	LImage[] allImage;
	LImage[] doImage;
	LImage[] iconImage;
	int pxyId;
	LImage[] pxyListImage;
	int saveTime;
	int selectJzId;
	int[] tufaId;
	int startId;
	int isTouzi;

	public int curStateId = 1; // 当前状态编号
	int selectId = -1;

	MyPlayer myPlayer;

	public void drawPxyList(LGraphics g) { // 培训项列表
		drawPopBack(g, 196, 225);
		if (pxyListImage == null) {
			loadPxyListImage();
		}

		if (isPopOk && popClose) {
			pxyId = 0;
			pxyListImage = null;
			isPopOk = false;
			popClose = false;
			setGameState(0);
		} else if (isPopOk) {
			setCommandClose(false, 0, 1);

			g.drawImage(kuangImage[8], 144, popY - popSpd / 2 - 5,
					17);
			g.drawImage(doImage[selectJzId + 6], 144, popY - popSpd / 2,
					17);
			for (int i = 0; i < 4; i++) {
				g.drawImage(pxyListImage[0], i * 48 + 73, popY - popSpd
						/ 2 + 37, 3);
				g.drawImage(pxyListImage[i + 5], i * 48 + 73, popY
						- popSpd / 2 + 37, 3);
				if (pxyState[i] > 2) { // 在培训中
					g.drawImage(pxyListImage[4], i * 48 + 73, popY
							- popSpd / 2 + 59, 3);
					g.setColor(162, 255, 0);
					// The bar is 30 pixels at full time. For example, pxyState 15 with pxyTime 30
					// gives a 15 pixel bar.
					g.fillRect(i * 48 + 73 - 15,
							popY - popSpd / 2 + 59 + 5, pxyState[i] * 30
									/ pxyTime[i], 2);
				} else {
					if (pxyId == i) {
						g.drawImage(pxyListImage[2], i * 48 + 73, popY
								- popSpd / 2 + 59, 3);// 底图
					} else {
						g.drawImage(pxyListImage[1], i * 48 + 73, popY
								- popSpd / 2 + 59, 3);// 底图
					}
					if (pxyState[i] == 0) {
						if (money < pxyPrice[i]) { // 资金不够
							g.drawImage(allImage[5], i * 48 + 73, popY
									- popSpd / 2 + 59, 3);
						} else {
							g.drawImage(pxyListImage[3], i * 48 + 73, popY
									- popSpd / 2 + 59, 3);
						}
					} else if (pxyState[i] == 2) {
						g.drawImage(allImage[3], i * 48 + 73, popY
								- popSpd / 2 + 59, 3);
					} else if (pxyState[i] == 1) {
						g.drawImage(allImage[7], i * 48 + 73, popY
								- popSpd / 2 + 37, 3);
						g.drawImage(allImage[5], i * 48 + 73, popY
								- popSpd / 2 + 59, 3);// 底图
					}
				}

				if (pxyId == i) {
					drawShanshuo(g, i * 48 + 73, popY - popSpd / 2 + 37,
							6 + 1, 6 + 1);
				}
			}
			
			g.setColor(255, 125, 47);
			g.fillRect(50, popY - popSpd / 2 + 72, 188, 2);
			g.setColor(255, 255, 255);
			// The shown time is scaled by yanfaTime as a percentage. For example, pxyTime 60 with
			// yanfaTime 80 shows 48 seconds.
			drawDescrip(g, pxyDes[pxyId] + "~" + "培训价格：" + pxyPrice[pxyId]
					+ "！" + "~" + "培训时间：" + pxyTime[pxyId] * yanfaTime / 100
					+ "秒！", 50, popY - popSpd / 2 + 75, 164 - 8, 140 - 3,
					0);
		}
	}
	

	public void initMoveVec() {
		vecMove = null;
		vecMoveY = -20;
	}
	

	
	/**
	 * The split lines are cached in vecMove, so callers must call initMoveVec whenever str changes
	 * or the old text keeps scrolling.
	 */
	public void drawDescrip(LGraphics g, String str, int x, int y, int width,
			int height, int co) { // 切割字符串显示
		if (str != null) {
			g.setClip(x, y, width, height);
			if (co == 0)
				g.setColor(63, 29, 27);
			else{
				g.setColor(255, 125, 47);
			}
			if (vecMove == null) {
				vecMove = Unit1.getSubsection(str, MyPam.font, width, "~");
			}

			if (vecMove != null) {
				for (int i = 0; i < vecMove.size(); i++) {
					g.drawString((String) vecMove.elementAt(i), x, MyPam.fontHeight
							* i + y - vecMoveY, 20);
				}
				// The text scrolls up 1 pixel per call. Because initMoveVec starts vecMoveY at
				// -20, the first line starts 20 pixels below y.
				vecMoveY++;
				if ((vecMove.size() * MyPam.fontHeight) + y - vecMoveY < y) {// 滚动到末尾时回到起始位置
					// Once the last line passes above y, the text restarts from the bottom edge of
					// the clip box.
					vecMoveY = -height;
				}
				g.setClip(0, 0, 288, 480);
			}

		}
	}
	
	String huadongStr;
	int huadongX;
	int huadongTime;

	public void setHuadong(String str, int time) {
		// Passing the same text again does not restart the banner.
		if (!huadongStr.equals(str)) {
			huadongStr = str;
			huadongTime = time;
			huadongX = 0;
		}
	}

	/**
	 * The banner slides in 5 pixels per frame until it is as wide as the text. It then holds for
	 * huadongTime frames and slides out 5 pixels per frame. It stops drawing once huadongX is no
	 * longer positive.
	 */
	public void drawHuadong(LGraphics mg) {
		if (huadongTime > 0 || huadongX > 0) {
			int xx = MyPam.font.stringWidth(huadongStr);
			mg.setColor(110, 61, 31);
			mg.fillRect(288 - huadongX, 55, huadongX, MyPam.fontHeight + 2);
			mg.setColor(255, 197, 22);
			mg.drawString(huadongStr, 288 - huadongX + 1, 55 + 2, 20);
			if (huadongTime > 0) {
				if (huadongX < xx) {
					huadongX += 5;
				} else {
					huadongX = xx + 2;
					huadongTime--;
					if (huadongTime == 0) {
						huadongStr = "";
					}
				}

			} else {
				huadongX -= 5;
			}
		}
	}

	LImage[] imgTip;

	public void loadTipImage() {
		try {
			imgTip = new LImage[4];
			imgTip[0] = LImage.createImage("res/menu/k1.png");
			imgTip[1] = LImage.createImage("res/menu/k2.png");
			imgTip[2] = LImage.createImage("res/menu/shangpinlan.png");
			imgTip[3] = LImage.createImage("res/wenzi/wu.png");
		} catch (Exception e) {
			System.out.println("Load TipImage ERR!");
		}
	}

	int tipX;// 提示窗口的X.
	int tipDir;// 提示窗口的方向和动画状态
	int tipSelId;// 提示的建筑.
	int tipSelTempId;// 提示的临时变量
	int tipY;
	int vecMoveY;
	Vector vecMove;

	/**
	 * tipX runs from -88 (hidden) to 0 (shown). tipDir 0 slides in, 1 is shown, 2 slides out and 3
	 * is hidden.
	 */
	public void drawTip(LGraphics g) {
		if (fhMangeState.mangeState.tipState == 1) {
			if (tipDir < 3) {
				g.drawImage(imgTip[1], tipX, tipY, 20);
				g.drawImage(doImage[tipSelId + 6], tipX + 4, tipY + 7, 20);

				// Goods, stats and progress bars are only shown for built buildings (state 2) with
				// ids from zjMax to zjMax+4. All others show the scrolling description.
				if (jzState[tipSelId] == 2 && tipSelId > zjMax - 1
						&& tipSelId < zjMax + 5) {
					g.drawImage(imgTip[0], tipX + 4, tipY + 59, 20);

					for (int i = 0; i < 3; i++) {// 商品
						g.drawImage(imgTip[2], tipX + 16 + i * 24, tipY + 34,
								3);
						if (beibaoCurNum[tipSelId - zjMax][i] > 0) {
							g.drawImage(iconImage[(tipSelId - zjMax) * 5
									+ beibaoCurType[tipSelId - 4][i]], tipX
									+ 16 + i * 24, tipY + 34, 3);// 图标
							drawXiaoL(g, tipX + 16 - 4 + i * 24,
									tipY + 49,
									beibaoCurNum[tipSelId - zjMax][i], 0);
						}
					}

					for (int i = 0; i < 4; i++) {
						// Negative values are drawn as their magnitude using style 2.
						if (jzData[tipSelId - zjMax][i] >= 0) {
							drawXiaoL(g, tipX + 48, tipY + 65 + i * 14,
									jzData[tipSelId - zjMax][i], 0);
						} else {
							drawXiaoL(g, tipX + 48, tipY + 65 + i * 14,
									jzData[tipSelId - zjMax][i] * -1, 2);
						}
					}

					int ygID = -1;
					// Only the first slot in training (state above 2) gets a bar. The bar width is
					// guyState*30 / (guyTime*guyTimeB/100).
					for (int i = 0; i < 3; i++) {
						if (guyState[tipSelId - zjMax][i] > 2) {
							ygID = 0;
							g.setColor(17, 35, 15);
							g.fillRect(tipX + 30, tipY + 80 + 41, 30, 3);
							g.setColor(64, 238, 45);
							g.fillRect(
									tipX + 30,
									tipY + 80 + 42,
									guyState[tipSelId - 4][i] * 30
											/ (guyTime[tipSelId - 4][i]
													* guyTimeB / 100), 2);
							break;
						}
					}
					if (ygID < 0)
						g.drawImage(imgTip[3], tipX + 30 + 5, tipY + 105 + 10,
								20);

					// A first entry of 0 or more is the item in progress, and it indexes xcTime.
					// The second entry is its progress.
					if (xcState[tipSelId - zjMax][0] >= 0) {
						g.setColor(17, 35, 15);
						g.fillRect(tipX + 30, tipY + 150 - 15, 30, 3);
						g.setColor(64, 238, 45);
						g.fillRect(
								tipX + 30,
								tipY + 150 - 15 + 1,
								xcState[tipSelId - zjMax][1]
										* 30
										/ (xcTime[xcState[tipSelId - 4][0]]
												* xcTimeFlag / 100), 2);
					} else {
						g.drawImage(imgTip[3], tipX + 30 + 5, tipY + 150 - 21,
								20);
					}

				} else {
					g.setColor(255, 125, 47);
					g.fillRect(tipX + 3, tipY + 20 + 2, 76, 2);
					drawDescrip(g, strJzDes[tipSelId], tipX + 5, tipY + 20 + 4, 72, 117+2, 1);
				}

				// 动画算法
				if (tipSelTempId != tipSelId) {
					tipDir = 2;
				} else if (curStateId != 0 || (selectId != 0 && selectId != 1)) {
					tipDir = 2;
					tipSelTempId = tipSelId;
				}
				if (tipDir == 0) {
					// Sliding in moves 22 pixels per frame, twice the slide-out speed.
					tipX += 11;
					tipX += 11;
					if (tipX >= 0) {
						tipX = 0;
						tipDir = 1;
					}
				} else if (tipDir == 2) {
					tipX -= 11;
					if (tipX <= -88) {
						tipX = -88;
						tipDir = 3;
					}
				}

			} else {
				// The tip reopens only in state 0 with selectId 0 or 1. A new tip also needs a
				// fresh description scroll.
				if (curStateId == 0 && (selectId == 0||selectId == 1)) {
					if (tipSelTempId >= 0) {
						tipDir = 0;
						tipSelId = tipSelTempId;
						initMoveVec();
					}
				}

			}
		}
	}

	/**
	 * The save is a flat run of ints with no tags or lengths, so loadGame must read the same
	 * fields in the same order. Any added field or changed array length in Data shifts every later
	 * value and misreads saves written before the change.
	 */
	public void saveGame() {
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bo);
			dos.writeInt(isTouzi);
			dos.writeInt(startId);
			dos.writeInt(money);
			dos.writeInt(year);
			dos.writeInt(month);
			dos.writeInt(day);
			dos.writeInt(popCur);

			for (int i = 0; i < jzTotal.length; i++) {
				dos.writeInt(jzTotal[i]);
			}
			for (int i = 0; i < jzState.length; i++) {
				dos.writeInt(jzState[i]);
			}

			dos.writeInt(beibaoState);
			dos.writeInt(beibaoMaxNum);

			for (int i = 0; i < beibaoCurType.length; i++) {
				for (int j = 0; j < beibaoCurType[i].length; j++) {
					dos.writeInt(beibaoCurType[i][j]);
					dos.writeInt(beibaoCurNum[i][j]);
				}
			}

			dos.writeInt(shangpinRuPB);
			dos.writeInt(shangpinChuPB);
			for (int i = 0; i < shangpinState.length; i++) {
				dos.writeInt(shangpinState[i]);
			}

			dos.writeInt(guyPriceB);
			dos.writeInt(guyTimeB);
			for (int i = 0; i < guyState.length; i++) {
				for (int j = 0; j < guyState[i].length; j++) {
					dos.writeInt(guyState[i][j]);
				}
			}

			dos.writeInt(xcTimeFlag);
			for (int i = 0; i < xcState.length; i++) {
				for (int j = 0; j < xcState[i].length; j++) {
					dos.writeInt(xcState[i][j]);
				}
			}
			for (int i = 0; i < xcLock.length; i++) {
				dos.writeInt(xcLock[i]);
			}

			dos.writeInt(yanfaTime);

			for (int i = 0; i < ghyState.length; i++) {
				dos.writeInt(ghyState[i]);
			}

			for (int i = 0; i < kyyState.length; i++) {
				for (int j = 0; j < kyyState[i].length; j++) {
					dos.writeInt(kyyState[i][j]);
				}
			}

			for (int i = 0; i < pxyState.length; i++) {
				dos.writeInt(pxyState[i]);
			}
			
			

			for (int i = 0; i < staData.length; i++) {
				for (int j = 0; j < staData[i].length; j++) {
					dos.writeInt(staData[i][j]);
				}
			}
			


			for (int i = 0; i < jzData.length; i++) {
				for (int j = 0; j < jzData[i].length; j++) {
					dos.writeInt(jzData[i][j]);
				}
			}

			

			for (int i = 0; i < tufaId.length; i++) {
				dos.writeInt(tufaId[i]);
			}

			dos.writeInt(saveTime);

			// Record 1 is overwritten in full on each save. If any write throws, the exception is
			// only printed and the record keeps its previous contents.
			byte[] bb = bo.toByteArray();
			fhMangeState.mangeState.rs.setRecord(1, bb, 0, bb.length);
			dos.close();
			bo.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads exactly mirror saveGame. If the record is short or missing, the exception is only
	 * printed and fields read before the failure keep their new values.
	 */
	public void loadGame() {
		try {
			byte[] bb = fhMangeState.mangeState.rs.getRecord(1);
			ByteArrayInputStream bas = new ByteArrayInputStream(bb);
			DataInputStream dis = new DataInputStream(bas);
			isTouzi = dis.readInt();
			startId = dis.readInt();
			money = dis.readInt();
			year = dis.readInt();
			month = dis.readInt();
			day = dis.readInt();
			popCur = dis.readInt();

			for (int i = 0; i < jzTotal.length; i++) {
				jzTotal[i] = dis.readInt();
			}
			for (int i = 0; i < jzState.length; i++) {
				jzState[i] = dis.readInt();
			}

			beibaoState = dis.readInt();
			beibaoMaxNum = dis.readInt();
			for (int i = 0; i < beibaoCurType.length; i++) {
				for (int j = 0; j < beibaoCurType[i].length; j++) {
					beibaoCurType[i][j] = dis.readInt();
					beibaoCurNum[i][j] = dis.readInt();
				}
			}

			shangpinRuPB = dis.readInt();
			shangpinChuPB = dis.readInt();
			for (int i = 0; i < shangpinState.length; i++) {
				shangpinState[i] = dis.readInt();
			}
			guyPriceB = dis.readInt();
			guyTimeB = dis.readInt();
			for (int i = 0; i < guyState.length; i++) {
				for (int j = 0; j < guyState[i].length; j++) {
					guyState[i][j] = dis.readInt();
				}
			}

			xcTimeFlag = dis.readInt();
			for (int i = 0; i < xcState.length; i++) {
				for (int j = 0; j < xcState[i].length; j++) {
					xcState[i][j] = dis.readInt();
				}
			}

			for (int i = 0; i < xcLock.length; i++) {
				xcLock[i] = dis.readInt();
			}
			yanfaTime = dis.readInt();

			for (int i = 0; i < ghyState.length; i++) {
				ghyState[i] = dis.readInt();
			}

			for (int i = 0; i < kyyState.length; i++) {
				for (int j = 0; j < kyyState[i].length; j++) {
					kyyState[i][j] = dis.readInt();
				}
			}
			
			for (int i = 0; i < pxyState.length; i++) {
				pxyState[i] = dis.readInt();
			}

			for (int i = 0; i < staData.length; i++) {
				for (int j = 0; j < staData[i].length; j++) {
					staData[i][j] = dis.readInt();
				}
			}

			for (int i = 0; i < jzData.length; i++) {
				for (int j = 0; j < jzData[i].length; j++) {
					jzData[i][j] = dis.readInt();
				}
			}

			for (int i = 0; i < tufaId.length; i++) {
				tufaId[i] = dis.readInt();
			}

			saveTime = dis.readInt();


			// The vertical view offset is reset after a load and is not part of the save.
			myPlayer.yOffSet = 0;

			dis.close();
			bas.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	int strPbId;
	String[] strPb;
	int pangbaiY;
	Vector v;
	int[][] rgb;

	public void drawPangbai(LGraphics mg) {
		mg.setColor(0);
		mg.fillRect(0, 0, 288, 480);
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				// Lines between y 81 and 420 fade toward a set colour. Lines at or above 80 fade
				// back to black. The steps of 5, 4 and 2 per frame can overshoot the limits by a
				// few units.
				if ((pangbaiY + MyPam.fontHeight * i) <= 420
						&& (pangbaiY + MyPam.fontHeight * i) > 80) {
					if (rgb[i][0] < 242)
						rgb[i][0] += 5;
					if (rgb[i][1] < 182)
						rgb[i][1] += 4;
					if (rgb[i][2] < 68)
						rgb[i][2] += 2;
				} else if ((pangbaiY + MyPam.fontHeight * i) <= 80) {
					if (rgb[i][0] > 0)
						rgb[i][0] -= 5;
					if (rgb[i][1] > 0)
						rgb[i][1] -= 4;
					if (rgb[i][2] > 0)
						rgb[i][2] -= 2;
				}
				mg.setColor(rgb[i][0], rgb[i][1], rgb[i][2]);
				mg.drawString((String) v.elementAt(i), 30, pangbaiY
						+ MyPam.fontHeight * i, 20);
			}
			// The text scrolls 1 pixel per frame until every line has passed above y 0.
			if (pangbaiY > -v.size() * MyPam.fontHeight) {
				pangbaiY--;
			} else {
				// Text 0 resets startId to 0. Any other text advances startId by one.
				if (strPbId == 0) {
					startId = 0;
				} else {
					startId++;
				}
				v = null;
				pangbaiY = 430;
				setGameState(0);
				setHei(0);
			}
		} else {
			// The first call only splits the text and creates one colour per line. Every line
			// starts black.
			v = Unit1.getSubsection(strPb[strPbId], MyPam.font, 228, "~");
			int[] is = new int[2];
			is[0] = v.size();
			is[1] = 3;
			rgb = new int[is[0]][is[1]];
		}
		sansuo++;
		// The skip label blinks, visible for 8 frames out of every 16.
		if (sansuo % 16 < 8) {
			mg.setClip(0, 0, 288, 480);
			mg.setColor(0xffffff);
			mg.drawString("跳过", 288, 480, 40);
		}
	}

	int sansuo;

	/**
	 * true marks every building as built (state 2), sets money to 888888 and sets the population
	 * to its maximum. false marks all as state 1 except buildings 0, 4 and 9, which get state 0.
	 */
	public void setAllJz(boolean isFlag) {
		if (isFlag) {
			addSpx(true, -1);
			for (int i = 0; i < jzState.length; i++) {
				jzState[i] = 2;
			}
			money = 888888;
			popCur = popMax;
			myPlayer.spxHeroX = 0;
			myPlayer.spxHeroY = 0;
			myPlayer.xOffSet = 0;
			myPlayer.yOffSet = 0;
		} else {
			addSpx(false, -1);
			for (int i = 0; i < jzState.length; i++) {
				jzState[i] = 1;
			}
			money = 10000;
			popCur = 0;
			jzState[0] = 0;
			jzState[4] = 0;
			jzState[9] = 0;
		}
	}

	int tcSpxId;
	int tcSpxX;
	int tcSpxY;

	public void setTCSpx(int id, int x, int y) {
		tcSpxId = id;
		tcSpxX = x;
		tcSpxY = y;
	}
}
