/*
 * Finds every view of the book screen once, when the binding is built, so callers reach them as
 * fields instead of looking them up again. The only way in is inflate, which inflates the layout
 * without a parent and hands the root to the private constructor. The field initializers then run
 * in order against that root. The tapped-word popup gets its own nested binding over the
 * layout_translation subtree, so its lookups only search inside the popup.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import lib.module.languagereadingmodule.R

/**
 * The book screen (language_reading_module_fragment_book): the text and its title, the reading
 * controls (play, five words back and on, speed, text size), percent and page, and the popup of a
 * tapped word.
 */
class LanguageReadingModuleFragmentBookBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each lookup uses ViewCompat.requireViewById, which throws IllegalArgumentException if the
     * layout lacks the ID. A missing view therefore fails when the binding is built, not later as
     * a null.
     */
    val backButton: View = requireViewById(root, R.id.btn_back)
    val closeButton: View = requireViewById(root, R.id.close)
    val titleText: TextView = requireViewById(root, R.id.txt_title)
    val textSizeButton: View = requireViewById(root, R.id.img_adjust_text_size)
    val contentContainer: View = requireViewById(root, R.id.layout_content)
    val scrollView: ScrollView = requireViewById(root, R.id.scroll_content)
    val bookText: MaterialTextView = requireViewById(root, R.id.txt_content)
    val emptyView: View = requireViewById(root, R.id.txt_no_content)
    val loadingIndicator: View = requireViewById(root, R.id.loading)
    val playerControls: View = requireViewById(root, R.id.layout_player)
    val progressBar: SeekBar = requireViewById(root, R.id.seek_player)
    val percentText: TextView = requireViewById(root, R.id.txt_progress)
    val pageNumberText: TextView = requireViewById(root, R.id.txt_page)
    val playButton: ImageView = requireViewById(root, R.id.btn_play)
    val previousButton: View = requireViewById(root, R.id.btn_previous)
    val nextButton: View = requireViewById(root, R.id.btn_next)
    val speedButton: TextView = requireViewById(root, R.id.txt_reading_speed)
    /**
     * The popup's IDs are searched from layout_translation, not from the screen root, so its close
     * button (btn_close) is kept apart from the screen's own close.
     */
    val wordPopup: WordPopupBinding = WordPopupBinding(requireViewById(root, R.id.layout_translation))

    override fun getRoot(): View = root

    /** The popup of a tapped word: the word, its translation, speak, save and close. */
    class WordPopupBinding(private val root: View) : ViewBinding {
        val wordText: TextView = requireViewById(root, R.id.txt_word)
        val translationText: TextView = requireViewById(root, R.id.txt_translated)
        val speakButton: View = requireViewById(root, R.id.img_sound)
        val saveButton: MaterialButton = requireViewById(root, R.id.txt_add_to_learn)
        val closeButton: View = requireViewById(root, R.id.btn_close)

        override fun getRoot(): View = root
    }

    companion object {
        /**
         * With a null parent the root's layout_ attributes are not turned into LayoutParams, since
         * no parent is given to build them.
         */
        fun inflate(inflater: LayoutInflater): LanguageReadingModuleFragmentBookBinding =
            LanguageReadingModuleFragmentBookBinding(
                inflater.inflate(R.layout.language_reading_module_fragment_book, null, false)
            )
    }
}
