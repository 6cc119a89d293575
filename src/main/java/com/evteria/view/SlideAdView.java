/*
 * Relative layout that holds one ad image, which starts as a hidden default picture, and an
 * ImageLoader that reports back through a handler tied to this view.
 */
package com.evteria.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evteria.sundry.ImageLoader;
import com.fh.android.R;

import java.util.ArrayList;

public class SlideAdView extends RelativeLayout {

	Handler handler;

	ArrayList adList;
	Context context;
	ImageView adImage;

	private ImageLoader imageLoader;

	public SlideAdView(Context context) {
		super(context);
		this.context = context;
		handler = new SlideAdHandler(this);
		imageLoader = new ImageLoader(handler, context);
		adImage = new ImageView(context);
		adImage.setImageResource(R.drawable.slide_default);
		adImage.setVisibility(GONE);
		addView(adImage);
		imageLoader.start();
	}

	/**
	 * Used for layout inflation; it calls only the parent constructor, so no handler, loader or
	 * image view is made on this path.
	 */
	public SlideAdView(Context context, AttributeSet attribute){
		super(context, attribute);
		
	}

}
