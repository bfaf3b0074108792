/*
 * Page activity hosted by Nav. It registers itself with the Mapplication singleton and loads the
 * dynamicUrl field from BaseActivity into its ProgressWebView.
 */
package com.jalnero.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnero.activity.common.BaseActivity;
import com.jalnero.activity.common.ProgressWebView;
import com.jalnero.sc6672563cn.activity.R;
import com.jalnero.util.Mapplication;

public class NavDynamic extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_dynamic);
		Mapplication.getInstance().addActivity(this); 
		webView = (ProgressWebView) findViewById(R.id.dynamic_webview);
		setWebView(dynamicUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts, because repeats from a held key fall through to return
		// false. Back goes one web page back, or calls Mapplication exit when there is no history;
		// Menu and Home are consumed without effect.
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
