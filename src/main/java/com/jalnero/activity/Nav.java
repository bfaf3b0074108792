/*
 * Hosts five page activities inside one screen. A LocalActivityManager starts each page activity,
 * and their window decor views become the pages of a NavViewPager. A bar of five tabs mirrors the
 * current page: tab clicks move the pager and page swipes call back into the bar, and both paths
 * go through setCurr. setCurr highlights the new tab and resets only the tab recorded in
 * currIndex. This activity forwards its own resume, pause, stop and destroy to the hosted pages,
 * and sends key events to the visible page first; initPages must run before initNav and before any
 * lifecycle dispatch, because it creates the manager.
 */
package com.jalnero.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnero.activity.common.BaseActivity;
import com.jalnero.adapter.NavPagerAdapter;
import com.jalnero.sc6672563cn.activity.R;
import com.jalnero.util.LogUtil;
import com.jalnero.util.Mapplication;
import com.jalnero.widget.NavViewPager;

import java.util.ArrayList;

/**
 * 底部导航条
 */
@SuppressWarnings("deprecation")
public class Nav extends BaseActivity {

	private NavViewPager mTabPager;
	private NavPagerAdapter adapter;
	private LinearLayout mTab1, mTab2, mTab3, mTab4, mTab5;
	private ImageView mTab1_icon, mTab2_icon, mTab3_icon, mTab4_icon, mTab5_icon;
	private TextView mTab1_text, mTab2_text, mTab3_text, mTab4_text,mTab5_text;
	private String tag = "Nav";
	private LocalActivityManager mactivityManager = null;// 承载各页面Activity的管理器
	/**
	 * The position in this list equals both the pager position and the tab index, 0 to 4.
	 */
	private ArrayList<View> views = new ArrayList<View>();// pageview的数组
	/**
	 * Holds the tab index that setCurr last highlighted, which tells setCurr which tab to switch
	 * back to its normal look; it starts at 0, the first pager page.
	 */
	private int currIndex = 0;
	/**
	 * Cleared the first time page 1 is selected.
	 */
	private boolean isFirstVisitor = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav);
		Mapplication.getInstance().addActivity(this); 
		initPages(savedInstanceState);
		initNav();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 各页面Activity随本页面恢复、暂停、停止和销毁
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The manager, not the system, drives the hosted activities' lifecycle, so without these
		// calls the pages would not be resumed, paused, stopped or destroyed along with this one.
		mactivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing tells the manager whether the pages are being paused because this activity
		// is going away.
		mactivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onStop() {
		super.onStop();
		mactivityManager.dispatchStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mactivityManager.dispatchDestroy(isFinishing());
	}

	/**
	 * 按键先交给当前页面处理
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The visible page's decor view passes the event to that page activity, whose onKeyDown
		// consumes Back, Menu and Home on the first press. This activity's default handling runs
		// only when that returns false, for example for a repeated Back from a held key.
		return views.get(mTabPager.getCurrentItem()).dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
	}


	/**
	 * 通过activity获取视图
	 */
	private View getView(String id, Intent intent) {
		// startActivity creates the page activity under the given id and returns its Window; the
		// decor view is that window's root and becomes one pager page.
		return mactivityManager.startActivity(id, intent).getDecorView();
	}

	/**
	 * 初始化pageview
	 */
	private void initPages(Bundle savedInstanceState) {
		// The second argument puts the manager in single mode, keeping at most one hosted activity
		// resumed. dispatchCreate must run before any startActivity call so that saved state
		// reaches the pages.
		mactivityManager = new LocalActivityManager(this, true);
		mactivityManager.dispatchCreate(savedInstanceState);
		// The order of these ids fixes the page order: index 0 is NavIndex and 4 is NavMessage,
		// matching mTab1 to mTab5 through ClickListener(0) to ClickListener(4).
		String[] page = { "index", "introduction", "dynamic", "product", "message" };
		views.add(getView(page[0], new Intent(this, NavIndex.class)));
		views.add(getView(page[1], new Intent(this, NavIntroduction.class)));
		views.add(getView(page[2], new Intent(this, NavDynamic.class)));
		views.add(getView(page[3], new Intent(this, NavProduct.class)));
		views.add(getView(page[4], new Intent(this, NavMessage.class)));
		// 实例化
		this.adapter = new NavPagerAdapter(views);
		// 设置滑动监听
		this.mTabPager = (NavViewPager) this.findViewById(R.id.mTabPager);
		this.mTabPager.setAdapter(this.adapter);
		this.mTabPager.setOnPageChangeListener(new PageChangeListener());
		this.mTabPager.setSlip(true);
	}

	/**
	 * 初始化底部
	 */
	private void initNav() {
		mTab1 = (LinearLayout) this.findViewById(R.id.mTab1);
		mTab2 = (LinearLayout) this.findViewById(R.id.mTab2);
		mTab3 = (LinearLayout) this.findViewById(R.id.mTab3);
		mTab4 = (LinearLayout) this.findViewById(R.id.mTab4);
		mTab5 = (LinearLayout) this.findViewById(R.id.mTab5);

		mTab1.setOnClickListener(new ClickListener(0));
		mTab2.setOnClickListener(new ClickListener(1));
		mTab3.setOnClickListener(new ClickListener(2));
		mTab4.setOnClickListener(new ClickListener(3));
		mTab5.setOnClickListener(new ClickListener(4));

		mTab1_icon = (ImageView) this.findViewById(R.id.mTab1_icon);
		mTab2_icon = (ImageView) this.findViewById(R.id.mTab2_icon);
		mTab3_icon = (ImageView) this.findViewById(R.id.mTab3_icon);
		mTab4_icon = (ImageView) this.findViewById(R.id.mTab4_icon);
		mTab5_icon = (ImageView) this.findViewById(R.id.mTab5_icon);

		mTab1_text = (TextView) this.findViewById(R.id.mTab1_text);
		mTab2_text = (TextView) this.findViewById(R.id.mTab2_text);
		mTab3_text = (TextView) this.findViewById(R.id.mTab3_text);
		mTab4_text = (TextView) this.findViewById(R.id.mTab4_text);
		mTab5_text = (TextView) this.findViewById(R.id.mTab5_text);
	}

	/**
	 * 点击底部选项卡
	 */
	public class ClickListener implements View.OnClickListener {
		private int idx = 0;

		public ClickListener(int idx) {
			this.idx = idx;
		}

		public void onClick(View v) {
			// Passing false jumps to the page without the scroll animation. setCurr is then called
			// directly; if the pager also reports onPageSelected, setCurr runs a second time with
			// currIndex already equal to idx, which only re-applies the highlight.
			mTabPager.setCurrentItem(this.idx, false);
			setCurr(this.idx);
		}
	}

	/**
	 * 页面滑动事件
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Runs on swipes. The bar is updated first, then the switch handles per-page work, and
		 * only page 1 has any.
		 */
		public void onPageSelected(int idx) {
			setCurr(idx);
			switch (idx) {
			case 0:
				break;
			case 1:
				try {
					// Flips isFirstVisitor on the first selection of page 1, and later selections
					// leave it false. Exceptions are logged under the Nav tag instead of escaping
					// the pager callback.
					if (isFirstVisitor) {
						isFirstVisitor = false;
					}
				} catch (Exception e) {
					LogUtil.e(tag, "onPageSelected error!" + e);
				}
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			}
		}

	}

	/**
	 * 选中页
	 */
	private void setCurr(int idx) {
		// Each case gives the new tab its press drawable and green text, then switches back only
		// the tab at the old currIndex to its normal drawable and #858585 text. Example: with
		// currIndex 3 and idx 0, tab 1 gets home_press and green, and tab 4 gets exhibition_nomal
		// and #858585. When idx equals currIndex no branch matches, so nothing is reset. An idx
		// outside 0 to 4 changes no view but is still stored.
		switch (idx) {
		case 0:
			mTab1_icon.setImageDrawable(getResources().getDrawable(R.drawable.home_press));
			mTab1_text.setTextColor(getResources().getColor(R.color.green));
			if (currIndex == 1) {
				mTab2_icon.setImageDrawable(getResources().getDrawable(R.drawable.information_nomal));
				mTab2_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 2) {
				mTab3_icon.setImageDrawable(getResources().getDrawable(R.drawable.league_nomal));
				mTab3_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 3) {
				mTab4_icon.setImageDrawable(getResources().getDrawable(R.drawable.exhibition_nomal));
				mTab4_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 4) {
				mTab5_icon.setImageDrawable(getResources().getDrawable(R.drawable.consultation_nomal));
				mTab5_text.setTextColor(Color.parseColor("#858585"));
			}
			break;
		case 1:
			mTab2_icon.setImageDrawable(getResources().getDrawable(R.drawable.information_press));
			mTab2_text.setTextColor(getResources().getColor(R.color.green));
			if (currIndex == 0) {
				mTab1_icon.setImageDrawable(getResources().getDrawable(R.drawable.home_nomal));
				mTab1_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 2) {
				mTab3_icon.setImageDrawable(getResources().getDrawable(R.drawable.league_nomal));
				mTab3_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 3) {
				mTab4_icon.setImageDrawable(getResources().getDrawable(R.drawable.exhibition_nomal));
				mTab4_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 4) {
				mTab5_icon.setImageDrawable(getResources().getDrawable(R.drawable.consultation_nomal));
				mTab5_text.setTextColor(Color.parseColor("#858585"));
			}
			break;
		case 2:
			mTab3_icon.setImageDrawable(getResources().getDrawable(R.drawable.league_press));
			mTab3_text.setTextColor(getResources().getColor(R.color.green));
			if (currIndex == 0) {
				mTab1_icon.setImageDrawable(getResources().getDrawable(R.drawable.home_nomal));
				mTab1_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 1) {
				mTab2_icon.setImageDrawable(getResources().getDrawable(R.drawable.information_nomal));
				mTab2_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 3) {
				mTab4_icon.setImageDrawable(getResources().getDrawable(R.drawable.exhibition_nomal));
				mTab4_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 4) {
				mTab5_icon.setImageDrawable(getResources().getDrawable(R.drawable.consultation_nomal));
				mTab5_text.setTextColor(Color.parseColor("#858585"));
			}
			break;
		case 3:
			mTab4_icon.setImageDrawable(getResources().getDrawable(R.drawable.exhibition_press));
			mTab4_text.setTextColor(getResources().getColor(R.color.green));
			if (currIndex == 0) {
				mTab1_icon.setImageDrawable(getResources().getDrawable(R.drawable.home_nomal));
				mTab1_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 1) {
				mTab2_icon.setImageDrawable(getResources().getDrawable(R.drawable.information_nomal));
				mTab2_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 2) {
				mTab3_icon.setImageDrawable(getResources().getDrawable(R.drawable.league_nomal));
				mTab3_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 4) {
				mTab5_icon.setImageDrawable(getResources().getDrawable(R.drawable.consultation_nomal));
				mTab5_text.setTextColor(Color.parseColor("#858585"));
			}
			break;
		case 4:
			mTab5_icon.setImageDrawable(getResources().getDrawable(R.drawable.consultation_press));
			mTab5_text.setTextColor(getResources().getColor(R.color.green));
			if (currIndex == 0) {
				mTab1_icon.setImageDrawable(getResources().getDrawable(R.drawable.home_nomal));
				mTab1_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 1) {
				mTab2_icon.setImageDrawable(getResources().getDrawable(R.drawable.information_nomal));
				mTab2_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 2) {
				mTab3_icon.setImageDrawable(getResources().getDrawable(R.drawable.league_nomal));
				mTab3_text.setTextColor(Color.parseColor("#858585"));
			} else if (currIndex == 3) {
				mTab4_icon.setImageDrawable(getResources().getDrawable(R.drawable.exhibition_nomal));
				mTab4_text.setTextColor(Color.parseColor("#858585"));
			}
			break;
		}
		// Stored last so the next call can find the tab to reset; moving this above the switch
		// would make every call reset nothing.
		this.currIndex = idx;
	}

}
