package com.fh.Game;

import com.fh.AI.MyPlayer;
import com.fh.android.fhMangeState;
import com.fh.android.fhState;
import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class GameState1 extends Data implements fhState{
	public int curStateId=1;     
	/* 0 进入主界面  1、loading   2、弹出菜单  3、选项    4、帮助    5、建造列表    6、商品买卖列表   7、公益人员列表   8、宣传活动列表   9、雇佣员1列表   10、考勤员列表   11、培训员列表 */
	private int loadId;
	MyPlayer myPlayer;
	
	LImage backImage;
	LImage[] menuImage;
	LImage[] allImage;//通用小组件
	LImage[] stateImage;
	LImage[] doImage;//建造列表以前的图标
	LImage[] jzImage;//建筑物图标
	LImage[] popImage;//弹出框的标题
	LImage[] loadImage;
	Vector loadVec;
	int popId;
	int strPbId;
	boolean isBack;
	boolean isNokey;
	
	SpriteX tcSpx;//通用感叹号
	int tcSpxId;//显示位置
	int tcSpxX;
	SpriteX shanshuoSpx;//围绕框闪烁
	SpriteX spxAI;//AI动画
	LImage[] imgAI;
	SpriteX zxbSpx;
	/*主菜单相关*/
	int selectId=-1;//当前选择什么  -1->无  0->指向 1->建造  2->状态
	int menuY;
	boolean menuClose;
	int curMenuId;
	boolean gotoSelect;//已经去指向一点建筑物
	int[] shanshuoAry;//闪烁用
	int shanshuoAryId;
	
	/*状态相关*/
	int staW=288-72;
	int staH=288-72;
	int staId;
	LImage[] staImage;
	int staJ=25;
	/*建造相关*/
	public boolean DIA_STATE;
	MyDialog md;
	boolean isMoveTo;
	int doX;
	int doY=480;
	int doState=-1;//0->左移 1->右移 -1
	int doStateTemp=-1;
	int doId;
	boolean doClose=false;
	int tipSelTempId;
	int maxJz;//当前建筑物最大数量
	/*选择建筑物相关*/
	int selectJzId;
	int[][] XY;

	 /**
	  * Runs one loading step per call, keyed by loadId. Values without a case do nothing, so
	  * unmatched ids are idle frames. Step 100 must come last because it drops the loading images.
	  */
	 public void doLoading(){
		switch(loadId){
		case 5:
			loadAllImage();
			break;
		case 10:
			// A saved game restores building state and adds sprites only for the first four slots
			// whose jzState is 2. A new game sets up every building instead.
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
		case 100:
			loadImage=null;
			loadVec=null;
			if (fhMangeState.mangeState.isSound) {
				fhMangeState.mangeState.ps.playMusic(1);
			}
			// isLoadGame is cleared here so a later load starts fresh. A resumed game goes
			// straight to state 0, and a new one opens with state 12 from strPbId 0.
			if (fhMangeState.mangeState.isLoadGame) {
				fhMangeState.mangeState.isLoadGame=false;
				setGameState(0);
			} else {
				strPbId=0;
				setGameState(12);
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
			
			// The first four entries are qiche1..qiche4 and the next four repeat the digit. For
			// example, i=2 loads "qiche3" and "qiche33".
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
	
	public void loadDoImage(){
		try {
		// Layout: 0-5 frames and marks, 6+i building names, 18+i building icons. With 30 slots,
		// maxJz above 12 runs past the end.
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
			// Every building below zjMax shares the single icon at index 18, loaded once.
			// Buildings after that get icon i-zjMax+1.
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
			if (staImage==null) {
				// Clamps staId only on the first draw after opening, so the four shown months end
				// at the latest one. For example, month=7 and staId=1 gives staId=3, showing
				// months 3 to 6.
				if (staId+3<month) {
					staId=month-4;
				}
				if (staId>=month) {
					staId=month-1;
				}
				loadStaImage();
			}
			setCommandClose(false, -1, 1);
			g.drawImage(kuangImage[8], 144, popY-popSpd/2-5, 17);
			g.drawImage(staImage[0], 144, popY-popSpd/2, 17);
			g.setColor(214, 129, 46);
			// Rows are 18 px apart from staJ. The four vertical lines are 162 px tall (9 rows) and
			// 39 px apart, one per shown month.
			for (int i=0; i<10; i++) {
				g.fillRect(144-staW/2+5, popY-popSpd/2+staJ+i*18, staW-10, 1);
			}
			for (int i=0; i<4; i++) {
				g.fillRect(144-staW/2+57+i*39, popY-popSpd/2+staJ, 1, 162);
			}
			for (int i=1; i<9; i++) {
				g.drawImage(staImage[i], 144-staW/2+31, popY-popSpd/2+staJ+i*18+2, 17);
			}
			for (int i=0; i<4; i++) {
				drawXiaoR(g, 144-staW/2+69+i*39, popY-popSpd/2+staJ+9, staId+i+1, 0);
				g.drawImage(staImage[9], 144-staW/2+70+i*39, popY-popSpd/2+staJ+17, 36);
			}
			for (int i=0; i<8; i++) {
				for (int j=staId; j<staId+4; j++) {
					// Negative values are drawn as their absolute value in style 2. Otherwise rows
					// 0-5 use style 2 and rows 6-7 style 1.
					if (staData[j][i]<0) {
						drawXiaoR(g, 144-staW/2+94+(j-staId)*39, popY-popSpd/2+staJ+27+i*18, staData[j][i]*-1, 2);
					} else {
						drawXiaoR(g, 144-staW/2+94+(j-staId)*39, popY-popSpd/2+staJ+27+i*18, staData[j][i]<0?staData[j][i]*-1:staData[j][i], i<6?2:1);
					}
				}
			}
			g.drawImage(allImage[8], 144-staW/2+20, popY-popSpd/2+10, 17);
			g.drawImage(allImage[9], 144+staW/2-20, popY-popSpd/2+10, 17);
		}
	}
	
	public void drawDo(LGraphics g) {
		g.drawImage(doImage[0], 144, doY, 17);
		// Clips so slots scrolled past the strip edges are hidden.
		g.setClip(12, 0, 263, 480);
		for (int i=-4; i<5; i++) {
			// The carousel draws 9 slots 43 px apart around doId, wrapping the index. For example,
			// jzMax=10, doId=1 and i=-4 gives 7. The sum stays non-negative only while jzMax is at
			// least 4.
			int bl=(jzMax+doId+i)%jzMax;
			if (bl==doId && jzState[bl]==2) {
				g.drawImage(doImage[2], i * 43+ 144 + doX, doY + 5, 17);
			} else if(jzState[bl]==1) {
				g.drawImage(doImage[1], i * 43+ 144 + doX, doY + 5, 17);
			} else {
				g.drawImage(doImage[3], i * 43+ 144 + doX, doY + 5, 17);
			}
			if(jzState[bl]==1) {
				g.drawImage(allImage[7], i * 43+ 144 + doX, doY + 5+11, 17);
				g.drawImage(doImage[4], i * 43+ 144 + doX, doY + 5+28, 17);
			} else {
				g.drawImage(doImage[(bl<4?0:bl)+18], i * 43+ 144 + doX, doY + 5+23, 3);
				if (jzState[bl]==2) {
					g.drawImage(allImage[3], i * 43+ 144 + doX - 19, doY + 5+30, 20);
				} else {
					g.drawImage(allImage[0], i * 43+ 144 + doX - 16, doY + 5+33, 20);
					drawXiaoL(g, i * 43+ 144 + doX - 5, doY + 5+38, jzPrice[bl], 0);
					if (money<jzPrice[bl]) {
						g.drawImage(allImage[5], i * 43+ 144 + doX - 19, doY + 5+30, 20);
					}
				}
				if (tcSpxId==2 && tcSpxX==bl) {
					tcSpx.paint(g, i * 43+ 144 + doX + 12, doY+20);
					tcSpx.nextFrame();
				}
			}
		}
		drawShanshuo(g, doX+144, doY+28, 15, 17);
		// A slide moves 11 px per frame and finishes after 4 frames at 44 px. doId then steps with
		// wraparound, and any queued direction in doStateTemp starts next.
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
		g.drawImage(doImage[6+doId], 144, doY+60, 17);
		g.drawImage(allImage[8], 10, doY+22, 24);
		g.drawImage(allImage[9], 278, doY+22, 20);
		if (doClose) {
			if (doY<480) {
				doY+=8;
			} else {
				setCommandClose(true, -1, -1);
				menuClose=false;
				selectId=-1;
			}
		} else {
			// Slides up 8 px per frame from 480. Because 76 is not a multiple of 8, it snaps to
			// 404 and enables the commands once.
			if (doY>404) {
				doY-=8;
				if (doY<=404) {
					doY=404;
					setCommandClose(false, 0, 1);
				}
			}
		}
	}
	
	public void drawShanshuo(LGraphics g, int x, int y, int w, int h) {
		// A zero entry in shanshuoAry shows the two corner sprites for one full animation cycle.
		// The index advances each time the sequence reaches its last frame, then wraps.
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
	
	
	
	public void drawMenu(LGraphics g) {//启动画出主菜单
		g.drawImage(menuImage[curMenuId+1], 144, menuY, 17);//滚动条
		drawShanshuo(g, curMenuId*39+104, menuY+12, 7, 7);
		g.drawImage(menuImage[0], 144, menuY+31, 17);
		g.drawImage(menuImage[curMenuId+4], 144, menuY+34, 17);
		if (tcSpxId==1) {
			tcSpx.paint(g, tcSpxX, menuY+11);
			tcSpx.nextFrame();
		}
		// After the menu has slid down to 480, the chosen entry becomes selectId. gotoSelect is
		// cleared so this happens only once.
		if (menuClose) {
			if (menuY<480) {
				menuY+=8;
			} else {
				if (gotoSelect) {
					tipSelTempId=-1;
					selectId=curMenuId;
					if (selectId==0) {//当前选择 画出一个动画
						// Places the pointer at the screen centre (144,240 of 288x480) in world
						// coordinates.
						myPlayer.spxHeroX=myPlayer.xOffSet+144;
						myPlayer.spxHeroY=myPlayer.yOffSet+240;
					}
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
						
						// Hit box runs from ww/3 left to ww/4 right of the anchor, and from the
						// image top to 20 px above the anchor. The first matching building wins.
						if (myPlayer.spxHeroX>XY[i][0]-ww/3 && myPlayer.spxHeroX<XY[i][0]+ww/4 
								&& myPlayer.spxHeroY>XY[i][1]-hh && myPlayer.spxHeroY<XY[i][1]-20) {
							selectJzId=i;//查到当前建筑物id
							// Only buildings zjMax to zjMax+4 start a tip.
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
				// The middle command is offered only when a building with id above 3 is under the
				// pointer.
				setCommandClose(false, (selectJzId==-1 || selectJzId<=3)?-1:0, 1);//指向占卜馆
			} else if (selectId==1) {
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
		// Pop images load lazily and are released on every close, so each opening reloads them.
		if (popImage==null) {
			loadPopImage();
		}
		if (isPopOk && popClose) {
			isPopOk=false;
			popClose=false;
			if (popId==0) {//继续游戏
				menuClose=false;
				popImage=null;
				setGameState(0);
			} else if (popId==1) {//存档退出游戏
				saveGame();
				setTishi(22);
				menuClose=false;
				popImage=null;
				setGameState(0);
			} else if (popId==2) {//返回主菜单
				menuClose=false;
				popImage=null;
				isBack=true;
			}
		} else if (isPopOk) {
			g.drawImage(kuangImage[8], 144, popY-popSpd/2-5, 17);
			g.drawImage(popImage[1], 144, popY-popSpd/2, 17);
			g.setColor(0xffffff);
			// The highlight bar uses the same 30 px step as the three option rows.
			g.fillRect(88, popY-popSpd/2+22+popId*30, 112, 13);
			for (int i=0; i<3; i++) {
				g.drawImage(popImage[i+2], 144, popY-popSpd/2+22+i*30, 17);
			}
		}
	}
	
	@Override
	public void showResultToUser(LGraphics g) {
		switch (curStateId) {
		case 0:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			// States 0 and 2-11 all draw the world first, then their own overlay on top.
			drawBG(g);//画背景
			drawThings(g);//画建筑物
			drawYg(g);
			drawShou(g);
			drawTip(g);
			if (curStateId==2) {
				drawPopMenu(g);
			} else if (curStateId==3) {
				drawOption(g);
				if (isPopOk && popClose) {
					isPopOk=false;
					menuClose=true;
					popClose=false;
					// Closing options or help returns to the pop menu (state 2) rather than to
					// play.
					setGameState(2);
					setCommandClose(false, 0, 1);
				}
			} else if (curStateId==4) {
				drawHelp(g);
				if (isPopOk && popClose) {
					isPopOk=false;
					menuClose=true;
					popClose=false;
					setGameState(2);
					setCommandClose(false, 0, 1);
				}
			} else if (curStateId==5) {
				drawJzList(g);
			} else if (curStateId==6) {
				drawSpmjList(g);
			} else if (curStateId==7) {
				drawGyryList(g);
			} else if (curStateId==8) {
				drawXchdList(g);
			} else if (curStateId==9) {
				drawGhyList(g);
			} else if (curStateId==10) {
				drawKyyList(g);
			} else if (curStateId==11) {
				drawPxyList(g);	
			} 
			// While a dialog is shown it replaces the command bar.
			if(DIA_STATE){
				md.paintDialog(g);
				isNokey = false;
			}else {
				drawMyCommand(g);
			}
			drawStateBar(g);
			
			break;
		case 1:
			drawLoading(g);
			break;
		case 12:
			drawPangbai(g);
			break;
		}
		drawHuadong(g);
		// The return prompt covers the whole 288x480 screen and is drawn last. Tips and drawZhegai
		// are skipped while it is shown.
		if (isBack) {
			g.setColor(0);
			g.fillRect(0, 0, 288, 480);
			g.setColor(0xffffff);
			g.drawString("真的要返回吗？", 144, 160, 17);
			g.drawString("是", 0, 480, 36);
			g.drawString("否", 288, 480, 40);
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
}
