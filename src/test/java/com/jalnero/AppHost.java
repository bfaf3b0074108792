package com.jalnero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.jalnero.activity.Nav;
import com.jalnero.adapter.NavPagerAdapter;
import com.jalnero.sc6672563cn.activity.R;
import com.jalnero.widget.NavViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Does the host's part in running the app: the launcher's intent, the main looper, started intents. */
public final class AppHost {
    /** The web view of each page, in the order Nav starts the pages. */
    public static final int[] WEB_VIEWS = {R.id.index_webview, R.id.introduction_webview,
            R.id.dynamic_webview, R.id.product_webview, R.id.message_webview};

    private AppHost() {
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the splash run past its animation and starts the screen it opened, which must be Nav. */
    public static Nav followSplash(Activity welcome) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Nav.class.getName(), next.getComponent().getClassName());
        Nav nav = Robolectric.buildActivity(Nav.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return nav;
    }

    public static Nav launchToNav() throws ClassNotFoundException {
        return followSplash(launch());
    }

    /** The window of the page at index that Nav started, as its pager holds it. */
    public static View page(Nav nav, int index) {
        NavViewPager pager = (NavViewPager) nav.findViewById(R.id.mTabPager);
        return ((NavPagerAdapter) pager.getAdapter()).getCurrentView(index);
    }

    public static WebView webView(Nav nav, int index) {
        return page(nav, index).findViewById(WEB_VIEWS[index]);
    }

    /** Runs the main looper until the condition holds, as background answers arrive. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
