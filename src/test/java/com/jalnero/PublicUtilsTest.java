package com.jalnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.jalnero.sc6672563cn.activity.R;
import com.jalnero.util.PublicUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublicUtilsTest {
    private Activity page;
    private PublicUtils utils;

    @Before
    public void startApp() throws Exception {
        page = (Activity) AppHost.webView(AppHost.launchToNav(), 0).getContext();
        utils = new PublicUtils(page);
    }

    @Test
    public void checkDataAcceptsErrcodeZeroAndShowsTheServersMessageOrTheNetworkError() {
        assertTrue(utils.checkData("{\"errcode\":\"0\",\"errmsg\":\"ok\"}"));
        assertFalse(utils.checkData("{\"errcode\":\"7\",\"errmsg\":\"无权限\"}"));
        assertEquals("无权限", ShadowToast.getTextOfLatestToast());
        assertFalse(utils.checkData("<html>"));
        assertEquals(page.getString(R.string.network_exception), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void isNetworkAvailableFollowsTheConnectionAndTellsWhenOffline() {
        assertTrue(utils.isNetworkAvailable());
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(utils.isNetworkAvailable());
        assertEquals(page.getString(R.string.nonet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createUrlCarriesTheMethodAndProjectIdZeroWhenEmpty() {
        String url = utils.createUrl("version_upgrade", "");
        assertTrue(url.startsWith(page.getString(R.string.clientService) + "?"));
        assertTrue(url.contains("&version=1&"));
        assertTrue(url.contains("&method=version_upgrade&projectid=0&random="));
        assertEquals("android_1_default", utils.getSource());
    }
}
