/*
 * Typed views of the remote themes page: a ViewAnimator, which shows one child at a time, plus the
 * list, empty and progress views. All are required at construction.
 */
package lib.module.customkeyboardmodule.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import lib.module.customkeyboardmodule.R

/** View binding of custom_keyboard_module_fragment_remote_themes.xml. */
class CustomKeyboardModuleFragmentRemoteThemesBinding private constructor(private val root: View) : ViewBinding {
    val viewSwitcher: ViewAnimator = ViewCompat.requireViewById(root, R.id.view_switcher)
    val recyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.recycler_view)
    val emptyView: View = ViewCompat.requireViewById(root, R.id.empty_view)
    /**
     * emptyView and progressView are looked up from the root like the other views, wherever they
     * sit in the layout.
     */
    val progressView: View = ViewCompat.requireViewById(root, R.id.progress_view)

    override fun getRoot(): View = root

    companion object {
        /**
         * Detached inflate with no parent.
         */
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomKeyboardModuleFragmentRemoteThemesBinding {
            val view = inflater.inflate(R.layout.custom_keyboard_module_fragment_remote_themes, parent, attachToParent)
            // With attachToParent, inflate hands back the parent, which becomes the root; a null
            // parent throws.
            return CustomKeyboardModuleFragmentRemoteThemesBinding(if (attachToParent) parent!! else view)
        }
    }
}
