/*
 * Adds a thin horizontal progress bar to a WebView. The view's own chrome client updates and hides
 * the bar, and onScrollChanged moves it so it stays at the top of the visible area. Installing
 * another WebChromeClient replaces it and stops these updates.
 */
package com.jalnero.activity.common;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 进度条 webview
 */
public class ProgressWebView extends WebView {

    /**
     * 进度条
     */
    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // Full width, 10 pixels high at (0,0); WebView's layout params are AbsoluteLayout params,
        // which is why the cast in onScrollChanged works.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 10, 0, 0));
        addView(progressbar);

        setWebChromeClient(new WebChromeClient());
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value makes it visible again, so a new page load
            // shows it once more.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    // 此方法实现滚动时Webview中的进度条在顶部悬浮随之移动。
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The scroll offsets become the bar's position, so it moves with the scroll and sits at
        // the top edge of what is on screen.
        LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
