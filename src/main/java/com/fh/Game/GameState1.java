/*
 * Runs one screen of a city-management game: a staged loading screen, scrolling narration, and the
 * map. On the map sit the bottom menu, the build strip, the statistics table and the popups for a
 * building's goods, hires and campaigns and for three research institutes. handStateLogic does the
 * per-tick logic: the once-a-second economy in changeTime, the scripted tutorial in doStart and
 * camera movement. showResultToUser draws, and handUserInput or the pointer methods take input,
 * with taps mapped onto the same key codes. curStateId picks the active screen, while the game
 * data inherited from Data (money, jzState, research and hire countdowns) is changed by the key
 * handlers and read back by the draw methods. Many transitions finish inside drawing code: a
 * handler sets popClose or menuClose, and the draw method completes the switch once its slide
 * ends.
 */
package com.fh.Game;

import com.fh.AI.MyAI;
import com.fh.AI.MyChe;
import com.fh.AI.MyPlayer;
import com.fh.AI.MyRen;
import com.fh.Unit.Unit1;
import com.fh.android.fhMangeState;
import com.fh.android.fhState;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * Implements fhState through handUserInput, handStateLogic, showResultToUser and the pointer
 * methods; the numbered constants below are the values curStateId takes.
 */
public class GameState1 extends Data implements fhState
{
	
	
	/**
	 * Values of curStateId. handUserInput has key cases for the map and popup states only;
	 * OPTION_STATE and HELP_STATE are drawn by showResultToUser but get no key case there, and
	 * LOAD_STATE's case does nothing.
	 */
	public static final int GAME_STATE = 0;
	public static final int LOAD_STATE = 1;
	public static final int POP_STATE = 2;
	public static final int OPTION_STATE = 3;
	public static final int HELP_STATE = 4;
	public static final int JZLIST_STATE = 5;
	public static final int SPMJ_STATE = 6;
	public static final int GYRY_STATE = 7;
	public static final int XCHD_STATE = 8;
	public static final int GHY_STATE = 9;
	public static final int KYY_STATE = 10;
	public static final int PXY_STATE = 11;
	public static final int PB_STATE = 12;
	LImage []allImage;
	LImage []menuImage;
	LImage []stateImage;
	LImage []jiantouImage;
	LImage []popImage;
	LImage []staImage;
	LImage []doImage;
	LImage []xchdListImage;
	LImage []jzListImage;
	LImage []loadImage;
	LImage []ghyListImage;
	LImage []pxyListImage;
	LImage []jzImage;
	LImage []kyyListImage;
	LImage []spmjListImage;
	LImage []imgTip;
	LImage []cyryListImage;
	LImage []iconImage;
	LImage backImage;
	/**
	 * Images for addChe agents: slots 0-3 load qiche1..qiche4 and slots 4-7 the doubled-digit
	 * variants; addChe picks one by its type.
	 */
	LImage[]imgAI;
	LImage []ygImage;
	/**
	 * Starts at LOAD_STATE so the first frames run drawLoading and doLoading.
	 */
	public int curStateId = LOAD_STATE;
	/**
	 * While true, keys reach only the dialog, changeTime stops the clock, and showResultToUser
	 * paints the dialog in place of the command bar.
	 */
	public boolean DIA_STATE;
	/**
	 * Scroll direction handed to myPlayer.move each tick: -1 none, 0 up, 1 down, 2 left, 3 right.
	 */
	int dir = -1;
	/**
	 * Highlighted bottom-menu item 0..2, wrapping at both ends; drawMenu copies it to selectId
	 * once the menu has slid away.
	 */
	int curMenuId;
	/**
	 * Active map mode: -1 the bottom menu, 0 the pointer over the map, 1 the build strip, 2 the
	 * statistics table.
	 */
	int selectId = -1;
	/**
	 * Highlighted row 0..2 of the pause popup; drawPopMenu acts on it after the popup closes.
	 */
	int popId;
	int cId;
	
	LImage sgImage;
	/**
	 * Frames counted by drawShigong while a site is shown in GAME_STATE; past 30 the building is
	 * finished.
	 */
	int sgTime;
	
	SpriteX ctSpx;
	SpriteX ctSpx1;
	SpriteX shanshuoSpx;
	SpriteX spxAI;
	SpriteX tcSpx;
	SpriteX zxbSpx;
	/**
	 * Building centred in the build strip, 0..jzMax-1 with wrap-around; also the building moveToXY
	 * pans to.
	 */
	int doId;
	/**
	 * Pointer x at the last swipe step; pointerMove needs a further 10 px from it before it queues
	 * another slide.
	 */
	double doStateMove;
	/**
	 * Horizontal offset of the strip cards during a slide, stepped by 11 until it reaches ±44, one
	 * card spacing.
	 */
	int doX;
	/**
	 * True while drawZhegai runs a fade; doStart steps 6 and 7 wait for it to clear.
	 */
	boolean drawHei;
	int ghyId;
	/**
	 * Set together with menuClose when an item is confirmed, so drawMenu switches selectId only
	 * once the menu is fully down.
	 */
	boolean gotoSelect;
	int gunTipId;
	int gyryId;
	/**
	 * One screen row of 288 ARGB pixels; drawZhegai draws it on each of the 480 rows.
	 */
	int []hRGB;
	int heiId;
	/**
	 * Frames the banner stays fully open; drawHuadong counts it down.
	 */
	int huadongTime;
	/**
	 * Visible width of the banner, growing or shrinking by 5 px per frame.
	 */
	int huadongX;
	/**
	 * Set when the pause popup's third row is chosen: the black confirmation screen shows, and
	 * keyPop reads SOFT1 as yes and SOFT2 as no.
	 */
	boolean isBack;
	/**
	 * While true, moveToXY pans the camera towards XY[doId]; it clears once both axes settle in
	 * the same tick.
	 */
	boolean isMoveTo;
	/**
	 * Blocks keys and most taps; doStart sets it before the opening tour and after the first
	 * dialog, and showResultToUser clears it the next time a dialog is painted.
	 */
	boolean isNokey;
	/**
	 * Shows the four bouncing screen-edge arrows during the pointer steps of the tutorial.
	 */
	boolean jiantou;
	int jiantouXYId;
	/**
	 * Demolition is armed and waits for a second SOFT1; SOFT2 disarms it.
	 */
	boolean jzFlag;
	int jzListId;
	/**
	 * Slide offset of the highlighted building-list row, counted up to 5 by drawJzList and reset
	 * to 0 on each move.
	 */
	int jzXX;
	/**
	 * Level inside the research centre: 0 picks one of three tabs, 1 picks an item inside tab
	 * kyyId1.
	 */
	int kyyCurState;
	/**
	 * Raised by 5 on each drawn loading frame; doLoading acts only when it sits exactly on one of
	 * its case values, all multiples of 5, so each step can be hit.
	 */
	private int loadId;
	Vector loadVec;
	/**
	 * Last pointer x used for map panning; set on each press in GAME_STATE and carried along by
	 * pointerMove.
	 */
	double panX;
	MyAI mr;
	int pangbaiYY;
	int pxyId;
	/**
	 * Current colour of each narration line, faded line by line as the text scrolls through the
	 * screen.
	 */
	int [][]rgb;
	/**
	 * Frame counter for the blinking skip label.
	 */
	int sansuo;
	int saveTime;
	/**
	 * Current index into shanshuoAry, shared by every sparkle and bobbing arrow on screen.
	 */
	int shanshuoAryId;
	int spmjId1;
	int spmjId2;
	int spmjSId;
	/**
	 * Width of the quantity box while it opens, grown by 20 up to 192.
	 */
	int spmjShulX;
	/**
	 * Goods popup level: 0 choose a slot, 1 choose a product for an empty slot, 2 choose the
	 * quantity.
	 */
	int spmjState;
	/**
	 * Quantity to buy, cycled between 0 and spmjmaxSl while an arrow is held.
	 */
	int spmjcurSl;
	/**
	 * Largest quantity allowed: the free room left in the chosen slot.
	 */
	int spmjmaxSl;
	/**
	 * First of the four months shown in the statistics table, 0..8, so the last column reaches
	 * month 12 at most.
	 */
	int staId;
	int strPbId;
	/**
	 * Tutorial marker: 0 off, 1 on the bottom menu at x tcSpxX, 2 on the build-strip card of
	 * building tcSpxX.
	 */
	int tcSpxId;
	int tcSpxX;
	int tcSpxY;
	int temp;
	int temp1;
	Vector pangbaiVec;
	Vector vecMove;
	int wChangId;
	int xcId;
	int xfId;
	/**
	 * Loading-screen tips; drawLoading picks one at random and wraps it to 252 px.
	 */
	String []strLoad = {"\u9002\u5ea6\u7684\u6e38\u620f\u53ef\u5f00\u53d1\u60a8\u7684\u667a\u529b\uff0c\u8bf7\u52ff\u957f\u65f6\u95f4\u6e38\u620f\uff0c\u8bf7\u4fdd\u62a4\u60a8\u7684\u89c6\u529b\uff01",
			"\u6e38\u620f\u4e2d\u6709\u5f88\u591a\u5f88\u6709\u8da3\u7684\u4e1c\u897f\uff0c\u800c\u8fd9\u4e9b\u4e1c\u897f\u662f\u7559\u7ed9\u90a3\u4e9b\u613f\u610f\u63a2\u7d22\u7684\u4eba\u3002",
			"\u53ea\u6709\u5728\u89c4\u5212\u8bbe\u8ba1\u9662\u4e2d\u8fdb\u884c\u7814\u7a76\u540e\u624d\u53ef\u4ee5\u5efa\u9020\u76f8\u5e94\u7684\u5efa\u7b51\u7269\u3002",
			"\u6e38\u620f\u4e2d\u7814\u7a76\u548c\u5efa\u9020\u66f4\u591a\u7684\u4f4f\u5b85\u697c\u53ef\u4ee5\u589e\u52a0\u4eba\u53e3\u5165\u4f4f\u7387\u3002",
			"\u6e38\u620f\u4e2d\u5728\u90e8\u5206\u5efa\u7b51\u7269\u4e2d\u96c7\u4f63\u4eba\u5458\u53ef\u4ee5\u589e\u52a0\u5efa\u7b51\u7269\u7684\u6536\u76ca\u7387\u3002",
			"\u6bcf\u9879\u5ba3\u4f20\u6d3b\u52a8\u90fd\u6709\u5bf9\u5e94\u7684\u5efa\u7b51\u7269\uff0c\u53ea\u8981\u9009\u5bf9\u76f8\u5e94\u7684\u6d3b\u52a8\uff0c\u624d\u4f1a\u5927\u5e45\u5ea6\u589e\u52a0\u6536\u76ca\u7387\u3002",
			"\u60f3\u8981\u83b7\u5f97\u65b0\u5546\u54c1\u7684\u8d2d\u4e70\u5c31\u5fc5\u987b\u5728\u79d1\u7814\u4e2d\u5fc3\u4e2d\u8fdb\u884c\u7814\u7a76\u3002",
			"\u5728\u6e38\u620f\u4e2d\u6bcf\u4e2a\u6708\u90fd\u4f1a\u6709\u8d22\u52a1\u62a5\u8868\u7684\u7edf\u8ba1\u3002",
			"\u6e38\u620f\u4e2d\u5982\u679c\u5efa\u7b51\u7269\u4e2d\u7684\u5546\u54c1\u4e0d\u8db3\u65f6\uff0c\u5c06\u4e0d\u4f1a\u4ea7\u751f\u6536\u76ca\uff0c\u8981\u6ce8\u610f\u8865\u5145\u3002",
			"\u6e38\u620f\u4e2d\u62c6\u9664\u5efa\u7b51\u7269\u4f1a\u5f97\u5230\u90e8\u5206\u91d1\u94b1\u8865\u507f\u3002"};
	Random rd = new Random();
	/**
	 * Statistics popup size; staJ is the table's y offset below the popup top.
	 */
	int staW = 216;
	int staH = 216;
	int staJ = 25;
	/**
	 * Top of the build strip: 480 is off screen, 404 fully open.
	 */
	int doY = 480;
	boolean doClose = false;
	/**
	 * Slide in progress: -1 none, 0 towards the next building, 1 towards the previous. doStateTemp
	 * holds a swipe made during a slide and becomes the next slide when the current one ends.
	 */
	int doState = -1;
	int doStateTemp = -1;
	/**
	 * One entry per sparkle cycle: 0 draws the sparkles, -1 hides them. drawJz adds the same value
	 * to the arrow y, giving a one-pixel bob.
	 */
	int []shanshuoAry;
	/**
	 * Top of the bottom menu: 480 hidden, 432 shown; moved 8 px per frame.
	 */
	int menuY;
	boolean menuClose;
	/**
	 * Pixel offsets for the bouncing tutorial arrows, one entry per frame.
	 */
	int []jiantouXY;
	/**
	 * Agents drawn by drawRen; filled through addSpx and emptied by addSpx(false, ...).
	 */
	Vector vecAI;
	/**
	 * Building under construction, or -1. While it is set in GAME_STATE most keys only repeat tip
	 * 0.
	 */
	int sgId;
	/**
	 * Blink pattern for the no-goods marker: it is drawn in the six frames whose value is 0 and
	 * hidden in the next six.
	 */
	int []wChang;
	/**
	 * Bottom-centre map anchor of each building 0..11 in world pixels; drawing, hit tests,
	 * construction sites and camera targets all read it.
	 */
	int [][]XY;
	/**
	 * Number of buildings, matching the rows of XY.
	 */
	int maxJz;
	int selectJzId;
	/**
	 * Y offset of each of the five building-list rows, slid down by 6 per frame to i*36.
	 */
	int []jzX;
	/**
	 * Held quantity arrow: -1 none, 0 decrease, 1 increase; cleared on key release or pointer
	 * release.
	 */
	int spmjShulState;
	int spmjXTemp;
	/**
	 * Remaining game-seconds of each random event slot, -1 when idle; the index matches tufaTs and
	 * the checks in tufaBei.
	 */
	int []tufaId;
	int kyyId1;
	int kyyId2;
	/**
	 * Scroll offset of the description text; -20 starts it 20 px below the box top.
	 */
	int vecMoveY;
	/**
	 * Banner text; empty while no banner is showing.
	 */
	String huadongStr;
	/**
	 * Tip panel x: -88 hidden left of the screen, 0 fully shown.
	 */
	int tipX;
	/**
	 * Tip panel motion: 0 sliding in, 1 shown, 2 sliding out, 3 hidden.
	 */
	int tipDir;
	/**
	 * Building the tip panel shows. tipSelTempId is the one it should show, and a difference makes
	 * the panel slide out before switching.
	 */
	int tipSelId;
	int tipSelTempId;
	int tipY;
	/**
	 * Narration scripts chosen by strPbId; drawPangbai splits each with Unit1.getSubsection,
	 * passing ~ as its last argument.
	 */
	String []strPb;
	/**
	 * Y of the first narration line; starts at 430 and moves up one pixel per frame. Setting it to
	 * -10000 ends the narration on the next frame.
	 */
	int pangbaiY;
	/**
	 * Tutorial step. 100 is past startMaxId, so doStart stays idle until the first narration ends
	 * and sets it to 0; a loaded game restores the saved step.
	 */
	int startId;
	/**
	 * Steps at or above this value count as finished.
	 */
	int startMaxId;
	MyDialog md;
	/**
	 * Current overlay colour as ARGB; only the alpha byte changes during a fade.
	 */
	int alf;
	/**
	 * Sunbeam base y; with ygArayChangeY, ygSpd and ygId below these hold each beam's swing,
	 * per-frame speed and image index.
	 */
	int []ygArayY;
	int []ygArayChangeY;
	int []ygSpd;
	int []ygId;
	boolean isYg;
	MyPlayer myPlayer;
	/**
	 * Written first in the save and read back first; nothing else here reads it.
	 */
	int isTouzi;
	
	/**
	 * Sets the tables and starting values; fields not set here keep Java's defaults of 0, false or
	 * null.
	 */
	public GameState1(){
		shanshuoAry = new int[]{0,0,0,-1,-1,0,0,-1};
		menuY = 480;
		menuClose = false;
		jiantouXY = new int[]{0,0,1,1,2,2,1,1};
		vecAI = new Vector();
		sgId = -1;
		wChang = new int[]{0,0,0,0,0,0,1,1,1,1,1,1};
		XY = new int[][]{{111,250},{217,89},{15,405},{378,388},{217,300},{222,194},{343,254},{49,280},
				{148,385},{293,340},{352,162},{108,145}};
		maxJz = 12;
		selectJzId = -1;
		jzX = new int[5];
		spmjShulState = -1;
		spmjXTemp = 102;
		tufaId = new int[]{-1,-1,-1,-1,-1,-1,-1,-1};
		kyyId1 = 0;
		kyyId2 = 0;
		vecMoveY = -20;
		huadongStr = "";
		tipX = -88;
		tipDir = 3;
		tipSelId = -1;
		tipSelTempId = -1;
		tipY = 21;
		strPb = new String[]{"\u8fd9\u91cc\u662f\u54ea\u91cc\u554a\uff1f\u600e\u4e48\u597d\u9ed1\u597d\u9ed1\u554a\uff01\u4e0d\u77e5\u9053\u4ec0\u4e48\u65f6\u5019\u6211\u624d\u80fd\u5efa\u8bbe\u597d\u81ea\u5df1\u7406\u60f3\u4e2d\u7684\u793e\u533a\u3002\u771f\u5e0c\u671b\u80fd\u5c06\u81ea\u5df1\u7684\u68a6\u60f3\u53d8\u4e3a\u73b0\u5b9e\u3002\u867d\u7136\u8fd9\u4e0d\u662f\u7b80\u5355\u7684\u4e8b\u60c5\uff0c\u4f46\u662f\u4e00\u4e2a\u4e0d\u60f3\u6210\u529f\u7684\u7ecf\u7406\u4eba\u662f\u4e0d\u80fd\u6210\u4e3a\u597d\u7684\u7ecf\u7406\u4eba\u7684\u3002\u6211\u4e00\u5b9a\u80fd\u6210\u529f\u7684\uff01~~\uff1f\uff1f\uff1f\uff1a\u4f60\u5fc3\u4e2d\u7684\u68a6\u60f3\u5f88\u5feb\u5c31\u4f1a\u5b9e\u73b0\u4e86\uff01~\u54e6\uff01\u4f60\u662f\u8c01\uff1f\u597d\u523a\u773c\u554a\uff01",
				"\uff1f\uff1f\uff1f\uff1a\u8bf7\u60a8\u9192\u9192\uff01\u60a8\u7684\u76ee\u7684\u5730\u5df2\u7ecf\u5230\u4e86\uff01~\uff1f\uff1f\uff1f\uff1a\u60a8\u73b0\u5728\u8be5\u8d77\u6765\u4e86\u3002~\u54e6\uff01\u5230\u5e95\u662f\u8c01\u5728\u53eb\u6211\u554a\uff01~\u2026\u2026\u96be\u9053\u521a\u624d\u662f\u5728\u505a\u68a6\u5417\uff1f~\u4e00\u4e2a\u5f88\u4e0d\u9519\u7684\u68a6\u554a\uff01"};
		pangbaiY = 430;
		startId = 100;
		startMaxId = 32;
		md = new MyDialog();
		alf = 0;
		ygArayY = new int[]{-30,0,-20,35,45};
		ygArayChangeY = new int[5];
		ygSpd = new int[]{-4,3,-3,4,-3};
		ygId = new int[]{2,0,2,2,1};
		isYg = true;
		myPlayer = new MyPlayer();
		isTouzi = 0;
	}
	
	/**
	 * Only switches curStateId; popups and flags are prepared by the caller.
	 */
	public void setGameState(int id){
		curStateId = id;
	}
	
