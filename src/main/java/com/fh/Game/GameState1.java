package com.fh.Game;

import com.fh.AI.MyAI;
import com.fh.AI.MyPlayer;
import com.fh.android.fhState;
import java.util.Random;
import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;

public class GameState1 extends Data implements fhState
{
	
	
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
	LImage[]imgAI;
	LImage []ygImage;
	public int curStateId = LOAD_STATE;
	public boolean DIA_STATE;
	int dir = -1;
	int curMenuId;
	int selectId = -1;
	int popId;
	int cId;
	
	LImage sgImage;
	int sgTime;
	
	SpriteX ctSpx;
	SpriteX ctSpx1;
	SpriteX shanshuoSpx;
	SpriteX spxAI;
	SpriteX tcSpx;
	SpriteX zxbSpx;
	int doId;
	double doStateMove;
	int doX;
	boolean drawHei;
	int ghyId;
	boolean gotoSelect;
	int gunTipId;
	int gyryId;
	int []hRGB;
	int heiId;
	int huadongTime;
	int huadongX;
	boolean isBack;
	boolean isMoveTo;
	boolean isNokey;
	boolean jiantou;
	int jiantouXYId;
	boolean jzFlag;
	int jzListId;
	int jzXX;
	int kyyCurState;
	private int loadId;
	Vector loadVec;
	double mmmX;
	MyAI mr;
	int pangbaiYY;
	int pxyId;
	int [][]rgb;
	int sansuo;
	int saveTime;
	int shanshuoAryId;
	int spmjId1;
	int spmjId2;
	int spmjSId;
	int spmjShulX;
	int spmjState;
	int spmjcurSl;
	int spmjmaxSl;
	int staId;
	int strPbId;
	int tcSpxId;
	int tcSpxX;
	int tcSpxY;
	int temp;
	int temp1;
	Vector v;
	Vector vecMove;
	int wChangId;
	int xcId;
	int xfId;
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
	int staW = 216;
	int staH = 216;
	int staJ = 25;
	int doY = 480;
	boolean doClose = false;
	int doState = -1;
	int doStateTemp = -1;
	int []shanshuoAry;
	int menuY;
	boolean menuClose;
	int []jiantouXY;
	Vector vecAI;
	int sgId;
	int []wChang;
	int [][]XY;
	int maxJz;
	int selectJzId;
	int []jzX;
	int spmjShulState;
	int spmjXTemp;
	int []tufaId;
	int kyyId1;
	int kyyId2;
	int vecMoveY;
	String huadongStr;
	int tipX;
	int tipDir;
	int tipSelId;
	int tipSelTempId;
	int tipY;
	String []strPb;
	int pangbaiY;
	int startId;
	int startMaxId;
	MyDialog md;
	int alf;
	int []ygArayY;
	int []ygArayChangeY;
	int []ygSpd;
	int []ygId;
	boolean isYg;
	MyPlayer myPlayer;
	int isTouzi;
	
	public GameState1(){
		shanshuoAry = new int[]{0,0,0,-1,-1,0,0,-1};
		menuY = 480;
		menuClose = false;
		jiantouXY = new int[]{0,0,1,1,2,2,1,1};
		vecAI = new Vector();
		sgId = -1;
		wChang = new int[]{0,0,0,0,0,0,1,1,1,1,1,1};
		// XY has one coordinate pair per index 0..11, the same count as maxJz and wChang.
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
		// ygArayY, ygArayChangeY, ygSpd and ygId are parallel arrays of five entries and must stay
		// the same length.
		ygArayY = new int[]{-30,0,-20,35,45};
		ygArayChangeY = new int[5];
		ygSpd = new int[]{-4,3,-3,4,-3};
		ygId = new int[]{2,0,2,2,1};
		isYg = true;
		myPlayer = new MyPlayer();
		isTouzi = 0;
	}
	
	public void setGameState(int id){
		curStateId = id;
	}
	
