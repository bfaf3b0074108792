/*
 * Last page hosted by Nav. It registers with the Mapplication singleton and shows the messageUrl
 * field from BaseActivity in its ProgressWebView.
 */
package com.jalnero.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnero.activity.common.BaseActivity;
import com.jalnero.activity.common.ProgressWebView;
import com.jalnero.sc6672563cn.activity.R;
import com.jalnero.util.Mapplication;

public class NavMessage extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_message);
		Mapplication.getInstance().addActivity(this);
		webView = (ProgressWebView) findViewById(R.id.message_webview);
		setWebView(messageUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key press is handled, and repeats return false. Back navigates the web
		// history back, or calls Mapplication exit when there is no history; Menu and Home are
		// consumed and do nothing.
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
