package com.fh.Game;
import com.fh.android.fhState;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class GameState1 extends Data implements fhState {
	// 属性面板变量声明
	int ghyId;
	LImage[] doImage, spmjListImage, cyryListImage, iconImage,allImage, xchdListImage,ghyListImage;
	int spmjState, spmjId1, spmjId2, spmjcurSl, spmjmaxSl, spmjShulState,spmjShulX, spmjXTemp, spmjSId, selectJzId, gyryId, xcId, doId;
	public void drawSpmjList(LGraphics g) {
		drawPopBack(g, 218, 216);
		if (spmjListImage == null) {
			loadSpmjListImage();
		}
		// Frame counter for blinking: spmjSId % 8 < 4 shows the highlight 4 frames of every 8.
		spmjSId++;
		// On close the images are dropped so they reload on the next open; state 5 follows.
		if (isPopOk && popClose) {
			spmjId1 = 0;
			spmjId2 = 0;
			spmjListImage = null;
			isPopOk = false;
			popClose = false;
			setCommandClose(false, 0, 1);
			setGameState(5);
		} else if (isPopOk) {
			setCommandClose(false, 0, 1);
			// 背包区域
			g.drawImage(kuangImage[8], 144, popY - popSpd / 2 - 5,17);
			g.drawImage(spmjListImage[0], 144, popY - popSpd / 2,17);
			g.drawImage(doImage[(selectJzId+6)], 144-spmjXTemp, (popY - popSpd / 2 + 20),20);
			g.setColor(255, 125, 47);
			for (int j = 0; j < 2; j++) {
				g.fillRect(144-(spmjXTemp+3),popY - popSpd / 2 + 43 + j * 74,210,13);
				g.drawImage(spmjListImage[j + 1], 144-(spmjXTemp+0), popY - popSpd / 2 + 43 + j * 74,20);
			}
			
			for (int i = 0; i < 3; i++) {
				g.drawImage(spmjListImage[6], 80 + i * 62,popY - popSpd / 2 + 59,17);
				if (spmjState == 0 && spmjId1 == i) {
					if (spmjSId % 8 < 4) {
						g.setColor(228, 153, 188);
						g.fillRect(80 + i * 62 - 9,popY - popSpd / 2 + 59 + 4,18,18);
					}
				}
				// Slots from beibaoState upward show the allImage[7] image instead of contents.
				if (i > (beibaoState - 1)) {
					g.drawImage(allImage[7], 80 + i * 62,popY - popSpd / 2 + 63,17);
				} else {
					if (beibaoCurNum[selectJzId-zjMax][i] == 0) {
						g.drawImage(spmjListImage[3], 80 + i * 62,popY - popSpd / 2 + 66,17);
					} else {
						// Icons are grouped five per building: (selectJzId - zjMax) * 5 + type.
						g.drawImage(iconImage[(selectJzId-zjMax)*5+ beibaoCurType[selectJzId-4][i]], 80 + i * 62,
								popY - popSpd / 2 + 63,17);
					}
					if (spmjId1 == i) {
						g.drawImage(spmjListImage[8], 80 + i * 62,popY - popSpd / 2 + 84,17);
						g.drawImage(spmjListImage[4], 80 + i * 62,popY - popSpd / 2 + 86,17);
					} else {
						g.drawImage(spmjListImage[7], 80 + i * 62,popY - popSpd / 2 + 84,17);
						g.drawImage(spmjListImage[5], 80 + i * 62,popY - popSpd / 2 + 86,17);
					}
					drawXNum(g, beibaoCurNum[selectJzId-zjMax][i],beibaoMaxNum, (80 + i * 62 - 3),(popY - popSpd / 2 + 104));
				}
			}
			for (int k = 0; k < 5; k++) {
				g.drawImage(spmjListImage[6], 80 + k * 40 - 16,popY - popSpd / 2 + 133,17);
				if (spmjState == 1 && spmjId2 == k) {
					if (spmjSId % 8 < 4) {
						g.setColor(228, 153, 188);
						g.fillRect(80 + k * 40 - 25,popY - popSpd / 2 + 133 + 4,18,18);
					}
				}
				if (k > (shangpinState[selectJzId-zjMax] - 1)) {
					g.drawImage(
								allImage[7],
								80 + k * 40 - 16,
								popY - popSpd / 2
										+ 137, 17);
				} else {
					g.drawImage(iconImage[(selectJzId-zjMax)*5+k], 80 + k * 40 - 16,
								popY - popSpd / 2 + 137,17);
				}
				g.drawImage(allImage[2], 69 + k * 40 - 16,popY - popSpd / 2 + 159,20);
				drawXiaoL(g,(80 + k * 40 - 17),
							(popY - popSpd / 2 + 164),(shangpinRuPrice[selectJzId-zjMax][k]*shangpinRuPB/100),0);
				g.drawImage(allImage[1], 69 + k * 40 - 16,popY - popSpd / 2 + 173,20);
				drawXiaoL(g,80 + k * 40 - 17,(popY - popSpd / 2 + 178),(shangpinChuPrice[selectJzId-zjMax][k]*shangpinChuPB/100),0);
			}
			if(spmjState==2){
				if(drawTsk(g,190,152,spmjShulX)){
					g.drawImage(spmjListImage[6],83-14,popY-28-50,17);
					g.setColor(255, 255, 255);
					g.drawString(shangpinName[selectJzId-zjMax][spmjId2],94,popY-78+22,36);
					g.drawImage(allImage[2], 69-11,popY-78+26,20);
					drawXiaoL(g,80-12,(popY-78+31),(shangpinRuPrice[selectJzId-zjMax][spmjId2]*shangpinRuPB/100),0);
					g.drawImage(allImage[1], 69-11,popY-78+40,20);
					drawXiaoL(g,80-12,(popY-78+45),(shangpinChuPrice[selectJzId-zjMax][spmjId2]*shangpinChuPB/100),0);
					g.drawImage(spmjListImage[9], 169-60,popY-78+33,17);
					g.drawImage(allImage[8], 149+0,popY-78+36,17);
					drawXiaoL(g,164,(popY-78+37),spmjcurSl,0);
					g.drawImage(allImage[9], 149+50,popY-78+36,17);
					g.drawImage(spmjListImage[10], 109,popY-78+68,17);
					// Unit price is truncated before multiplying, e.g. 3 * 37 = 111, not 112.
					drawXiaoL(g,171,(popY-78+74),spmjcurSl*(shangpinRuPrice[selectJzId-zjMax][spmjId2]*shangpinRuPB/100),0);
					g.setColor(255, 125, 47);
					g.fillRect(62-10, popY-78+83, 184, 2);
					g.setColor(255, 255, 255);
					drawDescrip(g, shangpinDes[selectJzId-zjMax][spmjId2], (54), popY-78+85, 180, 72,
									0);
					// 数量循环增减
					if(spmjShulState==0){
						spmjcurSl=spmjcurSl>0?(spmjcurSl-1):spmjmaxSl;
					}else if(spmjShulState==1){
						spmjcurSl=spmjcurSl<spmjmaxSl?(spmjcurSl+1):0;
					
					}
				}else{
					if(spmjShulX<(192)){
						// Grows 20 per frame and is clamped at 192; from 0 this takes 10 frames.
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
	 * Refunds jzPrice[doId], the doId field, not selectJzId. Bag slots, campaign and jzData rows
	 * are cleared.
	 */
	public void jzChaichu() {
		jzState[selectJzId]=0;
		changeMoney(true, jzPrice[doId]);
		for(int i=0;i<3;i++){
			beibaoCurType[selectJzId-zjMax][i]=0;
			beibaoCurNum[selectJzId-zjMax][i]=0;
		}
		for(int i=0;i<3;i++){
			// Only states above 1 are reset; a state of 1 is kept.
			if(guyState[selectJzId-zjMax][i]>1){
				guyState[selectJzId-zjMax][i]=0;	
			}
		}
		// A running campaign ([1] > 0) is cleared: [0] set to -1, [1] to 0.
		if(xcState[selectJzId-zjMax][1]>0){
			xcState[selectJzId-zjMax][0]=-1;
			xcState[selectJzId-zjMax][1]=0;	
		}
		for(int i=0;i<4;i++){
			jzData[selectJzId-zjMax][i]=0;
		}
	}

	public void loadGyryListImage() {
		try {
			gyryId = 0;
			cyryListImage = new LImage[5];
			cyryListImage[0] = LImage.createImage("res/wenzi/jzxm2.png");
			cyryListImage[1] = LImage.createImage("res/menu/guyong.png");
			for (int i = 0; i < 3; i++) {
				// Buildings below 6 share portrait set 0; others use set selectJzId - 5.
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

	public void drawGyryList(LGraphics g) {
		drawPopBack(g, 168, 182);
		if (cyryListImage == null) {
			loadGyryListImage();
		}
		if (isPopOk && popClose) {
			gyryId = 0;
			cyryListImage = null;
			isPopOk = false;
			popClose = false;
			setCommandClose(false, 0, 1);
			setGameState(5);
		} else if (isPopOk) {
			setCommandClose(false, 3, 1);
			g.drawImage(kuangImage[8], 144, popY - popSpd / 2 - 5,17);
			g.drawImage(cyryListImage[0], 144, popY - popSpd / 2,17);
			for (int i = 0; i < 3; i++) {
				// The selected card is drawn 4 pixels higher.
				g.drawImage(cyryListImage[1], 90 + i * 44,popY - popSpd / 2 + 50- ((gyryId == i) ? 4 : 0),17);
				g.drawImage(cyryListImage[i + 2], 90 + i * 44,popY - popSpd / 2 + 69- ((gyryId == i) ? 4 : 0),3);
				if (guyState[selectJzId - zjMax][i] == 1) {
					g.drawImage(allImage[7], 90 + i * 44 + 4,popY - popSpd / 2 + 77- ((gyryId == i) ? 4 : 0),3);
				} else if (guyState[selectJzId - zjMax][i] >= 2) {
					g.drawImage(allImage[3], 90 + i * 44 + 4,popY - popSpd / 2 + 77- ((gyryId == i) ? 4 : 0),3);
				}
				g.drawImage(allImage[0], 90 + i * 44 - 14,popY - popSpd / 2 + 89- ((gyryId == i) ? 4 : 0),20);
				drawXiaoL(g,	90 + i * 44 - 4,
						(popY - popSpd / 2 + 94- ((gyryId == i) ? 4 : 0)),guyPrice[selectJzId - zjMax][i]*guyPriceB/100,0);
				if (gyryId == i) {
					g.setColor(255, 255, 255);
					g.drawString(guyName[selectJzId - zjMax][i], 144,popY - popSpd / 2 + 25,17);
					g.setColor(255, 125, 47);
					g.fillRect(64, popY - popSpd / 2 + 105, 160, 2);
					g.setColor(149, 84, 98);
					drawDescrip(g, guyDes[selectJzId - zjMax][i] + "~雇佣价格："+ guyPrice[selectJzId - zjMax][i]*guyPriceB/100 + "~持续时间："+ guyTime[selectJzId - zjMax][i]*guyTimeB/100+"秒！", (64 + 2), (popY - popSpd / 2 + 108), 160 - 4,62, 0);
				}
			}
			drawShanshuo(g, 90 + gyryId * 44 + 2,popY - popSpd / 2 + 50 + 15, 10, 14);
		}
	}

	public void loadXchdListImage() {
		try {
			// Slot 0 to 2 are fixed images, 3 to 12 campaign icons, 13 to 22 their labels.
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
			setGameState(5);
		} else if (isPopOk) {
			setCommandClose(false, 0, 1);
			g.drawImage(kuangImage[8], 144, popY - popSpd / 2 - 5,17);
			g.drawImage(xchdListImage[0], 144, popY - popSpd / 2,17);
			for (int i = 0; i < 5; i++) {
				for (int k = 0; k < 2; k++) {
					// Five rows of two; i * 2 + k gives campaign index 0 to 9.
					g.drawImage(xchdListImage[1], 72 + k * 85,popY - popSpd / 2 + 40 + i * 38,3);
					if (xcLock[i * 2 + k] == 1
							|| xcShuxing[i * 2 + k][selectJzId - zjMax] == 1) {
						g.drawImage(allImage[7],72 + k * 85,popY - popSpd / 2 + 40 + i * 38,3);
					} else {
						g.drawImage(
								xchdListImage[i * 2 + k + 3],
								72+ k * 85,
								popY - popSpd / 2
										+ 40 + i * 38, 3);
					}

					if (xcId == i * 2 + k) {
						g.setColor(255, 125, 47);
						g.fillRect(85 + k * 85,popY - popSpd / 2 + 27 + i * 38,51,12);
						drawShanshuo(g,72 + k * 85,popY - popSpd / 2 + 40 + i * 38,7, 7);
					}
					g.drawImage(xchdListImage[i * 2 + k + 13],85 + k * 85,popY - popSpd / 2 + 27 + i * 38,20);
					// The campaign now running shows the jxz label in place of its price.
					if (xcState[selectJzId - zjMax][0] == i * 2 + k) {
						g.drawImage(xchdListImage[2], 85 + k * 85,popY - popSpd / 2 + 40 + i * 38,20);
					} else {
						g.drawImage(allImage[0], 85 + k * 85,popY - popSpd / 2 + 40 + i * 38,20);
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

	public void loadGhyListImage() {
		try {
			ghyListImage = new LImage[14];
			ghyListImage[0] = LImage.createImage("res/menu/shangpinlan.png");
			ghyListImage[1] = LImage.createImage("res/menu/yinjin.png");
			ghyListImage[2] = LImage.createImage("res/menu/yinjin2.png");
			ghyListImage[3] = LImage.createImage("res/wenzi/yanfa.png");
			ghyListImage[4] = LImage.createImage("res/menu/yanfazhong.png");
			// ghyN.png lands at index N + 4, so item n (0 to 8) draws ghy(n+1).png at n + 5.
			for (int i = 1; i < 10; i++) {
				ghyListImage[i + 4] = LImage.createImage("res/yjtb/ghy" + i + ".png");
			}
		} catch (Exception e) {
			System.out.println("Load GhyListImage ERR!");
		}
	}

	public void drawGhyList(LGraphics g) {
		drawPopBack(g, 198, 225);
		if (ghyListImage == null) {
			loadGhyListImage();
		}
		// Unlike the other panels, closing returns to state 0 without calling setCommandClose.
		if (isPopOk && popClose) {
			ghyId = 0;
			ghyListImage = null;
			isPopOk = false;
			popClose = false;
			setGameState(0);
		} else if (isPopOk) { 
			setCommandClose(false, 0, 1);
            g.drawImage(kuangImage[8], 144, popY - popSpd / 2 - 5,17);
			g.drawImage(doImage[(selectJzId+6)], 144, (popY - popSpd / 2),17);
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					g.drawImage(ghyListImage[0], 74 + j * 63,
							popY - popSpd / 2 + 32 + i * 45,3);
					g.drawImage(ghyListImage[i*3+j+5], 74 + j * 63,
							popY - popSpd / 2 + 32 + i * 45,3);
					// States above 2 are progress values; bar width is ghyState * 30 / ghyTime,
					// e.g. 15 * 30 / 60 = 7 pixels, full 30 at ghyTime.
					if(ghyState[i*3+j]>2){
						g.drawImage(ghyListImage[4], 74 + j * 63,popY - popSpd / 2 + 54 + i * 45,3);
						g.setColor(162, 255, 0);
				        g.fillRect((74 + j * 63-15), popY - popSpd / 2 + 54 + i * 45+5,ghyState[i*3+j]*30/ghyTime[i*3+j],2);
					}else{
						if(ghyId==i*3+j){
							g.drawImage(ghyListImage[2], 74 + j * 63, popY - popSpd / 2 + 54 + i * 45,3);
						}else{
							g.drawImage(ghyListImage[1], 74 + j * 63, popY - popSpd / 2 + 54 + i * 45,3);
						}
						
						if(ghyState[i*3+j]==0){
							// Item in state 0 shows allImage[5] when money is short or isGhy
							// refuses it.
							if(money<ghyPrice[i*3+j]||!isGhy(i*3+j)){
								g.drawImage(allImage[5], 74 + j * 63,popY - popSpd / 2 + 54 + i * 45,3);
							}else{
								g.drawImage(ghyListImage[3], 74 + j * 63,popY - popSpd / 2 + 54 + i * 45,3);	
							}
						}else if(ghyState[i*3+j]==2){
							g.drawImage(allImage[3], 74 + j * 63,popY - popSpd / 2 + 54 + i * 45,3);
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
	/**
	 * Row is month - 1, so month runs 1 to 12. With doId -1 all 12 months and 8 columns are
	 * cleared, then jzWeihu is added once per building in state 2 to column weizhi of this month.
	 */
	public void doSta(int doId,int weizhi,int num){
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
			// Column 5 is only added when building doId is in state 2.
			if(weizhi==5){
				if(jzState[doId]==2){
					staData[month - 1][weizhi]+=num;
				}
			}else{
				staData[month - 1][weizhi]+=num;
			}
			// Column 7 is a running net: column 6 adds to it, and any other column subtracts, even
			// column 5 when it was skipped above.
			if(weizhi==6){
				staData[month - 1][7]+=num;
			}else{
				staData[month - 1][7]-=num;
			}
		}
		
	}
	/**
	 * Here doId indexes jzData directly (0 to 4), not jzState. Column 2 is column 0 minus column
	 * 1; column 3 is a running total.
	 */
	public void doData(int doId,int weizhi,int num){
		if(doId==-1){
			for(int i=0;i<5;i++){
				// Only columns 0 to 2 are cleared, so column 3 keeps its total across resets.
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
			// Worked example: column 0 at 500 and column 1 at 120 give column 2 = 380.
			jzData[doId][2]=jzData[doId][0]-jzData[doId][1];
			if(weizhi==0){
				jzData[doId][3]+=num;
			}
			if(weizhi==1){
				jzData[doId][3]-=num;
			}
		}	
	}
}
