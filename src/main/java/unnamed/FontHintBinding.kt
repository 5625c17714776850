/*
 * Holds the hint layout's title and body views, each looked up once when the binding is built.
 * inflate always inflates without attaching, so the parent only supplies layout params, and then
 * adds the root itself when the caller asks for it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import lib.module.languagereadingmodule.R

/** The tip that points at the book screen's text-size button on the first reading. */
class FontHintBinding private constructor(private val root: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException when the layout lacks the id, so a renamed
     * or removed view fails as the binding is built rather than at first use.
     */
    val title: TextView = requireViewById(root, R.id.title)
    val body: TextView = requireViewById(root, R.id.body)

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FontHintBinding {
            val root = inflater.inflate(R.layout.language_reading_module_hint_font, parent, false)
            // A null parent leaves the root unattached instead of failing, even when
            // attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return FontHintBinding(root)
        }
    }
}
