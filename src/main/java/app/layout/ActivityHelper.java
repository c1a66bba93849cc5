/*
 * Serves as the main WebView's client. On the first finished page only, it fades out the splash
 * layout while a width animation runs from zero to the width of the page layout's parent. Both run
 * together in one set of 300 ms. The constructor stores its Bower in a static field, and
 * onRootBackPressed finishes that Bower, so the most recently built helper wins.
 */
package app.layout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import app.ui.res.animation.VisibilityToggleListener;

import com.talvolin.b2c.Bower;

/**
 * The main WebView's client: reveals the page when it has first loaded, and leaves the app from
 * the root of its history.
 */
public final class ActivityHelper extends Bower.UrlLoadingClient implements ActivityHost {
    private static final long REVEAL_DURATION = 300;

    private static Bower lastBower;

    private final Bower bower;
    private boolean revealed;

    public ActivityHelper(Bower bower) {
        // The superclass is an inner class of Bower, so this qualified call binds it to the given
        // Bower as its enclosing instance.
        bower.super();
        this.bower = bower;
        lastBower = bower;
    }

    /** Finishes the Bower whose helper was made last. */
    public static void onRootBackPressed() {
        // Valid only once a helper has been built, since lastBower starts null.
        lastBower.finish();
    }

    @Override
    public Activity getActivity() {
        return bower;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (revealed) {
            return;
        }
        revealed = true;
        View splashLayout = bower.findViewById(ViewIds.splashLayout);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(splashLayout, "alpha", 1f, 0f);
        fadeOut.addListener(
                new VisibilityToggleListener(splashLayout, fadeOut.getInterpolator(), REVEAL_DURATION));
        View parent = (View) bower.findViewById(ViewIds.lldWapLayout).getParent();
        ValueAnimator grow = ValueAnimator.ofInt(0, parent.getWidth());
        grow.addUpdateListener(new WidthUpdateListener(this));
        AnimatorSet reveal = new AnimatorSet();
        reveal.playTogether(fadeOut, grow);
        reveal.setDuration(REVEAL_DURATION);
        reveal.start();
    }
}
