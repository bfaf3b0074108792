package com.jalnero;

import android.app.AlertDialog;
import android.widget.TextView;

import com.jalnero.activity.Nav;
import com.jalnero.sc6672563cn.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app in its host and prints what the screen shows; run only by the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private static final int[] TAB_TEXTS = {R.id.mTab1_text, R.id.mTab2_text, R.id.mTab3_text, R.id.mTab4_text, R.id.mTab5_text};

    @Test
    public void start() throws Exception {
        Nav nav = AppHost.launchToNav();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        for (int i = 0; i < TAB_TEXTS.length; i++) {
            TextView text = nav.findViewById(TAB_TEXTS[i]);
            boolean current = text.getCurrentTextColor() == nav.getResources().getColor(R.color.green);
            System.out.println("tab " + (i + 1) + " " + text.getText() + (current ? " (highlighted)" : "")
                    + ": " + shadowOf(AppHost.webView(nav, i)).getLastLoadedUrl());
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        } else {
            System.out.println("no dialog");
        }
    }
}
