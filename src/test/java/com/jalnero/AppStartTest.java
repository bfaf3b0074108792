package com.jalnero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnero.activity.MainActivity;
import com.jalnero.activity.Nav;
import com.jalnero.sc6672563cn.activity.R;
import com.jalnero.widget.NavViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashOpensNavWhenItsAnimationEnds() throws Exception {
        Activity welcome = AppHost.launch();
        ImageView image = welcome.findViewById(R.id.imageView1);
        assertEquals(R.drawable.welcome, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(image).getAnimations().get(0) instanceof AlphaAnimation);
        AppHost.followSplash(welcome);
    }

    @Test
    public void tappingATabShowsItsPageAndMovesTheHighlight() throws Exception {
        Nav nav = AppHost.launchToNav();
        nav.findViewById(R.id.mTab3).performClick();
        assertEquals(2, ((NavViewPager) nav.findViewById(R.id.mTabPager)).getCurrentItem());
        assertTab(nav, R.id.mTab3_icon, R.drawable.league_press, R.id.mTab3_text, nav.getResources().getColor(R.color.green));
        assertTab(nav, R.id.mTab1_icon, R.drawable.home_nomal, R.id.mTab1_text, Color.parseColor("#858585"));
        nav.findViewById(R.id.mTab5).performClick();
        assertTab(nav, R.id.mTab5_icon, R.drawable.consultation_press, R.id.mTab5_text, nav.getResources().getColor(R.color.green));
        assertTab(nav, R.id.mTab3_icon, R.drawable.league_nomal, R.id.mTab3_text, Color.parseColor("#858585"));
    }

    @Test
    public void navPassesItsPauseAndDestroyOnToItsPages() throws Exception {
        ActivityController<Nav> controller = Robolectric.buildActivity(Nav.class).setup();
        Activity page = (Activity) AppHost.webView(controller.get(), 4).getContext();
        assertTrue(page.isResumed());
        controller.pause();
        assertFalse(page.isResumed());
        controller.stop().restart().resume();
        assertTrue(page.isResumed());
        controller.pause().stop().destroy();
        for (int i = 0; i < AppHost.WEB_VIEWS.length; i++) {
            assertTrue(((Activity) AppHost.webView(controller.get(), i).getContext()).isDestroyed());
        }
    }

    private static void assertTab(Nav nav, int iconId, int drawable, int textId, int color) {
        assertEquals(drawable, shadowOf(((ImageView) nav.findViewById(iconId)).getDrawable()).getCreatedFromResId());
        assertEquals(color, ((TextView) nav.findViewById(textId)).getCurrentTextColor());
    }

    @Test
    public void mainActivityShowsTheAppLabelAndItsMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.chennal)).getText().toString());
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertEquals(main.getString(R.string.menu_settings), menu.findItem(R.id.menu_settings).getTitle().toString());
    }
}
