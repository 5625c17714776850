/*
 * Binds an already inflated picker view and finds its language list once.
 */
package unnamed

import android.view.View
import androidx.core.view.ViewCompat.requireViewById
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import lib.module.languagereadingmodule.R

/** The language list of the "translate to" picker. */
class TranslationPanelBinding private constructor(private val root: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException if the view lacks recycler_language, so bind
     * fails at once.
     */
    val recyclerLanguage: RecyclerView = requireViewById(root, R.id.recycler_language)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(root: View): TranslationPanelBinding = TranslationPanelBinding(root)
    }
}
