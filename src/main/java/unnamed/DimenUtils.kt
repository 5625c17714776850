/*
 * Converts dp to px at the system density, and the Int form rounds to the nearest pixel: 1 dp at
 * density 1.5 is 1.5 px, which becomes 2.
 */
package unnamed

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels to pixels at the screen's density. */
object DimenUtils {
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun dpToPxInt(dp: Int): Int = dpToPx(dp.toFloat()).roundToInt()
}
