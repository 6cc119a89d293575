/*
 * Runs on the main looper, so bitmaps posted from another thread reach the view's ImageView on the
 * main thread.
 */
package com.evteria.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

/**
 * Adds each image that the loader sends to the view's adList and shows it in adImage.
 */
public class SlideAdHandler extends Handler {
	private final SlideAdView view;

	public SlideAdHandler(SlideAdView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// The list is created on the first image, so adList stays null until one arrives; every
		// message appends, so the list grows with each image posted.
		if (view.adList == null) {
			view.adList = new ArrayList();
		}
		view.adList.add(msg.obj);
		view.adImage.setImageBitmap((Bitmap) msg.obj);
		view.adImage.setVisibility(View.VISIBLE);
	}
}
