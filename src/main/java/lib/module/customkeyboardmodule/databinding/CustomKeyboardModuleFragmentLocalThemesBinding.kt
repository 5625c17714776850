/*
 * Typed views of the local themes page: the create button and the theme list. Both are found in
 * the constructor, so a missing id throws when the binding is built.
 */
package lib.module.customkeyboardmodule.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import lib.module.customkeyboardmodule.R

/** View binding of custom_keyboard_module_fragment_local_themes.xml. */
class CustomKeyboardModuleFragmentLocalThemesBinding private constructor(private val root: View) : ViewBinding {
    val btnCreate: View = ViewCompat.requireViewById(root, R.id.btn_create)
    val recyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.recycler_view)

    override fun getRoot(): View = root

    companion object {
        /**
         * Detached inflate; the caller places the root.
         */
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomKeyboardModuleFragmentLocalThemesBinding {
            val view = inflater.inflate(R.layout.custom_keyboard_module_fragment_local_themes, parent, attachToParent)
            // Attaching makes the parent the root for the lookups; a null parent throws.
            return CustomKeyboardModuleFragmentLocalThemesBinding(if (attachToParent) parent!! else view)
        }
    }
}
