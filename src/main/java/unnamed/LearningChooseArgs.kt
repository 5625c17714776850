/*
 * Reads a lesson screen's navigation arguments from a Bundle. An absent key reads as 0, so a
 * bundle without total gives total 0.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of every lesson screen: its exercise's [position] in the lesson and the lesson's [total]. */
class LearningChooseArgs(val position: Int, val total: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LearningChooseArgs(bundle.getInt("position"), bundle.getInt("total"))
    }
}
