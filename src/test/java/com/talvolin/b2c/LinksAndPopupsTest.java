/*
 * Exercises the main WebView's link handling and Bower's popup windows. Portal links stay in the
 * WebView, and links with an installed handler open it. Intent links fall back to a web URL or a
 * toast. Popups stack newest first in getWebViews and the wrap view, and close by back once their
 * own history is used up, or when the page closes the window.
 */
package com.talvolin.b2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.layout.ViewIds;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinksAndPopupsTest {
    /**
     * A fixed main-frame GET with a user gesture and no headers; only the URL differs between
     * calls.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void linksStayOrOpenAnAppOrFallBackOrToast() throws Exception {
        Bower bower = BowerLauncher.start(true);
        WebView webView = bower.findViewById(ViewIds.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A fake activity with a VIEW filter for the tel scheme, in the DEFAULT and BROWSABLE
        // categories, lets tel links resolve to an app.
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        ShadowPackageManager packages = shadowOf(bower.getPackageManager());
        packages.addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_VIEW);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addCategory(Intent.CATEGORY_BROWSABLE);
        dial.addDataScheme("tel");
        packages.addIntentFilterForActivity(dialer, dial);

        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://portal.example/page")));
        assertNull(shadowOf(bower).getNextStartedActivity());

        // True means the client handled the link by starting the dialer with the link as its data.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:10086")));
        assertEquals("tel:10086", shadowOf(bower).getNextStartedActivity().getDataString());

        // No app handles the zxing scheme, so the percent-encoded browser_fallback_url extra is
        // loaded in the WebView instead, decoded as the next assertion shows.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(
                "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Ffallback.example;end")));
        assertEquals("https://fallback.example", shadowOf(webView).getLastLoadedUrl());

        // Without a fallback the link is still consumed, but only a toast appears.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("intent://scan/#Intent;scheme=zxing;end")));
        assertEquals("找不到打开该类型资源的APP.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bower).getNextStartedActivity());

        // A file-scheme fallback is not loaded, which leaves the earlier URL as the last one and
        // gives the second toast.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(
                "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=file%3A%2F%2F%2Fsdcard%2Fpage.html;end")));
        assertEquals("https://fallback.example", shadowOf(webView).getLastLoadedUrl());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private static WebView openPopup(WebView opener) {
        WebView.WebViewTransport transport = opener.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(shadowOf(opener).getWebChromeClient().onCreateWindow(opener, false, true, message));
        WebView popup = transport.getWebView();
        // A new popup stays invisible until its first page starts, and then its client shows it.
        assertEquals(View.INVISIBLE, popup.getVisibility());
        shadowOf(popup).getWebViewClient().onPageStarted(popup, "https://portal.example/popup", null);
        assertEquals(View.VISIBLE, popup.getVisibility());
        return popup;
    }

    @Test
    public void popupsShowInFrontAndCloseByBackOrWindowClose() {
        Bower bower = BowerLauncher.start(true);
        WebView main = bower.findViewById(ViewIds.webView);
        FrameLayout wrapView = bower.findViewById(ViewIds.wrapView);

        WebView first = openPopup(main);
        WebView second = openPopup(main);
        // A second page start in the same popup must not add it again; the list still has two
        // entries.
        shadowOf(second).getWebViewClient().onPageStarted(second, "https://portal.example/popup/next", null);
        assertEquals(List.of(second, first), bower.getWebViews());
        assertEquals(second, wrapView.getChildAt(1));

        shadowOf(second).pushEntryToHistory("https://portal.example/popup");
        shadowOf(second).pushEntryToHistory("https://portal.example/popup/next");
        // Back first goes back within the front popup's own history, leaving both popups in place.
        bower.onBackPressed();
        assertEquals(1, shadowOf(second).getGoBackInvocations());
        assertEquals(2, wrapView.getChildCount());

        // The next back press closes the front popup, removing it from both the list and the wrap
        // view.
        bower.onBackPressed();
        assertEquals(List.of(first), bower.getWebViews());
        assertEquals(first, wrapView.getChildAt(0));
        assertEquals(1, wrapView.getChildCount());

        // Closing the last popup from the page empties both, while the main WebView keeps the
        // activity running.
        shadowOf(first).getWebChromeClient().onCloseWindow(first);
        assertTrue(bower.getWebViews().isEmpty());
        assertEquals(0, wrapView.getChildCount());
        assertFalse(bower.isFinishing());
    }
}
