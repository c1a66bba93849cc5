package app.layout;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.ui.res.animation.AnimatorsKt;

import com.talvolin.b2c.Bower;

/**
 * A popup WebView's client: when the popup's first page starts, puts it in front of the others
 * and fades it in.
 */
public final class PopupChromeClient extends Bower.UrlLoadingClient {
    private final Bower bower;
    private final WebView target;
    private boolean shown;

    /**
     * The target's context must be a Bower, or the casts throw ClassCastException.
     */
    public PopupChromeClient(Bower.WindowChromeClient chromeClient, WebView target) {
        ((Bower) target.getContext()).super();
        this.bower = (Bower) target.getContext();
        this.target = target;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Only the first page start adds the popup; later pages leave wrapView and the list as
        // they are.
        if (shown) {
            return;
        }
        shown = true;
        bower.<FrameLayout>findViewById(ViewIds.wrapView).addView(target);
        // Index 0 puts the newest popup first in getWebViews.
        bower.getWebViews().add(0, target);
        AnimatorsKt.animatorIn(target, "alpha", null, 0, new float[]{0f, 1f}, 6).start();
    }
}
