/*
 * Animator listener that sets its view to VISIBLE when the animation starts and to GONE when it
 * ends, so the view shows while the animation plays and then drops out of the layout.
 */
package app.ui.res.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityToggleListener extends AnimatorListenerAdapter {
    public final View view;

    @Override 
    public void onAnimationEnd(Animator animator) {
        if (view != null) {
            // GONE, unlike INVISIBLE, also frees the space the view took in its parent's layout.
            view.setVisibility(View.GONE);
            return;
        }
        Intrinsics.checkNotNullParameter(view, "$this$gone");
        throw null;
    }

    @Override 
    public void onAnimationStart(Animator animator) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.checkNotNullParameter(view, "$this$visible");
        throw null;
    }

    public VisibilityToggleListener(View view, TimeInterpolator timeInterpolator, long duration) {
        this.view = view;
    }
}
