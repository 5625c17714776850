/*
 * Hand-written view binding for the saved-words screen. inflate creates the layout with no parent.
 * Each field looks up its view once, when the binding is built, so a missing id throws at
 * construction rather than when the view is first used.
 */
package lib.module.languagereadingmodule.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.view.ViewCompat.requireViewById
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import lib.module.languagereadingmodule.R

/** The saved-words screen: its two tabs, the word list and the empty state. */
class LanguageReadingModuleFragmentLearnBinding private constructor(private val root: View) : ViewBinding {
    val backButton: View = requireViewById(root, R.id.btn_back)
    val toLearnTab: TextView = requireViewById(root, R.id.tab_todo)
    val learnedTab: TextView = requireViewById(root, R.id.tab_done)
    val contentFlipper: ViewAnimator = requireViewById(root, R.id.switcher)
    val wordsList: RecyclerView = requireViewById(root, R.id.recycler_learn)
    val emptyState: View = requireViewById(root, R.id.layout_empty)
    val emptyTitle: TextView = requireViewById(root, R.id.txt_empty_title)
    val emptyBody: TextView = requireViewById(root, R.id.txt_empty_body)

    override fun getRoot(): View = root

    companion object {
        /**
         * The caller must attach the root itself, e.g. by returning it from onCreateView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LanguageReadingModuleFragmentLearnBinding =
            LanguageReadingModuleFragmentLearnBinding(
                inflater.inflate(R.layout.language_reading_module_fragment_learn, null, false)
            )
    }
}