	// Key codes: -1 up, -2 down, -3 left, -4 right, -5/-6 confirm, -7 back, 1000 key released
	@Override
	public void handUserInput(int keyCode){
		// In PB_STATE only the back key (-7) does anything: it sets pangbaiY to -10000. Every
		// other key is ignored.
		if(curStateId == PB_STATE){
			if(keyCode == -7){
				pangbaiY = -10000;
			}
		}else{
			if(!isNokey){
				// While sgId >= 0 in GAME_STATE, any key other than release (1000) or back only
				// calls setTishi(0), and nothing below runs.
				if(keyCode != 1000 && sgId >=0 && keyCode != -7 && curStateId == GAME_STATE ){
					setTishi(0);
				}else if( keyCode != 1000 && sgId >=0 && startId < startMaxId && curStateId == GAME_STATE ){
					setTishi(0);
				}else{
					// While a dialog is open, only -5 reaches it. -6 and the other keys are
					// dropped, and the state switch is skipped.
					if(DIA_STATE == true){
						if(keyCode == -5){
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
								case -1:
									if(selectId == -1){
										// curMenuId stays within 0..2 and wraps, so up or left
										// from 0 goes to 2. Down or right from 2 goes to 0.
										curMenuId = (curMenuId > 0)?curMenuId-1:2;
									}	
									else if(selectId == 0){
										// dir stays set while the key is held and goes back to -1
										// only on the release code 1000.
										dir = 0;
									}
								break;
								
								case -2:
									if(selectId == -1){
										curMenuId = (curMenuId < 2)?curMenuId+1:0;
									}
									else if(selectId == 0){
										dir = 1;
									}
								break;
								
								case -3:
									if(selectId == -1){
										curMenuId = (curMenuId > 0)?curMenuId-1:2;
									}
									else if(selectId == 0){
										dir = 2;
									}
									else if(selectId == 1){
										// doState is taken only when it is negative, so a second
										// press is ignored until doState is reset.
										if(doState < 0){
											doState = 1;
										}
									}
									else if(selectId == 2){
										// staId is clamped to 0..8 without wrapping.
										staId = (staId > 0)?staId-1:staId;
									}
									
								break;
								
								case -4:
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
								
								case -6:
								case -5:
									if(selectId == -1){
										// For startId 15 and 29 the confirm is accepted only on
										// curMenuId 0. For startId 9, 12 and 27 it is accepted
										// only on curMenuId 1. On a wrong choice, the break leaves
										// the key switch before menuClose and gotoSelect are set.
										if(startId == 15 || startId == 29){
											if( curMenuId != 0 ){
												setTishi(26);
												break;
											}else{
												// The hero is placed at the offset plus (144, 240).
												// gunTipId records the tip that back repeats later.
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
										
										menuClose = true;
										gotoSelect = true;
									}
									else if(selectId == 0){
										doSelect();
										// startId moves on only when the expected selectJzId was
										// chosen: 4 at step 15, 9 at step 29.
										if( (startId == 15 && selectJzId == 4) || (startId == 29 && selectJzId == 9 ) ){
												startId++;
												jiantou = false;
												
										}
										
									}
									else if(selectId == 1){
										// At startId 9, 12 and 27 only doId 0, 4 and 9
										// respectively pass on to the normal checks.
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
												// The checks run in this order: jzState 1, jzState
												// 2, the predecessor rule, then money. Only when all
												// pass is sgId set. A set sgId then routes keys
												// through setTishi(0).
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
										}else{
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
								
								case -7:
								// During these startId steps, back repeats gunTipId and never
								// leaves the current view.
								if(startId == 9 || startId == 12 || startId == 15 || startId == 16 || startId == 27 || startId == 29){
									setTishi(gunTipId);
								}
								else{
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
								
								case 1000:
								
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
	 * xcId runs 0..9. Up and down move by 2 and stop at the edges; left and right move by 1 and
	 * wrap. For example, down from 7 gives 9, down from 8 stays 8, and left from 0 gives 9.
	 */
	public void keyXchdlist(int keyCode){
		
		switch(keyCode){
			case -1:
				xcId = ( xcId > 1)?xcId-2:xcId;
				initMoveVec();
			break;
			
			case -2:
				xcId = ( xcId < 8 )?xcId+2:xcId;
				initMoveVec();
			break;
			
			case -4:
				xcId = ( xcId < 9 )?xcId+1:0;
				initMoveVec();
			break;
			
			case -3:
				xcId = ( xcId > 0 )?xcId-1:9;
				initMoveVec();
			break;
			
			case -6:
			case -5:
				// Confirm acts only while isPopOk is true. selectJzId-zjMax is used as an index,
				// so selectJzId must be at least zjMax.
				if( isPopOk ){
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
						// At startId 24 only xcId 0 is accepted. A successful purchase then
						// advances startId and closes the popup.
						if(startId == 24 && xcId != 0){
							setTishi(36);
						}else{
							xcState[selectJzId-zjMax][0] = xcId;
							// The duration is xcTime scaled by xcTimeFlag as a percentage, with
							// integer division. For example, 30 at 50 gives 15, and 7 at 50 gives
							// 3.
							xcState[selectJzId-zjMax][1] = (xcTime[xcId]*xcTimeFlag)/100;
							changeMoney(false,xcPrice[xcId]);
							doData(selectJzId-zjMax,1,xcPrice[xcId]);
							doSta(0,3,xcPrice[xcId]);	
							// The added xcShuxing value cannot be 1 here, because that case
							// returned tip 50 above.
							jzTotal[selectJzId-zjMax] += xcShuxing[xcId][selectJzId-zjMax];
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
			

			case -7:
				// At startId 24, back only shows tip 33 and does not close the popup.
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

	
	
	
}
