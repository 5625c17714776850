/*
 * Binding of the themes screen. It exposes only the ad container; nothing else in the layout is
 * referenced here.
 */
package lib.module.customkeyboardmodule.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import lib.module.customkeyboardmodule.R

/** View binding of custom_keyboard_module_activity_themes.xml. */
class CustomKeyboardModuleActivityThemesBinding private constructor(private val root: View) : ViewBinding {
    val layoutAds: LinearLayout = ViewCompat.requireViewById(root, R.id.layout_ads)

    override fun getRoot(): View = root

    companion object {
        /**
         * Inflates detached, without a parent.
         */
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomKeyboardModuleActivityThemesBinding {
            val view = inflater.inflate(R.layout.custom_keyboard_module_activity_themes, parent, attachToParent)
            // Attaching makes the parent the root, so layoutAds is searched for in the parent; a
            // null parent throws.
            return CustomKeyboardModuleActivityThemesBinding(if (attachToParent) parent!! else view)
        }
    }
}
