// Stand-in for the keyboard engine's dimensions, which can't be had here: a keyboard is 220dp high
// at the standard scale.
package dimens

import android.content.res.Resources

object KeyboardDimens {
    @JvmStatic
    fun getKeyboardHeight(resources: Resources, scale: Float) = (220 * scale * resources.displayMetrics.density).toInt()
}
