/*
 * Checks that the first finished page plays the reveal only once, hiding the splash and widening
 * the page layout to its parent's width. Also checks that back walks the main WebView's history
 * before finishing Bower.
 */
package com.talvolin.b2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.layout.ViewIds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevealAndBackTest {
    @Test
    public void finishedPageRevealsOnce() {
        Bower bower = BowerLauncher.start(true);
        WebView webView = bower.findViewById(ViewIds.webView);
        View splash = bower.findViewById(ViewIds.splashLayout);
        View page = bower.findViewById(ViewIds.lldWapLayout);
        // The target width is read before the reveal; setup has already laid out the views, so it
        // is positive.
        int fullWidth = ((View) page.getParent()).getWidth();
        assertTrue(fullWidth > 0);
        assertEquals(View.VISIBLE, splash.getVisibility());

        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://portal.example");
        // One second covers the 300 ms reveal, letting the animators reach their end values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(fullWidth, page.getLayoutParams().width);

        // a replay would start the width from 0 at once
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://portal.example/next");
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(fullWidth, page.getLayoutParams().width);
    }

    @Test
    public void backGoesThroughHistoryThenLeaves() {
        Bower bower = BowerLauncher.start(true);
        WebView webView = bower.findViewById(ViewIds.webView);
        // Two entries allow one step back before the root is reached.
        shadowOf(webView).pushEntryToHistory("https://portal.example");
        shadowOf(webView).pushEntryToHistory("https://portal.example/next");

        bower.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(bower.isFinishing());

        bower.onBackPressed();
        // At the root, back finishes the activity instead of going back.
        assertTrue(bower.isFinishing());
    }
}
