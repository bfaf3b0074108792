package com.jalnero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jalnero.activity.Nav;
import com.jalnero.sc6672563cn.activity.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    private static final byte[] APK = {'P', 'K', 3, 4, 42};
    private HttpServer server;
    private File apk;

    /** The stand-in update server, on the port that the app's clientService names, offering versionCode newest. */
    private void serve(int newest, boolean forced) throws Exception {
        apk = File.createTempFile("update", ".apk");
        Files.write(apk.toPath(), APK);
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.clientService)).getPort();
        server = UpdateServer.start(port, newest, "1.1", "修复问题", forced, apk);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static AlertDialog updateDialog() throws Exception {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the download notification, or null before one is posted. */
    private static String notificationText(Nav nav) {
        NotificationManager nm = (NotificationManager) nav.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(4);
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void newerVersionConfirmedIsDownloadedAndHandedToTheInstaller() throws Exception {
        serve(2, false);
        Nav nav = AppHost.launchToNav();
        AlertDialog dialog = updateDialog();
        assertEquals("版本更新1.1", shadowOf(dialog).getTitle().toString());
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent[] started = new Intent[1];
        assertTrue(AppHost.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        assertArrayEquals(APK, Files.readAllBytes(new File(started[0].getData().getPath()).toPath()));
        assertEquals("下载完毕", notificationText(nav));
    }

    @Test
    public void cancellingAForcedUpdateClosesEveryScreen() throws Exception {
        serve(2, true);
        Nav nav = AppHost.launchToNav();
        click(updateDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(nav.isFinishing());
    }

    @Test
    public void cancellingAnUpdateThatIsNotForcedKeepsTheApp() throws Exception {
        serve(2, false);
        Nav nav = AppHost.launchToNav();
        AlertDialog dialog = updateDialog();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(nav.isFinishing());
    }

    @Test
    public void failedDownloadIsReported() throws Exception {
        serve(2, false);
        Nav nav = AppHost.launchToNav();
        AlertDialog dialog = updateDialog();
        Files.delete(apk.toPath());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHost.waitFor(() -> "下载失败".equals(notificationText(nav))));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void upToDateOrUnreachableServerShowsNothing() throws Exception {
        serve(1, false);
        AppHost.launchToNav();
        assertNull(updateDialog());
        server.stop(0);
        server = null;
        AppHost.launchToNav();
        assertNull(updateDialog());
    }
}
