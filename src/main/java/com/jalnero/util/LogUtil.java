/*
 * Sends messages to android.util.Log. Verbose, debug, info and error messages are written only
 * while isDebug is true, but warnings are always written.
 */
package com.jalnero.util;

import android.util.Log;

public final class LogUtil {
	public static final boolean isDebug=true;
	public static void v(String tag, String msg){
		if(isDebug){
			Log.v(tag, msg);
		}
	}
	public static void d(String tag, String msg) {
		if(isDebug){
			Log.d(tag, msg);
		}
	}
	public static void i(String tag, String msg) {
		if(isDebug){
			Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
	public static void e(String tag, String msg) {	
		if(isDebug){
			Log.e(tag, msg);
		}
	}
}
