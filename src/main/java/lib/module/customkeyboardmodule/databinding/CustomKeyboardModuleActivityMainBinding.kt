/*
 * Typed views of the module's start screen: four cards for themes, message templates, settings and
 * language. Each is looked up in the constructor, which throws if the layout lacks its id.
 */
package lib.module.customkeyboardmodule.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import lib.module.customkeyboardmodule.R

/** View binding of custom_keyboard_module_activity_main.xml. */
class CustomKeyboardModuleActivityMainBinding private constructor(private val root: View) : ViewBinding {
    val cardThemes: View = ViewCompat.requireViewById(root, R.id.card_themes)
    val cardMessageTemplates: View = ViewCompat.requireViewById(root, R.id.card_message_templates)
    val cardSettings: View = ViewCompat.requireViewById(root, R.id.card_settings)
    val cardLanguage: View = ViewCompat.requireViewById(root, R.id.card_language)

    override fun getRoot(): View = root

    companion object {
        /**
         * Detached inflate; the caller attaches the root.
         */
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomKeyboardModuleActivityMainBinding {
            val view = inflater.inflate(R.layout.custom_keyboard_module_activity_main, parent, attachToParent)
            // With attachToParent, the parent rather than the inflated view becomes the root, so
            // the parent must then be non-null.
            return CustomKeyboardModuleActivityMainBinding(if (attachToParent) parent!! else view)
        }
    }
}
