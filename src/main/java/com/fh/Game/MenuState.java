/*
 * Runs the main menu, keeping a sub-screen (menu, options, help, about, quit) in curStateId that
 * key presses and touches change. Each draw renders a drifting grid, framed bands, buildings and
 * vehicles, then either the six-button menu or the current panel. Images load in three stages:
 * stage 0 in the constructor and stages 1 and 2 on the second and third draws, so drawing checks
 * later-stage slots for null. A panel returns to the menu when the inherited flags isPopOk and
 * popClose are both set during drawing. Animation advances inside showResultToUser, because
 * handStateLogic is empty.
 */
package com.fh.Game;

import com.fh.AI.MyAI;
import com.fh.AI.MyChe;
import com.fh.AI.MyRen;
import com.fh.android.fhMangeState;
import com.fh.android.fhState;

import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 功能: 游戏的菜单
 */
public class MenuState extends Data implements fhState {
	// >>游戏标识
	public static final int MENU_STATE = 0, // 菜单标识
			OPTION_STATE = 1, HELP_STATE = 2, ABOUT_STATE = 3, QUIT_STATE = 4;

	/**
	 * Holds one of the *_STATE constants; handUserInput reacts to keys only in MENU_STATE, while
	 * touches are handled in every sub-screen.
	 */
	public int curStateId = 0;
	// >>游戏菜单
	// 菜单序列
	int curMenuId = 0;
	/**
	 * Six entries, so the menu has two columns and three rows, and selection wraps over indices 0
	 * to 5.
	 */
	String strMenu[] = { "新游戏", "继续游戏", "设置", "帮助", "关于", "退出" };

	LFont font = MyPam.font;
	int fontHeight = font.getHeight();

	/**
	 * changeAryId picks which third of ssXY sparkles (0 to 2), changeAryId1 indexes changeAry for
	 * the title bob, and paintId counts draws to trigger the staged loads.
	 */
	int changeAryId;
	int changeAryId1;
	int paintId;

	LImage[] menuImage;
	int xch;// 网格移动位置
	/**
	 * xOff is 56 and yOff is -80; scene coordinates subtract them, so the background drawn at
	 * (-xOff, -yOff) lands at (-56, 80).
	 */
	int xOff = 32 + 24;
	int yOff = -107 + 27;
	SpriteX shanshuoSpx;// 菜单闪烁切换动画
	/**
	 * Nine sparkle spots in three groups: the sprite paints entries id, id + 3 and id + 6, so
	 * changeAryId 1 uses entries 1, 4 and 7.
	 */
	int[][] ssXY = new int[][] { { 32, 32 }, { 127, 33 }, { 117, 92 },
			{ 88, 84 }, { 34, 85 }, { 43, 42 }, { 150, 37 }, { 175, 96 },
			{ 129, 43 }, };
	/**
	 * Added to the title's y of 72, giving 72, 72, 73, 73, 74, 74, 73, 73 over eight draws before
	 * it repeats.
	 */
	int[] changeAry = new int[] { 0, 0, 1, 1, 2, 2, 1, 1 };
	SpriteX spxAI;
	Vector<MyAI> vecAI = new Vector<MyAI>();// 菜单动画中的人物和车辆
	MyAI mr;

	public MenuState() {
		loadMenuImage(0);
		setCommandClose(false, -1, -1);

		// Menu music (track 0) starts only when sound is on; both game-starting choices stop it
		// before the state switch.
		if (fhMangeState.mangeState.isSound) {
			fhMangeState.mangeState.ps.playMusic(0);

		}

	}

	public void handUserInput(int keyCode) {
		switch (curStateId) {

		case MENU_STATE:
			switch (keyCode) {
			case MyPam.PHONE_UP:
			case MyPam.PHONE_LEFT:
				// Wraps from the first item to the last: curMenuId 0 becomes 5.
				curMenuId = curMenuId > 0 ? curMenuId - 1 : strMenu.length - 1;
				break;
			case MyPam.PHONE_DOWN:
			case MyPam.PHONE_RIGHT:
				// Wraps from the last item to the first: curMenuId 5 becomes 0.
				curMenuId = curMenuId < strMenu.length - 1 ? curMenuId + 1 : 0;
				break;
			case MyPam.PHONE_FIRE:
			case MyPam.PHONE_SOFT1:
				switch (curMenuId) {
				case 0:// 新游戏
					if (fhMangeState.mangeState.isSound) {
						fhMangeState.mangeState.ps.stopMusic();
					}
					fhMangeState.mangeState.setState(7);
					break;
				case 1:// 继续游戏
					// Continue switches to the same state 7 as a new game, but only when
					// isRmsdata(1) returns non-null, and sets isLoadGame first.
					if (fhMangeState.mangeState.isRmsdata(1) != null) {
						fhMangeState.mangeState.isLoadGame = true;
						if (fhMangeState.mangeState.isSound) {
							fhMangeState.mangeState.ps.stopMusic();
						}
						fhMangeState.mangeState.setState(7);
					} else {
						setTishi(21);// 读取失败
					}
					break;
				case 2:// 设置
					curStateId = OPTION_STATE;
					setCommandClose(true, -1, 1);
					break;
				case 3:// 帮助
					curStateId = HELP_STATE;
					setCommandClose(true, 0, 1);
					break;
				case 4:// 关于
					curStateId = ABOUT_STATE;
					setCommandClose(true, 0, 1);
					break;
				case 5:// 退出
					curStateId = QUIT_STATE;
					setCommandClose(true, 0, 1);
					break;

				default:
					break;
				}
				break;
			default:
				break;
			}
			break;
		}
	}

