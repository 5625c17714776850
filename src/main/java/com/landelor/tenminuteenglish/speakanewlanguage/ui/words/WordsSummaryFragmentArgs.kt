/*
 * Rebuilds the arguments from a navigation bundle. The words array must be present, or the
 * non-null assertion throws, and each element must be a WordSummary, or the cast throws.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.words

import android.os.Bundle
import androidx.navigation.NavArgs
import com.landelor.tenminuteenglish.speakanewlanguage.data.model.WordSummary

/** The argument of wordsSummaryFragment: the chosen words, in the order they were picked. */
class WordsSummaryFragmentArgs(val words: Array<WordSummary>) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WordsSummaryFragmentArgs(
            bundle.getParcelableArray("words")!!.map { it as WordSummary }.toTypedArray()
        )
    }
}
