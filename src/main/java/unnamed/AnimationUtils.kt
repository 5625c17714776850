/*
 * Two view animations: a one-shot fade-and-scale entrance, and an endless vertical float that is
 * skipped when the system animator scale is zero.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.animation.DecelerateInterpolator

/** Entrance animations of the start screens. */
object AnimationUtils {
    /** Fades and scales [view] in after [delay] ms. */
    @JvmStatic
    fun animateIn(view: View, delay: Long) {
        // The start state is set before animating, so during the delay the view stays hidden and
        // shrunk instead of showing first.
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

    /** False when the device's animator duration scale is off (accessibility or developer setting). */
    @JvmStatic
    fun areAnimationsEnabled(context: Context): Boolean =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
}

/**
 * Floats the view up and down by [amplitudeDp] for as long as the returned animator runs (the
 * caller cancels it); nothing moves when animations are off.
 */
fun View.startIdleAnimation(amplitudeDp: Float): ObjectAnimator? {
    // Returns null in that case, so the caller may have no animator to cancel.
    if (!AnimationUtils.areAnimationsEnabled(context)) return null
    // Converts dp to pixels. For example, 6 dp at density 3 gives 18 px.
    val amplitude = amplitudeDp * resources.displayMetrics.density
    // Moves between -amplitude and +amplitude, so the full swing is twice the amplitude.
    return ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -amplitude, amplitude).apply {
        // 1800 ms each way. With REVERSE, one full up-and-down cycle takes 3600 ms.
        duration = 1800L
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        start()
    }
}