	/**
	 * Single entry for key codes, also fed by the pointer handlers. Checks run in order:
	 * narration, isNokey, construction in progress, open dialog, then the handler for the current
	 * state.
	 */
	@Override
	public void handUserInput(int keyCode){
		// In PB_STATE only the back key (SOFT2) does anything: it sets pangbaiY to -10000. Every
		// other key is ignored.
		if(curStateId == PB_STATE){
			if(keyCode == MyPam.PHONE_SOFT2){
				pangbaiY = -10000;
			}
		}else{
			if(!isNokey){
				// While sgId >= 0 in GAME_STATE, any key other than the release or back only
				// calls setTishi(0), and nothing below runs.
				if(keyCode != MyPam.CONFIG_KEY_RELESED && sgId >=0 && keyCode != MyPam.PHONE_SOFT2 && curStateId == GAME_STATE ){
					setTishi(0);
				}else if( keyCode != MyPam.CONFIG_KEY_RELESED && sgId >=0 && startId < startMaxId && curStateId == GAME_STATE ){
					setTishi(0);
				}else{
					// While a dialog is open, only FIRE reaches it. SOFT1 and the other keys are
					// dropped, and the state switch is skipped.
					if(DIA_STATE == true){
						if(keyCode == MyPam.PHONE_FIRE){
							if( md.keyPressDialog() ==  true ){
								DIA_STATE = false;
							}
						}
					}
					else {
						switch(curStateId){
						
						case LOAD_STATE:
							
							break;
						
						case GAME_STATE:
							
							switch(keyCode){
								case MyPam.PHONE_UP:
									if(selectId == -1){
										// Up and Left move the highlight back with wrap from 0 to
										// 2; Down and Right move it forward with wrap from 2 to 0.
										curMenuId = (curMenuId > 0)?curMenuId-1:2;
									}	
									else if(selectId == 0){
										// dir stays set while the key is held and goes back to -1
										// only on the key release.
										dir = 0;
									}
								break;
								
								case MyPam.PHONE_DOWN:
									if(selectId == -1){
										curMenuId = (curMenuId < 2)?curMenuId+1:0;
									}
									else if(selectId == 0){
										dir = 1;
									}
								break;
								
								case MyPam.PHONE_LEFT:
									if(selectId == -1){
										curMenuId = (curMenuId > 0)?curMenuId-1:2;
									}
									else if(selectId == 0){
										dir = 2;
									}
									else if(selectId == 1){
										// A key during a slide is ignored. Left steps to the
										// previous building, Right to the next.
										if(doState < 0){
											doState = 1;
										}
									}
									else if(selectId == 2){
										// Clamped at 0 and 8 rather than wrapped.
										staId = (staId > 0)?staId-1:staId;
									}
									
								break;
								
								case MyPam.PHONE_RIGHT:
									if(selectId == -1){
										curMenuId = (curMenuId < 2)?curMenuId+1:0;
									}
									else if(selectId == 0){
										dir = 3;
									}
									else if(selectId == 1){
										if(doState < 0){
											doState = 0;
										}
									}
									else if(selectId == 2){
										staId = (staId < 8)?staId+1:staId;
									}
								break;
								
								case MyPam.PHONE_SOFT1:
								case MyPam.PHONE_FIRE:
									if(selectId == -1){
										// Pointer steps 15 and 29 accept only menu item 0,
										// otherwise tip 26. On success the pointer starts at the
										// screen centre, the edge arrows show, and gunTipId
										// remembers the tip SOFT2 repeats.
										if(startId == 15 || startId == 29){
											if( curMenuId != 0 ){
												setTishi(26);
												break;
											}else{
												myPlayer.spxHeroX = myPlayer.xOffSet+144;
												myPlayer.spxHeroY = myPlayer.yOffSet+240;
												jiantou = true;
												if(startId == 15){
													gunTipId = 27;
													setTishi(27);
												}else{
													gunTipId = 53;
													setTishi(53);
												}
												
											}
										}
										
										// Build steps 9, 12 and 27 accept only menu item 1 and
										// mark the card to build: building 0, 4 or 9.
										if(startId == 9 || startId == 12 || startId == 27){
											if((startId == 9 && curMenuId != 1) || (startId == 12 && curMenuId != 1) || (startId == 27 && curMenuId != 1)){
												setTishi(23);
												break;
											}else{
												if(startId == 9){
													setTCSpx(2,0,0);
												}else if(startId == 12){
													setTCSpx(2,4,0);
												}else{
													setTCSpx(2,9,0);
												}
												
											}
										}
										
										// The mode switch itself happens in drawMenu once the menu
										// has slid off screen.
										menuClose = true;
										gotoSelect = true;
									}
									else if(selectId == 0){
										// doSelect may switch state; the tutorial moves on only
										// when the expected building was picked.
										doSelect();
										if( (startId == 15 && selectJzId == 4) || (startId == 29 && selectJzId == 9 ) ){
												startId++;
												jiantou = false;
												
										}
										
									}
									else if(selectId == 1){
										// In the build steps only the marked building can be
										// chosen; each step has its own refusal tip.
										if(startId == 9 || startId == 12 || startId == 27){
											if(startId == 9 && doId != 0){
												setTishi(24);
											}
											else if(startId == 12 && doId != 4){
												setTishi(25);
											}
											else if(startId == 27 && doId != 9){
												setTishi(52);
											}
											else{
												// Build checks in order: locked (1) gives tip 10,
												// already built (2) tip 8, buildings 2 and 3 need
												// the one before built (tip 39 or 40), then the
												// price (tip 3). Money is not taken here;
												// drawShigong charges jzPrice when the site
												// finishes.
												if(jzState[doId] == 1){
													setTishi(10);
												}else if(jzState[doId] == 2){
													setTishi(8);
												}
												else if(doId > 1 && doId < 4 && jzState[doId-1] < 2){
													setTishi(doId+39-2);
												}
												else if(money < jzPrice[doId]){
													setTishi(3);
												}
												else{		
													// Success closes the strip and starts the
													// construction site at this building.
													setCommandClose(true,0,1);
													doClose = true;
													sgId = doId;
												}
											}
										}else{
											// Same checks as the tutorial branch, without the
											// marked-building restriction.
											if(jzState[doId] == 1){
												setTishi(10);
											}else if(jzState[doId] == 2){
												setTishi(8);
											}
											else if(doId > 1 && doId < 4 && jzState[doId-1] < 2){
												setTishi(doId+39-2);
											}
											else if(money < jzPrice[doId]){
												setTishi(3);
											}
											else{
												
												setCommandClose(true,0,1);
												doClose = true;
												sgId = doId;
											}
										}
									}
									
									
								break;
								
								case MyPam.PHONE_SOFT2:
								// During these tutorial steps SOFT2 only repeats the step's tip,
								// so the guided action cannot be left.
								if(startId == 9 || startId == 12 || startId == 15 || startId == 16 || startId == 27 || startId == 29){
									setTishi(gunTipId);
								}
								else{
									// From the menu SOFT2 opens the pause popup; popClose false
									// lets it slide open.
									if(selectId == -1){
										menuClose = true;
										popClose = false;
										setGameState(POP_STATE);
										setCommandClose(false,0,1);
									}
									else if(selectId == 0){
										setCommandClose(true,-1,-1);
										selectId = -1;
										menuClose = false;
									}
									else if(selectId == 1){
										setCommandClose(true,0,1);
										doClose = true;
									}
									else if(selectId == 2){
										setCommandClose(true,0,1);
										popClose = true;
										isPopOk = false;
									}
								}
								
								
								break;
								
								case MyPam.CONFIG_KEY_RELESED:
								
									dir = -1;
								break;
							}
						break;
						
						case POP_STATE:
							keyPop(keyCode);
						break;
						
						case JZLIST_STATE:
							keyJzlist(keyCode);
						break;
						
						case SPMJ_STATE:
							keySpmjlist(keyCode);
						break;
						
						case GYRY_STATE:
							keyGyrylist(keyCode);
						break;
						
						case XCHD_STATE:
							keyXchdlist(keyCode);
						break;
						
						case GHY_STATE:
							keyGhylist(keyCode);
						break;
						
						case KYY_STATE:
							keyKyylist(keyCode);
						break;
						
						case PXY_STATE:
							keyPxylist(keyCode);
						break;
						
						
						
					}
						
					}
					
				}
			
						
			}	
						
		}
		
	}
	
	/**
	 * Campaign list of ten items in two columns. Up and Down move one row (by 2) and stop at the
	 * edges, while Left and Right step one with wrap-around. Each move calls initMoveVec so the
	 * description is wrapped again.
	 */
	public void keyXchdlist(int keyCode){
		
		switch(keyCode){
			case MyPam.PHONE_UP:
				xcId = ( xcId > 1)?xcId-2:xcId;
				initMoveVec();
			break;
			
			case MyPam.PHONE_DOWN:
				xcId = ( xcId < 8 )?xcId+2:xcId;
				initMoveVec();
			break;
			
			case MyPam.PHONE_RIGHT:
				xcId = ( xcId < 9 )?xcId+1:0;
				initMoveVec();
			break;
			
			case MyPam.PHONE_LEFT:
				xcId = ( xcId > 0 )?xcId-1:9;
				initMoveVec();
			break;
			
			case MyPam.PHONE_SOFT1:
			case MyPam.PHONE_FIRE:
				// Keys are ignored until isPopOk is set. selectJzId - zjMax is the production
				// building index 0..4.
				if( isPopOk ){
					// Checks in order: the same campaign already running (tip 4), campaign locked
					// (11), another campaign running (5), campaign not allowed for this building
					// (50, also drawn with a lock), money (3).
					if( xcState[selectJzId-zjMax][0] == xcId ){
						setTishi(4);
					}
					else if(xcLock[xcId] == 1){
						setTishi(11);
					}
					else if(xcState[selectJzId-zjMax][0] >= 0 ){		
						setTishi(5);
					}
					else if( xcShuxing[xcId][selectJzId-zjMax] == 1){
						setTishi(50);
					}
					else if( money < xcPrice[xcId] ){
						setTishi(3);
					}else{
						// Tutorial step 24 allows only campaign 0.
						if(startId == 24 && xcId != 0){
							setTishi(36);
						}else{
							// The xcState row holds the campaign id and its remaining
							// game-seconds, scaled by xcTimeFlag percent; e.g. xcTime 60 at 100
							// stays 60. The cost goes to the building's spending column and the
							// statistics campaign column, and the bonus stays in jzTotal until
							// changeTime removes it.
							xcState[selectJzId-zjMax][0] = xcId;
							xcState[selectJzId-zjMax][1] = (xcTime[xcId]*xcTimeFlag)/100;
							changeMoney(false,xcPrice[xcId]);
							doData(selectJzId-zjMax,1,xcPrice[xcId]);
							doSta(0,3,xcPrice[xcId]);	
							jzTotal[selectJzId-zjMax] += xcShuxing[xcId][selectJzId-zjMax];
							// Finishing the tutorial's campaign step closes the popup and moves
							// on.
							if(startId == 24){
								startId++;	
								setCommandClose(true,0,1);
								popClose = true;
								isPopOk = false;	
							}
						}
						
					}
			}
			break;
			

			case MyPam.PHONE_SOFT2:
				// The popup cannot be left during step 24.
				if(startId == 24){
					setTishi(33);
				}
				else{
					setCommandClose(true,0,1);
					popClose = true;
					isPopOk = false;
				}
			break;
		}
		
	}
	
	/**
	 * If a load throws, the slots after it stay null.
	 */
	public void loadLoadImage(){											//加载加载时的页面
		try {
			loadImage = new LImage[5];
			loadImage[0] = LImage.createImage("res/zcd/ditu.png");			//背景
			loadImage[1] = LImage.createImage("res/load/tishixinxi.png"); 	//提示
			loadImage[2] = LImage.createImage("res/load/duquzhong.png");
			loadImage[3] = LImage.createImage("res/load/bfh.png");
			loadImage[4] = LImage.createImage("res/menu/touxiang.png");
	    } catch (Exception e) {
	    	System.out.println("Load LoadImage ERR!");
	    }
	}
	
	/**
	 * Loads its images on first use. loadId rises by 5 per drawn frame and is what doLoading
	 * reads, so loading advances with drawing.
	 */
	public void drawLoading(LGraphics g){									//加载时页面
		if (loadImage == null) {
			loadLoadImage();
		}		

		loadId+=5;	
		// 13 by 21 tiles of 24 px cover 312 by 504, more than the 288 by 480 screen.
		for(int i=0;i<13;i++){
			for(int j=0;j<21;j++){
				g.drawImage(loadImage[0], i*24,j*24, MyPam.LEFTTOP);
			}
		}
	
		g.setColor(255, 245, 247);
		g.fillRect(15, 80, 258, 155);
		g.setColor(101,48,59);
		g.drawRect(15, 80, 258, 155);
		
		// The tip is picked once and kept until doLoading's last step clears loadVec.
		if(loadVec == null){
			loadVec = Unit1.getSubsection(strLoad[getRandom(strLoad.length)],MyPam.font,252,"");
		}
		for(int i =0 ; i < loadVec.size(); i++){
			g.drawString((String) loadVec.elementAt(i), 18,12+MyPam.fontHeight*i+80, MyPam.LEFTTOP);
		}
		
		g.drawImage(loadImage[1], 10,30, MyPam.LEFTTOP);
		g.drawImage(loadImage[2], 47,480, MyPam.RIGHTBOTTOM);
		drawXiaoR(g,60,472,loadId,0);
		
		g.drawImage(loadImage[3], 62,472, MyPam.LEFTTOP);

		g.drawImage(loadImage[4], 288,480, MyPam.RIGHTBOTTOM);
	}
	
	/**
	 * The remainder lies strictly between -num and num, so Math.abs keeps the result in 0..num-1.
	 * num must be positive; 0 throws ArithmeticException.
	 */
	public int getRandom(int num){
		return Math.abs(rd.nextInt()%num);
	}
	
