/*
 * A bottom sheet that lets the user pick either their native language or a target language from a
 * searchable list. The view model's list and the typed search text are combined and filtered in
 * applyFilter, which refills the adapter. A tap goes to the view model, and the selection is
 * written through the Settings2 editor only when Save is pressed or the chooser type changes. The
 * current chooser type lives in chooseType, comes from saved state or arguments, and is kept
 * across recreation through onSaveInstanceState.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.min
import kotlin.math.pow

@AndroidEntryPoint(BaseLanguageSheet::class)
class LanguageChooseFragment : Hilt_LanguageChooseFragment() {

    @Inject
    lateinit var languageManager: Settings2

    /**
     * Both bindings are non-null only between onViewCreated and onDestroyView, so every use goes
     * through a null check.
     */
    private var binding: LanguageChooseBinding? = null
    private var footerBinding: BottomBarBinding? = null
    private val sheetCallback = SheetCallback()
    /**
     * Created on first use, after Hilt has injected languageManager, and reused for the life of
     * the fragment.
     */
    private val languageEditor: Settings2.LanguageEditor by lazy { languageManager.getEditor() }
    /**
     * Kept across view recreations and reused in onViewCreated, which is why onDestroyView
     * detaches it from the old RecyclerView first.
     */
    private var layoutManager: LinearLayoutManager? = null

    private val viewModel: LanguageViewModel by viewModels()

    private val adapter: LanguageAdapter by lazy {
        LanguageAdapter { language ->
            onLanguageClicked(language)
        }
    }

    /**
     * Fades the footer and slides it down as the sheet is dragged below its collapsed point.
     */
    private inner class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val footer = footerBinding?.root ?: return
            // Positive offsets are clamped to 0, so above collapsed the footer stays fully
            // visible; for example, 0.7 gives tx 0, alpha 1 and translationY 0.
            val tx = min(0f, slideOffset)
            // The fourth power makes the fade drop quickly; for example, slideOffset -0.5 gives
            // alpha 0.5^4 = 0.0625, and the footer moves down by 0.9375 of its height.
            val alpha = (tx + 1f).toDouble().pow(4.0).toFloat()
            footer.alpha = alpha
            footer.translationY = footer.height * (1 - alpha)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }
    }

    /**
     * The lazy value is a single flow object, but the callbackFlow block runs again on each
     * collection. Each restart of repeatOnLifecycle therefore adds a watcher to whatever binding
     * exists at that moment.
     */
    private val searchFlow: Flow<String> by lazy {
        callbackFlow {
            // Emitting the empty query first lets combine produce a first, unfiltered list before
            // the user types anything.
            trySend("")
            var watcher: TextWatcher? = null
            // If the view is already gone, no watcher is added, and the flow only ever carries the
            // empty query.
            binding?.searchInput?.let { et ->
                watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        trySend(s?.toString() ?: "")
                    }
                    override fun afterTextChanged(s: Editable?) {}
                }
                et.addTextChangedListener(watcher)
            }
            // Removes the watcher when collection is cancelled, so a stopped collector leaves no
            // listener on the EditText.
            awaitClose {
                binding?.searchInput?.removeTextChangedListener(watcher)
            }
        }
    }

    private fun onLanguageClicked(language: LanguageItem) {
        if (language.status == LanguageItem.Status.NOT_FOUND) {
            viewModel.onLanguageClick(language)
        } else {
            viewModel.onLanguageClick(language)
        }
    }

    private var chooseType = CHOOSE_TYPE_NATIVE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LanguageChooseBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Removing the callback stops onSlide from running after footerBinding is cleared.
     */
    override fun onDestroyView() {
        getBottomSheetBehavior()?.removeBottomSheetCallback(sheetCallback)
        // The adapter and layoutManager outlive the view, and a LayoutManager may be attached to
        // only one RecyclerView at a time, so both are detached here.
        binding?.recyclerView?.let {
            it.adapter = null
            it.layoutManager = null
        }
        footerBinding = null
        binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same key as the launch argument, so on restore the saved value takes
        // precedence over the original argument.
        outState.putString(KEY_CHOOSE_TYPE, chooseType)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sheet is made full height and forced expanded with no collapsed or hidden stop, so
        // the list always has the whole screen.
        getSheetContainer()?.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            height = CoordinatorLayout.LayoutParams.MATCH_PARENT
        }

        getBottomSheetBehavior()?.apply {
            addBottomSheetCallback(sheetCallback)
            isHideable = false
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding?.apply {
            // Resolution order is saved state, then fragment arguments, then native as the
            // default.
            chooseType = savedInstanceState?.getString(KEY_CHOOSE_TYPE)
                ?: arguments?.getString(KEY_CHOOSE_TYPE)
                ?: CHOOSE_TYPE_NATIVE

            nativeChip.setOnClickListener { selectChooseType(CHOOSE_TYPE_NATIVE) }
            targetChip.setOnClickListener { selectChooseType(CHOOSE_TYPE_TARGET) }
            clearButton.setOnClickListener {
                searchInput.setText("")
            }
            updateToggleState()

            val lm = layoutManager ?: LinearLayoutManager(recyclerView.context).also {
                layoutManager = it
            }
            recyclerView.layoutManager = lm
            recyclerView.adapter = adapter
            recyclerView.clipToOutline = true

            // Bottom padding follows the navigation bar inset so the last rows can scroll above
            // it. The insets are returned unconsumed for other listeners.
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { v, insets ->
                val navInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navInset.bottom)
                insets
            }

            searchInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            closeButton.setOnClickListener { dismiss() }
        }

        // bindFooter may return null, and every later use of the footer is null-safe. Save writes
        // the current pick before dismissing.
        footerBinding = BottomSheetUtils.bindFooter(this) {
            applySelectedLanguage()
            dismiss()
        }?.apply {
            saveButton.setText(StringResources.save)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs for the whole view lifetime, outside repeatOnLifecycle, and title-cases each
            // name in the default locale; for example, "english" becomes "English".
            languageEditor.getSelectedLanguages().collectLatest { languages ->
                binding?.apply {
                    nativeLabel.text = languages.nativeLanguage.getDisplayLanguage(
                        Locale.getDefault()
                    ).replaceFirstChar { it.titlecase(Locale.getDefault()) }
                    targetLabel.text = languages.targetLanguage.getDisplayLanguage(
                        Locale.getDefault()
                    ).replaceFirstChar { it.titlecase(Locale.getDefault()) }
                }
            }
        }

        // Reactive pipeline: language list + search text
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, which also re-subscribes
            // searchFlow. Any change to either the list or the query re-runs applyFilter.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(viewModel.stateFlow, searchFlow) { allLanguages, query ->
                    allLanguages to query
                }.collectLatest { (allLanguages, searchQuery) ->
                    applyFilter(allLanguages, searchQuery)
                }
            }
        }
    }

    private fun selectChooseType(newType: String) {
        // Choosing the chip that is already active does nothing, so no save happens and the search
        // text is kept.
        if (newType == chooseType) return
        // The pending pick is saved before chooseType changes, so it is written under the old
        // type.
        applySelectedLanguage()
        chooseType = newType
        viewModel.saveChooseType(newType)
        // Clearing the text fires onTextChanged, which pushes an empty query and shows the full
        // list again.
        binding?.searchInput?.setText("")
        updateToggleState()
    }

    private fun updateToggleState() {
        val b = binding ?: return
        val isTarget = chooseType == CHOOSE_TYPE_TARGET
        b.nativeChip.isSelected = !isTarget
        b.targetChip.isSelected = isTarget
        b.hintText.text = getString(if (isTarget) StringResources.language_hint_target else StringResources.language_hint_native)
    }

    private fun applySelectedLanguage() {
        // Uses the first selected item's language code; if nothing is selected, nothing is
        // written.
        val selected = viewModel.stateFlow.value.firstOrNull { it.isSelected }?.locale?.language ?: return
        when (chooseType) {
            CHOOSE_TYPE_NATIVE -> languageEditor.setNativeLanguage(selected)
            // A target pick is added and made primary rather than replacing the existing targets.
            CHOOSE_TYPE_TARGET -> languageEditor.addTargetLanguage(selected, setAsPrimary = true)
        }
    }

    private fun applyFilter(languages: List<LanguageItem>, query: String) {
        // Whitespace-only queries count as blank and show everything.
        val filtered = if (query.isBlank()) {
            languages
        } else {
            // A row matches if the query appears in its name in the device locale or in its own
            // language; for example, "deut" finds German through "Deutsch".
            languages.filter {
                it.locale.getDisplayLanguage(Locale.getDefault())
                    .contains(query, ignoreCase = true) ||
                        it.locale.getDisplayLanguage(it.locale)
                            .contains(query, ignoreCase = true)
            }
        }
        adapter.submit(filtered)

        binding?.apply {
            // Requiring a non-empty source list keeps the "no match" message hidden while the list
            // has not loaded yet.
            val isEmpty = filtered.isEmpty() && languages.isNotEmpty()
            emptyContainer.visibility = if (isEmpty) View.VISIBLE else View.GONE
            emptyText.text = getString(StringResources.language_no_match, query)
            recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }

        // Disable save button and prevent dismiss during download
        val isDownloading = languages.any { it.status == LanguageItem.Status.DOWNLOADING }
        footerBinding?.saveButton?.isEnabled = !isDownloading
        isCancelable = !isDownloading
    }

    /** The chooser's rows: flag, name, a spinner while the pack downloads, a mark on the pick. */
    private class LanguageAdapter(private val onClick: (LanguageItem) -> Unit) :
        RecyclerView.Adapter<LanguageAdapter.Holder>() {
        private var items = emptyList<LanguageItem>()

        class Holder(val binding: ListItemLanguageChooseBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Replaces the whole list and rebinds every row, with no diffing.
         */
        fun submit(list: List<LanguageItem>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ListItemLanguageChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.flag.setImageResource(Settings2.catalog.getFlagResource(item.locale))
            holder.binding.name.text = item.locale.getDisplayLanguage(Locale.getDefault())
                .replaceFirstChar { it.titlecase(Locale.getDefault()) }
            holder.binding.downloading.isVisible = item.status == LanguageItem.Status.DOWNLOADING
            holder.binding.check.isVisible = item.isSelected
            // The listener captures this row's item, so it reports the item bound at that position
            // at the time of the last bind.
            holder.binding.root.setOnClickListener { onClick(item) }
        }
    }

    companion object Launcher {
        /**
         * These values are used both as argument values and as the stored chooser type;
         * KEY_CHOOSE_TYPE is the bundle key for both arguments and saved state.
         */
        private const val CHOOSE_TYPE_NATIVE = "choose_lang.native"
        private const val CHOOSE_TYPE_TARGET = "choose_lang.target"
        private const val KEY_CHOOSE_TYPE = "choose_lang.choose_type"

        /**
         * Both launchers use the same tag and differ only in the starting chooser type.
         */
        fun showNativeChooser(manager: FragmentManager) {
            LanguageChooseFragment().apply {
                arguments = bundleOf(KEY_CHOOSE_TYPE to CHOOSE_TYPE_NATIVE)
            }.show(manager, "language_choose")
        }

        fun showTargetChooser(manager: FragmentManager) {
            LanguageChooseFragment().apply {
                arguments = bundleOf(KEY_CHOOSE_TYPE to CHOOSE_TYPE_TARGET)
            }.show(manager, "language_choose")
        }
    }
}
