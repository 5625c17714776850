/*
 * Typed views of the language screen. Each is found once in the constructor, so a layout missing
 * any id fails when the binding is built.
 */
package lib.module.customkeyboardmodule.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import lib.module.customkeyboardmodule.R

/** View binding of custom_keyboard_activity_language.xml. */
class CustomKeyboardActivityLanguageBinding private constructor(private val root: View) : ViewBinding {
    val btnBack: View = ViewCompat.requireViewById(root, R.id.btn_back)
    val recyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.recycler_view)
    val layoutAds: LinearLayout = ViewCompat.requireViewById(root, R.id.layout_ads)

    override fun getRoot(): View = root

    companion object {
        /**
         * Inflates detached; the caller adds the root itself.
         */
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomKeyboardActivityLanguageBinding {
            val view = inflater.inflate(R.layout.custom_keyboard_activity_language, parent, attachToParent)
            // When attaching, inflate returns the parent, which becomes the root; a null parent
            // then throws.
            return CustomKeyboardActivityLanguageBinding(if (attachToParent) parent!! else view)
        }
    }
}
