/*
 * Hand-written view binding for the reading module's main layout: inflate builds the view once,
 * and getRoot hands it to the activity for setContentView.
 */
package lib.module.languagereadingmodule.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import lib.module.languagereadingmodule.R

/** The reading module's host: the navigation host of its screens. */
class LanguageReadingModuleActivityLanguageReadingMainBinding private constructor(private val root: View) : ViewBinding {
    override fun getRoot(): View = root

    /**
     * Inflated with a null parent, so the root's own layout_ attributes are not applied; whatever
     * adds the root sizes it.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LanguageReadingModuleActivityLanguageReadingMainBinding =
            LanguageReadingModuleActivityLanguageReadingMainBinding(
                inflater.inflate(R.layout.language_reading_module_activity_language_reading_main, null, false)
            )
    }
}
