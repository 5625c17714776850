/*
 * Small View animations: a one-shot fade-in, and an endless scale pulse that is cancelled when the
 * view leaves its window.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach

/** Fades the view in from transparent. */
fun View.fade(duration: Long = 600L) {
    // This is set first, so the fade always starts from transparent, even on a view that is
    // already shown.
    alpha = 0f
    animate().alpha(1f).setDuration(duration).start()
}

/** Scales the view up a little and back, over and over, until it leaves the window. */
fun View.pulse(scale: Float = 1.05f, duration: Long = 500L) {
    val pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale)
    ).apply {
        this.duration = duration
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.REVERSE
    }
    pulseAnimator.start()
    // doOnAttach runs now if the view is already attached, or else on attach; the nested listener
    // then cancels the endless animator on detach.
    doOnAttach { doOnDetach { pulseAnimator.cancel() } }
}
