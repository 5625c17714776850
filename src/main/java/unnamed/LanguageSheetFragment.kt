/*
 * Shows a bottom sheet where the user picks, removes or adds target languages and changes the
 * native language. While the view is at least STARTED, it collects the editor's selected-language
 * flow. Each emission is saved and refreshes the native-language line, the adapter's list, and
 * per-language word counts computed off the main thread. The first emission is kept as a baseline,
 * and any later different one sets selectionChanged. On dismiss, that flag triggers an
 * interstitial from the parent fragment. Adding a language and changing the native one each pass
 * through an interstitial before opening a chooser in childFragmentManager.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.helper.ads.library.core.utils.showInterstitialFromFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BaseLanguageSheet::class)
class LanguageSheetFragment : Hilt_LanguageSheetFragment() {

    @Inject lateinit var languageManager: Settings2
    @Inject lateinit var wordsDao: ContentRepository

    private var _binding: LanguageSheetBinding? = null
    /**
     * Lazy, so getEditor runs on first use rather than at construction, before languageManager has
     * been injected.
     */
    private val languageState by lazy { languageManager.getEditor() }
    private val adapterState by lazy { createAdapterState() }
    /**
     * The first state collected, used only as the baseline that later emissions are compared
     * against.
     */
    private var selectedLanguage: Settings2.EditorState? = null
    private var selectionChanged = false

    private fun createAdapterState(): LanguageAdapter {
        return LanguageAdapter { handleAdapterEvent(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LanguageSheetBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        // adapterState lives as long as the fragment, not the view, so it is detached here and the
        // destroyed RecyclerView is not left attached to it.
        _binding?.recyclerView?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Called on every dismiss, before the flag is checked, whether or not anything changed.
        languageState.clearEditor()
        if(selectionChanged) {
            // The ad is launched from the parent because this sheet is going away; with no parent
            // fragment, no interstitial is shown.
            parentFragment?.let {
                it.showInterstitialFromFragment(
                    "app_lovin_interstitial_enable",
                    "language_save",
                    ::onDismissCallback
                )
            }
        }
        super.onDismiss(dialog)
    }

    private fun onDismissCallback() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBottomSheetBehavior()?.apply {
            // Setting isHideable to false and skipping the collapsed state keeps the sheet fully
            // open and stops it being swiped away.
            isHideable = false
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        _binding?.let { sheetBinding ->
            sheetBinding.recyclerView.layoutManager = LinearLayoutManager(sheetBinding.recyclerView.context)
            sheetBinding.recyclerView.adapter = adapterState
            sheetBinding.editButton.setOnClickListener {
                onEditClicked(sheetBinding)
            }

            sheetBinding.changeNativeButton.setOnClickListener {
                onChangeNativeClicked()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops, so the UI is only updated while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                languageState.getSelectedLanguages().collect { lang ->
                    if(selectedLanguage == null) selectedLanguage = lang
                    else if(lang != selectedLanguage) selectionChanged = true
                    // Every emission is saved, including the first baseline one.
                    languageState.saveState()
                    updateNativeLanguage(lang)
                }
            }
        }
    }

    private fun showAddLanguageDialog(){
        val fm = childFragmentManager
        LanguageChooseFragment.showTargetChooser(fm)
    }

    private fun showChangeNativeDialog(){
        val fm = childFragmentManager
        LanguageChooseFragment.showNativeChooser(fm)
    }

    private fun handleAdapterEvent(event: LanguageAdapter.Event) {
        // Adapter events carry a Locale, but only its language code is passed to the editor.
        when(event) {
            is LanguageAdapter.Event.Select -> {
                languageState.setTargetLanguage(event.locale.language)
            }

            is LanguageAdapter.Event.Remove -> {
                languageState.removeTargetLanguage(event.locale.language)
            }

            LanguageAdapter.Event.AddNew -> {
                showAddNewLanguage()
            }
        }
    }

    private fun showAddNewLanguage(){
        showInterstitialFromFragment("app_lovin_interstitial_enable", "add_new_language") {
            showAddLanguageDialog()
        }
    }

    private fun onEditClicked(sheetBinding: LanguageSheetBinding){
        // The button then names the action that leaves the current mode, for example "done" while
        // editing.
        adapterState.isEditMode = !adapterState.isEditMode
        sheetBinding.editButton.setText(if(adapterState.isEditMode) StringResources.language_done else StringResources.language_edit)
    }

    private fun onChangeNativeClicked(){
        showInterstitialFromFragment("app_lovin_interstitial_enable", "change_native_language") {
            showChangeNativeDialog()
        }
    }

    private suspend fun updateNativeLanguage(state: Settings2.EditorState){
        // The native line is skipped if the binding is already null, while the adapter updates
        // below still run.
        _binding?.let {
            val locale = Locale.getDefault()
            val nativeLang = state.nativeLanguage
            var displayLanguage = nativeLang.getDisplayLanguage(locale)
            // Capitalize the first letter of the language name
            if (displayLanguage.isNotEmpty()) {
                // Only the first character is title-cased with the default locale, so "english"
                // becomes "English" and the rest is kept as is.
                displayLanguage = displayLanguage[0].titlecase(locale) + displayLanguage.substring(1)
            }
            // The name is HTML-escaped before being placed into the formatted string, so it is
            // shown as plain text.
            it.nativeLanguageText.text = HtmlCompat.fromHtml(
                getString(
                    StringResources.language_native_line,
                    TextUtils.htmlEncode(displayLanguage)
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        adapterState.setLanguages(state.targetLanguage, state.targetLanguages)

        // Counts are fetched on Dispatchers.Default and keyed by language code; if two target
        // locales share a code, associate keeps the later count.
        val counts = withContext(Dispatchers.Default){
            state.targetLanguages.associate { it.language to wordsDao.getStartedWordCount(it.language) }
        }

        adapterState.setWordCounts(counts)
    }
}
