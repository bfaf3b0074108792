package com.jalnero.util;

import android.content.Context;
import android.widget.Toast;

public class MessageUtil {
	/**
	 * 提示信息
	 */
	public static void alertMessage(Context context, int resId) {
		alertMessage(context, context.getString(resId));
	}

	public static void alertMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