	public void handStateLogic() {

	}

	public void showResultToUser(LGraphics g) {

		g.setAlphaValue(255);

		int i;
		// First draw: paintId is 0, so nothing loads; second draw loads stage 1, third loads stage
		// 2, and later draws load nothing.
		if (paintId == 1) {
			loadMenuImage(1);
		}
		if (paintId == 2) {
			loadMenuImage(2);
		}
		paintId++;
		g.drawImage(menuImage[15], -xOff, -yOff, MyPam.LEFTTOP);//地一个背景 不动
		// Top band, 120 px tall: 14 by 6 tiles of 24 px, all offset by xch on both axes, so the
		// grid drifts diagonally by one pixel per draw.
		g.setClip(0, 0, 288, 120);
		for (i = -1; i < 13; i++) {
			for (int j = -1; j < 5; j++) {
				g.drawImage(menuImage[14], i * 24 + xch, j * 24 + xch, MyPam.LEFTTOP);// 上边的移动
				// 网格
			}
		}
		// Bottom band from y 336 down 144 px, using the same tiling moved down by 336.
		g.setClip(0, 336, 288, 144);
		for (i = -1; i < 13; i++) {
			for (int j = -1; j < 6; j++) {
				g.drawImage(menuImage[14], i * 24 + xch, j * 24 + 480-144 + xch, MyPam.LEFTTOP);// 下边的移动网格
			}
		}
		// xch runs 0 to 24 and then resets to 0, a jump of exactly one tile.
		xch++;
		if (xch > 24) {
			xch = 0;
		}
		g.setClip(0, 0, 288, 480);

		// Each band gets three one-pixel lines (y 117 to 119 and 336 to 338) in mirrored order, so
		// the lightest line faces the middle area.
		g.setColor(255, 125, 47);
		g.fillRect(0, 117, 288, 1);
		g.fillRect(0, 338, 288, 1);
		g.setColor(101, 48, 59);
		g.fillRect(0, 118, 288, 1);
		g.fillRect(0, 337, 288, 1);
		g.setColor(255, 247, 212);
		g.fillRect(0, 119, 288, 1);
		g.fillRect(0, 336, 288, 1);

		if (menuImage[20] != null) {

			// Middle area from y 120 to 336; building 18 is drawn after drawRen so it covers the
			// vehicles.
			g.setClip(0, 120, 288, 216);			
			g.drawImage(menuImage[20], 220 - xOff, 198 - yOff, MyPam.CENTERBOTTOM);
			g.drawImage(menuImage[19], 111 - xOff, 252 - yOff, MyPam.CENTERBOTTOM);
			drawRen(g);
			g.drawImage(menuImage[18], 343 - xOff, 256 - yOff, MyPam.CENTERBOTTOM);
			g.setClip(0, 0, 288, 480);
		}

		switch (curStateId) {
		case MENU_STATE:
			if (menuImage[16] != null) {
				// Buttons sit at x 69 or 219 (column i % 2) and y 369, 406 or 443 (480 - 3 × 37 +
				// row × 37); for i = 3 that is (219, 406). A frame is drawn first, then label
				// image i on top.
				for (i = 0; i < strMenu.length; i++) {
					if (i == curMenuId) {
						g.drawImage(menuImage[16], i % 2 * 150 + 69, 480
								- strMenu.length / 2 * 37 + (i / 2) * 37, MyPam.CENTER);
					} else {
						g.drawImage(menuImage[17], i % 2 * 150 + 69, 480
								- strMenu.length / 2 * 37 + (i / 2) * 37, MyPam.CENTER);

					}
					g.drawImage(menuImage[i], i % 2 * 150 + 69, 480
							- strMenu.length / 2 * 37 + (i / 2) * 37, MyPam.CENTER);//
					// 六个菜单标题
				}
			}

			if (menuImage[24] != null) {
				// x 144 is half of the 288-pixel width.
				g.drawImage(menuImage[24], 144,
						changeAry[changeAryId1] + 72, MyPam.CENTER);// 上面的
				// 标题

				if (changeAryId1 < changeAry.length - 1) {
					changeAryId1++;
				} else {
					changeAryId1 = 0;
				}
				// 动画开始
				shanshuoSpx.paint(g, ssXY[changeAryId][0], ssXY[changeAryId][1]);// 0,1,2
				shanshuoSpx.paint(g, ssXY[changeAryId + 3][0],
						ssXY[changeAryId + 3][1]);// 3,4,5
				shanshuoSpx.paint(g, ssXY[changeAryId + 6][0],
						ssXY[changeAryId + 6][1]);// 6,7,8

				// The sparkle gains one frame per draw, and the group moves on only when it
				// reaches its last frame.
				shanshuoSpx.nextFrame();
				// 动画结束
				if (shanshuoSpx.getFrame() == shanshuoSpx.getSequenceLength() - 1) {
					if (changeAryId < 2) {
						changeAryId++;
					} else {
						changeAryId = 0;
					}
				}
			}
			break;
		case OPTION_STATE:
			drawOption(g);// 画出选项

			// When both flags are set they are cleared and the menu returns; when only isPopOk is
			// set, the panel's command setting is applied again.
			if (isPopOk && popClose) {
				isPopOk = false;
				popClose = false;
				curStateId = MENU_STATE;
				setCommandClose(false, -1, -1);
			}
			if (isPopOk && !popClose) {
				setCommandClose(false, -1, 1);
			}
			break;
		case HELP_STATE:
			drawHelp(g);

			if (isPopOk && popClose) {
				isPopOk = false;
				popClose = false;
				curStateId = MENU_STATE;
				setCommandClose(false, -1, -1);
			}
			if (isPopOk && !popClose) {
				setCommandClose(false, 0, 1);
			}
			break;
		case ABOUT_STATE:
			drawAbout(g);

			if (isPopOk && popClose) {
				isPopOk = false;
				popClose = false;
				curStateId = MENU_STATE;
				setCommandClose(false, -1, -1);
			}
			if (isPopOk && !popClose) {
				setCommandClose(false, -1, 1);
			}
			break;
		case QUIT_STATE:
			drawQuit(g);

			if (isPopOk && popClose) {
				isPopOk = false;
				popClose = false;
				curStateId = MENU_STATE;
				setCommandClose(false, -1, -1);
			}
			if (isPopOk && !popClose) {
				setCommandClose(false, 0, 1);
			}
			break;
		}

		// Commands and any notice are drawn last, so they sit over everything else.
		drawMyCommand(g);
		if (isTishi) {
			drawTs(g);
		}
	
	}

