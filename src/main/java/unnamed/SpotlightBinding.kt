/*
 * Inflates the reading module's spotlight tip layout as a view binding, with no child lookups.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import lib.module.languagereadingmodule.R

/** The tip shown next to the first book's download mark on the library's first visit. */
class SpotlightBinding private constructor(private val root: View) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SpotlightBinding {
            // Inflated unattached and added by hand when asked, so getRoot is always the tip's own
            // view; a null parent simply skips the add.
            val root = inflater.inflate(R.layout.language_reading_module_spotlight, parent, false)
            if (attachToParent) parent?.addView(root)
            return SpotlightBinding(root)
        }
    }
}