	public void clearScreen(LGraphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 288, 480);
	}
	
	/**
	 * changeTime runs in every state and returns early outside play; doStart advances the tutorial
	 * outside narration; then the map state moves the camera, or the loading state runs its next
	 * step.
	 */
	@Override
	public void handStateLogic() {
		changeTime();
		doStart();
		switch(curStateId)
		{
			case GAME_STATE:{
				// The held direction is applied first; moveToXY then applies any automatic pan on
				// top.
				myPlayer.move(dir);
				moveToXY();
			}break;
			case LOAD_STATE:{
				doLoading();												//加载时页面
				
				break;
			}
		}
	}
	
	/**
	 * changeTime fires when this reaches 1000 / MyPam.TIME_PER_S.
	 */
	int timeFrame;// 帧计数，满一秒走一次时间
	/**
	 * ghyJz[i] is the building unlocked when planning item i finishes; the index matches ghyState.
	 */
	int[] ghyJz = { 5, 6, 7, 8, 10, 11, 1, 2, 3 };// 规划研发开启的建筑
	/**
	 * kyyXc[j] is the campaign unlocked when item j of the research centre's second tab finishes.
	 */
	int[] kyyXc = { 4, 2, 3, 7, 8 };// 宣传研发开启的活动
	/**
	 * tufaTs[i] is the tip shown for event slot i; tips 45 and 51 also halve the population or add
	 * 5000.
	 */
	int[] tufaTs = { 43, 44, 45, 46, 47, 48, 49, 51 };// 突发事件的提示

	/**
	 * Every frame moves the money gains that drawStateBar handed over into money. Once a second of
	 * play (GAME_STATE, no dialog, the real city from startId 7 on, not the dream before it):
	 * research, hires and campaigns count down, shops sell, a day passes, and events run.
	 */
	public void changeTime() {
		// Runs every tick, so a gain that finished floating in drawStateBar reaches money even
		// while paused or inside a popup.
		money += moneyTemp;
		moneyTemp = 0;
		// Short-circuit order matters: timeFrame counts only when the other checks pass, so the
		// clock stops and later resumes where it was during dialogs, popup states and the tutorial
		// before step 7.
		if (curStateId != GAME_STATE || DIA_STATE || startId < 7 || ++timeFrame < 1000 / MyPam.TIME_PER_S) {
			return;
		}
		timeFrame = 0;
		// Research counts down from above 2. The tick that reaches 2 is completion, and 2 then
		// means done. A planning item unlocks its building only if that building is still locked.
		for (int i = 0; i < ghyState.length; i++) {
			if (ghyState[i] > 2 && --ghyState[i] == 2) {
				if (jzState[ghyJz[i]] == 1) {
					jzState[ghyJz[i]] = 0;
				}
				yanfaDone(ghyDes[i]);
			}
		}
		// Same countdown for each research-centre item; kyyDone applies the effect before the
		// banner.
		for (int i = 0; i < kyyState.length; i++) {
			for (int j = 0; j < kyyState[i].length; j++) {
				if (kyyState[i][j] > 2 && --kyyState[i][j] == 2) {
					kyyDone(i, j);
					yanfaDone(kyyDes[i][j]);
				}
			}
		}
		for (int i = 0; i < pxyState.length; i++) {
			if (pxyState[i] > 2 && --pxyState[i] == 2) {
				pxyDone(i);
				yanfaDone(pxyDes[i]);
			}
		}
		// Per production building k (map id zjMax + k): a hire reaching 2 loses its bonus and
		// returns to 0, so it can be hired again.
		for (int k = 0; k < 5; k++) {
			for (int i = 0; i < 3; i++) {
				if (guyState[k][i] > 2 && --guyState[k][i] == 2) {// 雇佣结束
					jzTotal[k] -= guyShuxing[k][i];
					guyState[k][i] = 0;
				}
			}
			// The campaign countdown ends at 0 rather than 2; its bonus is removed and the id
			// reset to -1.
			if (xcState[k][1] > 0 && --xcState[k][1] == 0) {// 宣传结束
				jzTotal[k] -= xcShuxing[xcState[k][0]][k];
				xcState[k][0] = -1;
			}
			// Each game-second a built production building sells up to sell units from each of its
			// three slots. E.g. jzTotal 3, popCur 70, no event: sell = (3 + 7) * 1 = 10. A slot
			// holding 4 at sell price 20 and shangpinChuPB 100 then earns 4 * 20 * 100 / 100 = 80.
			if (jzState[zjMax + k] == 2) {// 卖出商品
				int sell = (jzTotal[k] + popCur / 10) * tufaBei(k);
				int earn = 0;
				for (int i = 0; i < 3; i++) {
					int n = Math.min(sell, beibaoCurNum[k][i]);
					beibaoCurNum[k][i] -= n;
					earn += n * shangpinChuPrice[k][beibaoCurType[k][i]] * shangpinChuPB / 100;
				}
				// Income is recorded in the building's figures and the statistics sales column
				// only when something sold.
				if (earn > 0) {
					changeMoney(true, earn);
					doData(k, 0, earn);
					doSta(zjMax + k, 6, earn);
				}
			}
		}
		// Event slots count down once per game-second and return to -1, which lets them trigger
		// again.
		for (int i = 0; i < tufaId.length; i++) {
			if (tufaId[i] > 0 && --tufaId[i] == 0) {
				tufaId[i] = -1;
			}
		}
		// Each game-second is a day. GregorianCalendar months are 0-based, hence month - 1;
		// getActualMaximum gives the month's length, e.g. 29 for February of a leap year.
		day++;
		if (day > new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)) {
			day = 1;
			if (++month > 12) {
				month = 1;
				year++;
			}
			// Month rollover: the per-building monthly figures reset, and in January the whole
			// statistics table is cleared.
			doData(-1, 0, 0);
			if (month == 1) {
				doSta(-1, 5, 0);
			}
			// The January reset already adds maintenance for built buildings to the table, so it
			// is logged here only in other months. Money is charged every month, and this charge
			// is floored at 0.
			for (int k = 0; k < 5; k++) {// 每月维护费
				if (jzState[zjMax + k] == 2) {
					if (month != 1) {
						doSta(zjMax + k, 5, jzWeihu);
					}
					money = Math.max(0, money - jzWeihu);
				}
			}
			// One draw per month: with chance 1 in 3 a random slot starts a 30-second event, but
			// only if that slot is idle; a busy slot means no event that month.
			int t = getRandom(tufaId.length);
			if (getRandom(3) == 0 && tufaId[t] < 0) {// 突发事件
				tufaId[t] = 30;
				setHuadong(strTs[tufaTs[t]], 100);
				if (tufaTs[t] == 45) {
					popCur /= 2;
				} else if (tufaTs[t] == 51) {
					changeMoney(true, 5000);
				}
			}
		}
	}

	/** The banner announces a finished research with the part of its description after the last ~. */
	void yanfaDone(String des) {
		setHuadong(des.substring(des.lastIndexOf('~') + 1), 100);
	}

	/** 突发事件对建筑 k 销量的倍数 */
	int tufaBei(int k) {
		// Slot 0 doubles every building. Slot 1 doubles building 2 and slot 6 building 0, stacking
		// to 4 with slot 0. Slots 3, 4 and 5 stop sales of buildings 3, 1 and 4 whatever else is
		// active. E.g. slots 0 and 1 with k = 2 give 2 * 2 = 4.
		int bei = tufaId[0] > 0 ? 2 : 1;
		if ((tufaId[1] > 0 && k == 2) || (tufaId[6] > 0 && k == 0)) {
			bei *= 2;
		}
		if ((tufaId[3] > 0 && k == 3) || (tufaId[4] > 0 && k == 1) || (tufaId[5] > 0 && k == 4)) {
			bei = 0;
		}
		return bei;
	}

	/** 科研中心 i 行 j 项研发完成 */
	void kyyDone(int i, int j) {
		// Tab 0 gives production building j all five products, and tab 1 unlocks campaign
		// kyyXc[j]. Tab 2 holds global upgrades: research at 70% time, buying at 95%, selling at
		// 108%, slot capacity 200, and 2 or 3 usable slots for items 4 and 5 (beibaoState = j -
		// 2).
		if (i == 0) {
			shangpinState[j] = 5;
		} else if (i == 1) {
			xcLock[kyyXc[j]] = 0;
		} else if (j == 0) {
			yanfaTime = 70;
		} else if (j == 1) {
			shangpinRuPB = 95;
		} else if (j == 2) {
			shangpinChuPB = 108;
		} else if (j == 3) {
			beibaoMaxNum = 200;
		} else {
			beibaoState = j - 2;
		}
	}

	/** 培训学院 i 项培训完成 */
	void pxyDone(int i) {
		// Trainings 0 and 1 unlock hire slot 1 or 2 in every building where it is still locked,
		// and training 0 also unlocks training 1. Training 2 makes hires last 150%, and training 3
		// makes them cost 80%.
		if (i < 2) {
			for (int k = 0; k < guyState.length; k++) {
				if (guyState[k][i + 1] == 1) {
					guyState[k][i + 1] = 0;
				}
			}
			if (i == 0 && pxyState[1] == 1) {
				pxyState[1] = 0;
			}
		} else if (i == 2) {
			guyTimeB = 150;
		} else {
			guyPriceB = 80;
		}
	}

	/**
	 * Building menu with five rows: 0 goods, 1 hires, 2 campaigns, 3 demolish, 4 back. Up and Down
	 * wrap and are ignored while demolition is armed; each move restarts the row slide.
	 */
	public void keyJzlist(int key){
		switch(key){
			case MyPam.PHONE_DOWN:{
				if(!jzFlag){
					jzXX=0;
					jzListId=jzListId<4?jzListId+1:0;
				}
			}break;
			case MyPam.PHONE_UP:{
				if(!jzFlag){
					jzXX=0;
					jzListId=jzListId>0?jzListId-1:4;
				}
			}break;
			case MyPam.PHONE_SOFT1:
			case MyPam.PHONE_FIRE:{
				// Tutorial steps 18, 21 and 24 each accept only row 0, 1 or 2, and otherwise
				// repeat the step's tip.
				if(startId==18&&jzListId!=0){
					setTishi(gunTipId);
					break;
				}
				if(startId==21&&jzListId!=1){
					setTishi(gunTipId);
					break;
				}
				if(startId==24&&jzListId!=2){
					setTishi(gunTipId);
					break;
				}
				
				// Rows 0-2 also reset the description scroll for the popup they open.
				if(!jzFlag){
					setCommandClose(true,0,1);
					switch(jzListId){
						case 0:{
							initMoveVec();
							setGameState(SPMJ_STATE);
						}break;
						case 1:{
							initMoveVec();
							setGameState(GYRY_STATE);
						}break;
						case 2:{
							initMoveVec();
							setGameState(XCHD_STATE);
						}break;
						// Entry 3 only arms a confirmation. The second SOFT1 press below performs it,
						// a FIRE press does nothing, and SOFT2 cancels it.
						case 3:{
							jzFlag=true;
							isYesOrNo=true;
							setTishi(9);
						}break;
						case 4:{
							setGameState(GAME_STATE);
						}break;
					}
				}else{
					// Only SOFT1 confirms. jzChaichu uses selectJzId, which still holds the
					// building picked by doSelect.
					if(key==MyPam.PHONE_SOFT1){
						jzFlag=false;
						tiTime=0;
						jzChaichu();
						setCommandClose(true,0,1);
						setGameState(GAME_STATE);
					}
				}
			}break;
			case MyPam.PHONE_SOFT2:{
				if(startId==18||startId==21||startId==24){
					setTishi(gunTipId);
					break;
				}
				
				if(jzFlag){
					jzFlag=false;
					tiTime=0;
				}else{
					// Clearing jzX makes the rows slide in again the next time the list opens.
					jzX= new int[5];
					setCommandClose(true,0,1);
					setGameState(GAME_STATE);
				}
			}break;
		}
	}
	
	/**
	 * Pause popup: Up and Down wrap over rows 0..2. SOFT1 or FIRE closes it and drawPopMenu then
	 * acts on popId; SOFT2 closes it with popId reset to 0, which resumes the game.
	 */
	public void keyPop(int key){
		switch(key){
			case MyPam.PHONE_DOWN:{
				popId=popId<2?popId+1:0;
			}break;
			case MyPam.PHONE_UP:{
				popId=popId>0?popId-1:2;
			}break;
			case MyPam.PHONE_SOFT1:
			case MyPam.PHONE_FIRE:{
				// With isBack set, SOFT1 leaves for manager state 3, while FIRE only closes the popup.
				if(isBack&&key==MyPam.PHONE_SOFT1){
					isBack=false;
					fhMangeState.mangeState.setState(3);
				}else{
					popClose=true;
					isPopOk=false;
					setCommandClose(true,0,1);
				}
				
			}break;
			case MyPam.PHONE_SOFT2:{
				// On the confirmation screen SOFT2 answers no, and the pause popup shows again.
				if(isBack){
					isBack=false;
					setGameState(POP_STATE);
					setCommandClose(false ,0,1);
					break;
				}else{
					
				
				setCommandClose(true,0,1);
				popClose=true;
				isPopOk=false;
				popId=0;
				}
			}break;
		}
	}
	
	/**
	 * Research centre. At level 0 Left and Right pick one of three tabs and reset the item. At
	 * level 1 they step through the tab's items with wrap-around, and Up and Down jump by a row of
	 * four when that item exists.
	 */
	public void keyKyylist(int key){
		switch(key){
			case MyPam.PHONE_RIGHT:{
				if(kyyCurState==0){
					kyyId1=kyyId1<2?kyyId1+1:0;
					kyyId2=0;
				}else if(kyyCurState==1){
					kyyId2=kyyId2<kyyState[kyyId1].length-1?kyyId2+1:0;
				}
				initMoveVec();
			}break;
			case MyPam.PHONE_LEFT:{
				if(kyyCurState==0){
					kyyId1=kyyId1>0?kyyId1-1:2;
					kyyId2=0;
				}else if(kyyCurState==1){
					kyyId2=kyyId2>0?kyyId2-1:kyyState[kyyId1].length-1;
				}
				initMoveVec();
			}break;
			case MyPam.PHONE_DOWN:{
				if(kyyCurState==1){
					// E.g. in a tab of 6 items, Down from item 1 goes to 5, while Down from item 2
					// stays put because item 6 does not exist.
					if(kyyId2<4&&kyyId2+4<kyyState[kyyId1].length){
						kyyId2=kyyId2+4;
					}
					initMoveVec();
				}
			}break;
			case MyPam.PHONE_UP:{
				if(kyyCurState==1){
					// rows hold four entries, so moving up goes back by four
					if(kyyId2>3){
						kyyId2=kyyId2-4;
					}
					initMoveVec();
				}
			}break;
			case MyPam.PHONE_SOFT1:
			case MyPam.PHONE_FIRE:{
				// The first press enters the tab; later presses try to start the highlighted item.
				if(kyyCurState==0){
					kyyCurState=1;
					kyyId2=0;
				}else{
					// Checks in order: this item running (tip 7), any item of the centre running
					// (35, one at a time), done (6), item 5 of the last tab before the second slot
					// upgrade (41), money (3).
					if(kyyState[kyyId1][kyyId2]>2){
						setTishi(7);
						break;
					}
					
					if(isGetYanfa(1)>=0){
						setTishi(35);
						break;
					}
					
					if(kyyState[kyyId1][kyyId2]==2){
						setTishi(6);
						break;
					}
					
					if(kyyId1==2&&kyyId2==5&&beibaoState!=2){
						setTishi(41);
						break;
					}
					
					if(money<kyyPrice[kyyId1][kyyId2]){
						setTishi(3);
						break;
					}
					changeMoney(false,kyyPrice[kyyId1][kyyId2]);
					doSta(0,4,kyyPrice[kyyId1][kyyId2]);
					// The countdown is scaled by yanfaTime percent: 60 at 100 stays 60, at 70 it
					// becomes 42. allImage[12] is the icon drawStateBar shows for the running
					// research-centre item.
					kyyState[kyyId1][kyyId2]=kyyTime[kyyId1][kyyId2]*yanfaTime/100;
					allImage[12]=kyyListImage[kyyId2+13+kyyId1*5];
				}
			}break;
			case MyPam.PHONE_SOFT2:{
				if(kyyCurState==1){
					kyyCurState=0;
					kyyId2=0;
					initMoveVec();
				}else{
					setCommandClose(true,0,1);
					popClose=true;
					isPopOk=false;
				}
			}break;
		}
	}
	
	/**
	 * Planning institute on a 3 by 3 grid: Left and Right step with wrap over 0..8, Up and Down
	 * move a row of 3 and stop at the edges.
	 */
	public void keyGhylist(int key){
		switch(key){
			case MyPam.PHONE_RIGHT:{
				ghyId=ghyId<8?ghyId+1:0;
				initMoveVec();
			}break;
			case MyPam.PHONE_LEFT:{
				ghyId=ghyId>0?ghyId-1:8;
				initMoveVec();
			}break;
			case MyPam.PHONE_DOWN:{
				ghyId=ghyId<6?ghyId+3:ghyId;
				initMoveVec();
			}break;
			case MyPam.PHONE_UP:{
				ghyId=ghyId>2?ghyId-3:ghyId;
				initMoveVec();
			}break;
			case MyPam.PHONE_SOFT1:
			case MyPam.PHONE_FIRE:{
				// Same check order as the research centre, plus a prerequisite: the buildings
				// listed in ghyIs must be built (tip 37).
				if(ghyState[ghyId]>2){
					setTishi(7);
					break;
				}
				
				if(isGetYanfa(0)>=0){
					setTishi(35);
					break;
				}
				
				if(ghyState[ghyId]==2){
					setTishi(6);
					break;
				}
				
				if(!isGhy(ghyId)){
					setTishi(37);
					break;
				}
				
				if(money<ghyPrice[ghyId]){
					setTishi(3);
					break;
				}
				
				// Starting any planning item completes tutorial step 30.
				if(startId==30){
					startId++;
				}
				
				changeMoney(false,ghyPrice[ghyId]);
				doSta(0,4,ghyPrice[ghyId]);
				// allImage[11] is the planning icon for the status bar; ghyListImage holds the
				// item icons from slot 5.
				ghyState[ghyId]=ghyTime[ghyId]*yanfaTime/100;
				allImage[11]=ghyListImage[ghyId+5];
			}break;
			case MyPam.PHONE_SOFT2:{
				
				// The institute cannot be left during step 30.
				if(startId==30){
					setTishi(55);
					break;
				}
				
				setCommandClose(true,0,1);
				popClose=true;
				isPopOk=false;
			}break;
		}
	}
	
	/**
	 * ghyIs[id] lists the building ids this item needs built. Reaching a negative entry returns
	 * true without reading further, and an empty list passes as well.
	 */
	public boolean isGhy(int id){
		for(int i=0;i<ghyIs[id].length;i++){
			if(ghyIs[id][i]<0){
				return true;
			}
			if(jzState[ghyIs[id][i]]<2){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns the first running item of an institute, encoded for drawStateBar to decode with / 10
	 * and % 10: planning and training as i * 10, research centre as tab * 10 + item, so the item
	 * index must stay below 10. -1 when none runs.
	 */
	public int isGetYanfa(int id){
		switch(id){
			case 0:{
				for(int i=0;i<ghyState.length;i++){
					if(ghyState[i]>2){
						return i*10;
					}
				}
			}break;
			case 1:{
				for(int i=0;i<kyyState.length;i++){
					for(int j=0;j<kyyState[i].length;j++){
						if(kyyState[i][j]>2){
							return i*10+j;
						}
					}
				}
			}break;
			case 2:{
				for(int i=0;i<pxyState.length;i++){
					if(pxyState[i]>2){
						return i*10;
					}
				}
			}break;
		}
		return -1;
	}
	
	/**
	 * Training institute with four items wrapping over 0..3. Start checks: running (7), locked
	 * until training 0 finishes (tip 1), another training running (35), done (6), money (3); the
	 * countdown is scaled by yanfaTime like the other institutes.
	 */
	public void keyPxylist(int key){
		switch(key){
			case MyPam.PHONE_RIGHT:{
				pxyId=pxyId<3?pxyId+1:0;
				initMoveVec();
			}break;
			case MyPam.PHONE_LEFT:{
				pxyId=pxyId>0?pxyId-1:3;
				initMoveVec();
			}break;
			case MyPam.PHONE_SOFT1:
			case MyPam.PHONE_FIRE:{
				if(pxyState[pxyId]>2){
					setTishi(7);
					break;
				}
				
				if(pxyState[pxyId]==1){
					setTishi(1);
					break;
				}
				
				if(isGetYanfa(2)>=0){
					setTishi(35);
					break;
				}
				
				if(pxyState[pxyId]==2){
					setTishi(6);
					break;
				}
				
				if(money<pxyPrice[pxyId]){
					setTishi(3);
					break;
				}
				changeMoney(false,pxyPrice[pxyId]);
				doSta(0,4,pxyPrice[pxyId]);
				pxyState[pxyId]=pxyTime[pxyId]*yanfaTime/100;
				allImage[13]=pxyListImage[pxyId+5];
			}break;
			case MyPam.PHONE_SOFT2:{
				setCommandClose(true,0,1);
				popClose=true;
				isPopOk=false;
			}break;
		}
	}
	
	/**
	 * Goods popup for the building picked on the map. Left and Right move over usable slots
	 * 0..beibaoState-1 at level 0 and products 0..4 at level 1. At level 2 they set the held
	 * arrow, and drawSpmjList steps the quantity every frame while it is held.
	 */
	public void keySpmjlist(int key){
		switch(key){
			case MyPam.PHONE_RIGHT:{
				if(spmjState==0){
					spmjId1=spmjId1<beibaoState-1?spmjId1+1:0;
				}else if(spmjState==1){
					spmjId2=spmjId2<4?spmjId2+1:0;
				}else{
					spmjShulState=1;
				}
			}break;
			case MyPam.PHONE_LEFT:{
				if(spmjState==0){
					spmjId1=spmjId1>0?spmjId1-1:beibaoState-1;
				}else if(spmjState==1){
					spmjId2=spmjId2>0?spmjId2-1:4;
				}else{
					spmjShulState=0;
				}
			}break;
			case MyPam.PHONE_SOFT1:
			case MyPam.PHONE_FIRE:{
				// Ignored until isPopOk is set.
				if(isPopOk){
					if(spmjState==0){
						if(spmjId1>beibaoState-1){
							setTishi(12);
							break;
						}
						
						// A slot with stock can only be refilled with the same product, up to the
						// free room: beibaoMaxNum 100 with 30 stocked allows 70, and 70 is preset.
						if(beibaoCurNum[selectJzId-zjMax][spmjId1]>0){
							spmjId2=beibaoCurType[selectJzId-zjMax][spmjId1];
							initMoveVec();
							spmjState=2;
							spmjShulX=0;
							spmjmaxSl=beibaoMaxNum-beibaoCurNum[selectJzId-zjMax][spmjId1];
							spmjcurSl=spmjmaxSl;
							break;
						}
						// An empty slot goes on to the product choice.
						spmjState=1;
						spmjId2=0;
					}else if(spmjState==1){
						// Products from shangpinState up are still locked for this building (tip
						// 13), and a product already stocked in another slot is refused (tip 34).
						if(spmjId2>shangpinState[selectJzId-zjMax]-1){
							setTishi(13);
							break;
						}
						
						if(isHuojia(selectJzId-zjMax,spmjId2)){
							setTishi(34);
							break;
						}
						
						initMoveVec();
						spmjState=2;
						spmjShulX=0;
						spmjmaxSl=beibaoMaxNum;
						spmjcurSl=spmjmaxSl;
					}else{
						// Cost is quantity * buy price * shangpinRuPB / 100, e.g. 50 * 12 * 95 /
						// 100 = 570. At quantity 0 nothing is paid and the slot takes only the
						// product type.
						if(money<spmjcurSl*shangpinRuPrice[selectJzId-zjMax][spmjId2]*shangpinRuPB/100){
							setTishi(3);
							break;
						}
						changeMoney(false,spmjcurSl*shangpinRuPrice[selectJzId-zjMax][spmjId2]*shangpinRuPB/100);
						doData(selectJzId-zjMax,1,spmjcurSl*shangpinRuPrice[selectJzId-zjMax][spmjId2]*shangpinRuPB/100);
						doSta(0,1,spmjcurSl*shangpinRuPrice[selectJzId-zjMax][spmjId2]*shangpinRuPB/100);
						// Stock is added to the slot and the popup returns to slot choice; in
						// tutorial step 18 it then closes and the step moves on.
						beibaoCurNum[selectJzId-zjMax][spmjId1]+=spmjcurSl;
						beibaoCurType[selectJzId-zjMax][spmjId1]=spmjId2;
						
						spmjState=0;
						
						if(startId==18){
							startId++;
							setCommandClose(true,0,1);
							popClose=true;
							isPopOk=false;
						}
					}
				}
			}break;
			case MyPam.PHONE_SOFT2:{
				// During step 18 the popup cannot be left. Otherwise SOFT2 first goes back to slot
				// choice and closes only from there.
				if(startId==18){
					setTishi(29);
					break;
				}
				
				if(spmjState>0){
					spmjState=0;
					break;
				}
				setCommandClose(true,0,1);
				popClose=true;
				isPopOk=false;
			}break;
			case MyPam.CONFIG_KEY_RELESED:{
				spmjShulState=-1;
			}break;
		}
	}
	
	/**
	 * True when any of the building's three slots holds product id with stock above 0; empty slots
	 * keep an old type but do not count.
	 */
	public boolean isHuojia(int type,int id){
		for(int i=0;i<3;i++){
			if(beibaoCurNum[type][i]>0&&beibaoCurType[type][i]==id){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Hire popup with three staff wrapping over 0..2; a press hires the highlighted one at once.
	 */
	public void keyGyrylist(int key){
		switch(key){
			case MyPam.PHONE_RIGHT:{
				gyryId=gyryId<2?gyryId+1:0;
				initMoveVec();
			}break;
			case MyPam.PHONE_LEFT:{
				gyryId=gyryId>0?gyryId-1:2;
				initMoveVec();
			}break;
			case MyPam.PHONE_SOFT1:
			case MyPam.PHONE_FIRE:{
				if(isPopOk){
					// States: 1 locked until training, 0 free, above 2 hired and counting down.
					// Checks: locked (tip 14), already hired (2), another hire running at this
					// building (5, one at a time), money (3).
					if(guyState[selectJzId-zjMax][gyryId]==1){
						setTishi(14);
						break;
					}
					
					if(guyState[selectJzId-zjMax][gyryId]>=2){
						setTishi(2);
						break;
					}
					
					if (guyState[selectJzId-zjMax][0] > 2
							|| guyState[selectJzId-zjMax][1] > 2
							|| guyState[selectJzId-zjMax][2] > 2) {
						setTishi(5);
						break;
					}
					
					// Price and duration are scaled by the training bonuses: price 200 at
					// guyPriceB 80 costs 160, and guyTimeB 150 stretches 60 seconds to 90.
					if(money<guyPrice[selectJzId-zjMax][gyryId]*guyPriceB/100){
						setTishi(3);
						break;
					}
					
					changeMoney(false,guyPrice[selectJzId-zjMax][gyryId]*guyPriceB/100);
					doData(selectJzId-zjMax,1,guyPrice[selectJzId-zjMax][gyryId]*guyPriceB/100);
					doSta(0,2,guyPrice[selectJzId-zjMax][gyryId]*guyPriceB/100);
					// The hire bonus stays in jzTotal until changeTime removes it.
					guyState[selectJzId-zjMax][gyryId]=guyTime[selectJzId-zjMax][gyryId]*guyTimeB/100;
					jzTotal[selectJzId-zjMax]+=guyShuxing[selectJzId-zjMax][gyryId];
					
					// Hiring completes tutorial step 21 and closes the popup; step 21 also blocks
					// SOFT2.
					if(startId==21){
						startId++;
						setCommandClose(true,3,1);
						popClose=true;
						isPopOk=false;
					}
				}
			}break;
			case MyPam.PHONE_SOFT2:{
				if(startId==21){
					setTishi(31);
					break;
				}
				
				setCommandClose(true,3,1);
				popClose=true;
				isPopOk=false;
			}break;
		}
	}

	 /**
	  * Runs one loading step when loadId hits a case value. Step 5 loads allImage and the agent
	  * sprites before step 10 needs them, because addSpx builds agents from spxAI and imgAI. Step
	  * 10 restores the save and respawns agents for each built building 0..3, or fills the map for
	  * the opening tour. Building images load at step 60, after jzState is known, so only built
	  * ones are read.
	  */
	 public void doLoading(){
		switch(loadId){
		case 5:
			loadAllImage();
			break;
		case 10:
			if (fhMangeState.mangeState.isLoadGame) {
				loadGame();
				for (int i=0; i<4; i++) {
					if (jzState[i]==2) {
						addSpx(true, i);
					}
				}
			} else {
				setAllJz(true);
			}
			break;
		case 20:
			loadBGImage();
			break;
		case 30:
			loadMenuImage();
			break;
		case 40:
			loadStateImage();
			break;
		case 50:
			loadDoImage();
			break;
		case 60:
			loadJzImage(-1);
			break;
		case 70:
			loadTipImage();
			break;
		case 80:
			loadIconImage();
			break;
		case 90:
			loadYgImage();
			break;
		// The last step frees the loading assets, starts music when sound is on, and enters the
		// map for a loaded game or the first narration for a new one.
		case 100:
			loadImage=null;
			loadVec=null;
			if (fhMangeState.mangeState.isSound) {
				fhMangeState.mangeState.ps.playMusic(1);
			}
			if (fhMangeState.mangeState.isLoadGame) {
				fhMangeState.mangeState.isLoadGame=false;
				setGameState(GAME_STATE);
			} else {
				strPbId=0;
				setGameState(PB_STATE);
			}
			break;
		}
	}
	
	public void loadBGImage(){
		try {
		backImage=LImage.createImage("res/bj/beijing.png");
		 } catch (Exception e) {
		 	System.out.println("Load BGImage ERR!");
		}
	}

	/**
	 * Slots 11-13 stay empty here; the institute handlers put the running item's icon there for
	 * drawStateBar. A failed load leaves the following slots null.
	 */
	public void loadAllImage(){
		
		
		try {
			allImage=new LImage[15];
			allImage[0]=LImage.createImage("res/all/jinqian.png");//通用价钱框
			allImage[1]=LImage.createImage("res/all/maichu.png");//买出
			allImage[2]=LImage.createImage("res/all/maijin.png");//买进
			allImage[3]=LImage.createImage("res/all/dui.png");//对
			allImage[4]=LImage.createImage("res/all/dui2.png");//对2
			allImage[5]=LImage.createImage("res/all/cuo.png");//错
			allImage[6]=LImage.createImage("res/all/cuo2.png");//错2
			allImage[7]=LImage.createImage("res/all/xiaosuo.png");//小锁
			allImage[8]=LImage.createImage("res/all/jiantou.png");//箭头
			allImage[9]=LImage.createImage("res/all/jiantou2.png");//箭头2
			allImage[10]=LImage.createImage("res/menu/shangpinlan.png");//商品栏
			allImage[14]=LImage.createImage("res/menu/wushangpin.png");//无商品
			shanshuoSpx=new SpriteX("res/spx/shanshuo.sprite", "res/spx/shanshuo.png");
			spxAI=new SpriteX("res/spx/ren.sprite", "res/spx/ren.png");
			
			imgAI=new LImage[8];
			for (int i=0; i<4; i++) {
				imgAI[i]=LImage.createImage("res/zs/qiche"+(i+1)+".png");
				imgAI[i+4]=LImage.createImage("res/zs/qiche"+(i+1)+(i+1)+".png");
			}
			
			zxbSpx=new SpriteX("res/spx/zhixiangbiao.sprite", "res/spx/zhixiangbiao.png");
			tcSpx=new SpriteX("res/spx/xinhao.sprite", "res/spx/xinhao.png");
		}catch (Exception e) {
		 	System.out.println("Load AllImage ERR!");
		}
	
	}
	
	/**
	 * Slots 0-3 are the strip and card frames, 4 the label for locked cards, 5 the down arrow over
	 * buildable sites, 6-17 a name image per building, 18 up the card icons. Buildings below zjMax
	 * share icon 18, and building i from zjMax up uses 18 + i; with zjMax 4, building 5 loads
	 * i2.png into slot 23.
	 */
	public void loadDoImage(){
		try {
		doImage=new LImage[30];
		doImage[0]=LImage.createImage("res/menu/jianzaokuang.png");
		doImage[1]=LImage.createImage("res/menu/jianzaokuang2.png");
		doImage[2]=LImage.createImage("res/menu/jianzaokuang3.png");
		doImage[3]=LImage.createImage("res/menu/jianzaokuang4.png");
		doImage[4]=LImage.createImage("res/wenzi/daikaifang.png");
		doImage[5]=LImage.createImage("res/menu/xiajiantou.png");
		for (int i=0; i<maxJz; i++) {
			doImage[i+6]=LImage.createImage("res/wenzi/jz"+i+".png");
		}
		for (int i=0; i<maxJz; i++) {
			if (i<zjMax) {
				if (doImage[18]==null) {
					doImage[18]=LImage.createImage("res/jz/i"+(0)+".png");
				}
			} else {
				doImage[i+18]=LImage.createImage("res/jz/i"+(i-zjMax+1)+".png");
			}
		}
		}catch (Exception e) {
		 	System.out.println("Load DoImage ERR!");
		}
	}
	
	/**
	 * Slot 0 is the frame, 1-3 the bar with item 0, 1 or 2 highlighted, 4-6 the item labels;
	 * drawMenu indexes them with curMenuId + 1 and curMenuId + 4.
	 */
	public void loadMenuImage(){
		try {
		menuImage=new LImage[7];
		menuImage[0]=LImage.createImage("res/menu/kuang.png");
		menuImage[1]=LImage.createImage("res/menu/caidan11.png");
		menuImage[2]=LImage.createImage("res/menu/caidan22.png");
		menuImage[3]=LImage.createImage("res/menu/caidan33.png");
		menuImage[4]=LImage.createImage("res/wenzi/shequguanli.png");
		menuImage[5]=LImage.createImage("res/wenzi/jianzao.png");
		menuImage[6]=LImage.createImage("res/wenzi/tongjibaobiao.png");
		}catch (Exception e) {
		 	System.out.println("Load BGImage ERR!");
		}
	}
	
	/**
	 * Drawn at minus the camera offset, so moving the camera scrolls the map.
	 */
	public void drawBG(LGraphics g) {
		g.drawImage(backImage, -myPlayer.xOffSet, -myPlayer.yOffSet, 0);
	}
	
	public void loadStaImage(){
		try {
		staImage=new LImage[10];
		for (int i=0; i<10; i++) {
			staImage[i]=LImage.createImage("res/sta/st"+i+".png");
		}
		 } catch (Exception e) {
		 	System.out.println("Load StaImage ERR!");
		}
	}
	
	/**
	 * Draws and drives the statistics popup. When isPopOk and popClose are both set, it returns to
	 * the menu and frees its images.
	 */
	public void drawSta(LGraphics g) {
		drawPopBack(g, staW, staH);
		if (isPopOk && popClose) {
			isPopOk=false;
			popClose=false;
			setCommandClose(true, -1, -1);
			menuClose=false;
			selectId=-1;
			staImage=null;
		} else if (isPopOk) {
			// On first open the range is clamped so the current month is one of the four columns:
			// month 7 with staId 0 becomes 3, showing months 4..7, and staId 5 in month 3 becomes
			// 2.
			if (staImage==null) {
				if (staId+3<month) {
					staId=month-4;
				}
				if (staId>=month) {
					staId=month-1;
				}
				loadStaImage();
			}
			setCommandClose(false, -1, 1);
			g.drawImage(kuangImage[8], 144, popY-popSpd/2-5, MyPam.CENTERTOP);
			g.drawImage(staImage[0], 144, popY-popSpd/2, MyPam.CENTERTOP);
			g.setColor(214, 129, 46);
			for (int i=0; i<10; i++) {
				g.fillRect(144-staW/2+5, popY-popSpd/2+staJ+i*18, staW-10, 1);
			}
			for (int i=0; i<4; i++) {
				g.fillRect(144-staW/2+57+i*39, popY-popSpd/2+staJ, 1, 162);
			}
			for (int i=1; i<9; i++) {
				g.drawImage(staImage[i], 144-staW/2+31, popY-popSpd/2+staJ+i*18+2, MyPam.CENTERTOP);
			}
			for (int i=0; i<4; i++) {
				drawXiaoR(g, 144-staW/2+69+i*39, popY-popSpd/2+staJ+9, staId+i+1, 0);
				g.drawImage(staImage[9], 144-staW/2+70+i*39, popY-popSpd/2+staJ+17, MyPam.LEFTBOTTOM);
			}
			// Eight rows per month from staData; negative values are drawn as their magnitude in
			// style 2.
			for (int i=0; i<8; i++) {
				for (int j=staId; j<staId+4; j++) {
					if (staData[j][i]<0) {
						drawXiaoR(g, 144-staW/2+94+(j-staId)*39, popY-popSpd/2+staJ+27+i*18, staData[j][i]*-1, 2);
					} else {
						drawXiaoR(g, 144-staW/2+94+(j-staId)*39, popY-popSpd/2+staJ+27+i*18, staData[j][i]<0?staData[j][i]*-1:staData[j][i], i<6?2:1);
					}
				}
			}
			// Arrows over the left and right ends; pointerPressed hit-tests them to page staId.
			g.drawImage(allImage[8], 144-staW/2+20, popY-popSpd/2+10, MyPam.CENTERTOP);
			g.drawImage(allImage[9], 144+staW/2-20, popY-popSpd/2+10, MyPam.CENTERTOP);
		}
	}
	
	/**
	 * Build strip: nine cards 43 px apart around doId, clipped to x 12..275, with wrap-around ids.
	 * E.g. jzMax 12, doId 1 and i = -4 give (12 + 1 - 4) % 12 = 9.
	 */
	public void drawDo(LGraphics g) {
		g.drawImage(doImage[0], 144, doY, MyPam.CENTERTOP);
		g.setClip(12, 0, 263, 480);
		for (int i=-4; i<5; i++) {
			int bl=(jzMax+doId+i)%jzMax;
			// Card frame: highlighted when the centred building is built, the locked frame for
			// state 1, plain otherwise.
			if (bl==doId && jzState[bl]==2) {
				g.drawImage(doImage[2], i * 43+ 144 + doX, doY + 5, MyPam.CENTERTOP);
			} else if(jzState[bl]==1) {
				g.drawImage(doImage[1], i * 43+ 144 + doX, doY + 5, MyPam.CENTERTOP);
			} else {
				g.drawImage(doImage[3], i * 43+ 144 + doX, doY + 5, MyPam.CENTERTOP);
			}
			if(jzState[bl]==1) {
				g.drawImage(allImage[7], i * 43+ 144 + doX, doY + 5+11, MyPam.CENTERTOP);
				g.drawImage(doImage[4], i * 43+ 144 + doX, doY + 5+28, MyPam.CENTERTOP);
			} else {
				// Unlocked cards show the icon (ids below 4 share one), then a tick when built, or
				// else the price, crossed out when money is short.
				g.drawImage(doImage[(bl<4?0:bl)+18], i * 43+ 144 + doX, doY + 5+23, MyPam.CENTER);
				if (jzState[bl]==2) {
					g.drawImage(allImage[3], i * 43+ 144 + doX - 19, doY + 5+30, MyPam.LEFTTOP);
				} else {
					g.drawImage(allImage[0], i * 43+ 144 + doX - 16, doY + 5+33, MyPam.LEFTTOP);
					drawXiaoL(g, i * 43+ 144 + doX - 5, doY + 5+38, jzPrice[bl], 0);
					if (money<jzPrice[bl]) {
						g.drawImage(allImage[5], i * 43+ 144 + doX - 19, doY + 5+30, MyPam.LEFTTOP);
					}
				}
				if (tcSpxId==2 && tcSpxX==bl) {
					tcSpx.paint(g, i * 43+ 144 + doX + 12, doY+20);
					tcSpx.nextFrame();
				}
			}
		}
		drawShanshuo(g, doX+144, doY+28, 15, 17);
		// A slide moves 11 px per frame. After four frames (44 px) doId steps, any queued swipe
		// becomes the next slide, and the camera pans to the new building.
		if (doState>=0) {
			if (doState==0) {
				doX-=11;
				if (doX<=-44) {
					doState=doStateTemp;
					doStateTemp=-1;
					doX=0;
					doId=(doId<jzMax-1)?(doId+1):0;
					isMoveTo=true;
					initMoveVec();
				}
			} else {
				doX+=11;
				if (doX>=44) {
					doState=doStateTemp;
					doStateTemp=-1;
					doX=0;
					doId=(doId>0)?(doId-1):jzMax-1;
					isMoveTo=true;
					initMoveVec();
				}
			}
		}
		g.setClip(0, 0, 288, 480);
		g.drawImage(doImage[6+doId], 144, doY+60, MyPam.CENTERTOP);
		g.drawImage(allImage[8], 10, doY+22, MyPam.RIGHTTOP);
		g.drawImage(allImage[9], 278, doY+22, MyPam.LEFTTOP);
		// Closing slides the strip down 8 px per frame and returns to the menu once it is off
		// screen; opening slides it up and stops at 404.
		if (doClose) {
			if (doY<480) {
				doY+=8;
			} else {
				setCommandClose(true, -1, -1);
				menuClose=false;
				selectId=-1;
			}
		} else {
			if (doY>404) {
				doY-=8;
				if (doY<=404) {
					doY=404;
					setCommandClose(false, 0, 1);
				}
			}
		}
	}
	
	/**
	 * Draws the sparkle at the two diagonal corners (x-w, y-h) and (x+w, y+h) when the current
	 * shanshuoAry entry is 0, and moves to the next entry each time the animation finishes a
	 * cycle. With 0,0,0,-1,-1,0,0,-1 the sparkles show three cycles, hide two, show two and hide
	 * one. Sprite and index are shared, so each extra call in a frame advances the same animation.
	 */
	public void drawShanshuo(LGraphics g, int x, int y, int w, int h) {
		if (shanshuoAry[shanshuoAryId]==0) {
			shanshuoSpx.setPosition(x-w, y-h);
			shanshuoSpx.paint(g);
			shanshuoSpx.setPosition(x+w, y+h);
			shanshuoSpx.paint(g);
		}
		shanshuoSpx.nextFrame();
		if (shanshuoSpx.getFrame()==shanshuoSpx.getSequenceLength()-1) {
			shanshuoAryId++;
			if (shanshuoAryId>shanshuoAry.length-1) {
				shanshuoAryId=0;
			}
		}
	}
	
	
	
	/**
	 * The sparkle sits at the highlighted item's centre 104 + curMenuId * 39, the same centres
	 * pointerPressed tests.
	 */
	public void drawMenu(LGraphics g) {//启动画出主菜单
		g.drawImage(menuImage[curMenuId+1], 144, menuY, MyPam.CENTERTOP);//滚动条
		drawShanshuo(g, curMenuId*39+104, menuY+12, 7, 7);
		g.drawImage(menuImage[0], 144, menuY+31, MyPam.CENTERTOP);
		g.drawImage(menuImage[curMenuId+4], 144, menuY+34, MyPam.CENTERTOP);
		if (tcSpxId==1) {
			tcSpx.paint(g, tcSpxX, menuY+11);
			tcSpx.nextFrame();
		}
		// Sliding down takes six frames from 432 to 480; only then does a confirmed item become
		// selectId.
		if (menuClose) {
			if (menuY<480) {
				menuY+=8;
			} else {
				if (gotoSelect) {
					tipSelTempId=-1;
					selectId=curMenuId;
					if (selectId==0) {//当前选择 画出一个动画
						myPlayer.spxHeroX=myPlayer.xOffSet+144;
						myPlayer.spxHeroY=myPlayer.yOffSet+240;
					}
					// Item 1 opens the build strip and pans to the building it shows.
					if (selectId==1) {
						isMoveTo=true;
						doClose=false;
					}
					gotoSelect=false;
				}
			}
		} else {
			if (menuY>432) {
				menuY-=8;
				if (menuY<432) {
					menuY=432;
				}
			}
		}
	}
	
	/**
	 * Draws the current map mode. In pointer mode it also finds the built building under the
	 * pointer each frame, which sets selectJzId, the tip panel target and the pointer style.
	 */
	public void drawShou(LGraphics g) {//画出菜单  当前选中什么
		if (selectId==-1) {//没有当前选择
			drawMenu(g);
		} else {
			if (selectId==0) {//移动框     //0->指向 1->建造  2->状态
				selectJzId=-1;
				tipSelTempId=-1;
				//FIXME  可以由最大的开始查询
				for (int i=0; i<maxJz; i++) {
					if (jzState[i]==2) {
						int ww=jzImage[i>zjMax-1?i:0].getWidth();//当前建筑物图片宽
						int hh=jzImage[i>zjMax-1?i:0].getHeight();//当前建筑物图片高
						
						// Hit box per building in world coordinates: x from XY - w/3 to XY + w/4,
						// y from XY - h to XY - 20; ids below zjMax use the shared image for w and
						// h. doSelect tests the same box.
						if (myPlayer.spxHeroX>XY[i][0]-ww/3 && myPlayer.spxHeroX<XY[i][0]+ww/4 
								&& myPlayer.spxHeroY>XY[i][1]-hh && myPlayer.spxHeroY<XY[i][1]-20) {
							selectJzId=i;//查到当前建筑物id
							if (i>zjMax-1 && i<zjMax+5) {//如果不是占卜馆，自动播放提示
								tipSelTempId=i;
							}
							break;
						}
					}
				}
				if (selectJzId!=-1 && selectJzId>3) {//如果不是占卜馆，改变箭头样式
					zxbSpx.setAction(1);
				} else {
					zxbSpx.setAction(0);
				}
				g.setClip(0, 0, 288, 480);
				zxbSpx.paint(g, myPlayer.spxHeroX-myPlayer.xOffSet+11, myPlayer.spxHeroY-myPlayer.yOffSet+11);//画出指向标
				zxbSpx.nextFrame();//逐帧动画
				setCommandClose(false, (selectJzId==-1 || selectJzId<=3)?-1:0, 1);//指向占卜馆
			} else if (selectId==1) {
				// In the build strip the tip panel follows the centred card.
				if (tipSelTempId!=doId) {
					tipSelTempId=doId;//显示建筑物提示
				}
				drawDo(g);
			} else if (selectId==2) {

				drawSta(g);
			}
		}
	}
	
	public void drawPopMenu(LGraphics g) {//弹出菜单
		if (isBack) {
			return;//是否已经返回主界面
		}
		drawPopBack(g, 120, 128);//绘制弹出框
		if (popImage==null) {
			loadPopImage();
		}
		// When isPopOk and popClose are both set, the choice is applied: row 0 resumes, row 1
		// saves, shows tip 22 and resumes, row 2 switches to the confirmation screen that
		// showResultToUser draws.
		if (isPopOk && popClose) {
			isPopOk=false;
			popClose=false;
			if (popId==0) {//继续游戏
				menuClose=false;
				popImage=null;
				setGameState(GAME_STATE);
			} else if (popId==1) {//存档退出游戏
				saveGame();
				setTishi(22);
				menuClose=false;
				popImage=null;
				setGameState(GAME_STATE);
			} else if (popId==2) {//返回主菜单
				menuClose=false;
				popImage=null;
				isBack=true;
			}
		} else if (isPopOk) {
			g.drawImage(kuangImage[8], 144, popY-popSpd/2-5, MyPam.CENTERTOP);
			g.drawImage(popImage[1], 144, popY-popSpd/2, MyPam.CENTERTOP);
			g.setColor(0xffffff);
			// The highlight band at 22 + popId * 30 below the popup top matches the rows
			// pointerPressed tests.
			g.fillRect(88, popY-popSpd/2+22+popId*30, 112, 13);
			for (int i=0; i<3; i++) {
				g.drawImage(popImage[i+2], 144, popY-popSpd/2+22+i*30, MyPam.CENTERTOP);
			}
		}
	}
	
	/**
	 * Every map-based state draws the same layers in order: background, agents and buildings,
	 * sunbeams, menu or mode, tip panel; then the state's popup, the dialog or the command bar,
	 * and the status bar. The banner and then either the confirmation screen or the tip and fade
	 * overlay are drawn last, over everything.
	 */
	@Override
	public void showResultToUser(LGraphics g) {
		switch (curStateId) {
		case GAME_STATE:
		case POP_STATE:
		case OPTION_STATE:
		case HELP_STATE:
		case JZLIST_STATE:
		case SPMJ_STATE:
		case GYRY_STATE:
		case XCHD_STATE:
		case GHY_STATE:
		case KYY_STATE:
		case PXY_STATE:
			drawBG(g);//画背景
			drawThings(g);//画建筑物
			drawYg(g);
			drawShou(g);
			drawTip(g);
			if (curStateId==POP_STATE) {
				drawPopMenu(g);
			} else if (curStateId==OPTION_STATE) {
				drawOption(g);
				// Options and help go back to the pause popup once closed.
				if (isPopOk && popClose) {
					isPopOk=false;
					menuClose=true;
					popClose=false;
					setGameState(POP_STATE);
					setCommandClose(false, 0, 1);
				}
			} else if (curStateId==HELP_STATE) {
				drawHelp(g);
				if (isPopOk && popClose) {
					isPopOk=false;
					menuClose=true;
					popClose=false;
					setGameState(POP_STATE);
					setCommandClose(false, 0, 1);
				}
			} else if (curStateId==JZLIST_STATE) {
				drawJzList(g);
			} else if (curStateId==SPMJ_STATE) {
				drawSpmjList(g);
			} else if (curStateId==GYRY_STATE) {
				drawGyryList(g);
			} else if (curStateId==XCHD_STATE) {
				drawXchdList(g);
			} else if (curStateId==GHY_STATE) {
				drawGhyList(g);
			} else if (curStateId==KYY_STATE) {
				drawKyyList(g);
			} else if (curStateId==PXY_STATE) {
				drawPxyList(g);	
			} 
			if(DIA_STATE){
				md.paintDialog(g);
				// Painting a dialog lifts the key block set by doStart.
				isNokey = false;
			}else {
				drawMyCommand(g);
			}
			drawStateBar(g);
			
			break;
		case LOAD_STATE:
			drawLoading(g);
			break;
		case PB_STATE:
			drawPangbai(g);
			break;
		}
		drawHuadong(g);
		// Confirmation screen: SOFT1 in the left corner is yes, SOFT2 in the right corner is no
		// (see keyPop).
		if (isBack) {
			g.setColor(0);
			g.fillRect(0, 0, 288, 480);
			g.setColor(0xffffff);
			g.drawString("真的要返回吗？", 144, 160, MyPam.CENTERTOP);
			g.drawString("是", 0, 480, MyPam.LEFTBOTTOM);
			g.drawString("否", 288, 480, MyPam.RIGHTBOTTOM);
		} else {
			if (isTishi) {
				drawTs(g);
			}
			drawZhegai(g);
		}
	}
	
	public void loadStateImage(){
		try {
			stateImage = new LImage[2];
			stateImage[0] = LImage.createImage("res/menu/caidan1.png");
			stateImage[1] = LImage.createImage("res/menu/caidan2.png");
		} catch (Exception e) {
		 	System.out.println("Load BGImage ERR!");
		}
	}
	
	/**
	 * Each moneyAdd row is [amount, rise]. A positive amount floats up one pixel per frame for 32
	 * frames, then moves into moneyTemp, which changeTime adds to money on the next tick.
	 */
	public void drawStateBar(LGraphics g) {
		g.drawImage(stateImage[0], 0, 0, LGraphics.TOP|LGraphics.LEFT);
		drawXiaoL(g, 15,  8, money, 0);
		drawXiaoR(g, 121, 8, year, 0);
		drawXiaoR(g, 150, 8, month, 0);
		drawXiaoR(g, 176, 8, day, 0);
		drawXNum(g, popCur, popMax, 268, 8);
		for (int i = 0; i < moneyAdd.length; i++) {
			if (moneyAdd[i][0] > 0) {
				drawXiaoL(g, 15, 41-moneyAdd[i][1], -10, 1);
				drawXiaoL(g, 20, 40-moneyAdd[i][1], moneyAdd[i][0], 1);
				if (moneyAdd[i][1] < 32) {
					moneyAdd[i][1]++;
				}else{
					moneyTemp += moneyAdd[i][0];
					moneyAdd[i][0] = 0;
				}
			}
		}
		
		// The lower-right image shows only on the plain menu with no dialog.
		if(selectId == -1 && !DIA_STATE && !menuClose)
			g.drawImage(stateImage[1], 288, 480, LGraphics.BOTTOM|LGraphics.RIGHT);
		
		int yy = 21;
		// One row per institute with a running item, 24 px apart from y 21. The bar width is
		// remaining * 19 / total, so it shrinks as the countdown falls; 30 of 60 left draws 9 px.
		for (int i = 0; i < 3; i++) {
			int xx = isGetYanfa(i);
			if(xx>=0){
				g.drawImage(allImage[10], 276, yy+12, LGraphics.HCENTER|LGraphics.VCENTER);
				if(allImage[i+11]!=null){
					g.drawImage(allImage[i+11], 276, yy+12, LGraphics.HCENTER|LGraphics.VCENTER);
				}
				g.setColor(17, 35, 15);
				g.fillRect(267, yy+20,19,3);
				g.setColor(64, 238, 45);
				// 进度条长度
				if(i==0){
					xx = ghyState[xx/10]*19 /ghyTime[xx/10];
				}else if(i==1){
					xx = kyyState[xx/10][xx%10]*19 /kyyTime[xx/10][xx%10];
				}else if(i==2){
					xx = pxyState[xx/10]*19 /pxyTime[xx/10];
				}
				g.fillRect(267, yy+21,xx,2);
				yy+=24;
			}
		}
		
		// The edge arrows move outward by the offsets in jiantouXY, one entry per frame.
		if(jiantou)
		{
			if(jiantouImage==null)	loadJiantouImage();
			g.drawImage(jiantouImage[0], 144, 30-jiantouXY[jiantouXYId], LGraphics.TOP|LGraphics.HCENTER);
			g.drawImage(jiantouImage[1], 144, 417+jiantouXY[jiantouXYId], LGraphics.TOP|LGraphics.HCENTER);
			g.drawImage(jiantouImage[2], 10-jiantouXY[jiantouXYId], 240, LGraphics.TOP|LGraphics.LEFT);
			g.drawImage(jiantouImage[3], 278 + jiantouXY[jiantouXYId], 240, LGraphics.TOP|LGraphics.RIGHT);
			jiantouXYId++;
			if(jiantouXYId>jiantouXY.length-1){
				jiantouXYId = 0;
			}
		}
	}
	public void loadJiantouImage(){
		try {
			jiantouImage = new LImage[4];
			for (int i = 1; i < 5; i++) {
				jiantouImage[i-1] = LImage.createImage("res/menu/dajiantou"+i+".png");
			}
		} catch (Exception e) {
			System.out.println("Load JiantouImage ERR!");
		}
	}
	/**
	 * Slot 0 stays empty; slot 1 is drawn at the popup top and slots 2-4 are the three rows.
	 */
	public void loadPopImage(){
		try {
			popImage = new LImage[5];
			popImage[1] = LImage.createImage("res/wenzi/pop1.png");
			popImage[2] = LImage.createImage("res/wenzi/pop2.png");
			popImage[3] = LImage.createImage("res/wenzi/pop3.png");
			popImage[4] = LImage.createImage("res/wenzi/pop6.png");
		} catch (Exception e) {
			System.out.println("Load BGImage ERR!");
		}
	}
	
	/**
	 * Adds an addRen agent with a new SpriteX made from spxAI using action type; spxAI comes from
	 * loadAllImage, so this must run after it. time is passed to setWaitTime.
	 */
	public void addRen(int x,int y,int type,int time){
		mr = new MyRen();
		mr.spxAI = new SpriteX(spxAI);
		mr.spxAI.setAction(type);
		mr.setX(x);
		mr.setY(y);
		mr.setType(type);
		mr.setWaitTime(time);
		mr.isFlag = true;
		vecAI.addElement(mr);
	}
	
	/**
	 * Paints every agent for depth band k; update runs only for band 0, so agents step once per
	 * frame.
	 */
	public void drawRen(LGraphics g,int k){
		for (int i = 0; i < vecAI.size(); i++) {
			mr = (MyAI)vecAI.elementAt(i);
			mr.paint(g, myPlayer.xOffSet,myPlayer.yOffSet,k);
			if(k==0)
				mr.update();
		}
	}
	
	/**
	 * Adds an addChe agent drawn with imgAI[type]; type must be 0..7.
	 */
	public void addChe(int x,int y,int type,int time){
		mr = new MyChe();
		mr.imgAI = imgAI[type];
		mr.setX(x);
		mr.setY(y);
		mr.setType(type);
		mr.setWaitTime(time);
		mr.isFlag = true;
		vecAI.addElement(mr);
	}
	
	/**
	 * id -1 loads images for every built building, any other id loads one. Ids below zjMax share
	 * res/jz/0.png in slot 0; others use slot id with file id - zjMax + 1.
	 */
	public void loadJzImage(int id){
		try {
			if (jzImage == null) {
				jzImage = new LImage[12];
			}
			if(id==-1){
				for (int i = 0; i < maxJz; i++) {
					if(jzState[i]==2){					// 为建造状态的
						if(i<zjMax){					// 附属建筑
							if(jzImage[0]==null){
								jzImage[0] = LImage.createImage("res/jz/0.png");
							}
						}else{									// 具体建筑
							jzImage[i] = LImage.createImage("res/jz/"+(i-zjMax+1)+".png");
						}
					}
				}
			}else{
				if(id<zjMax){					// 附属建筑
					if(jzImage[0]==null){
						jzImage[0] = LImage.createImage("res/jz/0.png");
					}
				}else{									// 具体建筑
					jzImage[id] = LImage.createImage("res/jz/"+(id-zjMax+1)+".png");
				}
			}
		} catch (Exception e) {
			System.out.println("Load JZImage ERR!");
		}
	}
	/**
	 * Draws 24 px screen bands from -5 to 18, agents then buildings in each band, so things lower
	 * on screen cover those above. wChangId advances once per frame for the no-goods blink.
	 */
	public void drawThings(LGraphics g){
		for(int i=-5;i<19;i++)
		{
			drawRen(g,i);
			drawJz(g, i);
		}
		wChangId++;
		if(wChangId>wChang.length-1){
			wChangId = 0;
		}
	}
	
	/**
	 * Draws the active construction site with dust sprites and, after 31 counted frames in
	 * GAME_STATE, completes it. Images load on first use and are dropped at completion, so each
	 * new site loads them again.
	 */
	public void drawShigong(LGraphics g){			// 绘制施工状态
		if(sgId>=0){
			if(sgImage==null){
				try {
					sgImage = LImage.createImage("res/jz/shigong.png");
					ctSpx = new SpriteX("res/spx/chentu.sprite", "res/spx/chentu.png");
					ctSpx1 = new SpriteX(ctSpx);
					ctSpx.setFrame(3);
				} catch (Exception e) {
					System.out.println("Load SGImage ERR!");
				}
			}
			int sgx = XY[sgId][0]-myPlayer.xOffSet;
			int sgy = XY[sgId][1]-myPlayer.yOffSet;
			// Sites 9 and 8 are shifted to fit their building.
			if(sgId==9){
				sgx +=20;
				sgy +=10;
			}else if(sgId==8){
				sgy-=15;
			}
			ctSpx.paint(g, sgx-30, sgy-10);
			ctSpx1.paint(g, sgx+30, sgy-10);
			ctSpx1.paint(g, sgx-40, sgy-50);
			ctSpx.paint(g, sgx+40, sgy-60);
			ctSpx.nextFrame();
			ctSpx1.nextFrame();
			g.drawImage(sgImage, sgx, sgy, LGraphics.BOTTOM|LGraphics.HCENTER);
			ctSpx.paint(g, sgx+10, sgy-65);
			ctSpx1.paint(g, sgx, sgy-45);
			
			if(curStateId==GAME_STATE)
				sgTime++;
			// Completion loads the building image, marks it built, charges and records its price,
			// and logs its maintenance.
			if(sgTime>30){
				sgTime = 0;
				sgImage = null;
				ctSpx.removeAllSpx();
				ctSpx = null;
				loadJzImage(sgId);
				jzState[sgId] = 2;
				changeMoney(false, jzPrice[sgId]);
				if(sgId>zjMax-1&&sgId<zjMax+5){		// 生产建筑
					doData(sgId-zjMax, 1, jzWeihu);
				}
				doSta(0, 0, jzPrice[sgId]);
				doSta(sgId, 5, jzWeihu);
				// Buildings 0..3 raise population by (id + 1) * 7, e.g. building 2 adds 21, capped
				// at popMax, and add 1 to every production building's total; building 0 also
				// respawns its agents.
				if(sgId<4){
					if(sgId==0){
						addSpx(true,0);
					}
					popCur +=(sgId+1)*7;
					if(popCur>popMax)
						popCur = popMax;
					for (int i = 0; i < 5; i++) {
						jzTotal[i]++;
					}
				}
				// Building completes tutorial steps 9, 12 and 27, and several buildings open a
				// dialog on completion.
				if(startId==9||startId==12||startId==27)
					startId++;
				if(sgId==9){
					DIA_STATE = true;
					md.setDialogId(9);
				}else if(sgId==10){
					DIA_STATE = true;
					md.setDialogId(10);
				}else if(sgId==5){
					DIA_STATE = true;
					md.setDialogId(12);
				}else if(sgId==6){
					DIA_STATE = true;
					md.setDialogId(13);
				}else if(sgId==7){
					DIA_STATE = true;
					md.setDialogId(14);
				}else if(sgId==8){
					DIA_STATE = true;
					md.setDialogId(15);
				}else if(sgId==11){
					DIA_STATE = true;
					md.setDialogId(16);
				}
				sgId=-1;
			}
		}
	}
	
	/**
	 * Takes a map id; id - 4 is the production index, so it is called for ids 4..8 only.
	 */
	public boolean isNoStore(int id){		// 是否没有库存，没有返回true，有返回false
		boolean flag = true;
		for (int i = 0; i < 3; i++) {
			if(beibaoCurNum[id-4][i]>0){
				flag = false;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * Draws the buildings whose anchor falls in band k = (XY y - camera y) / 24; y 250 at camera 0
	 * lands in band 10.
	 */
	public void drawJz(LGraphics g,int k){
		for (int i = 0; i < maxJz; i++) {
			if(k==(XY[i][1]-myPlayer.yOffSet)/24){
				if(jzState[i]==2){
					g.drawImage(jzImage[i>zjMax-1?i:0], XY[i][0]-myPlayer.xOffSet, 
								XY[i][1]-myPlayer.yOffSet, 
								LGraphics.BOTTOM|LGraphics.HCENTER);
					// After the tutorial, a production building with no stock blinks the no-goods
					// marker two thirds of its height up.
					if(startId>=startMaxId&&i>3&&i<9&&isNoStore(i)){
						if(wChang[wChangId]==0){
				            g.drawImage(allImage[14], XY[i][0]-myPlayer.xOffSet, 
				                    XY[i][1]-myPlayer.yOffSet-(jzImage[i>zjMax-1?i:0].getHeight()*2/3), 
				                    LGraphics.BOTTOM|LGraphics.HCENTER);
						}
					  }
				}else if(selectId == 1 && doId == i && jzState[i]==0){
					// In the build strip a buildable centred site shows six bobbing down arrows.
					g.drawImage(doImage[5], XY[i][0]-myPlayer.xOffSet, 
						XY[i][1]-myPlayer.yOffSet-45+shanshuoAry[shanshuoAryId],LGraphics.BOTTOM|LGraphics.HCENTER);
					g.drawImage(doImage[5], XY[i][0]-myPlayer.xOffSet-20, 
							XY[i][1]-myPlayer.yOffSet-45+shanshuoAry[shanshuoAryId],LGraphics.BOTTOM|LGraphics.HCENTER);
					g.drawImage(doImage[5], XY[i][0]-myPlayer.xOffSet+20, 
							XY[i][1]-myPlayer.yOffSet-45+shanshuoAry[shanshuoAryId],LGraphics.BOTTOM|LGraphics.HCENTER);
					g.drawImage(doImage[5], XY[i][0]-myPlayer.xOffSet-10, 
							XY[i][1]-myPlayer.yOffSet-30+shanshuoAry[shanshuoAryId],LGraphics.BOTTOM|LGraphics.HCENTER);
					g.drawImage(doImage[5], XY[i][0]-myPlayer.xOffSet+10, 
							XY[i][1]-myPlayer.yOffSet-30+shanshuoAry[shanshuoAryId],LGraphics.BOTTOM|LGraphics.HCENTER);
					g.drawImage(doImage[5], XY[i][0]-myPlayer.xOffSet, 
							XY[i][1]-myPlayer.yOffSet-15+shanshuoAry[shanshuoAryId],LGraphics.BOTTOM|LGraphics.HCENTER);
				}else if(sgId==i){
					drawShigong(g);
				}
			}
		}
	}
	
	/**
	 * Pans the camera 10 px per tick to centre XY[doId] on the 288 by 480 screen (offset = XY -
	 * (144, 240)), unless the building is locked. Each axis counts as done when centred or
	 * clamped, x to 0..112 and y to 0, and panning stops when both are done in one tick. E.g. XY
	 * (378, 388) from 0: y clamps to 0 at once, x reaches 112 after 12 ticks.
	 */
	public void moveToXY(){
		int okId = 0;
		if(isMoveTo){
			if(jzState[doId]!=1){
				if(myPlayer.xOffSet+144>XY[doId][0]){
					myPlayer.xOffSet-=10;
					if(myPlayer.xOffSet+144<XY[doId][0]){
						myPlayer.xOffSet = XY[doId][0]-144;
					}
					if(myPlayer.xOffSet<0){
						myPlayer.xOffSet = 0;
						okId++;
					}
				}else if(myPlayer.xOffSet+144<XY[doId][0]){
					myPlayer.xOffSet+=10;
					if(myPlayer.xOffSet+144>XY[doId][0]){
						myPlayer.xOffSet = XY[doId][0]-144;
					}
					if(myPlayer.xOffSet+288>400){
						myPlayer.xOffSet = 112;
						okId++;
					}
				}else{
					okId++;
				}
				
				if(myPlayer.yOffSet+240>XY[doId][1]){
					myPlayer.yOffSet-=10;
					if(myPlayer.yOffSet+240<XY[doId][1]){
						myPlayer.yOffSet = XY[doId][1]-240;
					}
					if(myPlayer.yOffSet<0){
						myPlayer.yOffSet = 0;
						okId++;
					}
				}else if(myPlayer.yOffSet+240<XY[doId][1]){
					myPlayer.yOffSet+=10;
					if(myPlayer.yOffSet+240>XY[doId][1]){
						myPlayer.yOffSet = XY[doId][1]-240;
					}
					if(myPlayer.yOffSet+480>480){
						myPlayer.yOffSet = 0;
						okId++;
					}
				}else{
					okId++;
				}
				if(okId>1){
					isMoveTo = false;
				}
			}
		}
	}
	
	/**
	 * Looks only at built buildings from zjMax up, with the same hit box as drawShou. The first
	 * hit opens its popup: ids 9, 10 and 11 open the three institutes, the others open the
	 * building list at row 0. A miss leaves selectJzId at -1.
	 */
	public void doSelect(){
		selectJzId = -1;
		for (int i = zjMax; i < maxJz; i++) {
			if(jzState[i]==2)
			{
				int ww = jzImage[i>zjMax-1?i:0].getWidth();
				int hh = jzImage[i>zjMax-1?i:0].getHeight();
				if(myPlayer.spxHeroX>XY[i][0]-ww/3 && myPlayer.spxHeroX<XY[i][0]+ww/4&&
						myPlayer.spxHeroY>XY[i][1]-hh && myPlayer.spxHeroY<XY[i][1]-20){
					// Step 29 accepts only building 9.
					if(startId == 29&&i!=9){
						setTishi(54);
						return;
					}
					selectJzId = i;
					setCommandClose(false, 0, 1);
					if(selectJzId>8){
						switch (selectJzId-9) {
						case 0:
							initMoveVec();
							setGameState(GHY_STATE);
							return;
						case 1:
							initMoveVec();
							setGameState(KYY_STATE);
							return;
						case 2:
							initMoveVec();
							setGameState(PXY_STATE);
							return;
						}
						return;
					}
					jzListId = 0;
					setGameState(JZLIST_STATE);
					return;
				}
			}
		}
	}
	
	public void loadJzListImage(){
		try {
			jzListImage = new LImage[7];
			jzListImage[0] = LImage.createImage("res/zcd/jianzhukuang.png");
			jzListImage[1] = LImage.createImage("res/zcd/jianzhukuang2.png");
			for (int i = 0; i < 5; i++) {
				jzListImage[i+2] = LImage.createImage("res/wenzi/jzlist"+(i+1)+".png");
			}
		} catch (Exception e) {
			System.out.println("Load JzListImage ERR!");
		}
	}
	public void drawJzList(LGraphics g){						// 进入建造时候的列表绘制
		if(jzListImage==null){
			loadJzListImage();
		}
		// The highlighted row is drawn jzXX px left of centre; rows slide down 6 px per frame from
		// wherever jzX left them.
		for (int i = 0; i < 5; i++) {
			g.drawImage(jzListImage[jzListId==i?0:1], 144-(jzListId==i?jzXX:0), jzX[i]+100, LGraphics.VCENTER|LGraphics.HCENTER);
			g.drawImage(jzListImage[i+2], 144-(jzListId==i?jzXX:0), jzX[i]+100, LGraphics.VCENTER|LGraphics.HCENTER);
			if(jzX[i]<i*36){
				jzX[i]+=6;
			}
		}
		if(jzXX<5){
			jzXX++;
		}
	}
	
	/**
	 * Icon index is production building * 5 + product.
	 */
	public void loadIconImage() {
		try {
			iconImage=new LImage[25];
			for(int j=0;j<5;j++)
			{
				for(int i=0;i<5;i++)
				{
					iconImage[j * 5 + i] = LImage.createImage("res/sptb/tb"+(j * 5 + i)+".png");
				}
			}
		} catch (Exception e) {
			System.out.println("Load IconImage ERR!");
		}
	}
	/**
	 * Loading also resets the popup to slot choice.
	 */
	public void loadSpmjListImage(){
		try {
			spmjId1 = 0;
			spmjId2 = 0;
			spmjState = 0;
			spmjListImage = new LImage[11];
			spmjListImage[0] = LImage.createImage("res/wenzi/jzxm1.png");
			spmjListImage[1] = LImage.createImage("res/wenzi/huojia.png");
			spmjListImage[2] = LImage.createImage("res/wenzi/shangpinzhonglei.png");
			spmjListImage[3] = LImage.createImage("res/wenzi/wu.png");
			spmjListImage[4] = LImage.createImage("res/wenzi/yinjin.png");
			spmjListImage[5] = LImage.createImage("res/wenzi/yinjin2.png");
			spmjListImage[6] = LImage.createImage("res/menu/shangpinlan.png");
			spmjListImage[7] = LImage.createImage("res/menu/yinjin.png");
			spmjListImage[8] = LImage.createImage("res/menu/yinjin2.png");
			spmjListImage[9] = LImage.createImage("res/wenzi/goumailiang.png");
			spmjListImage[10] = LImage.createImage("res/menu/xuzhifu.png");
		} catch (Exception e) {
			System.out.println("Load SpmjListImage ERR!");
		}
	}
	/**
	 * Draws and drives the goods popup; spmjSId counts frames for the highlight that blinks 4
	 * frames on and 4 off.
	 */
	public void drawSpmjList(LGraphics g) {
		drawPopBack(g, 218, 216);
		if (spmjListImage == null) {
			loadSpmjListImage();
		}
		spmjSId++;
		// On close it returns to the building list.
		if (isPopOk && popClose) {
			spmjId1 = 0;
			spmjId2 = 0;
			spmjListImage = null;
			isPopOk = false;
			popClose = false;
			setCommandClose(false, 0, 1);
			setGameState(JZLIST_STATE);
		} else if (isPopOk) {
			setCommandClose(false, 0, 1);
			// 背包区域
			g.drawImage(kuangImage[8], 144, popY - popSpd / 2 - 5,MyPam.CENTERTOP);
			g.drawImage(spmjListImage[0], 144, popY - popSpd / 2,MyPam.CENTERTOP);
			g.drawImage(doImage[(selectJzId+6)], 144-spmjXTemp, (popY - popSpd / 2 + 20),MyPam.LEFTTOP);
			g.setColor(255, 125, 47);
			for (int j = 0; j < 2; j++) {
				g.fillRect(144-(spmjXTemp+3),popY - popSpd / 2 + 43 + j * 74,210,13);
				g.drawImage(spmjListImage[j + 1], 144-(spmjXTemp+0), popY - popSpd / 2 + 43 + j * 74,MyPam.LEFTTOP);
			}
			
			for (int i = 0; i < 3; i++) {
				g.drawImage(spmjListImage[6], 80 + i * 62,popY - popSpd / 2 + 59,MyPam.CENTERTOP);
				if (spmjState == 0 && spmjId1 == i) {
					if (spmjSId % 8 < 4) {
						g.setColor(228, 153, 188);
						g.fillRect(80 + i * 62 - 9,popY - popSpd / 2 + 59 + 4,18,18);
					}
				}
				// Slots from beibaoState up show a lock; the others show the stocked product's
				// icon or the empty image, and the count over capacity.
				if (i > (beibaoState - 1)) {
					g.drawImage(allImage[7], 80 + i * 62,popY - popSpd / 2 + 63,MyPam.CENTERTOP);
				} else {
					if (beibaoCurNum[selectJzId-zjMax][i] == 0) {
						g.drawImage(spmjListImage[3], 80 + i * 62,popY - popSpd / 2 + 66,MyPam.CENTERTOP);
					} else {
						g.drawImage(iconImage[(selectJzId-zjMax)*5+ beibaoCurType[selectJzId-4][i]], 80 + i * 62,
								popY - popSpd / 2 + 63,MyPam.CENTERTOP);
					}
					if (spmjId1 == i) {
						g.drawImage(spmjListImage[8], 80 + i * 62,popY - popSpd / 2 + 84,MyPam.CENTERTOP);
						g.drawImage(spmjListImage[4], 80 + i * 62,popY - popSpd / 2 + 86,MyPam.CENTERTOP);
					} else {
						g.drawImage(spmjListImage[7], 80 + i * 62,popY - popSpd / 2 + 84,MyPam.CENTERTOP);
						g.drawImage(spmjListImage[5], 80 + i * 62,popY - popSpd / 2 + 86,MyPam.CENTERTOP);
					}
					drawXNum(g, beibaoCurNum[selectJzId-zjMax][i],beibaoMaxNum, (80 + i * 62 - 3),(popY - popSpd / 2 + 104));
				}
			}
			for (int k = 0; k < 5; k++) {
				g.drawImage(spmjListImage[6], 80 + k * 40 - 16,popY - popSpd / 2 + 133,MyPam.CENTERTOP);
				if (spmjState == 1 && spmjId2 == k) {
					if (spmjSId % 8 < 4) {
						g.setColor(228, 153, 188);
						g.fillRect(80 + k * 40 - 25,popY - popSpd / 2 + 133 + 4,18,18);
					}
				}
				// Products from shangpinState up are locked; prices are shown after the buy and
				// sell percentages.
				if (k > (shangpinState[selectJzId-zjMax] - 1)) {
					g.drawImage(
								allImage[7],
								80 + k * 40 - 16,
								popY - popSpd / 2
										+ 137, MyPam.CENTERTOP);
				} else {
					g.drawImage(iconImage[(selectJzId-zjMax)*5+k], 80 + k * 40 - 16,
								popY - popSpd / 2 + 137,MyPam.CENTERTOP);
				}
				g.drawImage(allImage[2], 69 + k * 40 - 16,popY - popSpd / 2 + 159,MyPam.LEFTTOP);
				drawXiaoL(g,(80 + k * 40 - 17),
							(popY - popSpd / 2 + 164),(shangpinRuPrice[selectJzId-zjMax][k]*shangpinRuPB/100),0);
				g.drawImage(allImage[1], 69 + k * 40 - 16,popY - popSpd / 2 + 173,MyPam.LEFTTOP);
				drawXiaoL(g,80 + k * 40 - 17,(popY - popSpd / 2 + 178),(shangpinChuPrice[selectJzId-zjMax][k]*shangpinChuPB/100),0);
			}
			// Level 2 opens the quantity box; the details draw once drawTsk returns true, and
			// until then spmjShulX grows by 20 to 192.
			if(spmjState==2){
				if(drawTsk(g,190,152,spmjShulX)){
					g.drawImage(spmjListImage[6],83-14,popY-28-50,MyPam.CENTERTOP);
					g.setColor(255, 255, 255);
					g.drawString(shangpinName[selectJzId-zjMax][spmjId2],94,popY-78+22,MyPam.LEFTBOTTOM);
					g.drawImage(allImage[2], 69-11,popY-78+26,MyPam.LEFTTOP);
					drawXiaoL(g,80-12,(popY-78+31),(shangpinRuPrice[selectJzId-zjMax][spmjId2]*shangpinRuPB/100),0);
					g.drawImage(allImage[1], 69-11,popY-78+40,MyPam.LEFTTOP);
					drawXiaoL(g,80-12,(popY-78+45),(shangpinChuPrice[selectJzId-zjMax][spmjId2]*shangpinChuPB/100),0);
					g.drawImage(spmjListImage[9], 169-60,popY-78+33,MyPam.CENTERTOP);
					g.drawImage(allImage[8], 149+0,popY-78+36,MyPam.CENTERTOP);
					drawXiaoL(g,164,(popY-78+37),spmjcurSl,0);
					g.drawImage(allImage[9], 149+50,popY-78+36,MyPam.CENTERTOP);
					g.drawImage(spmjListImage[10], 109,popY-78+68,MyPam.CENTERTOP);
					drawXiaoL(g,171,(popY-78+74),spmjcurSl*(shangpinRuPrice[selectJzId-zjMax][spmjId2]*shangpinRuPB/100),0);
					g.setColor(255, 125, 47);
					g.fillRect(62-10, popY-78+83, 184, 2);
					g.setColor(255, 255, 255);
					drawDescrip(g, shangpinDes[selectJzId-zjMax][spmjId2], (54), popY-78+85, 180, 72,
									0);
					// 数量循环增减
					if(spmjShulState==0){
						// Held arrows step the quantity once per frame with wrap-around: below 0
						// it jumps to spmjmaxSl, above spmjmaxSl to 0.
						spmjcurSl=spmjcurSl>0?(spmjcurSl-1):spmjmaxSl;
					}else if(spmjShulState==1){
						spmjcurSl=spmjcurSl<spmjmaxSl?(spmjcurSl+1):0;
					
					}
				}else{
					if(spmjShulX<(192)){
						spmjShulX+=(20);
						if(spmjShulX>= (192)){
							spmjShulX = (192);
						}
					}
				}
			}
			
		}	

	}

	/**
	 * Refunds the demolished building's price, jzPrice[selectJzId]. Bag slots, campaign and jzData rows
	 * are cleared.
	 */
	public void jzChaichu() {
		jzState[selectJzId]=0;
		changeMoney(true, jzPrice[selectJzId]);
		for(int i=0;i<3;i++){
			beibaoCurType[selectJzId-zjMax][i]=0;
			beibaoCurNum[selectJzId-zjMax][i]=0;
		}
		for(int i=0;i<3;i++){
			// Running hires (above 1) are cancelled; a hire still locked (1) stays locked.
			if(guyState[selectJzId-zjMax][i]>1){
				guyState[selectJzId-zjMax][i]=0;	
			}
		}
		if(xcState[selectJzId-zjMax][1]>0){
			xcState[selectJzId-zjMax][0]=-1;
			xcState[selectJzId-zjMax][1]=0;	
		}
		for(int i=0;i<4;i++){
			jzData[selectJzId-zjMax][i]=0;
		}
	}

	/**
	 * Staff pictures: buildings below id 6 share set 0, others use set selectJzId - 5, e.g.
	 * building 7 loads 2_1 to 2_3.
	 */
	public void loadGyryListImage() {
		try {
			gyryId = 0;
			cyryListImage = new LImage[5];
			cyryListImage[0] = LImage.createImage("res/wenzi/jzxm2.png");
			cyryListImage[1] = LImage.createImage("res/menu/guyong.png");
			for (int i = 0; i < 3; i++) {
				if (selectJzId < 6) {
					cyryListImage[i + 2] = LImage.createImage("res/guyong/0_"
							+ (i + 1) + ".png");
				} else {
					cyryListImage[i + 2] = LImage.createImage("res/guyong/"
							+ (selectJzId - 5) + "_" + (i + 1) + ".png");
				}
			}
		} catch (Exception e) {
			System.out.println("Load GyryListImage ERR!");
		}
	}

	/**
	 * The highlighted card is raised 4 px, and its name, description, scaled price and scaled
	 * duration show below.
	 */
	public void drawGyryList(LGraphics g) {
		drawPopBack(g, 168, 182);
		if (cyryListImage == null) {
			loadGyryListImage();
		}
		// On close it returns to the building list.
		if (isPopOk && popClose) {
			gyryId = 0;
			cyryListImage = null;
			isPopOk = false;
			popClose = false;
			setCommandClose(false, 0, 1);
			setGameState(JZLIST_STATE);
		} else if (isPopOk) {
			setCommandClose(false, 3, 1);
			g.drawImage(kuangImage[8], 144, popY - popSpd / 2 - 5,MyPam.CENTERTOP);
			g.drawImage(cyryListImage[0], 144, popY - popSpd / 2,MyPam.CENTERTOP);
			for (int i = 0; i < 3; i++) {
				g.drawImage(cyryListImage[1], 90 + i * 44,popY - popSpd / 2 + 50- ((gyryId == i) ? 4 : 0),MyPam.CENTERTOP);
				g.drawImage(cyryListImage[i + 2], 90 + i * 44,popY - popSpd / 2 + 69- ((gyryId == i) ? 4 : 0),MyPam.CENTER);
				if (guyState[selectJzId - zjMax][i] == 1) {
					g.drawImage(allImage[7], 90 + i * 44 + 4,popY - popSpd / 2 + 77- ((gyryId == i) ? 4 : 0),MyPam.CENTER);
				} else if (guyState[selectJzId - zjMax][i] >= 2) {
					g.drawImage(allImage[3], 90 + i * 44 + 4,popY - popSpd / 2 + 77- ((gyryId == i) ? 4 : 0),MyPam.CENTER);
				}
				g.drawImage(allImage[0], 90 + i * 44 - 14,popY - popSpd / 2 + 89- ((gyryId == i) ? 4 : 0),MyPam.LEFTTOP);
				drawXiaoL(g,	90 + i * 44 - 4,
						(popY - popSpd / 2 + 94- ((gyryId == i) ? 4 : 0)),guyPrice[selectJzId - zjMax][i]*guyPriceB/100,0);
				if (gyryId == i) {
					g.setColor(255, 255, 255);
					g.drawString(guyName[selectJzId - zjMax][i], 144,popY - popSpd / 2 + 25,MyPam.CENTERTOP);
					g.setColor(255, 125, 47);
					g.fillRect(64, popY - popSpd / 2 + 105, 160, 2);
					g.setColor(149, 84, 98);
					drawDescrip(g, guyDes[selectJzId - zjMax][i] + "~雇佣价格："+ guyPrice[selectJzId - zjMax][i]*guyPriceB/100 + "~持续时间："+ guyTime[selectJzId - zjMax][i]*guyTimeB/100+"秒！", (64 + 2), (popY - popSpd / 2 + 108), 160 - 4,62, 0);
				}
			}
			drawShanshuo(g, 90 + gyryId * 44 + 2,popY - popSpd / 2 + 50 + 15, 10, 14);
		}
	}

	/**
	 * Slots 3-12 are the campaign icons, 13-22 their name images.
	 */
	public void loadXchdListImage() {
		try {
			xchdListImage = new LImage[23];
			xchdListImage[0] = LImage.createImage("res/wenzi/jzxm3.png");
			xchdListImage[1] = LImage.createImage("res/menu/shangpinlan.png");
			xchdListImage[2] = LImage.createImage("res/wenzi/jxz.png");
			for (int i = 0; i < 10; i++) {
				xchdListImage[i + 3] = LImage.createImage("res/xc/" + i + ".png");
				xchdListImage[i + 13]= LImage.createImage("res/xc/m" + i + ".png");
			}
		} catch (Exception e) {
			System.out.println("Load XchdListImage ERR!");
		}
	}

	/**
	 * Ten campaigns in five rows of two, 85 px and 38 px apart. A lock replaces the icon when the
	 * campaign is locked or not allowed here, and the running one shows a label instead of its
	 * price.
	 */
	public void drawXchdList(LGraphics g) {
		drawPopBack(g, 186, 265);
		if (xchdListImage == null) {
			loadXchdListImage();
		}
		if (isPopOk && popClose) {
			xcId = 0;
			xchdListImage = null;
			isPopOk = false;
			popClose = false;
			setCommandClose(false, 0, 1);
			setGameState(JZLIST_STATE);
		} else if (isPopOk) {
			setCommandClose(false, 0, 1);
			g.drawImage(kuangImage[8], 144, popY - popSpd / 2 - 5,MyPam.CENTERTOP);
			g.drawImage(xchdListImage[0], 144, popY - popSpd / 2,MyPam.CENTERTOP);
			for (int i = 0; i < 5; i++) {
				for (int k = 0; k < 2; k++) {
					g.drawImage(xchdListImage[1], 72 + k * 85,popY - popSpd / 2 + 40 + i * 38,MyPam.CENTER);
					if (xcLock[i * 2 + k] == 1
							|| xcShuxing[i * 2 + k][selectJzId - zjMax] == 1) {
						g.drawImage(allImage[7],72 + k * 85,popY - popSpd / 2 + 40 + i * 38,MyPam.CENTER);
					} else {
						g.drawImage(
								xchdListImage[i * 2 + k + 3],
								72+ k * 85,
								popY - popSpd / 2
										+ 40 + i * 38, MyPam.CENTER);
					}

					if (xcId == i * 2 + k) {
						g.setColor(255, 125, 47);
						g.fillRect(85 + k * 85,popY - popSpd / 2 + 27 + i * 38,51,12);
						drawShanshuo(g,72 + k * 85,popY - popSpd / 2 + 40 + i * 38,7, 7);
					}
					g.drawImage(xchdListImage[i * 2 + k + 13],85 + k * 85,popY - popSpd / 2 + 27 + i * 38,MyPam.LEFTTOP);
					if (xcState[selectJzId - zjMax][0] == i * 2 + k) {
						g.drawImage(xchdListImage[2], 85 + k * 85,popY - popSpd / 2 + 40 + i * 38,MyPam.LEFTTOP);
					} else {
						g.drawImage(allImage[0], 85 + k * 85,popY - popSpd / 2 + 40 + i * 38,MyPam.LEFTTOP);
						drawXiaoL(g, 85 + k * 85 + 10,
								(popY - popSpd / 2 + 45 + i * 38),xcPrice[i * 2 + k],0);
					}
				}
			}
			g.setColor(255, 125, 47);
			g.fillRect(55, popY - popSpd / 2 + 218, 178, 2);
			g.setColor(255, 255, 255);
			drawDescrip(g, xcDes[xcId] + "~宣传价格：" + xcPrice[xcId]+ "！~持续时间："+xcTime[xcId]*xcTimeFlag/100+"秒！", (56), (popY - popSpd / 2 + 220), 180 - 4,35 - 4, 0);
		}
	}

	/** Slots 0-4 shared by the three institutes: item frame, button, selected button, 研发, 研发中. */
	void loadYanfaImage(LImage[] list) throws Exception {
		list[0] = LImage.createImage("res/menu/shangpinlan.png");
		list[1] = LImage.createImage("res/menu/yinjin.png");
		list[2] = LImage.createImage("res/menu/yinjin2.png");
		list[3] = LImage.createImage("res/wenzi/yanfa.png");
		list[4] = LImage.createImage("res/menu/yanfazhong.png");
	}

	/**
	 * Icons for the nine planning items go to slots 5-13.
	 */
	public void loadGhyListImage() {
		try {
			ghyListImage = new LImage[14];
			loadYanfaImage(ghyListImage);
			for (int i = 1; i < 10; i++) {
				ghyListImage[i + 4] = LImage.createImage("res/yjtb/ghy" + i + ".png");
			}
		} catch (Exception e) {
			System.out.println("Load GhyListImage ERR!");
		}
	}

	/**
	 * Each cell shows its icon and below it either a progress bar of remaining * 30 / total while
	 * running, or a button: the research label when affordable and unlocked, a cross when not, a
	 * tick when done. Closing returns to the map, not the building list.
	 */
	public void drawGhyList(LGraphics g) {
		drawPopBack(g, 198, 225);
		if (ghyListImage == null) {
			loadGhyListImage();
		}
		if (isPopOk && popClose) {
			ghyId = 0;
			ghyListImage = null;
			isPopOk = false;
			popClose = false;
			setGameState(GAME_STATE);
		} else if (isPopOk) { 
			setCommandClose(false, 0, 1);
            g.drawImage(kuangImage[8], 144, popY - popSpd / 2 - 5,MyPam.CENTERTOP);
			g.drawImage(doImage[(selectJzId+6)], 144, (popY - popSpd / 2),MyPam.CENTERTOP);
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					g.drawImage(ghyListImage[0], 74 + j * 63,
							popY - popSpd / 2 + 32 + i * 45,MyPam.CENTER);
					g.drawImage(ghyListImage[i*3+j+5], 74 + j * 63,
							popY - popSpd / 2 + 32 + i * 45,MyPam.CENTER);
					if(ghyState[i*3+j]>2){
						g.drawImage(ghyListImage[4], 74 + j * 63,popY - popSpd / 2 + 54 + i * 45,MyPam.CENTER);
						g.setColor(162, 255, 0);
				        g.fillRect((74 + j * 63-15), popY - popSpd / 2 + 54 + i * 45+5,ghyState[i*3+j]*30/ghyTime[i*3+j],2);
					}else{
						if(ghyId==i*3+j){
							g.drawImage(ghyListImage[2], 74 + j * 63, popY - popSpd / 2 + 54 + i * 45,MyPam.CENTER);
						}else{
							g.drawImage(ghyListImage[1], 74 + j * 63, popY - popSpd / 2 + 54 + i * 45,MyPam.CENTER);
						}
						
						if(ghyState[i*3+j]==0){
							if(money<ghyPrice[i*3+j]||!isGhy(i*3+j)){
								g.drawImage(allImage[5], 74 + j * 63,popY - popSpd / 2 + 54 + i * 45,MyPam.CENTER);
							}else{
								g.drawImage(ghyListImage[3], 74 + j * 63,popY - popSpd / 2 + 54 + i * 45,MyPam.CENTER);	
							}
						}else if(ghyState[i*3+j]==2){
							g.drawImage(allImage[3], 74 + j * 63,popY - popSpd / 2 + 54 + i * 45,MyPam.CENTER);
						}
					}
					if(ghyId==i*3+j){
						drawShanshuo(g, 74 + j * 63,
								popY - popSpd / 2 + 32 + i * 45, 7, 7);
					}
				}
			}
			g.setColor(255,125, 47);
			g.fillRect(49, (popY - popSpd / 2 + 158),190, 2);
			g.setColor(255, 255, 255);
			drawDescrip(g, ghyDes[ghyId]+ "~研发价格："+ ghyPrice[ghyId] + "！~研发时间："+ ghyTime[ghyId]*yanfaTime/100 + "秒！" + ghyTj[ghyId], (50),(popY - popSpd / 2 + 160), 160 - 4,55 - 4, 0);

		}
	}
	/** 0-4 同 ghyListImage，5-7 三个标签，13 起每个标签五个研发图标 */
	public void loadKyyListImage() {
		try {
			kyyListImage = new LImage[29];
			loadYanfaImage(kyyListImage);
			for (int i = 0; i < 3; i++) {
				kyyListImage[i + 5] = LImage.createImage("res/wenzi/kyy" + i + ".png");
			}
			for (int i = 13; i < 29; i++) {
				kyyListImage[i] = LImage.createImage("res/yjtb/kyy" + (i - 12) + ".png");
			}
		} catch (Exception e) {
			System.out.println("Load KyyListImage ERR!");
		}
	}

	public void drawKyyList(LGraphics g) {
		drawPopBack(g, 198, 225);
		if (kyyListImage == null) {
			loadKyyListImage();
		}
		// Closing resets tab and level and returns to the map.
		if (isPopOk && popClose) {
			kyyId1 = 0;
			kyyId2 = 0;
			kyyCurState = 0;
			kyyListImage = null;
			isPopOk = false;
			popClose = false;
			setGameState(GAME_STATE);
		} else if (isPopOk) {
			setCommandClose(false, 0, 1);
			int top = popY - popSpd / 2;
			g.drawImage(kuangImage[8], 144, top - 5, MyPam.CENTERTOP);
			g.drawImage(doImage[(selectJzId + 6)], 144, top, MyPam.CENTERTOP);
			for (int i = 0; i < 3; i++) {// 三个标签
				g.drawImage(kyyListImage[kyyId1 == i ? 2 : 1], 87 + i * 57, top + 37, MyPam.CENTER);
				g.drawImage(kyyListImage[i + 5], 87 + i * 57, top + 37, MyPam.CENTER);
			}
			if (kyyCurState == 0) {
				drawShanshuo(g, 87 + kyyId1 * 57, top + 37, 20, 7);
			}
			// Items sit four per row, 48 px by 44 px apart, matching pointerPressed's hit test.
			for (int i = 0; i < kyyState[kyyId1].length; i++) {
				int x = 87 + (i % 4) * 48;
				int y = top + 60 + (i / 4) * 44;
				g.drawImage(kyyListImage[0], x, y, MyPam.CENTER);
				g.drawImage(kyyListImage[13 + kyyId1 * 5 + i], x, y, MyPam.CENTER);
				// 研发中显示进度条，否则显示底图和状态
				if (kyyState[kyyId1][i] > 2) {
					g.drawImage(kyyListImage[4], x, y + 22, MyPam.CENTER);
					g.setColor(162, 255, 0);
					g.fillRect(x - 15, y + 27, kyyState[kyyId1][i] * 30 / kyyTime[kyyId1][i], 2);
				} else {
					g.drawImage(kyyListImage[kyyCurState == 1 && kyyId2 == i ? 2 : 1], x, y + 22, MyPam.CENTER);
					if (kyyState[kyyId1][i] == 0) {
						g.drawImage(money < kyyPrice[kyyId1][i] ? allImage[5] : kyyListImage[3], x, y + 22, MyPam.CENTER);
					} else if (kyyState[kyyId1][i] == 2) {
						g.drawImage(allImage[3], x, y + 22, MyPam.CENTER);
					}
				}
				if (kyyCurState == 1 && kyyId2 == i) {
					drawShanshuo(g, x, y, 7, 7);
				}
			}
			g.setColor(255, 125, 47);
			g.fillRect(49, top + 148, 190, 2);
			g.setColor(255, 255, 255);
			drawDescrip(g, kyyDes[kyyId1][kyyId2] + "~研发价格：" + kyyPrice[kyyId1][kyyId2] + "！~研发时间："
					+ kyyTime[kyyId1][kyyId2] * yanfaTime / 100 + "秒！", 50, top + 150, 160 - 4, 60, 0);
		}
	}

	/** 0-4 同 ghyListImage，5-8 四个培训图标 */
	public void loadPxyListImage() {
		try {
			pxyListImage = new LImage[9];
			loadYanfaImage(pxyListImage);
			for (int i = 1; i < 5; i++) {
				pxyListImage[i + 4] = LImage.createImage("res/yjtb/pxy" + i + ".png");
			}
		} catch (Exception e) {
			System.out.println("Load PxyListImage ERR!");
		}
	}

	/**
	 * Adds num to column weizhi of this month's row staData[month-1] and keeps column 7 as the
	 * net: column 6 adds to it, every other column subtracts. Callers use 0 build, 1 goods, 2
	 * hires, 3 campaigns, 4 research, 5 maintenance, 6 sales. E.g. a sale of 80 adds 80 to columns
	 * 6 and 7; research for 500 adds 500 to column 4 and takes 500 from 7.
	 */
	public void doSta(int doId,int weizhi,int num){
		// doId -1 clears all twelve months, then seeds the current month's column weizhi with the
		// maintenance of each built production building.
		if(doId==-1){
			for(int i=0;i<12;i++){
				for(int j=0;j<8;j++){
		    		staData[i][j]=0;
		    	}
			}
			for(int i=0;i<5;i++){
				if(jzState[zjMax+i]==2){
					staData[month - 1][weizhi]+=jzWeihu;
				}
			}
		}else{
			// Maintenance counts only when building doId is built; the other columns ignore doId.
			if(weizhi==5){
				if(jzState[doId]==2){
					staData[month - 1][weizhi]+=num;
				}
			}else{
				staData[month - 1][weizhi]+=num;
			}
			if(weizhi==6){
				staData[month - 1][7]+=num;
			}else{
				staData[month - 1][7]-=num;
			}
		}
		
	}
	/**
	 * jzData[k] holds, for production building k, 0 income, 1 spending, 2 income minus spending
	 * and 3 a running total; income of 80 adds 80 to columns 0 and 3 and recomputes column 2. doId
	 * -1 is the monthly reset: columns 0-2 clear, and built buildings start with maintenance in
	 * column 1, also taken from column 3.
	 */
	public void doData(int doId,int weizhi,int num){
		if(doId==-1){
			for(int i=0;i<5;i++){
				for(int j=0;j<3;j++){
					jzData[i][j]=0;
				}
				if(jzState[zjMax+i]==2){
					jzData[i][1]=jzWeihu;
					jzData[i][3]-=jzWeihu;
				}
			}
		}else{
			jzData[doId][weizhi]+=num;
			jzData[doId][2]=jzData[doId][0]-jzData[doId][1];
			if(weizhi==0){
				jzData[doId][3]+=num;
			}
			if(weizhi==1){
				jzData[doId][3]-=num;
			}
		}	
	}

	/**
	 * Training state 1 draws a lock over the icon and a cross on the button.
	 */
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
			setGameState(GAME_STATE);
		} else if (isPopOk) {
			setCommandClose(false, 0, 1);

			g.drawImage(kuangImage[8], 144, popY - popSpd / 2 - 5,
					MyPam.CENTERTOP);
			g.drawImage(doImage[selectJzId + 6], 144, popY - popSpd / 2,
					MyPam.CENTERTOP);
			for (int i = 0; i < 4; i++) {
				g.drawImage(pxyListImage[0], i * 48 + 73, popY - popSpd
						/ 2 + 37, MyPam.CENTER);
				g.drawImage(pxyListImage[i + 5], i * 48 + 73, popY
						- popSpd / 2 + 37, MyPam.CENTER);
				if (pxyState[i] > 2) { // 在培训中
					g.drawImage(pxyListImage[4], i * 48 + 73, popY
							- popSpd / 2 + 59, MyPam.CENTER);
					g.setColor(162, 255, 0);
					g.fillRect(i * 48 + 73 - 15,
							popY - popSpd / 2 + 59 + 5, pxyState[i] * 30
									/ pxyTime[i], 2);
				} else {
					if (pxyId == i) {
						g.drawImage(pxyListImage[2], i * 48 + 73, popY
								- popSpd / 2 + 59, MyPam.CENTER);// 底图
					} else {
						g.drawImage(pxyListImage[1], i * 48 + 73, popY
								- popSpd / 2 + 59, MyPam.CENTER);// 底图
					}
					if (pxyState[i] == 0) {
						if (money < pxyPrice[i]) { // 资金不够
							g.drawImage(allImage[5], i * 48 + 73, popY
									- popSpd / 2 + 59, MyPam.CENTER);
						} else {
							g.drawImage(pxyListImage[3], i * 48 + 73, popY
									- popSpd / 2 + 59, MyPam.CENTER);
						}
					} else if (pxyState[i] == 2) {
						g.drawImage(allImage[3], i * 48 + 73, popY
								- popSpd / 2 + 59, MyPam.CENTER);
					} else if (pxyState[i] == 1) {
						g.drawImage(allImage[7], i * 48 + 73, popY
								- popSpd / 2 + 37, MyPam.CENTER);
						g.drawImage(allImage[5], i * 48 + 73, popY
								- popSpd / 2 + 59, MyPam.CENTER);// 底图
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
			drawDescrip(g, pxyDes[pxyId] + "~" + "培训价格：" + pxyPrice[pxyId]
					+ "！" + "~" + "培训时间：" + pxyTime[pxyId] * yanfaTime / 100
					+ "秒！", 50, popY - popSpd / 2 + 75, 164 - 8, 140 - 3,
					0);
		}
	}
	

	/**
	 * Drops the wrapped description so drawDescrip wraps the next string it is given, and restarts
	 * the scroll 20 px below the box.
	 */
	public void initMoveVec() {
		vecMove = null;
		vecMoveY = -20;
	}
	

	
	/**
	 * Draws str wrapped to width and scrolling upward inside a clip box. The wrapped lines are
	 * cached in vecMove, so a new string shows only after initMoveVec; the list handlers call it
	 * whenever the selection changes.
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
							* i + y - vecMoveY, MyPam.LEFTTOP);
				}
				vecMoveY++;
				// Once the last line has scrolled above y, the text restarts height px below: 5
				// lines of 16 px restart when vecMoveY passes 80.
				if ((vecMove.size() * MyPam.fontHeight) + y - vecMoveY < y) {// 滚动到末尾时回到起始位置
					vecMoveY = -height;
				}
				g.setClip(0, 0, 288, 480);
			}

		}
	}

	/**
	 * A call with the text already showing does nothing, so repeated calls do not restart the
	 * banner.
	 */
	public void setHuadong(String str, int time) {
		if (!huadongStr.equals(str)) {
			huadongStr = str;
			huadongTime = time;
			huadongX = 0;
		}
	}

	/**
	 * The banner grows from the right edge by 5 px per frame to the text width, holds for
	 * huadongTime frames, then clears its text and shrinks back 5 px per frame.
	 */
	public void drawHuadong(LGraphics mg) {
		if (huadongTime > 0 || huadongX > 0) {
			int xx = MyPam.font.stringWidth(huadongStr);
			mg.setColor(110, 61, 31);
			mg.fillRect(288 - huadongX, 55, huadongX, MyPam.fontHeight + 2);
			mg.setColor(255, 197, 22);
			mg.drawString(huadongStr, 288 - huadongX + 1, 55 + 2, MyPam.LEFTTOP);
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

	/**
	 * Drawn only when fhMangeState.mangeState.tipState is 1. A production building shows its
	 * slots, its four jzData figures, the first running hire's progress and the campaign's
	 * progress; other buildings show their scrolling description.
	 */
	public void drawTip(LGraphics g) {
		if (fhMangeState.mangeState.tipState == 1) {
			if (tipDir < 3) {
				g.drawImage(imgTip[1], tipX, tipY, MyPam.LEFTTOP);
				g.drawImage(doImage[tipSelId + 6], tipX + 4, tipY + 7, MyPam.LEFTTOP);

				if (jzState[tipSelId] == 2 && tipSelId > zjMax - 1
						&& tipSelId < zjMax + 5) {
					g.drawImage(imgTip[0], tipX + 4, tipY + 59, MyPam.LEFTTOP);

					for (int i = 0; i < 3; i++) {// 商品
						g.drawImage(imgTip[2], tipX + 16 + i * 24, tipY + 34,
								MyPam.CENTER);
						if (beibaoCurNum[tipSelId - zjMax][i] > 0) {
							g.drawImage(iconImage[(tipSelId - zjMax) * 5
									+ beibaoCurType[tipSelId - 4][i]], tipX
									+ 16 + i * 24, tipY + 34, MyPam.CENTER);// 图标
							drawXiaoL(g, tipX + 16 - 4 + i * 24,
									tipY + 49,
									beibaoCurNum[tipSelId - zjMax][i], 0);
						}
					}

					for (int i = 0; i < 4; i++) {
						// Negative figures are drawn as their magnitude in style 2.
						if (jzData[tipSelId - zjMax][i] >= 0) {
							drawXiaoL(g, tipX + 48, tipY + 65 + i * 14,
									jzData[tipSelId - zjMax][i], 0);
						} else {
							drawXiaoL(g, tipX + 48, tipY + 65 + i * 14,
									jzData[tipSelId - zjMax][i] * -1, 2);
						}
					}

					int ygID = -1;
					for (int i = 0; i < 3; i++) {
						// The hire bar is remaining * 30 / scaled duration, 30 px when the hire
						// starts.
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
								MyPam.LEFTTOP);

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
								MyPam.LEFTTOP);
					}

				} else {
					g.setColor(255, 125, 47);
					g.fillRect(tipX + 3, tipY + 20 + 2, 76, 2);
					drawDescrip(g, strJzDes[tipSelId], tipX + 5, tipY + 20 + 4, 72, 117+2, 1);
				}

				// 动画算法
				if (tipSelTempId != tipSelId) {
					// A new target, or leaving pointer and build mode, sends the panel out first;
					// once hidden, the branch below brings it back with the new building.
					tipDir = 2;
				} else if (curStateId != GAME_STATE || (selectId != 0 && selectId != 1)) {
					tipDir = 2;
					tipSelTempId = tipSelId;
				}
				// Sliding in moves 22 px per frame, four frames from -88; sliding out moves 11 px,
				// eight frames.
				if (tipDir == 0) {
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
				// While hidden in pointer or build mode, a pending target slides in and restarts
				// the description scroll.
				if (curStateId == GAME_STATE && (selectId == 0||selectId == 1)) {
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
	 * Writes the game as a flat list of ints into record 1 of fhMangeState.mangeState.rs. loadGame
	 * reads the same fields in exactly this order, with array sizes taken from the current tables,
	 * so adding, removing or reordering a field or changing a size makes older saves read wrongly.
	 * Errors are only printed.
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

			byte[] bb = bo.toByteArray();
			fhMangeState.mangeState.rs.setRecord(1, bb, 0, bb.length);
			dos.close();
			bo.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads the fields back in saveGame's order. Agents are not restored here; doLoading adds them
	 * for built buildings 0..3. The vertical camera offset is reset to 0.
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


			myPlayer.yOffSet = 0;

			dis.close();
			bas.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Narration. The first call only splits the script and allocates a colour per line; later
	 * frames draw the lines and scroll them up one pixel.
	 */
	public void drawPangbai(LGraphics mg) {
		mg.setColor(0);
		mg.fillRect(0, 0, 288, 480);
		if (pangbaiVec != null) {
			for (int i = 0; i < pangbaiVec.size(); i++) {
				// Lines fade in towards (242, 182, 68) while between y 80 and 420 and fade back to
				// black above 80.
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
				mg.drawString((String) pangbaiVec.elementAt(i), 30, pangbaiY
						+ MyPam.fontHeight * i, MyPam.LEFTTOP);
			}
			// It ends once every line is above the top: 10 lines of 20 px run from 430 down to
			// -200, 630 frames. Script 0 then starts the opening tour at step 0, script 1 moves
			// from step 6 to 7, and the map fades in from black.
			if (pangbaiY > -pangbaiVec.size() * MyPam.fontHeight) {
				pangbaiY--;
			} else {
				if (strPbId == 0) {
					startId = 0;
				} else {
					startId++;
				}
				pangbaiVec = null;
				pangbaiY = 430;
				setGameState(GAME_STATE);
				setHei(0);
			}
		} else {
			pangbaiVec = Unit1.getSubsection(strPb[strPbId], MyPam.font, 228, "~");
			rgb = new int[pangbaiVec.size()][3];
		}
		// The skip label blinks 8 frames on and 8 off; tapping its corner sets pangbaiY to -10000.
		sansuo++;
		if (sansuo % 16 < 8) {
			mg.setClip(0, 0, 288, 480);
			mg.setColor(0xffffff);
			mg.drawString("跳过", 288, 480, MyPam.RIGHTBOTTOM);
		}
	}

	/**
	 * true fills the map for the opening tour: every building built, money 888888, full
	 * population, camera at 0 and all agents. false sets up the real start: agents removed, every
	 * building locked except 0, 4 and 9, money 10000, population 0.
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

	/**
	 * See tcSpxId for what id and x select.
	 */
	public void setTCSpx(int id, int x, int y) {
		tcSpxId = id;
		tcSpxX = x;
		tcSpxY = y;
	}
	
	/**
	 * Runs the scripted tutorial, one case per startId, outside narration. The cases shown either
	 * move the camera or wait for a dialog to close; steps 9, 12, 15, 18, 21, 24, 27, 29 and 30
	 * wait for the player, and the code handling that action increments startId. Steps 0-3 tour
	 * the filled map at 2 px per tick.
	 */
	public void doStart() {
		if (startId<startMaxId&&curStateId!=PB_STATE) {
			switch (startId) {
			case 0:
				isNokey=true;
				if (myPlayer.xOffSet<112) {
					myPlayer.xOffSet+=2;
				}else {
					startId++;
					
				}
				break;	
			case 1:
				if (myPlayer.yOffSet<0) {
					myPlayer.yOffSet+=2;
				}else {
					startId++;
				}
				break;
			case 2:
				if (myPlayer.xOffSet>0) {
					myPlayer.xOffSet-=2;
				}else {
					startId++;
				}
				break;
			case 3:
				// Step 3 waits until x reaches 60 and y 30, then centres the strip on building 1.
				int idd=0;
				if (myPlayer.xOffSet<60) {
					myPlayer.xOffSet+=2;
				}else {
					idd++;
				}
				if (myPlayer.yOffSet>30) {
					myPlayer.yOffSet-=2;
				}else {
					idd++;
				}
				if (idd==2) {
					doId=1;
					startId++;
				}
				break;
			case 4:
				startId++;
				DIA_STATE=true;
				md.setDialogId(1);
				break;
			case 5:
				// After the first dialog, input is blocked and the screen fades to black; step 6
				// then switches to narration 1 and the real start.
				if (md.isClose()) {
					isNokey=true;
					setHei(1);
					startId++;
				}
				break;
			case 6:
				if (!drawHei) {
					setGameState(PB_STATE);
					strPbId=1;
					setAllJz(false);
					
				}
				break;
			case 7:
				if (!drawHei) {
					DIA_STATE=true;
					md.setDialogId(2);
					
					startId++;
				}
				break;
			case 8:
				if (md.isClose()) {
					// Each guided action sets the menu item, the tip SOFT2 repeats and the marker
					// x: 149 over the build item, 110 over the pointer item.
					curMenuId=1;
					doId=0;
					gunTipId=24;
					startId++;
					setTCSpx(1, 149, menuY+11);
				}
				break;
			
			case 10:
				DIA_STATE=true;
				md.setDialogId(3);
				startId++;
				break;
			case 11:
				if (md.isClose()) {
					curMenuId=1;
					doId=0;
					gunTipId=25;
					startId++;
					setTCSpx(1, 149, menuY+11);
				}
				break;
			case 13:
				DIA_STATE=true;
				md.setDialogId(4);
				startId++;
				break;
			case 14:
				if (md.isClose()) {
					curMenuId=0;
					startId++;
					gunTipId=26;
					setTCSpx(1, 110, menuY+11);
				}
				break;
			case 16:
				DIA_STATE=true;
				md.setDialogId(5);
				startId++;
				tcSpxId=0;
				jiantou=false;
				break;
			case 17:
				if (md.isClose()) {
					startId++;
					gunTipId=28;
				}
				break;
			case 19:
				DIA_STATE=true;
				md.setDialogId(6);
				startId++;
				break;
			case 20:
				if (md.isClose()) {
					startId++;
					gunTipId=30;
				}
				break;
			case 22:
				DIA_STATE=true;
				md.setDialogId(7);
				startId++;
				break;
				case 23:
				if (md.isClose()) {
					startId++;
					gunTipId=32;
				}
				break;
			case 25:
				DIA_STATE=true;
				md.setDialogId(8);
				startId++;
				break;
			case 26:
				if (md.isClose()) {
					// After dialog 8, SOFT2 is sent to the open building list and then to the map,
					// which closes the list and pointer mode and returns to the menu for step 27.
					keyJzlist(MyPam.PHONE_SOFT2);
					handUserInput(MyPam.PHONE_SOFT2);
					curMenuId=1;
					doId=0;
					gunTipId=52;
					startId++;
					setTCSpx(1, 149, menuY+11);
				}
				break;
			
			case 28:
				if (md.isClose()) {
					curMenuId=0;
					startId++;
					gunTipId=26;
					setTCSpx(1, 110, menuY+11);
				}
				break;
			// The last step removes the marker sprite and reaches startMaxId; tcSpxId is set to 0
			// first, so nothing paints the null sprite.
			case 31:
				if (md.isClose()) {
					tcSpxId=0;
					startId++;
					tcSpx.releaseAllAction();
					tcSpx=null;
				}
				break;
				
			}
		}
	}
	
	/** Starts the overlay: id 0 fades out from black, id 1 fades in to black. */
	public void setHei(int id) {
		heiId=id;
		drawHei=true;
		// hRGB starts opaque black for id 0 and transparent for id 1.
		hRGB=new int[288];
		if (heiId==0) {
			alf=0xff000000;
			temp=0;
			temp1=1;
			
		}
		else if (heiId==1) {
			alf=0x00000000;
			temp=0;
			temp1=0;
		}
			
		for (int i = 0; i < 288; i++) {
			hRGB[i]=alf;
		}
		
	}
	/** Draws the overlay line by line and steps its alpha. */
	public void drawZhegai(LGraphics g) {
		if (drawHei) {
			if (hRGB!=null) {
				for (int i = 0; i < 480; i++) {
					g.drawRGB(hRGB, 0, 288, 0, i, 288, 1, true);
				}
			}
			
			// temp rises by 2 per frame while alpha moves by 0x0f per frame and is set to its end
			// value at temp 30, so a fade lasts 16 frames. The new alpha is written into hRGB
			// after drawing, so it shows on the next frame.
			if(temp<31){
				if (temp1==0) {
					alf+=0x0f000000;
					if (temp==30) {
						alf=0xff000000;
						// A fade to black ends here as well, with the overlay removed; the
						// narration that follows in doStart draws its own black background.
						if (heiId==1) {
							drawHei=false;
							temp=0;
							temp1=0;
							hRGB=null;
						}
						
					}
					
				}else {
					alf-=0x0f000000;
					if (temp==30) {
						alf=0x0000000;
						drawHei=false;
						temp=0;
						temp1=0;
						hRGB=null;
					}
					}
				temp+=2;
				if (temp>31) {
					temp=31;
				}
				if (hRGB!=null) {
					for (int i = 0; i < 288; i++) {
						hRGB[i]=alf;
					}
				}
				return;
				}
			else if (temp==31) {
				if (temp1<30) {
					temp1+=2;
				} else {
					temp=0;
				}
			}
			
		}
		
	}
	
	/**
	 * Adds the agent group of building 0..3, or every group for id -1; isFlag false removes all
	 * agents. Agents need spxAI and imgAI, so loadAllImage must have run.
	 */
	public void addSpx(boolean isFlag,int id) {
		if (isFlag) {
			if (id==0 || id==-1) {
				addRen(30, 30, 0, 0);
				addRen(5, 124, 1, 0);
				addRen(5, 124, 1, 40);
				addRen(399, 5, 2, 80);
				addRen(343, 400, 3, 20);
				addRen(400, 218, 4, 100);
				addRen(399, 5, 2, 20);
				addChe(131, 293, 4, 0);
				addChe(248, 111, 6, 0);
				addChe(400, 307, 2, 0);
				addChe(0, 150-28, 5, 0);
			}
			if (id==1 || id==-1) {
				addRen(30, 30, 0, 20);
				addRen(343, 400, 3, 0);
				addChe(303, 175, 1, 0);
			}
			if (id==2 || id==-1) {
				addRen(5, 124, 1, 100);
				addRen(400, 218, 4, 30);
				addChe(400, 200, 3, 0);
			}

			if (id==3 || id==-1) {
				addRen(399, 5, 2, 0);
				addRen(400, 218, 4, 0);
				addChe(0, 15, 4, 0);
			}
		} else {
			vecAI.removeAllElements();
		}
	}
	
	public void loadYgImage() {
		try {
			ygImage=new LImage[3];
			ygImage[0]=LImage.createImage("res/yg/yangguang1.png");
			ygImage[1]=LImage.createImage("res/yg/yangguang2.png");
			ygImage[2]=LImage.createImage("res/yg/yangguang3.png");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Each beam moves by its speed each frame and reverses past ±30: speed 4 from 0 reaches 32,
	 * then heads back.
	 */
	public void drawYg(LGraphics mg) {
		if (isYg) {
			// 五道阳光上下摆动，超过 ±30 后回头
			for (int i = 0; i < ygId.length; i++) {
				mg.drawImage(ygImage[ygId[i]], 0, ygArayY[i] + ygArayChangeY[i], MyPam.LEFTTOP);
				ygArayChangeY[i] += ygSpd[i];
				if (ygArayChangeY[i] > 30 || ygArayChangeY[i] < -30) {
					ygSpd[i] = -ygSpd[i];
				}
			}
		}
	}
	
	@Override
	public void hideNotify() {
	}
	
	/**
	 * Ignored while a tip, the key block or a dialog is active.
	 */
	@Override
	public void pointerMove(double x, double y) {
		if (!isTishi&&!isNokey&&!DIA_STATE) {
			switch (curStateId) {
			case GAME_STATE:
				if (selectId==1) {
					
					// In the build strip a drag of more than 10 px starts a slide, left to the
					// next building and right to the previous, or queues it while a slide runs;
					// doStateMove then restarts from here.
					if (x<doStateMove-10) {
						doStateMove=x;
						if (doState<0) {
							doState=0;
						}else {
							doStateTemp=0;
						}
						
						}else if (x>doStateMove+10) {
							doStateMove=x;
							if (doState<0) {
								doState=1;
							}else {
								doStateTemp=1;
							}	
					}
						
				}
				// In pointer mode the pointer follows the finger in world coordinates.
				if (selectId==0) {
					myPlayer.spxHeroX=(int) x+myPlayer.xOffSet;
					myPlayer.spxHeroY=(int) y+myPlayer.yOffSet;
					
				}
				break;
			}
			// Above y 400 any drag in GAME_STATE pans horizontally by the finger's movement,
			// clamped to 0..80.
			if (curStateId==GAME_STATE&&y<400) {
				if (x>panX) {
					myPlayer.xOffSet-=(x-panX);
					panX=x;
					if (myPlayer.xOffSet<0) {
						myPlayer.xOffSet=0;
					}
					
				}else {
					myPlayer.xOffSet+=(panX-x);
					panX=x;
					if (myPlayer.xOffSet>80) {
						myPlayer.xOffSet=80;
					}
					
				}
					
				
			}
			
		}
		
	}
	
	/**
	 * Maps taps onto the key handler. Order: the skip corner during narration, a tap dismissing a
	 * tip, a tap advancing a dialog, then the bottom corners as SOFT1 (left) and SOFT2 (right),
	 * and otherwise per-state hit tests. In the popups a tap outside every item sends SOFT2, which
	 * goes back one level or closes.
	 */
	@Override
	public void pointerPressed(double x, double y) {
		if (curStateId==PB_STATE) {
			if (x>238 && y>430) {
				pangbaiY=-10000;
			}
		}else if (isTishi) {
			tiTime=0;
		}
		else if (!isNokey) {
			if (DIA_STATE) {
				if (md.keyPressDialog()) {
					DIA_STATE=false;
				}
			}else if (x<50&&y>430) {
				handUserInput(MyPam.PHONE_SOFT1);
			}else if (x>238&&y>430) {
				// Leaving with SOFT2 also cancels any pending swipe.
				handUserInput(MyPam.PHONE_SOFT2);
				doState=-1;
				doStateTemp=-1;
			}else {
				
			
				switch (curStateId) {
				case POP_STATE:
					boolean has=false;
					// Rows are x 104..184 and 30 px tall from 22 below the popup top; a hit
					// selects and confirms the row.
					for (int i = 0; i < 3; i++) {
							if (x>104&&x<184) {
								if (y>popY-popSpd/2+22+(i*30) && y<popY-popSpd/2+22+(i*30)+30) {
									popId=i;
									has=true;
									handUserInput(MyPam.PHONE_SOFT1);
									break;
									
								}
							}
					}
					if (!has) {
						handUserInput(MyPam.PHONE_SOFT2);
					}
					
					break;
				case GAME_STATE:
					// panX starts the pan in pointerMove from the press point.
					panX=x;
					if (selectId==-1) {
						for (int i = 0; i < 3; i++) {
							if (y>menuY-10 && x>104+i*39-19 && x<104+i*39+19) {
								// The first tap on another item only selects it, and a second tap
								// confirms with SOFT1. Item i is centred at 104+i*39, so item 2 spans
								// 163..201.
								if (curMenuId!=i) {
									curMenuId=i;
									break;
								}
								handUserInput(MyPam.PHONE_SOFT1);
								break;
							}
						}
						
						}else if (selectId==0) {
							// In pointer mode a tap moves the pointer there and selects the
							// building under it.
							myPlayer.spxHeroX=(int) x+myPlayer.xOffSet;
							myPlayer.spxHeroY=(int) y+myPlayer.yOffSet;
							handUserInput(MyPam.PHONE_SOFT1);
						}else if (selectId==1) {
					doStateMove=x;
				}else if(selectId==2){	
						// Arrow hit boxes: x 36..76 pages back and x 212..252 forward, within a
						// band around the arrows' y.
						if (y>popY-popSpd/2+10-10 && y<popY-popSpd/2+10+30) {
							if (x>144-staW/2+20-20 && x<144-staW/2+20+20) {
								if (staId>0) {
									staId--;
								}
								
							}else if (x>staW/2+144-20-20 && x<staW/2+144-20+20) {
								if (staId<8) {
									staId++;
								}
								
								}
							}
					}
					break;
				case JZLIST_STATE:
					boolean has1=false;
					for (int i = 0; i < 5; i++) {
						// Row i is hit within 15 px of its drawn centre jzX[i] + 100. While
						// demolition is armed, rows ignore taps, so any tap cancels it with SOFT2.
						if (x>104&&x<184&&y>jzX[i]+100-15 && y<jzX[i]+100+15) {
								if (!jzFlag) {
									jzXX=0;
									jzListId=i;
									has1=true;
									handUserInput(MyPam.PHONE_SOFT1);
									break;
								}
							
						}
					}
					if (!has1) {
						handUserInput(MyPam.PHONE_SOFT2);
					}
					
					break;
				case SPMJ_STATE:
					boolean has2=false;
					for (int i = 0; i < 3; i++) {
						// Level 0: a tap on a usable slot picks and confirms it. Level 1: a tap on
						// a product does the same. Level 2: the two quantity arrows start a hold
						// that pointerReleased ends; the purchase is confirmed with the left
						// corner.
						if (x>80+i*62-31 && x<80+i*62+31 && y>popY-popSpd/2+59-20 && y<popY-popSpd/2+59+80) {
							if (spmjState==0&&i<beibaoState) {
								spmjId1=i;
								has2=true;
								handUserInput(MyPam.PHONE_SOFT1);
								break;
							}
							
						}
					}
					if (!has2) {
						for (int i = 0; i < 5; i++) {
							if (x>64+i*40-20 && x<64+i*40+20 && y>popY-popSpd/2+133-30 && y<popY-popSpd/2+133+60) {
								if (spmjState==1) {
									has2=true;
									spmjId2=i;
									initMoveVec();
									handUserInput(MyPam.PHONE_SOFT1);
									break;
								}
							}
						}
					}
					if (!has2) {
						if (spmjState==2) {
							if (x>129 && x<169) {
								if (y>popY-42-20 && y<popY-42+40) {
									spmjShulState=0;
									has2=true;
								}
							}else if (x>179 && x<219) {
								if (y>popY-42-20 && y<popY-42+40) {
									spmjShulState=1;
									has2=true;
								}
							}
						}
					}
					if (!has2) {
						handUserInput(MyPam.PHONE_SOFT2);
					}
					break;
				case GYRY_STATE:
					boolean has3=false;
					for (int i = 0; i < 3; i++) {
						// A tap on a staff card hires at once.
						if (x>90+i*44-22 && x<90+i*44+22 && y>popY-popSpd/2+50-20 && y<popY-popSpd/2+50+60) {
							gyryId=i;
							has3=true;
							initMoveVec();
							handUserInput(MyPam.PHONE_SOFT1);
							break;
							
						}
					}
					if (!has3 ) {
						handUserInput(MyPam.PHONE_SOFT2);
					}
					break;
				case XCHD_STATE:
					boolean has4=false;
					for (int i = 0; i < 5; i++) {
						for (int j = 0; j < 2; j++) {
							if (x>72+j*85-42 && x<72+j*85+42 && y>popY-popSpd/2+40+i*38-19 && y<popY-popSpd/2+40+i*38+19) {
								has4=true;
								xcId=i*2+j;
								initMoveVec();
								handUserInput(MyPam.PHONE_SOFT1);
								break;
								
							}
						}
						if (has4) {
							break;
						}
					}
					if (!has4) {
						handUserInput(MyPam.PHONE_SOFT2);
					}
					break;
				case GHY_STATE:
					boolean has5=false;
					for (int i = 0; i < 3; i++) {
						for (int j = 0; j < 3; j++) {
							if (x>74+j*63-31 && x<74+j*63+31 && y>popY-popSpd/2+32+i*45-22 && y<popY-popSpd/2+32+i*45+22) {
								has5=true;
								ghyId=i*3+j;
								initMoveVec();
								handUserInput(MyPam.PHONE_SOFT1);
								break;
								
							}
						}
						if (has5) {
							break;
						}
					}
					if (!has5) {
						handUserInput(MyPam.PHONE_SOFT2);
					}
					break;
				case KYY_STATE:
					boolean has6=false;
					for (int i = 0; i < 3; i++) {
						// A tab tap opens the item level directly, skipping the SOFT1 step; an
						// item tap starts research only at level 1.
						if (x>87+i*57-28 && x<87+i*57+28 && y>popY-popSpd/2+37-14 && y<popY-popSpd/2+37+14) {
							has6=true;
							kyyId1=i;
							kyyId2=0;
							kyyCurState=1;
							initMoveVec();
							break;
							
						}
					}
					if (!has6) {
						for (int i = 0; i < kyyState[kyyId1].length; i++) {
							if (x>87+(i%4)*48-24 && x<87+(i%4)*48+24 && y>popY-popSpd/2+60+(i/4)*44-22 && y<popY-popSpd/2+60+(i/4)*44+22 && kyyCurState==1) {
								has6=true;
								kyyId2=i;
								initMoveVec();
								handUserInput(MyPam.PHONE_SOFT1);
								break;
								
							}
						}
					}
					if (!has6) {
						handUserInput(MyPam.PHONE_SOFT2);
					}
					break;
				case PXY_STATE:
					boolean has7=false;
					for (int i = 0; i < 4; i++) {
						// Items are drawn at 73+i*48: the icon at +37, its button at +59.
						if (x>73+i*48-24 && x<73+i*48+24 && y>popY-popSpd/2+37-22 && y<popY-popSpd/2+59+13) {
							has7=true;
							pxyId=i;
							initMoveVec();
							handUserInput(MyPam.PHONE_SOFT1);
							break;
							
						}
					}
					if (!has7) {
						handUserInput(MyPam.PHONE_SOFT2);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * Releasing always ends a held quantity arrow. In the build strip, a tap that did not start a
	 * slide picks the card under the finger among the seven nearest and confirms it, so tapping a
	 * card tries to build it; any queued swipe is dropped.
	 */
	@Override
	public void pointerReleased(double x, double y) {
		spmjShulState=-1;
		if (!isTishi&&!DIA_STATE) {
			switch (curStateId) {
			case GAME_STATE:
				if (selectId==1) {
					// The command corners were handled on the press.
					if (doState==-1&&!(y>430&&(x<50||x>238))) {
						for (int i = -3; i < 4; i++) {	
							int bl=(jzMax+doId+i)%jzMax;
							if (x>144+i*43+doX-20 && x<144+i*43+doX+20 && y>doY+5) {
								doId=bl;
								handUserInput(MyPam.PHONE_SOFT1);
								doStateTemp=-1;
								break;
								}
						}
						
					}
					doStateTemp=-1;
				}
					break;
			}
		}	
	}
}
