/*
 * Page activity hosted by Nav. It registers with the Mapplication singleton and loads productUrl
 * from BaseActivity into its ProgressWebView.
 */
package com.jalnero.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnero.activity.common.BaseActivity;
import com.jalnero.activity.common.ProgressWebView;
import com.jalnero.sc6672563cn.activity.R;
import com.jalnero.util.Mapplication;

public class NavProduct extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_product);
		Mapplication.getInstance().addActivity(this); 
		webView = (ProgressWebView) findViewById(R.id.product_webview);
		setWebView(productUrl);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first press, so a held key's repeats return false. Back goes back one
		// web page, or calls Mapplication exit when the history is empty; Menu and Home are
		// consumed without effect.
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
