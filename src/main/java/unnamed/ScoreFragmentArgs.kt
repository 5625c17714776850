/*
 * Reads the score screen's navigation arguments from a Bundle into typed fields.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The score screen's arguments: the round's right ("word_count") and wrong ("wrong_count") answers
 * and its languages ("fromLang", "toLang").
 */
data class ScoreFragmentArgs(
    val correctCount: Int,
    val wrongCount: Int,
    val fromLanguage: String,
    val toLanguage: String,
) : NavArgs {
    /**
     * Missing counts read as 0 through getInt, but a missing language string throws
     * NullPointerException at the !! check.
     */
    companion object {
        /** navArgs() finds this by reflection. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScoreFragmentArgs = ScoreFragmentArgs(
            bundle.getInt("word_count"),
            bundle.getInt("wrong_count"),
            bundle.getString("fromLang")!!,
            bundle.getString("toLang")!!,
        )
    }
}
