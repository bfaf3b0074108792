package com.jalnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.jalnero.activity.Nav;
import com.jalnero.activity.common.BaseActivity;
import com.jalnero.sc6672563cn.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
    @Test
    public void eachPageLoadsItsOwnAddressAndShowsBackOnceItHasHistory() throws Exception {
        Nav nav = AppHost.launchToNav();
        String[] urls = new Scanner(nav.getResources().openRawResource(R.raw.url), "UTF-8").useDelimiter("\\A").next().split(",");
        for (int i = 0; i < AppHost.WEB_VIEWS.length; i++) {
            assertEquals(urls[i] + BaseActivity.URL_PARAMS, shadowOf(AppHost.webView(nav, i)).getLastLoadedUrl());
            assertTrue(AppHost.webView(nav, i).getSettings().getJavaScriptEnabled());
            assertEquals(View.GONE, AppHost.page(nav, i).findViewById(R.id.go_back).getVisibility());
        }
        View page = AppHost.page(nav, 0);
        WebView web = AppHost.webView(nav, 0);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        shadowOf(web).pushEntryToHistory(urls[0]);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, urls[1]));
        assertEquals(urls[1], shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(urls[1]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.go_back).getVisibility());
        page.findViewById(R.id.go_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        page.findViewById(R.id.reload).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void progressBarShowsTheLoadHidesAtTheEndAndFollowsTheScroll() throws Exception {
        WebView web = AppHost.webView(AppHost.launchToNav(), 0);
        ProgressBar bar = (ProgressBar) web.getChildAt(0);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        web.scrollTo(0, 300);
        assertEquals(300, ((AbsoluteLayout.LayoutParams) bar.getLayoutParams()).y);
    }

    @Test
    public void backGoesBackInThePageThenClosesEveryScreen() throws Exception {
        Activity welcome = AppHost.launch();
        Nav nav = AppHost.followSplash(welcome);
        nav.findViewById(R.id.mTab3).performClick();
        WebView web = AppHost.webView(nav, 2);
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/a");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/b");
        nav.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(nav.isFinishing());
        nav.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(welcome.isFinishing());
        assertTrue(nav.isFinishing());
        for (int i = 0; i < AppHost.WEB_VIEWS.length; i++) {
            assertTrue(((Activity) AppHost.webView(nav, i).getContext()).isFinishing());
        }
    }
}
