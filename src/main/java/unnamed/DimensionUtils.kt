/*
 * A static dp-to-px conversion for Java callers that rounds to the nearest pixel: 3 dp at density
 * 2.625 gives 7.875, so 8.
 */
package unnamed

import android.content.res.Resources
import kotlin.math.roundToInt

object DimensionUtils {
    /** Density-independent pixels to pixels at the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
