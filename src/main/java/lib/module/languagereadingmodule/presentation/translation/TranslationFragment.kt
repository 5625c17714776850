/*
 * Lets the user choose the books' target language. The ticked choice lives in the isSelected flags
 * of LanguageChoices' objects, not in the fragment. Taps only move those flags and redraw;
 * applyChoice alone reaches the view model. The search text only filters what is drawn and never
 * touches the flags.
 */
package lib.module.languagereadingmodule.presentation.translation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.helper.ads.library.core.utils.AdManager
import lib.module.languagereadingmodule.LanguageReadingMainActivity
import unnamed.LanguageChoices
import unnamed.PremiumChecker
import unnamed.ReadingModuleViewModel
import unnamed.TranslationBinding

/**
 * The "translate to" picker: the books' language, chosen from the supported languages (searchable
 * by name). Done switches the library to the ticked language; Back leaves it as it was.
 */
class TranslationFragment : Fragment() {
    /**
     * Shared with the activity, so the language chosen here is the one the activity's other
     * screens read.
     */
    private val viewModel: ReadingModuleViewModel by activityViewModels()
    private var binding: TranslationBinding? = null
    private var query = ""
    /**
     * The tick compares by identity, so only the very object the adapter handed back becomes
     * selected, and every other flag is cleared.
     */
    private val adapter = LanguageAdapter { choice ->
        LanguageChoices.getAll().forEach { it.isSelected = it === choice }
        showLanguages()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        TranslationBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        val choices = LanguageChoices.getAll()
        // Until a language is ticked, the books' language is.
        if (choices.none { it.isSelected }) {
            choices.find { it.code == viewModel.targetLanguageFlow.value }?.isSelected = true
        }
        b.translationPanel.recyclerLanguage.adapter = adapter
        b.backButton.setOnClickListener { findNavController().navigateUp() }
        b.doneButton.setOnClickListener { applyChoice() }
        b.searchInput.doAfterTextChanged {
            // Trimmed so that stray spaces don't empty the list; an empty query matches every
            // name.
            query = it?.toString().orEmpty().trim()
            showLanguages()
        }
        showLanguages()

        val activity = activity
        if (PremiumChecker.isAvailable(activity) && activity is LanguageReadingMainActivity) {
            AdManager.showMrec(activity, b.recContainer.root, activity.configKeys?.mRecEnableKey, null)
        }
    }

    /** The languages whose name holds the search text, in the list's order. */
    private fun showLanguages() {
        adapter.submit(LanguageChoices.getAll().filter { LanguageAdapter.displayName(it.code).contains(query, ignoreCase = true) })
    }

    private fun applyChoice() {
        // Picking the language already in use sends nothing to the view model.
        LanguageChoices.getAll().find { it.isSelected }?.let { choice ->
            if (choice.code != viewModel.targetLanguageFlow.value) viewModel.selectTargetLanguage(choice.code)
        }
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        // Dropped so that the fragment holds no old views between onDestroyView and a new
        // onCreateView.
        binding = null
        super.onDestroyView()
    }
}
