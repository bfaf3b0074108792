/*
 * Pages a fixed list of views, using each view itself as its page key so isViewFromObject is an
 * identity check. The page the pager currently shows is recorded in setPrimaryItem.
 */
package com.jalnero.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager适配器类
 */
public class NavPagerAdapter extends PagerAdapter {
    private List<View> views;

    private View currentView;
    public NavPagerAdapter(List<View> views) {
        this.views = views;
    }

    public int getCount() {
        return views.size();
    }

    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(views.get(position));
    }

    /**
     * The returned view is the key that isViewFromObject later compares by identity.
     */
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Null until the pager first reports a primary page.
        currentView = (View) object;
    }
    public View getCurrentItem(){
        return  currentView;
    }
    /**
     * Looks up by index whether or not that page is attached; an index outside the list makes the
     * list throw.
     */
    public View getCurrentView(int index){
        return views.get(index);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
