/*
 * Typed views of the themes page: the back button, the module's CustomTabBar and a ViewPager2 for
 * the pages. Each is found in the constructor, so a missing id fails at once.
 */
package lib.module.customkeyboardmodule.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import lib.module.customkeyboardmodule.ui.custom.CustomTabBar
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import lib.module.customkeyboardmodule.R

/** View binding of custom_keyboard_module_fragment_themes.xml. */
class CustomKeyboardModuleFragmentThemesBinding private constructor(private val root: View) : ViewBinding {
    val btnBack: View = ViewCompat.requireViewById(root, R.id.btn_back)
    val tabBar: CustomTabBar = ViewCompat.requireViewById(root, R.id.tab_bar)
    val viewPager: ViewPager2 = ViewCompat.requireViewById(root, R.id.view_pager)

    override fun getRoot(): View = root

    companion object {
        /**
         * Inflates without a parent.
         */
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomKeyboardModuleFragmentThemesBinding {
            val view = inflater.inflate(R.layout.custom_keyboard_module_fragment_themes, parent, attachToParent)
            // Attaching makes the parent the root for all three lookups; a null parent throws.
            return CustomKeyboardModuleFragmentThemesBinding(if (attachToParent) parent!! else view)
        }
    }
}
