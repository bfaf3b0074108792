/*
 * Page activity hosted by Nav. It registers with the Mapplication singleton and loads the
 * introductionUrl field from BaseActivity into its ProgressWebView.
 */
package com.jalnero.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnero.activity.common.BaseActivity;
import com.jalnero.activity.common.ProgressWebView;
import com.jalnero.sc6672563cn.activity.R;
import com.jalnero.util.Mapplication;

public class NavIntroduction extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_introduction);
		Mapplication.getInstance().addActivity(this); 
		webView = (ProgressWebView) findViewById(R.id.introduction_webview);
		setWebView(introductionUrl);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only when the repeat count is zero, so a held key falls through to false. Back
		// moves back in web history, or calls Mapplication exit when none remains; Menu and Home
		// are consumed.
		if (event.getRepeatCount() == 0) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (webView.canGoBack()) {
					webView.goBack();
				}else {
					Mapplication.getInstance().exit();
				}
				return true;
			}else if(keyCode == KeyEvent.KEYCODE_MENU){
				return true;
			}else if(keyCode == KeyEvent.KEYCODE_HOME){
				return true;
			}
		}
		return false;
	}
}
