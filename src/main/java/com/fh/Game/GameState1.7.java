package com.fh.Game;
import com.fh.AI.MyPlayer;
import com.fh.android.fhState;
import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/*
 * Game state handling: the start-up guide sequence, the fade overlay,
 * spawning of map sprites and pointer input for the menus and pop-ups.
 */
public class GameState1 extends Data implements fhState{
	public boolean DIA_STATE;
	boolean isNokey,jzFlag;
	boolean jiantou;
	int menuY,staW=216,staId,popId,kyyId1,kyyId2,kyyCurState,spmjId1,spmjId2,spmjState,xcId,ghyId,gyryId,pxyId;
	int spmjShulState;
	int jzXX,alf,temp,temp1,gunTipId,tcSpxId,strPbId,jzListId,heiId;
	int curMenuId,pangbaiY;
	int selectId=-1;
	int[] jzX,hRGB;
	SpriteX tcSpx;
	boolean drawHei;
	MyDialog md;
	MyPlayer myPlayer;
	Vector vecAI;
	int startId,startMaxId;
	int doId,doX,doY=480,doState=-1,doStateTemp=-1;
	double doStateMove,mmmX;
	
	/**
	 * Advances the start-up guide by at most one step per call. It does nothing once startId
	 * reaches startMaxId or while state 12 is active. startId values with no case here (9, 12, 15
	 * and others) do nothing, so the sequence waits at them.
	 */
	public void doStart() {
		if (startId<startMaxId&&curStateId!=12) {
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
			// Both offsets must reach their targets before moving on; idd counts the finished axes
			// and only 2 ends the step.
			case 3:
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
				if (md.isClose()) {
					isNokey=true;
					setHei(1);
					startId++;
				}
				break;
			// This step never advances startId. Switching to state 12 stops this method through
			// the curStateId guard.
			case 6:
				if (!drawHei) {
					setGameState(12);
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
					keyJzlist(-7);
					handUserInput(-7);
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
			// tcSpx is released and set to null here, so nothing may use it afterwards until
			// setTCSpx runs again.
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
	
	public int curStateId=1;	
	/** Starts the overlay: id 0 fades out from black, id 1 fades in to black. */
	public void setHei(int id) {
		heiId=id;
		drawHei=true;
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
			
			// Each frame moves alpha by 0x0f and temp by 2. After 16 frames temp is 30 and alpha
			// is forced to its end value, because 16 * 0x0f gives 0xf0, not 0xff.
			if(temp<31){
				if (temp1==0) {
					alf+=0x0f000000;
					if (temp==30) {
						alf=0xff000000;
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
				// Returning here keeps the hold branch from running in the same frame.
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
	 * A false isFlag drops every AI sprite whatever the id.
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
			}else if (id==1 || id==-1) {
				addRen(30, 30, 0, 20);
				addRen(343, 400, 3, 0);
				addChe(303, 175, 1, 0);
			}
			else if (id==2 || id==-1) {
				addRen(5, 124, 1, 100);
				addRen(400, 218, 4, 30);
				addChe(400, 200, 3, 0);
			}

			else if (id==3 || id==-1) {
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
			// The array is created before loading, so a failed load leaves that image and the ones
			// after it null.
			ygImage=new LImage[3];
			ygImage[0]=LImage.createImage("res/yg/yangguang1.png");
			ygImage[1]=LImage.createImage("res/yg/yangguang2.png");
			ygImage[2]=LImage.createImage("res/yg/yangguang3.png");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	LImage[] ygImage;
	public void drawYg(LGraphics mg) {
		
	}
	
	@Override
	public void hideNotify() {
	}
	
	@Override
	public void pointerMove(double x, double y) {
		if (!isTishi&&!isNokey&&!DIA_STATE) {
			switch (curStateId) {
			case 0:
				if (selectId==1) {
					
					// The 10-pixel dead zone ignores jitter. The first swipe sets doState, and
					// further swipes while doState is set only go to doStateTemp.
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
				if (selectId==0) {
					myPlayer.spxHeroX=(int) x+myPlayer.xOffSet;
					myPlayer.spxHeroY=(int) y+myPlayer.yOffSet;
					
				}
				break;
			}
			// Dragging above y=400 pans opposite to the finger, with xOffSet clamped to 0..80.
			// This also runs while the hero is being placed.
			if (curStateId==0&&y<400) {
				if (x>mmmX) {
					myPlayer.xOffSet-=(x-mmmX);
					mmmX=x;
					if (myPlayer.xOffSet<0) {
						myPlayer.xOffSet=0;
					}
					
				}else {
					myPlayer.xOffSet+=(mmmX-x);
					mmmX=x;
					if (myPlayer.xOffSet>80) {
						myPlayer.xOffSet=80;
					}
					
				}
					
				
			}
			
		}
		
	}
	
	@Override
	public void pointerPressed(double x, double y) {
		if (curStateId==12) {
			// In state 12, only the bottom-right corner reacts.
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
				handUserInput(-6);
			}else if (x>238&&y>430) {
				// Leaving with -7 also cancels any pending swipe.
				handUserInput(-7);
				doState=-1;
				doStateTemp=-1;
			}else {
				
			
				switch (curStateId) {
				case 2:
					boolean has=false;
					for (int i = 0; i < 3; i++) {
							if (x>104&&x<184) {
								// Rows are 30 pixels tall from popY-popSpd/2+22; row 1 spans
								// base+52 to base+82.
								if (y>popY-popSpd/2+22+(i*30) && y<popY-popSpd/2+22+(i*30)+30) {
									popId=i;
									has=true;
									handUserInput(-6);
									break;
									
								}
							}
					}
					if (!has) {
						handUserInput(-7);
					}
					
					break;
				case 0:
					// mmmX starts the pan in pointerMove from the press point.
					mmmX=x;
					if (selectId==-1) {
						for (int i = 0; i < 3; i++) {
							if (y>menuY-10 && x>104+i*39-19 && x<104+i*39+19) {
								// The first tap on another item only selects it, and a second tap
								// confirms with -6. Item i is centred at 104+i*39, so item 2 spans
								// 163..201.
								if (curMenuId!=i) {
									curMenuId=i;
									break;
								}
								handUserInput(-6);
								break;
							}
						}
						
						}else if (selectId==0) {
							myPlayer.spxHeroX=(int) x+myPlayer.xOffSet;
							myPlayer.spxHeroY=(int) y+myPlayer.yOffSet;
							handUserInput(-6);
						}else if (selectId==1) {
					doStateMove=x;
				}else if(selectId==2){	
						if (y>popY-popSpd/2+10-10 && y<popY-popSpd/2+10+30) {
							if (x>144-staW/2+20-20 && x<144-staW/2+20+20) {
								// staId stays within 0..8.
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
				case 5:
					boolean has1=false;
					for (int i = 0; i < 5; i++) {
						if (x>104&&x<184&&y>jzX[i]+100-15 && y<jzX[i]+100+15) {
								if (!jzFlag) {
									jzXX=0;
									jzListId=i;
									has1=true;
									handUserInput(-6);
									break;
								}
							
						}
					}
					if (!has1) {
						handUserInput(-7);
					}
					
					break;
				case 6:
					boolean has2=false;
					for (int i = 0; i < 3; i++) {
						if (x>80+i*62-31 && x<80+i*62+31 && y>popY-popSpd/2+59-20 && y<popY-popSpd/2+59+80) {
							if (spmjState==0&&i<beibaoState) {
								spmjId1=i;
								has2=true;
								handUserInput(-6);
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
									handUserInput(-6);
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
									
								}
							}else if (x>179 && x<219) {
								if (y>popY-42-20 && y<popY-42+40) {
									spmjShulState=1;
									
								}
							}
						}
						handUserInput(-7);
					}
					break;
				case 7:
					boolean has3=false;
					for (int i = 0; i < 3; i++) {
						if (x>90+i*44-22 && x<90+i*44+22 && y>popY-popSpd/2+50-20 && y<popY-popSpd/2+50+60) {
							gyryId=i;
							has3=true;
							initMoveVec();
							handUserInput(-6);
							break;
							
						}
					}
					if (!has3 ) {
						handUserInput(-7);
					}
					break;
				case 8:
					boolean has4=false;
					for (int i = 0; i < 5; i++) {
						for (int j = 0; j < 2; j++) {
							if (x>72+j*85-42 && x<72+j*85+42 && y>popY-popSpd/2+40+i*38-19 && y<popY-popSpd/2+40+i*38+19) {
								has4=true;
								// Example: row 3, column 1 gives xcId 7.
								xcId=i*2+j;
								initMoveVec();
								handUserInput(-6);
								break;
								
							}
						}
						// The inner break leaves only the column loop, so the row loop needs its
						// own exit.
						if (has4) {
							break;
						}
					}
					if (!has4) {
						handUserInput(-7);
					}
					break;
				case 9:
					boolean has5=false;
					for (int i = 0; i < 3; i++) {
						for (int j = 0; j < 3; j++) {
							if (x>74+j*63-31 && x<74+j*63+31 && y>popY-popSpd/2+32+i*45-22 && y<popY-popSpd/2+32+i*45+22) {
								has5=true;
								ghyId=i*3+j;
								initMoveVec();
								handUserInput(-6);
								break;
								
							}
						}
						if (has5) {
							break;
						}
					}
					if (!has5) {
						handUserInput(-7);
					}
					break;
				case 10:
					boolean has6=false;
					for (int i = 0; i < 3; i++) {
						// The top row only picks kyyId1 and resets kyyId2; nothing is confirmed
						// until the grid below is tapped.
						if (x>87+i*57-28 && x<87+i*57+28 && y>popY-popSpd/2+37-14 && y<popY-popSpd/2+37+14) {
							has6=true;
							kyyId1=i;
							kyyId2=0;
							kyyCurState=1;
							break;
							
						}
					}
					if (!has6) {
						for (int i = 0; i < kyyState[kyyId1].length; i++) {
							// The grid has four cells per row, so i=5 is column 1, row 1.
							if (x>87+(i%4)*48-24 && x<87+(i%4)*48+24 && y>popY-popSpd/2+60+(i/4)*44-22 && y<popY-popSpd/2+60+(i/4)*44+22 && kyyCurState==1) {
								has6=true;
								kyyId2=i;
								initMoveVec();
								handUserInput(-6);
								break;
								
							}
						}
					}
					if (!has6) {
						handUserInput(-7);
					}
					break;
				case 11:
					boolean has7=false;
					for (int i = 0; i < 4; i++) {
						if (x>88+i*38-19 && x<88+i*38+19 && y>popY-popSpd/2+37-22 && y<popY-popSpd/2+37+22) {
							has7=true;
							pxyId=i;
							initMoveVec();
							handUserInput(-6);
							break;
							
						}
					}
					if (!has7) {
						handUserInput(-7);
					}
					break;
				}
			}
		}
	}
	
	@Override
	public void pointerReleased(double x, double y) {
		// spmjShulState marks a held button, so it is cleared on every release, even while a
		// dialog or tip shows.
		spmjShulState=-1;
		if (!isTishi&&!DIA_STATE) {
			switch (curStateId) {
			case 0:
				if (selectId==1) {
					if (doState==-1) {
						for (int i = -3; i < 4; i++) {	
							// Seven slots around doId wrap modulo jzMax. With jzMax=10 and doId=0,
							// slot -3 is item 7; jzMax must be at least 3 to stay non-negative.
							int bl=(jzMax+doId+i)%jzMax;
							if (x>144+i*43+doX-20 && x<144+i*43+doX+20 && y>doY+5) {
								doId=bl;
								handUserInput(-6);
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
