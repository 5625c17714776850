/*
 * Holds the tab bar's parent, tab row, indicator row and indicator view, each looked up once when
 * the binding is built.
 */
package lib.module.customkeyboardmodule.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import lib.module.customkeyboardmodule.R

/** View binding of custom_tab_bar.xml. */
class CustomTabBarBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each lookup throws if its id is missing, so a built binding never holds a null view.
     */
    val layoutParent: LinearLayout = ViewCompat.requireViewById(root, R.id.layout_parent)
    val layoutTabs: LinearLayout = ViewCompat.requireViewById(root, R.id.layout_tabs)
    val layoutIndicator: LinearLayout = ViewCompat.requireViewById(root, R.id.layout_indicator)
    val viewIndicator: View = ViewCompat.requireViewById(root, R.id.view_indicator)

    override fun getRoot(): View = root

    companion object {
        /**
         * Inflates with no parent, so the layout's own root becomes the binding root.
         */
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomTabBarBinding {
            val view = inflater.inflate(R.layout.custom_tab_bar, parent, attachToParent)
            // When attached, inflate returns the parent, so the views are looked up under the
            // parent; attaching with a null parent throws.
            return CustomTabBarBinding(if (attachToParent) parent!! else view)
        }
    }
}
