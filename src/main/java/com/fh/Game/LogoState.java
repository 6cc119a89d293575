/*
 * Plays a list of logo images one at a time, centred on a white screen. Each logic tick adds to an
 * elapsed counter; when it reaches MyPam.TIME_LOGO_S the next image is chosen, and after the last
 * one the state manager switches to state 1.
 */
package com.fh.Game;

import com.fh.android.fhMangeState;
import com.fh.android.fhState;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 描述: logo动画
 */
public class LogoState implements fhState {
	long timeP;
	int curId = 0;
	LImage logoImage[];

	public LogoState() {
		loadLogoIamge();// 初始列表
	}
	public void handUserInput(int keyCode) {
	}
	public void handStateLogic() {
		// At 30 per tick the counter first reaches 2000 on the 67th tick (67 × 30 = 2010), so each
		// image stays for 67 ticks.
		timeP += 30;
		if (timeP >= MyPam.TIME_LOGO_S) {// logo 每张播放2秒
			timeP = 0;
			curId++;
			// With the single image loaded below, curId goes from 0 to 1, which equals the length,
			// so the switch happens after the first image.
			if(curId>=logoImage.length){//结束logo播放
				logoImage=null;
				fhMangeState.mangeState.setState(1);
			}
		}
	}
	public void showResultToUser(LGraphics g) {

		g.setColor(255, 255, 255);// 背景颜色
		g.fillRect(0, 0, 320, 480);// 背景填充
		g.drawImage(logoImage[curId], MyPam.SCREEN_WIDTH /2 ,MyPam.SCREEN_HEIGHT/2, MyPam.CENTER);// logo显示

	}
	public void hideNotify() {
	}
	// 按键事件
	public void pointerMove(double x, double y) {
	}

	public void pointerPressed(double x, double y) {
	}

	public void pointerReleased(double x, double y) {
	}
public void loadLogoIamge(){
	try {
		logoImage = new LImage[1];
		logoImage[0] =LImage.createImage("res/logo/logo1.png");
	} catch (Exception e) {
		
	}
}
}
