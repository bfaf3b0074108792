package com.jalnero.activity.common;

import com.jalnero.util.Mapplication;

/**
 * 页面管理，页面登记在Mapplication中
 */
public class ActivityManager {
    private static ActivityManager instance;

    private ActivityManager() {
    }

    public static ActivityManager getScreenManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 关闭所有登记的页面
     */
    public void exitAllActivityExceptOne() {
        Mapplication.getInstance().closeAllActivity();
    }
}
