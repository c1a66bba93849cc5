/*
 * Builds a float ObjectAnimator for a named property of a view and hooks a ShowOnStartListener to
 * it, so the view is set visible as soon as the animation starts; the returned animator is not
 * started, so the caller must start it.
 */
package app.ui.res.animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorsKt {
    // mask bit 2 selects the default interpolator, bit 4 the default duration
    public static ObjectAnimator animatorIn(View view, String propertyName, TimeInterpolator timeInterpolator, long duration, float[] values, int mask) {
        // Defaults are applied before the null checks, so a null interpolator passes when bit 2 is
        // set; with mask 6 any passed interpolator and duration are replaced by an
        // AccelerateInterpolator and 300 ms.
        if ((mask & 2) != 0) {
            timeInterpolator = new AccelerateInterpolator();
        }
        if ((mask & 4) != 0) {
            duration = 300;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "$this$animatorIn");
            throw null;
        } else if (propertyName == null) {
            Intrinsics.checkNotNullParameter(propertyName, "propertyName");
            throw null;
        } else if (timeInterpolator == null) {
            Intrinsics.checkNotNullParameter(timeInterpolator, "interpolator");
            throw null;
        } else if (values != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, Arrays.copyOf(values, values.length));
            animator.setInterpolator(timeInterpolator);
            animator.addListener(new ShowOnStartListener(view, timeInterpolator, duration));
            animator.setDuration(duration);
            return animator;
        } else {
            Intrinsics.checkNotNullParameter(values, "values");
            throw null;
        }
    }
}
