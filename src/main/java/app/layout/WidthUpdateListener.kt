/*
 * Animates the width of the FrameLayout found by ViewIds.lldWapLayout. On each animator frame it
 * reads the Int animated value and reassigns the layout params so the view lays out again.
 */
package app.layout

import android.animation.ValueAnimator
import android.widget.FrameLayout

class WidthUpdateListener(val host: ActivityHost) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val lldWapLayout = host.activity.findViewById<FrameLayout>(ViewIds.lldWapLayout)
        val layoutParams = lldWapLayout.layoutParams

        layoutParams.width = valueAnimator.animatedValue as Int
        lldWapLayout.layoutParams = layoutParams
    }
}
