/*
 * Checks what Bower shows at launch. Online, the WebView loads the portal with JavaScript on, the
 * expected clients and no dialog. Offline, a dialog appears with exact title, message and button
 * labels; its negative button and the back key finish the activity, and its neutral button opens
 * wireless settings.
 */
package com.talvolin.b2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;

import app.layout.ActivityHelper;
import app.layout.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BowerStartTest {
    @Test
    public void onlineStartLoadsThePortal() {
        WebView webView = BowerLauncher.start(true).findViewById(ViewIds.webView);

        assertEquals("https://portal.example", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof ActivityHelper);
        assertTrue(shadowOf(webView).getWebChromeClient() instanceof Bower.WindowChromeClient);
        // Null means no alert dialog was shown during launch.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static AlertDialog offlineDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // A dialog button's click reaches its listener through a message on the main looper, so
        // idling runs it before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineStartShowsTheDialogAndExitLeaves() {
        Bower bower = BowerLauncher.start(false);
        AlertDialog dialog = offlineDialog();

        assertTrue(dialog.isShowing());
        // Title, message and labels are compared as exact strings, so any wording change in the
        // app must be matched here.
        assertEquals("错误", shadowOf(dialog).getTitle().toString());
        assertEquals("没有网络连接，请检查网络设置", shadowOf(dialog).getMessage().toString());
        assertEquals("网络设置", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(bower.isFinishing());
    }

    @Test
    public void networkSettingsButtonOpensTheSystemSettings() {
        Bower bower = BowerLauncher.start(false);

        click(offlineDialog(), DialogInterface.BUTTON_NEUTRAL);

        // The started Intent is only recorded by the shadow, so its action is what gets compared.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(bower).getNextStartedActivity().getAction());
    }

    @Test
    public void backKeyOnTheDialogLeaves() {
        Bower bower = BowerLauncher.start(false);

        // Only ACTION_DOWN is sent; the activity must already be finishing after that single
        // event.
        offlineDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(bower.isFinishing());
    }
}
