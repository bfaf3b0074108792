/*
 * Shows the application's label in the chennal text view when the activity is created, reading the
 * label and version name from PackageManager for the app's own package and printing both to
 * standard output. Private helpers read meta-data values from the activity and application
 * manifest tags and print them, and getVersion repeats the label and version lookup into local
 * variables.
 */
package com.jalnero.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.jalnero.sc6672563cn.activity.R;

public class MainActivity extends Activity {
	private TextView chennal;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		chennal=(TextView) this.findViewById(R.id.chennal);
		// Starts empty so that, if the package lookup throws, setText below still receives a
		// non-null string and the view shows nothing.
		String appName="";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(
					getApplication().getPackageName(), 0);
			 // loadLabel returns a CharSequence, which is why toString is applied before storing
			 // it.
			 appName = packInfo.applicationInfo.loadLabel(packageManager)
					.toString();
			String versionName = packInfo.versionName;
			System.out.println("appName:"+appName);

			System.out.println("versionName:"+versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		chennal.setText(appName);
		
	}
	
	//获取activity<Activity>标签下<meta-data>的信息
	private void testActivityMetaData(){
		try {  
			// GET_META_DATA is needed because without that flag the returned ActivityInfo has no
			// metaData bundle. Any exception, including one from reading a bundle that is absent,
			// is caught and printed.
			ActivityInfo info = getPackageManager().getActivityInfo( getComponentName(), PackageManager.GET_META_DATA);   
			String name = info.metaData.getString("name");
			System.out.println("name:"+name);
			String city = info.metaData.getString("city");
			System.out.println("city:"+city);
		} catch (Exception e) {   
		   e.printStackTrace();   
		}
	}
	//获取application<application>标签下<meta-data>的信息
	private void testApplicationMetaData(){
		try {  
			// Works the same way at application level: the flag asks PackageManager to fill
			// appInfo.metaData from the application tag.
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo( getPackageName(),    PackageManager.GET_META_DATA);   
			String tel = appInfo.metaData.getString("tel");
			System.out.println("tel:"+tel);
			appInfo.metaData.getString("channel");  
			chennal.setText("ff");
		} catch (Exception e) {   
		   e.printStackTrace();   
		}
	}
	
	
	private void getVersion(){
		String appName=null;
		String versionName = null;
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(
					getApplication().getPackageName(), 0);
			 appName = packInfo.applicationInfo.loadLabel(packageManager)
					.toString();
			versionName = packInfo.versionName;
			System.out.println("appName:"+appName);

			System.out.println("versionName:"+versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
