/*
 * Carries the bubble game's language pair from the navigation arguments into its fragment.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The bubble game's arguments: the language of the words ("fromLang") and of their translations ("toLang"). */
data class BubbleFragmentArgs(
    val sourceLanguage: String,
    val targetLanguage: String,
) : NavArgs {
    /**
     * Both keys are required: a missing one throws NullPointerException at the !! instead of
     * giving a null language.
     */
    companion object {
        /** navArgs() finds this by reflection. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BubbleFragmentArgs =
            BubbleFragmentArgs(bundle.getString("fromLang")!!, bundle.getString("toLang")!!)
    }
}
