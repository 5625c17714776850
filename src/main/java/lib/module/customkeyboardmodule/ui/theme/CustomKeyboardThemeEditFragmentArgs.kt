/*
 * Carries the editor's optional theme through navigation as a Parcelable inside a Bundle.
 */
package lib.module.customkeyboardmodule.ui.theme

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import lib.module.customkeyboardmodule.domain.model.LocalThemeModel

/** The theme editor's argument: the theme to edit ("themeModel"), or null for a new one. */
data class CustomKeyboardThemeEditFragmentArgs(val themeModel: LocalThemeModel?) : NavArgs {
    /**
     * Writes under the same key that fromBundle reads; a null theme is stored as null and comes
     * back as null, which marks a new theme.
     */
    fun toBundle() = Bundle().apply { putParcelable("themeModel", themeModel) }

    companion object {
        /** navArgs() finds this by reflection. */
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            CustomKeyboardThemeEditFragmentArgs(BundleCompat.getParcelable(bundle, "themeModel", LocalThemeModel::class.java))
    }
}
