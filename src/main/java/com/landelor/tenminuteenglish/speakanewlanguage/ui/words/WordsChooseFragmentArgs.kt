/*
 * Rebuilds the arguments from a navigation bundle; a missing categoryId key reads as 0, because
 * Bundle.getInt defaults to zero.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.words

import android.os.Bundle
import androidx.navigation.NavArgs

/** The argument of wordsChooseFragment: the category whose words are chosen from. */
data class WordsChooseFragmentArgs(val categoryId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WordsChooseFragmentArgs(bundle.getInt("categoryId"))
    }
}
