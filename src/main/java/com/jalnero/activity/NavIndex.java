/*
 * First page hosted by Nav. It registers with the Mapplication singleton, runs the PublicUtils
 * version check, then loads indexUrl from BaseActivity into its ProgressWebView.
 */
package com.jalnero.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnero.activity.common.BaseActivity;
import com.jalnero.activity.common.ProgressWebView;
import com.jalnero.sc6672563cn.activity.R;
import com.jalnero.util.Mapplication;
import com.jalnero.util.PublicUtils;

public class NavIndex extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_index);
		Mapplication.getInstance().addActivity(this); 
		//版本更新
		new PublicUtils(this).checkVersion();
		webView = (ProgressWebView) findViewById(R.id.index_webview);
		setWebView(indexUrl);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts, because a held key's repeats return false. Back steps back
		// through web history, or calls Mapplication exit when there is none; Menu and Home are
		// swallowed.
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
