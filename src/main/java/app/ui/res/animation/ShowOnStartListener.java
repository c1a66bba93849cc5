/*
 * Animator listener that sets its view to VISIBLE when the animation starts, letting a hidden view
 * appear as the animation begins; a null view makes that start throw through
 * checkNotNullParameter.
 */
package app.ui.res.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShowOnStartListener extends AnimatorListenerAdapter {
    public final View view;

    @Override 
    public void onAnimationStart(Animator animator) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.checkNotNullParameter(view, "$this$visible");
        throw null;
    }

    public ShowOnStartListener(View view, TimeInterpolator timeInterpolator, long duration) {
        this.view = view;
    }
}
