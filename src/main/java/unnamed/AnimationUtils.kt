package unnamed

import android.view.View
import android.view.animation.DecelerateInterpolator

/** Entrance animations of the start screens. */
object AnimationUtils {
    /** Fades and scales [view] in after [delay] ms. */
    @JvmStatic
    fun animateIn(view: View, delay: Long) {
        view.alpha = 0f
        view.scaleX = 0.9f
        view.scaleY = 0.9f
        view.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setStartDelay(delay)
            .setDuration(600)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }
}
