/*
 * Small helpers shared by several screens: a mm:ss clock string, a pop-in scale animation, and a
 * dialog launcher that runs only while the fragment is live. The JvmName gives Java callers a
 * FlashCardsUtils class holding them as static methods.
 */
@file:JvmName("FlashCardsUtils")

package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import java.util.Locale

/** A duration as minutes and seconds, e.g. 75,000 ms gives "01:15". */
fun formatDuration(millis: Long): String {
    val seconds = millis / 1000
    // Locale.US keeps ASCII digits on every device. Minutes are never folded into hours, so
    // 3,600,000 ms gives "60:00", and leftover milliseconds are dropped, so 75,999 ms also gives
    // "01:15".
    return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}

/** Grows [view] from nothing to its full size after [delay] ms. */
@JvmOverloads
fun animateView(view: View, delay: Long = 0L) {
    // Scale is set to zero at once, so the view stays hidden through the start delay and then
    // grows about its pivot over 400 ms.
    view.scaleX = 0f
    view.scaleY = 0f
    view.animate().scaleX(1f).scaleY(1f).setStartDelay(delay).setDuration(400L).start()
}

/** Runs [block] (which builds and shows a dialog) with the context while the fragment is on a live screen. */
fun Fragment.showDialog(block: (Context) -> Unit) {
    // When the fragment has no context, for example after it is detached, block is skipped without
    // error.
    if (PremiumChecker.isFragmentActive(this)) context?.let(block)
}
