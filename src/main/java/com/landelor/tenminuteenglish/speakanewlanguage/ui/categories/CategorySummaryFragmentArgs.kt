/*
 * Rebuilds the summary screen's arguments from its navigation Bundle. Bundle.getInt returns the
 * default -1 for a missing key, so -1 in any field means the value was not given.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.categories

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of categorySummaryFragment (keys "categoryId", "total", "learned", as the
 * Directions put them); -1 when one is not given.
 */
data class CategorySummaryFragmentArgs(
    val categoryId: Int = -1,
    val totalCount: Int = -1,
    val learnedCount: Int = -1,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CategorySummaryFragmentArgs(
            bundle.getInt("categoryId", -1),
            bundle.getInt("total", -1),
            bundle.getInt("learned", -1),
        )
    }
}