	/**
	 * 加载图片文件
	 * 
	 * @param mtype
	 */
	public void loadMenuImage(int mtype) {
		try {
			// Slots: 0 to 5 labels, 7 to 12 the x images, 14 grid, 15 background, 16 and 17 button
			// frames, 18 to 20 buildings, 21 car, 22 and 23 arrows, 24 title; slots 6 and 13 stay
			// null.
			if (mtype == 0) {// menu 游戏标题
				menuImage = new LImage[25];
				menuImage[14] = LImage.createImage("res/zcd/ditu.png");
				menuImage[15] = LImage.createImage("res/bj/beijing.png");

				menuImage[22] = LImage.createImage("res/zcd/up.png");
				menuImage[23] = LImage.createImage("res/zcd/down.png");
			} else if (mtype == 1) {
				for (int i = 0; i < 6; i++) {
					menuImage[i] = LImage.createImage("res/zcd/z" + (i + 1)
							+ ".png");
					menuImage[i + 7] = LImage.createImage("res/zcd/x"
							+ (i + 1) + ".png");
				}

				menuImage[16] = LImage.createImage("res/zcd/jianzhukuang.png");// 被选中
				menuImage[17] = LImage.createImage("res/zcd/jianzhukuang2.png");// 没选中
			} else {
				menuImage[18] = LImage.createImage("res/jz/3.png");//
				menuImage[19] = LImage.createImage("res/jz/0.png");//
				menuImage[20] = LImage.createImage("res/jz/2.png");//
				menuImage[21] = LImage.createImage("res/zs/qiche1.png");
				menuImage[24] = LImage.createImage("res/menu/biaoti.png");

				// addChe reads menuImage[21], so it must run after the car image loads; two cars
				// start at the same point with wait times 0 and 90.
				addChe(323, 165, 0, 0);
				addChe(323, 165, 0, 90);

				shanshuoSpx = new SpriteX("res/spx/shanshuo.sprite",
						"res/spx/shanshuo.png");
			}
		} catch (Exception e) {
			// An exception stops the rest of that stage, and the slots after it stay null.
			System.out.println("Load MenuImage ERR!");

		}

	}

