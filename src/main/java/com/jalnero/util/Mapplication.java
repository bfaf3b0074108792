/*
 * Collects the Activity objects passed to addActivity so they can all be finished in one call.
 * getInstance lazily builds one shared object through the private constructor and returns it
 * afterwards.
 */
package com.jalnero.util;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class Mapplication extends Application {
	private List<Activity> activityList = new LinkedList<Activity>();

	private static Mapplication instance;

	private Mapplication() {
	}

	// 单例模式中获取唯一的Mapplication实例
	public static Mapplication getInstance() {
		if (null == instance) {
			instance = new Mapplication();
		}
		return instance;

	}

	// 添加Activity到容器中
	public void addActivity(Activity activity) {
		// Nothing in this class removes entries, so each added activity stays referenced and is
		// finished again by every later exit or closeAllActivity call.
		activityList.add(activity);
	}

	public void exit() {
		exit(true);
	}

	public void exit(boolean isExit) {
		for (Activity activity : activityList) {
			if (activity != null) {
				activity.finish();
			}
		}
	}

	// 关闭所有Activity
	public void closeAllActivity() {
		for (Activity activity : activityList) {
			if (null != activity) {
				activity.finish();
			}
		}
	}


}
