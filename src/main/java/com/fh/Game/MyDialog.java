/*
 * Shows a paged dialogue. setDialogId loads res/dialog/<id>.bin, takes its "d" property and queues
 * the pieces split on "~". paintDialog wraps the current message to 280 px and shows two lines per
 * page, either as a bottom box with portrait and letter-by-letter reveal, or as a mid-screen tip
 * when curTouxiangId is below -1. keyPressDialog first completes the reveal, then turns the page,
 * then pops the next message, and returns true (as isClose does) once the queue is empty.
 */
package com.fh.Game;

import com.fh.Unit.Unit1;
import com.fh.Unit.Unit3;

import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class MyDialog{



	int dialogId=-1;//当前对话ID
	int pretouxiangId=-5;

	
	int  curBiaoqing;
	public  void setDialogId(int id){
		isState=false;
		// The same id does not reload, so the current dialogue keeps its position.
		if(dialogId!=id){
			dialogId=id;
			readDialog();
		}
		
	}
	private void readDialog(){
	// Clears the old queue so pieces from an earlier dialogue cannot remain.
	messageQueue=null;
	unit3=new Unit3("res/dialog/"+dialogId+".bin");
strDialog=unit3.getProperties("d");	
if(strDialog==null){
	strDialog="无对话！";
}
//对话切割
String str[]=Unit1.split(strDialog, "~");
// pushMessage skips null and blank pieces, so "a~~b" queues two messages.
for (int i = 0; i < str.length; i++) {
	pushMessage(str[i]);
}

strDialog=popMessage();


	}
	 Vector messageQueue;
	/**
	 * 把信息压入队列
	 */
	private void pushMessage(String message) {
		if (messageQueue == null) {
			messageQueue = new Vector();
		}
		if(message!=null&&message.trim().length()>0){
			messageQueue.addElement(message);
		}
	}
	
	public void init(){
		isFirstOk=false;
		tw = new int[2];
		vecMessage=null;
		isOk=false;
	}
	/**
	 * 从队列取出下一条信息
	 */
	private String popMessage() {		
		String message = null;	
		vStart=0;
		imgBiaoqing=null;
// Pieces with at least three "^" fields set the portrait id from the first field and the text from
// the third; other pieces keep the previous portrait id.
if (messageQueue != null && messageQueue.size() > 0) {
				message = (String) messageQueue.elementAt(0);
				String strmess[]=Unit1.split(message, "^");
				if(strmess.length>2){ //判断是否是头像
				curTouxiangId=Integer.parseInt(strmess[0]);
				curBiaoqing=Integer.parseInt(strmess[1]);
				curBiaoqing=-1;
				message=strmess[2];							
				}		
				// A new portrait drops the loaded image and resets diaX and dialogOk, so the box
				// animates open again.
				if((imgTouxiang!=null)&&(curTouxiangId!=pretouxiangId)){
					imgTouxiang=null;
					diaX=0;
					dialogOk=false;
				}
				pretouxiangId=curTouxiangId;
				messageQueue.removeElementAt(0);
				
		}
// Runs even when the queue is empty, and then returns null.
init();


		return message;
	}
	boolean isState;
	boolean isFirstOk;
	boolean isOk;
	int diaX;//对话动画位置

	int vStart;

	int vSize;
	Unit3 unit3;
	LImage imgDialog[];
	LImage imgTouxiang;//当前头像
	int curTouxiangId;//当前头像ID
	int touxiangX;//头像动画位置	
	 int biaoqingX ;//表情位置
	 int biaoqingY ;
    int biaoqingTime;
    int touxiangW;
    
    //表情坐标
    int xy[][]={{-49,-81},{70,-92},{40,-79},{60,-91},{46,-89},};
    LImage imgBiaoqing[];
	String strDialog;
	 Vector vecMessage;
	SpriteX anjianSpx;
	
	
	boolean dialogOk;
	/**
	 * Letters revealed so far on the first and second line of the page.
	 */
	int tw[] = new int[2];

    public  MyDialog() {

    }
	private void drawDialog(LGraphics g,int py){
	
		if(imgDialog==null){
			try {
				imgDialog=new LImage[3];
				imgDialog[0]=LImage.createImage("res/dia/duihua0.png");				
				imgDialog[1]=LImage.createImage("res/dia/duihua1.png");
				imgDialog[2]=LImage.createImage("res/dia/duihua2.png");
				anjianSpx=new SpriteX("res/spx/anjian.sprite","res/spx/anjian.png");
				
			} catch (Exception e) {
			}			
		}
			// The middle is filled by drawing the tile once per pixel step across 2 × diaX.
			for (int i = 0; i < diaX*2; i++) {
				g.drawImage(imgDialog[1], 160-diaX+i, py, MyPam.LEFTBOTTOM);//对话盒子背景					
			}
			
		g.drawImage(imgDialog[0], 160-diaX, py, MyPam.LEFTBOTTOM);//对话盒子左边
		g.drawImage(imgDialog[2], 160+diaX, py, MyPam.RIGHTBOTTOM);//对话盒子右边
		
		// Half-width grows 0, 20, ..., 140; the next draw sets it to 160 (full 320 width) and
		// marks the box open, on the eighth draw.
		diaX+=20;
		if(diaX>=141){
			diaX=160;
			dialogOk=true;
		}
		
		if(dialogOk){
		
		}				

	}
	public boolean isClose() {
		return isState;
	}
	public boolean keyPressDialog() {
		isState = false;
		if (!dialogOk) {
			return false;
		}

		if (!isOk) {
			isOk = true;
			return false;
		}

		// With vSize 5, pages start at 0, 2 and 4; on the last page 4 < 3 fails, so the next
		// message is popped.
		if (vStart < vSize - 2) {
			vStart += 2;
			// init clears vecMessage, so the next paint wraps the text again and resets the
			// reveal.
			init();
			
		} else {
			strDialog = popMessage();//获得下一个对话
			if (strDialog == null) {
				
				
				isState = true;
			}

		}

		return isState;

	}
public void getBiaoqingXY(int id){
	biaoqingX = 50;
	 biaoqingY =50;
}
private void drawBiaoqing(LGraphics g){
	try {
		// Loads lazily, then draws the mark for 31 draws; setting curBiaoqing to -1 lets
		// paintDialog return to text.
		if(imgBiaoqing==null){
			
			imgBiaoqing=new LImage[2];
			imgBiaoqing[0]=LImage.createImage("res/dia/fuhao.png");
			imgBiaoqing[1]=LImage.createImage("res/dia/fuhao"+curBiaoqing+".png");
			getBiaoqingXY(curBiaoqing);
			biaoqingTime=0;
			
		}
		g.drawImage(imgBiaoqing[0], biaoqingX, biaoqingY, MyPam.LEFTTOP);
		g.drawImage(imgBiaoqing[1], biaoqingX+12, biaoqingY+8,MyPam.CENTER);
		
				biaoqingTime++;
		if(biaoqingTime>30){
				biaoqingTime=0;
				 curBiaoqing=-1;
		}
	} catch (Exception e) {
		
	}

}

	/**
	 * 画头像转换
	 */
	public void paintDialog(LGraphics g) {
		 if(strDialog==null){
			 return ;
		 }
		if(curBiaoqing>=0){
			drawBiaoqing(g);
		}
		else{
		if(vecMessage==null){
			vecMessage=Unit1.getSubsection(strDialog,MyPam.font, 280, "~");
			vSize=vecMessage.size();
		}
		
		g.setClip(0, 0, 320, 480);
		// -1 gives a box without portrait; 0 and above add the portrait.
		if(curTouxiangId >=-1)
		showText(g);
		else
			showTip(g);
		}

	}
private void showText(LGraphics g){

	try {

		if(dialogOk){
			if(curTouxiangId>=0){
				if(imgTouxiang==null){
					try {
						imgTouxiang=LImage.createImage("res/menu/touxiang.png");
						touxiangW=	imgTouxiang.getWidth();
						touxiangX = 0;
					} catch (Exception e) {
						
					}

				}
				// The portrait slides in from the right edge by 20 px per draw until fully shown.
				g.drawImage(imgTouxiang, 320-touxiangX, 430, MyPam.LEFTBOTTOM);//头像
				
				touxiangX+=20;		
				if(touxiangX>touxiangW){
					touxiangX=touxiangW;
				}
			}
		}
		
		drawDialog(g, 480);//对话框
		if(dialogOk){
		g.setColor(0xffffff);			
			//画字	
		for (int i = vStart; i < vStart+2; i++) {
			if(i<vSize){
				if (vecMessage == null) {
					break;
				}
			String str=""+	vecMessage.elementAt(i);
			g.drawString(isOk?str:str.substring(0,tw[i-vStart] ), 10, 434+(i-vStart)*23, MyPam.LEFTTOP);
			
				if (i == 0) {

					int colon = str.indexOf("：");
					if (colon > 0) {
						g.setColor(255, 228, 47);//人名设置颜色
						String name = str.substring(0, colon);			
						g.drawString(name
										.substring(0,tw[i] >= colon ? colon : tw[i]),
								10, 434 + i * 23, MyPam.LEFTTOP);
						g.setColor(0xffffff);
					}
				}
			
			
			// The second line starts revealing only after the first is complete; isOk is set when
			// the second finishes, or at once if the page has one line.
			if(i==vStart){
				if (tw[0] < str.length()) {
						tw[0]++;						
					} else {
						isFirstOk =true;
					}		
			}else  {
				if(isFirstOk){
					if (tw[1] < str.length()) {
						tw[1]++;
					}else {
						isOk =true;
					}}	
				}			
			
			}else{
				if(isFirstOk&&(i==vStart+1)){				

					isOk =true;
				}				
			}
		}

		}
		
	} catch (Exception e) {
		
	}


}
private void showTip(LGraphics g){
	try {

		drawDialog(g, 263);//对话框
		if(dialogOk){
		g.setColor(0xffffff);			
			//画字
	
		for (int i = vStart; i < vStart+2; i++) {
			if(i<vSize){
			String str=""+	vecMessage.elementAt(i);
			g.drawString(str, 10, 217+(i-vStart)*23, MyPam.LEFTTOP);				
			}
		}
		// The tip shows its page whole, so the page is complete at once.
		isOk=true;
		
		}
		
	} catch (Exception e) {
		
	}
}

}
