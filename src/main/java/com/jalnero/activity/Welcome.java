/*
 * Splash screen: it plays the welcome_alpha animation on its image, and when the animation ends it
 * moves to the Nav tab screen through toActivity from BaseActivity.
 */
package com.jalnero.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalnero.activity.common.BaseActivity;
import com.jalnero.sc6672563cn.activity.R;
import com.jalnero.util.Mapplication;

/**
 * 闪屏页
 */
public class Welcome extends BaseActivity implements  Animation.AnimationListener {
	
	private ImageView imageView1 = null;
	private Animation alphaAnimation = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		Mapplication.getInstance().addActivity(this); 
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha);
		// Enabling fill and fill-after keeps the image at the animation's last frame, so it does
		// not snap back before Nav appears.
		alphaAnimation.setFillEnabled(true);
		alphaAnimation.setFillAfter(true);
		imageView1.setAnimation(alphaAnimation);
		// The listener is attached before any frame is drawn, so onAnimationEnd still fires even
		// though it is set after setAnimation.
		alphaAnimation.setAnimationListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Called once the animation finishes; this is the step that leads from the splash screen
		// to Nav.
		toActivity(Nav.class);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
