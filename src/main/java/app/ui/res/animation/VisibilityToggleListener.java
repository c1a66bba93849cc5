package app.ui.res.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Makes the view visible when the animation starts and removes it from layout when the animation
 * ends.
 */
public final class VisibilityToggleListener extends AnimatorListenerAdapter {
    public final View view;

    @Override 
    public void onAnimationEnd(Animator animator) {
        // With a null view, neither callback returns normally. Both end in a throw.
        View $this$gone = this.view;
        if ($this$gone != null) {
            // 8 is View.GONE, so the view takes no layout space once the animation ends.
            $this$gone.setVisibility(8);
            return;
        }
        Intrinsics.checkNotNullParameter($this$gone, "$this$gone");
        throw null;
    }

    @Override 
    public void onAnimationStart(Animator animator) {
        View $this$visible = this.view;
        if ($this$visible != null) {
            // 0 is View.VISIBLE.
            $this$visible.setVisibility(0);
            return;
        }
        Intrinsics.checkNotNullParameter($this$visible, "$this$visible");
        throw null;
    }

    /**
     * Only the view is stored. The interpolator and duration arguments are not kept.
     */
    public VisibilityToggleListener(View view, TimeInterpolator timeInterpolator, long duration) {
        this.view = view;
    }
}
