/*
 * Lets swipe paging be switched off: while sliding is disabled, touch events are neither
 * intercepted nor handled, so a drag never turns pages.
 */
package com.jalnero.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NavViewPager extends ViewPager {
    /**
     * Starts false, so swiping stays off until setSlip(true) is called.
     */
    private boolean isSlip = false;//设置是否可以滑动
    public NavViewPager(Context context) {
        super(context);
    }
    public NavViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setSlip(boolean s){
        this.isSlip=s;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSlip){
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false leaves the gesture to child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSlip){
            return super.onTouchEvent(ev);
        }
        // Reporting the event unconsumed means no page drag starts.
        return false;
    }

}
