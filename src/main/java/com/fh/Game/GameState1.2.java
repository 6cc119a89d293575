package com.fh.Game;

import com.fh.AI.MyPlayer;
import com.fh.Unit.Unit1;
import com.fh.android.fhMangeState;
import com.fh.android.fhState;
import java.util.Random;
import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class GameState1 extends Data implements fhState{

	LImage[] loadImage;
	private int loadId;
	Vector loadVec;												//加载时的Vec向量
	
	int jzListId;
	
	public int curStateId=1;
	int dir=-1;
	int spmjId1,spmjId2,spmjState;
	int spmjShulX;
	int startId;
	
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
	
	public void drawLoading(LGraphics g){									//加载时页面
		if (loadImage == null) {
			loadLoadImage();
		}		

		// This grows by 5 each frame and drives the drawXiaoR animation.
		loadId+=5;	
		// 13 by 21 tiles of 24 pixels cover 312 by 504, which fills the 288 by 480 screen.
		for(int i=0;i<13;i++){
			for(int j=0;j<21;j++){
				g.drawImage(loadImage[0], i*24,j*24, 20);
			}
		}
	
		g.setColor(255, 245, 247);
		g.fillRect(15, 80, 258, 155);
		g.setColor(101,48,59);
		g.drawRect(15, 80, 258, 155);
		
		// The tip text is split into lines only once, so the same tip stays on screen for the
		// whole loading phase.
		if(loadVec == null){
			loadVec = Unit1.getSubsection(strLoad[getRandom(strLoad.length)],MyPam.font,252,"");
		}
		for(int i =0 ; i < loadVec.size(); i++){
			g.drawString((String) loadVec.elementAt(i), 18,12+MyPam.fontHeight*i+80, 20);
		}
		
		g.drawImage(loadImage[1], 10,30, 20);
		g.drawImage(loadImage[2], 47,480, 40);
		drawXiaoR(g,60,472,loadId,0);
		
		g.drawImage(loadImage[3], 62,472, 20);

		g.drawImage(loadImage[4], 288,480, 40);
	}
	
	public int getRandom(int num){
		// The remainder keeps the sign of nextInt(), so abs maps it into 0..num-1. For example, -7
		// % 5 is -2, which becomes 2. num must be positive, or the remainder throws.
		return Math.abs(rd.nextInt()%num);
	}
	
	Random rd=new Random();
	
	public void clearScreen(LGraphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 288, 480);
	}
	
	@Override
	public void handStateLogic() {
		// The timers and the guide step run every frame before the state dispatch.
		changeTime();
		doStart();
		switch(curStateId)
		{
			case 0:{
				myPlayer.move(dir);
				moveToXY();
			}break;
			case 1:{
				doLoading();												//加载时页面
				
				break;
			}
		}
	}
	int jzXX;
	boolean jzFlag;
	int selectJzId;
	MyPlayer myPlayer;
	
	int[] jzX;
	
	public void keyJzlist(int key){
		switch(key){
			case -2:{
				if(!jzFlag){
					jzXX=0;
					jzListId=jzListId<4?jzListId+1:0;
				}
			}break;
			case -1:{
				if(!jzFlag){
					jzXX=0;
					jzListId=jzListId>0?jzListId-1:4;
				}
			}break;
			case -6:
			case -5:{
				// During guided steps 18, 21 and 24, only entries 0, 1 and 2 are allowed; any
				// other choice shows the guide tip.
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
				
				if(!jzFlag){
					setCommandClose(true,0,1);
					switch(jzListId){
						case 0:{
							initMoveVec();
							setGameState(6);
						}break;
						case 1:{
							initMoveVec();
							setGameState(7);
						}break;
						case 2:{
							initMoveVec();
							setGameState(8);
						}break;
						// Entry 3 only arms a confirmation. The second -6 press below performs it,
						// a -5 press does nothing, and -7 cancels it.
						case 3:{
							jzFlag=true;
							isYesOrNo=true;
							setTishi(9);
						}break;
						case 4:{
							setGameState(0);
						}break;
					}
				}else{
					if(key==-6){
						jzFlag=false;
						tiTime=0;
						jzChaichu();
						setCommandClose(true,0,1);
						setGameState(0);
					}
				}
			}break;
			case -7:{
				if(startId==18||startId==21||startId==24){
					setTishi(gunTipId);
					break;
				}
				
				if(jzFlag){
					jzFlag=false;
					tiTime=0;
				}else{
					jzX= new int[5];
					setCommandClose(true,0,1);
					setGameState(0);
				}
			}break;
		}
	}
	
	int popId;
	boolean isBack;
	
	public void keyPop(int key){
		switch(key){
			case -2:{
				popId=popId<4?popId+1:0;
			}break;
			case -1:{
				popId=popId>0?popId-1:4;
			}break;
			case -6:
			case -5:{
				// With isBack set, -6 leaves for manager state 3, while -5 only closes the popup.
				if(isBack&&key==-6){
					isBack=false;
					fhMangeState.mangeState.setState(3);
				}else{
					popClose=true;
					isPopOk=false;
					setCommandClose(true,0,1);
				}
				
			}break;
			case -7:{
				if(isBack){
					isBack=false;
					setGameState(2);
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
	int kyyId1,kyyId2;
	
	public void keyKyylist(int key){
		switch(key){
			case -4:{
				if(kyyCurState==0){
					kyyId1=kyyId1<2?kyyId1+1:0;
					kyyId2=0;
				}else if(kyyCurState==1){
					kyyId2=kyyId2<kyyState[kyyId1].length-1?kyyId2+1:0;
				}
				initMoveVec();
			}break;
			case -3:{
				if(kyyCurState==0){
					kyyId1=kyyId1>0?kyyId1-1:2;
					kyyId2=0;
				}else if(kyyCurState==1){
					kyyId2=kyyId2>0?kyyId2-1:kyyState[kyyId1].length-1;
				}
				initMoveVec();
			}break;
			case -2:{
				if(kyyCurState==1){
					// Items sit in rows of four. Moving down needs a target index that exists.
					if(kyyId2<4&&kyyId2+4<kyyState[kyyId1].length){
						kyyId2=kyyId2+4;
					}
					initMoveVec();
				}
			}break;
			case -1:{
				if(kyyCurState==1){
					// rows hold four entries, so moving up goes back by four
					if(kyyId2>3){
						kyyId2=kyyId2-4;
					}
					initMoveVec();
				}
			}break;
			case -6:
			case -5:{
				if(kyyCurState==0){
					kyyCurState=1;
					kyyId2=0;
				}else{
					// The selected item is checked before the global check, so picking the running
					// item shows tip 7 rather than tip 35. Values 0 to 2 are distinct states, and
					// anything above 2 marks a running entry.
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
					// The time is scaled by the percentage yanfaTime, for example 200*80/100 =
					// 160. The result must stay above 2 to count as running.
					kyyState[kyyId1][kyyId2]=kyyTime[kyyId1][kyyId2]*yanfaTime/100;
					// Each category takes five image slots after offset 13. For example, category
					// 1, item 2 uses index 20.
					allImage[12]=kyyListImage[kyyId2+13+kyyId1*5];
				}
			}break;
			case -7:{
				if(kyyCurState==1){
					kyyCurState=0;
					kyyId2=0;
				}else{
					setCommandClose(true,0,1);
					popClose=true;
					isPopOk=false;
				}
			}break;
		}
	}
	
	int ghyId;
	
	public void keyGhylist(int key){
		switch(key){
			case -4:{
				ghyId=ghyId<8?ghyId+1:0;
				initMoveVec();
			}break;
			case -3:{
				ghyId=ghyId>0?ghyId-1:8;
				initMoveVec();
			}break;
			case -2:{
				// The nine entries form a 3x3 grid. Down and up move by three and stop at the
				// edges.
				ghyId=ghyId<6?ghyId+3:ghyId;
				initMoveVec();
			}break;
			case -1:{
				ghyId=ghyId>2?ghyId-3:ghyId;
				initMoveVec();
			}break;
			case -6:
			case -5:{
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
				
				// Guided step 30 advances only on a purchase, and closing is refused while it is
				// pending.
				if(startId==30){
					startId++;
				}
				
				changeMoney(false,ghyPrice[ghyId]);
				doSta(0,4,ghyPrice[ghyId]);
				ghyState[ghyId]=ghyTime[ghyId]*yanfaTime/100;
				allImage[11]=ghyListImage[ghyId+5];
			}break;
			case -7:{
				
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
	 * ghyIs[id] lists the required jzState indices. A negative entry ends the list early and
	 * counts as satisfied. Every listed entry must be at least 2.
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
	 * Returns the first running entry encoded as i*10+j, or -1 when none runs. Index 0 returns 0,
	 * so callers must test >=0. The encoding assumes j stays below 10.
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
	
	int pxyId;
	
	public void keyPxylist(int key){
		switch(key){
			case -4:{
				pxyId=pxyId<3?pxyId+1:0;
				initMoveVec();
			}break;
			case -3:{
				pxyId=pxyId>0?pxyId-1:3;
				initMoveVec();
			}break;
			case -6:
			case -5:{
				if(pxyState[pxyId]>2){
					setTishi(7);
					break;
				}
				
				// State 1 is reported before the running check.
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
			case -7:{
				setCommandClose(true,0,1);
				popClose=true;
				isPopOk=false;
			}break;
		}
	}
	
	int gyryId;
	
	int spmjShulState;
	int spmjcurSl;
	int spmjmaxSl;
	
	/**
	 * spmjState 0 picks a shelf slot, 1 picks goods, and 2 picks the quantity. All arrays are
	 * indexed by selectJzId-zjMax.
	 */
	public void keySpmjlist(int key){
		switch(key){
			case -4:{
				if(spmjState==0){
					spmjId1=spmjId1<beibaoState-1?spmjId1+1:0;
				}else if(spmjState==1){
					spmjId2=spmjId2<4?spmjId2+1:0;
				}else{
					spmjShulState=1;
				}
			}break;
			case -3:{
				if(spmjState==0){
					spmjId1=spmjId1>0?spmjId1-1:beibaoState-1;
				}else if(spmjState==1){
					spmjId2=spmjId2>0?spmjId2-1:4;
				}else{
					spmjShulState=0;
				}
			}break;
			case -6:
			case -5:{
				if(isPopOk){
					if(spmjState==0){
						if(spmjId1>beibaoState-1){
							setTishi(12);
							break;
						}
						
						// An occupied slot keeps its goods type and can only be filled up to
						// beibaoMaxNum.
						if(beibaoCurNum[selectJzId-zjMax][spmjId1]>0){
							spmjId2=beibaoCurType[selectJzId-zjMax][spmjId1];
							initMoveVec();
							spmjState=2;
							spmjShulX=0;
							spmjmaxSl=beibaoMaxNum-beibaoCurNum[selectJzId-zjMax][spmjId1];
							spmjcurSl=spmjmaxSl;
							break;
						}
						spmjState=1;
						spmjId2=0;
					}else if(spmjState==1){
						if(spmjId2>shangpinState[selectJzId-zjMax]-1){
							setTishi(13);
							break;
						}
						
						// The same goods may not occupy two slots.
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
						// The cost is quantity*price*shangpinRuPB/100, truncated, for example
						// 10*30*120/100 = 360. The same expression appears four times and must
						// stay identical.
						if(money<spmjcurSl*shangpinRuPrice[selectJzId-zjMax][spmjId2]*shangpinRuPB/100){
							setTishi(3);
							break;
						}
						changeMoney(false,spmjcurSl*shangpinRuPrice[selectJzId-zjMax][spmjId2]*shangpinRuPB/100);
						doData(selectJzId-zjMax,1,spmjcurSl*shangpinRuPrice[selectJzId-zjMax][spmjId2]*shangpinRuPB/100);
						doSta(0,1,spmjcurSl*shangpinRuPrice[selectJzId-zjMax][spmjId2]*shangpinRuPB/100);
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
			case -7:{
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
			case 1000:{
				spmjShulState=-1;
			}break;
		}
	}
	
	public boolean isHuojia(int type,int id){
		// Only the first three slots are checked.
		for(int i=0;i<3;i++){
			if(beibaoCurNum[type][i]>0&&beibaoCurType[type][i]==id){
				return true;
			}
		}
		return false;
	}
	
	public void keyGyrylist(int key){
		switch(key){
			case -4:{
				gyryId=gyryId<2?gyryId+1:0;
				initMoveVec();
			}break;
			case -3:{
				gyryId=gyryId>0?gyryId-1:2;
				initMoveVec();
			}break;
			case -6:
			case -5:{
				if(isPopOk){
					if(guyState[selectJzId-zjMax][gyryId]==1){
						setTishi(14);
						break;
					}
					
					if(guyState[selectJzId-zjMax][gyryId]>=2){
						setTishi(2);
						break;
					}
					
					// Only one hire may run at a time across the three entries.
					if (guyState[selectJzId-zjMax][0] > 2
							|| guyState[selectJzId-zjMax][1] > 2
							|| guyState[selectJzId-zjMax][2] > 2) {
						setTishi(5);
						break;
					}
					
					if(money<guyPrice[selectJzId-zjMax][gyryId]*guyPriceB/100){
						setTishi(3);
						break;
					}
					
					changeMoney(false,guyPrice[selectJzId-zjMax][gyryId]*guyPriceB/100);
					doData(selectJzId-zjMax,1,guyPrice[selectJzId-zjMax][gyryId]*guyPriceB/100);
					doSta(0,2,guyPrice[selectJzId-zjMax][gyryId]*guyPriceB/100);
					guyState[selectJzId-zjMax][gyryId]=guyTime[selectJzId-zjMax][gyryId]*guyTimeB/100;
					// The attribute bonus is added when hiring starts, not when it finishes.
					jzTotal[selectJzId-zjMax]+=guyShuxing[selectJzId-zjMax][gyryId];
					
					if(startId==21){
						startId++;
						setCommandClose(true,3,1);
						popClose=true;
						isPopOk=false;
					}
				}
			}break;
			case -7:{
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
	
	LImage[] allImage;
	
	LImage[] kyyListImage;
	LImage[] ghyListImage;
	LImage[] pxyListImage;
	
	int kyyCurState;
	
	int gunTipId;
	
}
