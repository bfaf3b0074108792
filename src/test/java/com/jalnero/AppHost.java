package com.jalnero;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jalnero.activity.Nav;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Does the host's part in starting the app: the launcher's intent, the main looper, started intents. */
public final class AppHost {
    private AppHost() {
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    public static Activity launch() throws ClassNotFoundException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the app and lets the splash run to its end; returns the screen it opened. */
    public static Nav launchToNav() throws ClassNotFoundException {
        Activity welcome = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertTrue(Nav.class.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(Nav.class, next).setup().get();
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
