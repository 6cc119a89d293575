package com.fh.Game;

import com.fh.AI.MyAI;
import com.fh.AI.MyChe;
import com.fh.AI.MyPlayer;
import com.fh.AI.MyRen;
import com.fh.android.fhState;
import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class GameState1 extends Data implements fhState {

	public int curStateId = 1;
	int selectId = -1;				// 选择的菜单id
	public boolean DIA_STATE;		// 对话状态
	boolean menuClose;
	LImage[] stateImage;
	MyPlayer myPlayer;
	MyDialog md;
	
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
				// The gain rises one pixel per frame for 32 frames, then moves into moneyTemp and
				// the slot is freed.
				if (moneyAdd[i][1] < 32) {
					moneyAdd[i][1]++;
				}else{
					moneyTemp += moneyAdd[i][0];
					moneyAdd[i][0] = 0;
				}
			}
		}
		
		// The menu button shows only when nothing is selected, no dialog is open and the menu is
		// not closed.
		if(selectId == -1 && !DIA_STATE && !menuClose)
			g.drawImage(stateImage[1], 288, 480, LGraphics.BOTTOM|LGraphics.RIGHT);
		
		// Only active research takes a slot, so icons stack 24 pixels apart with no gaps.
		int yy = 21;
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
					// The bar is 19 pixels wide: state*19/time, e.g. state 5 of time 10 gives 9
					// pixels. xx/10 and xx%10 select the row and column of the research. The time
					// entry must be nonzero.
					xx = ghyState[xx/10]*0x13 /ghyTime[xx/10];
				}else if(i==1){
					xx = kyyState[xx/10][xx%10]*0x13 /kyyTime[xx/10][xx%10];
				}else if(i==2){
					xx = pxyState[xx/10]*0x13 /pxyTime[xx/10];
				}
				g.fillRect(267, yy+21,xx,2);
				yy+=24;
			}
		}
		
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
	
	int[] jiantouXY;
	boolean jiantou;
	int jiantouXYId;
	LImage[] jiantouImage;
	public void loadJiantouImage(){
		try {
			jiantouImage = new LImage[4];
			for (int i = 1; i < 5; i++) {
				// A failed load leaves the remaining slots null.
				jiantouImage[i-1] = LImage.createImage("res/menu/dajiantou"+i+".png");
			}
		} catch (Exception e) {
			System.out.println("Load JiantouImage ERR!");
		}
	}
	
	LImage[] popImage;
	public void loadPopImage(){
		try {
			// Index 0 stays null, and slot 4 holds pop6.
			popImage = new LImage[5];
			popImage[1] = LImage.createImage("res/wenzi/pop1.png");
			popImage[2] = LImage.createImage("res/wenzi/pop2.png");
			popImage[3] = LImage.createImage("res/wenzi/pop3.png");
			popImage[4] = LImage.createImage("res/wenzi/pop6.png");
		} catch (Exception e) {
			System.out.println("Load BGImage ERR!");
		}
	}
	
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
	
	public void drawRen(LGraphics g,int k){
		for (int i = 0; i < vecAI.size(); i++) {
			mr = (MyAI)vecAI.elementAt(i);
			mr.paint(g, myPlayer.xOffSet,myPlayer.yOffSet,k);
			// AI state advances only on the row 0 pass, so each person updates once per frame
			// however many rows are painted.
			if(k==0)
				mr.update();
		}
	}
	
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
	
	Vector vecAI;
	MyAI mr;
	
	SpriteX spxAI;
	LImage[] imgAI;
	LImage[] iconImage;
	
	int sgId;
	LImage sgImage;
	int sgTime;
	LImage[] jzImage;	// [0]:附属建筑
	int maxJz;
	int[][] XY;
	
	public void loadJzImage(int id){
		try {
			if (jzImage == null) {
				jzImage = new LImage[12];
			}
			// -1 loads images for every finished building. File numbers start at 1 for index
			// zjMax. The array holds 12, so maxJz must not exceed 12.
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
	
	SpriteX ctSpx;
	SpriteX ctSpx1;
	public void drawThings(LGraphics g){
		// Each pass paints one 24-pixel screen row, from -5 to 18, people before buildings, so
		// lower objects overlap higher ones. Anything whose row falls outside that range is not
		// drawn.
		for(int i=-5;i<0x13;i++)
		{
			drawRen(g,i);
			drawJz(g, i);
		}
		wChangId++;
		if(wChangId>wChang.length-1){
			wChangId = 0;
		}
	}
	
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
			
			if(curStateId==0)
				sgTime++;
			// Construction finishes after 31 counted frames, and frames count only while
			// curStateId is 0.
			if(sgTime>30){
				sgTime = 0;
				sgImage = null;
				ctSpx.removeAllSpx();
				ctSpx = null;
				loadJzImage(sgId);
				jzState[sgId] = 2;
				changeMoney(false, jzPrice[sgId]);
				// Production buildings are indices zjMax to zjMax+4.
				if(sgId>zjMax-1&&sgId<zjMax+5){		// 生产建筑
					doData(sgId-zjMax, 1, jzWeihu);
				}
				doSta(0, 0, jzPrice[sgId]);
				doSta(sgId, 5, jzWeihu);
				// Only the first four buildings raise population, by (sgId+1)*7, e.g. 21 for sgId
				// 2, capped at popMax.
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
				// Setting -1 ends construction, and drawShigong draws nothing until a new sgId is
				// set.
				sgId=-1;
			}
		}
	}
	
	public boolean isNoStore(int id){		// 是否没有库存，没有返回true，有返回false
		boolean flag = true;
		for (int i = 0; i < 3; i++) {
			// Index is id-4, so id must be 4 or more. It returns true only when all three counts
			// are zero or less.
			if(beibaoCurNum[id-4][i]>0){
				flag = false;
				break;
			}
		}
		return flag;
	}
	
	int doId;
	LImage[] doImage;
	
	public void drawJz(LGraphics g,int k){
		for (int i = 0; i < maxJz; i++) {
			// The row bucket must match the divisor of 24 that drawThings assumes.
			if(k==(XY[i][1]-myPlayer.yOffSet)/24){
				if(jzState[i]==2){
					// Auxiliary buildings below zjMax share image 0, and others use their own
					// slot.
					g.drawImage(jzImage[i>zjMax-1?i:0], XY[i][0]-myPlayer.xOffSet, 
								XY[i][1]-myPlayer.yOffSet, 
								LGraphics.BOTTOM|LGraphics.HCENTER);
					// The no-stock marker appears only after the start sequence ends, for
					// buildings 4 to 8, and blinks with wChang.
					if(startId>=startMaxId&&i>3&&i<9&&isNoStore(i)){
						if(wChang[wChangId]==0){
				            g.drawImage(allImage[14], XY[i][0]-myPlayer.xOffSet, 
				                    XY[i][1]-myPlayer.yOffSet-(jzImage[i>zjMax-1?i:0].getHeight()*2/3), 
				                    LGraphics.BOTTOM|LGraphics.HCENTER);
						}
					  }
				}else if(selectId == 1 && doId == i && jzState[i]==0){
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
	 * Scrolls 10 pixels per call until the building sits at screen centre (144,240), snapping
	 * rather than overshooting. okId counts axes that reached the target or were clamped.
	 * Scrolling stops once both have.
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
					// Horizontal offset is kept within 0..112, a 400-pixel map on a 288-pixel
					// screen.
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
					// Any downward scroll resets the offset to 0, so the vertical offset stays 0
					// when moving down.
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
	
	int wChang[];
	int wChangId;
	
	boolean isMoveTo;
	int startId;
	int startMaxId;
	int selectJzId;
	
	public void doSelect(){
		selectJzId = -1;
		for (int i = zjMax; i < maxJz; i++) {
			if(jzState[i]==2)
			{
				int ww = jzImage[i>zjMax-1?i:0].getWidth();
				int hh = jzImage[i>zjMax-1?i:0].getHeight();
				// Hit box spans from X-w/3 to X+w/4 across, and from Y-h to Y-20 down. The loop
				// starts at zjMax, so auxiliary buildings are never selected.
				if(myPlayer.spxHeroX>XY[i][0]-ww/3 && myPlayer.spxHeroX<XY[i][0]+ww/4&&
						myPlayer.spxHeroY>XY[i][1]-hh && myPlayer.spxHeroY<XY[i][1]-20){
					// At step 29 only building 9 may be entered. Any other shows hint 54.
					if(startId == 29&&i!=9){
						setTishi(54);
						return;
					}
					selectJzId = i;
					setCommandClose(false, 0, 1);
					// Buildings 9, 10 and 11 open game states 9, 10 and 11. Higher ids do nothing.
					if(selectJzId>8){
						switch (selectJzId-9) {
						case 0:
							initMoveVec();
							setGameState(9);
							return;
						case 1:
							initMoveVec();
							setGameState(10);
							return;
						case 2:
							initMoveVec();
							setGameState(11);
							return;
						}
						return;
					}
					jzListId = 0;
					setGameState(5);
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
	
	LImage[] jzListImage;
	int jzListId;
	int[] jzX;
	int jzXX;
	public void drawJzList(LGraphics g){						// 进入建造时候的列表绘制
		if(jzListImage==null){
			loadJzListImage();
		}
		for (int i = 0; i < 5; i++) {
			g.drawImage(jzListImage[jzListId==i?0:1], 144-(jzListId==i?jzXX:0), jzX[i]+100, LGraphics.VCENTER|LGraphics.HCENTER);
			g.drawImage(jzListImage[i+2], 144-(jzListId==i?jzXX:0), jzX[i]+100, LGraphics.VCENTER|LGraphics.HCENTER);
			// Entries slide down 6 pixels per frame until entry i reaches i*36. The selected one
			// shifts left by up to 5 pixels.
			if(jzX[i]<i*36){
				jzX[i]+=6;
			}
		}
		if(jzXX<5){
			jzXX++;
		}
	}
	
	public void loadIconImage() {
		try {
			iconImage=new LImage[0x19];
			for(int j=0;j<0x5;j++)
			{
				for(int i=0;i<0x5;i++)
				{
					iconImage[j * 5 + i] = LImage.createImage("res/sptb/tb"+(j * 5 + i)+".png");
				}
			}
		} catch (Exception e) {
			System.out.println("Load IconImage ERR!");
		}
	}

	LImage[] allImage;
	int shanshuoAryId;
	int[] shanshuoAry;
	
	LImage[] spmjListImage;
	int spmjId1;
	int spmjId2;
	int spmjState;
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
	
}
