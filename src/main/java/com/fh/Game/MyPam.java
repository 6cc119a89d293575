package com.fh.Game;

import org.loon.framework.android.game.core.graphics.LFont;

/**
 * 功能: 游戏的常数
 */
public class MyPam {
	/**
	 * Logo timing also lives here: TIME_LOGO_S is the display time per logo image.
	 */
	public static final int TIME_PER_S = 40;// 每帧时间(毫秒)
	public static final int TIME_LOGO_S = 2000; // logo播放时间2秒
	/**
	 * Anchors add a vertical part (16 top, 32 bottom, 2 middle) to a horizontal part (4 left, 8
	 * right, 1 centre): 36 = 32 + 4, and CENTER 3 = 2 + 1.
	 */
	public static final int LEFTTOP = 20;

	public static final int CENTER = 3;

	public static final int CENTERTOP = 17;// 横向居中顶端
	public static final int CENTERBOTTOM = 33;// 横向居中低端

	public static final int RIGHTTOP = 24;// 右上
	public static final int RIGHTBOTTOM = 40;// 右下
	public static final int LEFTBOTTOM = 36;

	public static final int PHONE_UP = -1;
	public static final int PHONE_DOWN = -2;
	public static final int PHONE_LEFT = -3;
	public static final int PHONE_RIGHT = -4;
	public static final int PHONE_FIRE = -5;
	public static final int PHONE_SOFT1 = -6;
	public static final int PHONE_SOFT2 = -7;
	public static final int PHONE_MENU = -10;// 手机主菜单键
	public static final int PHONE_EXIT = -11;
	/**
	 * Layout code places elements by this 288 × 480 size, for example centring on the width.
	 */
	public static final short SCREEN_WIDTH = 288;// 手机屏幕
	public static final short SCREEN_HEIGHT = 480;

	public static final int CONFIG_TYPE_SPXEND = 0;
	public static final int CONFIG_KEY_RELESED = 1000;
	public static final LFont font = LFont.getFont(0, 0, 16);
	/**
	 * Read once from the shared font when the class initializes.
	 */
	public static final int fontHeight = font.getHeight();
}
