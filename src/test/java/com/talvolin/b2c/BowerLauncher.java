/*
 * Launches Bower under Robolectric as the system launcher would, either with a validated internet
 * connection faked on the active network or with none. It then prints what appeared: the WebView's
 * last loaded URL, or the dialog's title, message and two button labels. Other tests call start to
 * get a running Bower.
 */
package com.talvolin.b2c;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.WebView;

import app.layout.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Starts Bower as Android's launcher does, on a device with validated internet unless
 * -Doffline=true is given, and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BowerLauncher {
    /** Starts Bower, with or without validated internet. */
    public static Bower start(boolean online) {
        if (online) {
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // INTERNET and VALIDATED are both added to a fresh capabilities object attached to the
            // active network, which BowerStartTest shows is enough for the page to load instead of
            // the dialog.
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        }
        // setup drives the activity through create, start and resume, so its startup checks have
        // run by the time it is returned.
        return Robolectric.buildActivity(Bower.class).setup().get();
    }

    @Test
    public void launch() {
        // The offline property must equal true, ignoring case, to launch without network.
        Bower bower = start(!Boolean.getBoolean("offline"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) {
            WebView webView = bower.findViewById(ViewIds.webView);
            System.out.println("WebView loads: " + shadowOf(webView).getLastLoadedUrl());
        } else {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
            System.out.println("Buttons: " + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText()
                    + " | " + dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        }
    }
}