	/**
	 * 添加人物
	 */
	public void addRen(int x, int y, int type, int time) {
		// Builds a person the same way as addChe, but gives it a copy of the spxAI sprite instead
		// of an image.
		mr = new MyRen();
		mr.spxAI = new SpriteX(spxAI);
		mr.setX(x);
		mr.setY(y);
		mr.setType(type);
		mr.setWaitTime(time);
		mr.isFlag = true;
		vecAI.addElement(mr);
	}
	public void drawRen(LGraphics g) {
		// Walks the list 20 times with k from -5 to 14, passing k to paint; update runs only on
		// the k == 0 pass, so each object moves once per draw.
		for (int k = -5; k < 15; k++) {
			for (int i = 0; i < vecAI.size(); i++) {
				mr = vecAI.elementAt(i);

				mr.paint(g, xOff, yOff, k);
				if (k == 0) {
					mr.update();
				}
			}
		}
	}

	public void addChe(int x, int y, int type, int time) {
		mr = new MyChe();
		// All cars share one image object.
		mr.imgAI = menuImage[21];
		mr.setX(x);
		mr.setY(y);
		mr.setType(type);
		mr.setWaitTime(time);
		mr.isFlag = true;
		vecAI.addElement(mr);
	}
	public void hideNotify() {
	}
	
	// 触屏事件
	public void pointerMove(double x, double y) {
	}
	public void pointerPressed(double x, double y) {
		// While a notice is shown, any touch only zeroes tiTime and is consumed.
		if (isTishi) {
			tiTime = 0;
			return;
		}
		switch (curStateId) {

		case MENU_STATE:
			for (int i = 0; i < strMenu.length; i++) {
				// The hit box is 140 by 40, centred where the button is drawn. The first tap
				// selects a button, and a tap on the selected one runs the PHONE_SOFT1 path.
				if (((x) > (i % 2 * 150 + 69 - 70))
						&& ((x) < (i % 2 * 150 + 69 + 70))
						&& (y > (480 - strMenu.length / 2 * 37 + (i / 2) * 37 - 20))
						&& (y < (480 - strMenu.length / 2 * 37 + (i / 2) * 37 + 20))) {
					if (curMenuId != i) {
						curMenuId = i;
						break;
					}
					handUserInput(MyPam.PHONE_SOFT1);
					break;
				}

			}

			break;
		case OPTION_STATE:
			// The bottom-right corner (x > 238, y > 430) sets popClose and clears isPopOk; drawing
			// returns to the menu once isPopOk is set again.
			if ((x > 238) && (y > 430)) {
				popClose = true;
				isPopOk = false;
				setCommandClose(true, -1, -1);
			} else {
				keyOption(x, y);
			}

			break;
		case HELP_STATE:

			// A help notice opened here sets hlpFlag, so the next touch only zeroes tiTime and
			// clears it.
			if (hlpFlag) {
				tiTime = 0;
				hlpFlag = false;
			} else {

				// The bottom-left corner opens notice 15 + helpId; helpId 2 gives 17.
				if ((x < 50) && (y > 430)) {
					setTishi(15 + helpId);
					hlpFlag = true;
				} else if ((x > 238) && (y > 430)) {
					popClose = true;
					isPopOk = false;
					setCommandClose(true, -1, -1);
				} else {
					// Six help rows, 30 px apart from popY - popSpd / 2 + 22. Each hit band runs
					// from -10 to +30, so neighbouring bands overlap by 10 px and the earlier row
					// wins because of the break.
					for (int i = 0; i < strMenu.length; i++) {
						if (((x) > (74)) && ((x) < (214))
								&& (y > (popY - popSpd / 2 + 22 + i * 30-10))
								&& (y < (popY - popSpd / 2 + 22 + i * 30+30))) {
							if (helpId != i) {
								helpId = i;
								break;
							}
							setTishi(15 + helpId);
							hlpFlag = true;
							break;
						}

					}
				}

			}
			break;
		case ABOUT_STATE:
			if ((x > 238) && (y > 430)) {
				popClose = true;
				isPopOk = false;
				setCommandClose(true, -1, -1);
			}

			break;

		case QUIT_STATE:
			// In the quit panel, the bottom-left corner stops music and finishes the activity; the
			// bottom-right corner closes the panel.
			if ((x < 50) && (y > 430)) {
				fhMangeState.mangeState.ps.stopMusic();
				fhMangeState.mangeState.fha.finish();
			}else if ((x >238) && (y > 430)) {
				popClose = true;
				isPopOk = false;
				setCommandClose(true, -1, -1);
			}
			break;
		}

	}

	public void pointerReleased(double x, double y) {

	}

}
