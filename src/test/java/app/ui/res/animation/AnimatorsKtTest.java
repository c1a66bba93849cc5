/*
 * Checks AnimatorsKt.animatorIn on a plain View under Robolectric: how its last argument chooses
 * defaults, that starting the animator shows an invisible view, and how a null property name
 * fails.
 */
package app.ui.res.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimatorsKtTest {
    private final View view = new View(RuntimeEnvironment.getApplication());
    private final float[] values = {0f, 1f};

    @Test
    public void maskSelectsTheDefaults() {
        // With mask 6, the null interpolator and zero duration give way to an
        // AccelerateInterpolator and 300 ms.
        ObjectAnimator defaults = AnimatorsKt.animatorIn(view, "alpha", null, 0, values, 6);
        assertTrue(defaults.getInterpolator() instanceof AccelerateInterpolator);
        assertEquals(300, defaults.getDuration());

        LinearInterpolator linear = new LinearInterpolator();
        // With mask 0, the given interpolator instance and 120 ms are kept unchanged.
        ObjectAnimator given = AnimatorsKt.animatorIn(view, "alpha", linear, 120, values, 0);
        assertSame(linear, given.getInterpolator());
        assertEquals(120, given.getDuration());
    }

    @Test
    public void animatorShowsItsViewWhenItStarts() {
        // Starting from INVISIBLE shows that start itself sets the visibility.
        view.setVisibility(View.INVISIBLE);

        AnimatorsKt.animatorIn(view, "alpha", null, 0, values, 6).start();

        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void nullArgumentThrowsNamingIt() {
        NullPointerException thrown = assertThrows(NullPointerException.class,
                () -> AnimatorsKt.animatorIn(view, null, null, 0, values, 6));
        // The message doubles as the assertion text, so a failure prints what the exception said.
        assertTrue(thrown.getMessage(), thrown.getMessage().contains("propertyName"));
    }
}
