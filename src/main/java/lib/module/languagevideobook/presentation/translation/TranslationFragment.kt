/*
 * Lets the user pick a language from a searchable list in one of three modes, chosen by the
 * navigation argument source: "video", "songs", or any other value, which is content mode and sets
 * the subtitle and target language. onViewCreated loads the mode's language list from the
 * activity-scoped view model and passes control to setupSearch or setupContent. Both submit that
 * list with the current choice marked and refilter it on every search text change. In content
 * mode, clicks update selectedLanguage, which saveAndExit writes back on exit. The switch button
 * can show a banner that starts translation and returns home, coordinated through navHandled and
 * searchJob.
 */
package lib.module.languagevideobook.presentation.translation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.AdManager
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.module.languagevideobook.ContentLanguageAdapter
import lib.module.languagevideobook.LanguageStore
import lib.module.languagevideobook.R
import lib.module.languagevideobook.SubtitleViewModel
import lib.module.languagevideobook.VideoBookMainActivity
import lib.module.languagevideobook.databinding.VideoBookModuleFragmentTranslationBinding
import lib.module.languagevideobook.toLanguageName
import unnamed.BaseFragment
import unnamed.ContentLanguageItem
import unnamed.PaddingUtils
import unnamed.PremiumChecker
import unnamed.TranslationFragmentArgs
import unnamed.VideoBookViewModel
import unnamed.ViewIds5

class TranslationFragment : BaseFragment<VideoBookModuleFragmentTranslationBinding>(
    VideoBookModuleFragmentTranslationBinding::inflate
) {

    /**
     * vm is obtained with activityViewModels, so it is the same instance for any fragment of this
     * activity that requests it that way; subtitleVm is scoped to this fragment only.
     */
    private val vm: VideoBookViewModel by activityViewModels()
    private val subtitleVm: SubtitleViewModel by viewModels()
    private val args: TranslationFragmentArgs by navArgs()
    private var languages: List<ContentLanguageItem> = emptyList()
    /**
     * Lazy, so one adapter instance is created on first use in initViews or onViewCreated and
     * reused for every later submitList.
     */
    private val languageAdapter by lazy {
        ContentLanguageAdapter { selectedLanguage ->
            Firebase.analytics
                .logEvent("reading_book_translate_language_clicked", null)

            // Video mode sets the video language and songs mode the song language. Every other
            // source (the movies) sets the subtitle and content (target) language and also
            // persists the choice.
            when {
                isVideoMode() -> vm.selectVideoLanguage(selectedLanguage.code)

                isSongsMode() -> vm.selectSongLanguage(selectedLanguage.code)

                else -> {
                    subtitleVm.setLanguage(selectedLanguage.code)
                    this@TranslationFragment.selectedLanguage = selectedLanguage.code
                    // The save runs in a view-lifecycle coroutine, and context is checked because
                    // the fragment may be detached by then, in which case nothing is saved.
                    viewLifecycleOwner.lifecycleScope.launch {
                        context?.let {
                            LanguageStore.saveLanguage(it, selectedLanguage.code)
                        }
                    }
                    vm.selectTargetLanguage(selectedLanguage.code)
                }
            }
        }
    }

    /**
     * Content-mode choice; null until setupContent computes an initial selection or the user
     * clicks a language, and saveAndExit persists it only when non-null.
     */
    private var selectedLanguage: String? = null
    /**
     * Holds the delayed auto-navigation started by showSwitchingBanner so navigateHome can cancel
     * it.
     */
    private var searchJob: Job? = null
    /**
     * Blocks repeated switch taps; set by showSwitchingBanner and cleared again only in
     * navigateHome.
     */
    private val navHandled = AtomicBoolean(false)

    private fun isSongsMode(): Boolean = args.source == "songs"
    private fun isVideoMode(): Boolean = args.source == "video"

    override fun initViews(): VideoBookModuleFragmentTranslationBinding? =
        binding?.apply {

            backButton.setOnClickListener {
                saveAndExit()
            }

            languageList.adapter = languageAdapter
        }

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed with the view; it sends system
     * back through saveAndExit, the same path as the on-screen back button.
     */
    override fun onResume() {
        super.onResume()
        val act = activity
        if (PremiumChecker.isActivityReady(act) && act != null) {
            act.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        saveAndExit()
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.let { PaddingUtils.setInsetPadding(it, true, true) }

        viewLifecycleOwner.lifecycleScope.launch {

            // The languages are named in the user's (source) language, set before any list is
            // submitted.
            languageAdapter.uiLanguage = vm.getSourceLanguage()

            // Each branch fills languages before setup, because setupSearch and setupContent read
            // that field both for the first list and for every search.
            when {
                isVideoMode() -> {
                    languages = vm.getVideoLanguages()
                    setupSearch { vm.getVideoLanguage().value }
                }

                isSongsMode() -> {
                    languages = vm.getBookLanguages()
                    setupSearch { vm.getSongLanguage().value }
                }

                else -> {
                    languages = vm.getAppLanguages()
                    setupContent(view)
                }
            }
        }
    }

    /**
     * selectedProvider is a lambda rather than a value, so each text change reads the current
     * video or song language from vm, including one chosen by a click after setup.
     */
    private fun setupSearch(selectedProvider: () -> String?) {
        binding?.apply {

            // In these modes the switch button only navigates up, so the banner stays hidden.
            switchingBanner.root.visibility = View.GONE

            switchButton.setOnClickListener {
                findNavController().navigateUp()
            }

            searchInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Lowercased to match the lowercased display names produced in matchLanguages.
                    val query = s?.toString()?.lowercase().orEmpty()
                    val selected = resolveLanguage(selectedProvider(), languages)
                    languageAdapter.submitList(
                        matchLanguages(
                            query,
                            languageAdapter.uiLanguage,
                            languages,
                            selected
                        )
                    )
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        // First, unfiltered list. If the provider returns a code missing from languages,
        // resolveLanguage marks the first item instead.
        viewLifecycleOwner.lifecycleScope.launch {
            val selected = resolveLanguage(selectedProvider(), languages)

            languageAdapter.submitList(
                languages.map {
                    it.copy(isSelected = it.code == selected)
                }
            )
        }
    }

    private fun setupContent(view: View) {

        viewLifecycleOwner.lifecycleScope.launch {
            // subtitleText is set to "" before the load, so a later call that runs while loading
            // sees a non-null value and does not load again.
            if (subtitleVm.subtitleText == null) {
                subtitleVm.subtitleText = ""
                val loadedLanguage = LanguageStore.loadLanguage(view.context)
                subtitleVm.subtitleText = loadedLanguage
            }
        }

        binding?.apply {

            switchingBanner.root.visibility = View.GONE

            searchInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // filterLanguages is suspend, so each text change launches its own coroutine
                    // to build and submit the filtered list.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val query = s?.toString()
                        languageAdapter.submitList(filterLanguages(query))
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })

            switchButton.setOnClickListener {
                showSwitchingBanner()
            }
        }

        // The container is null when binding is gone. The banner ad is requested only when the
        // activity is ready and is a VideoBookMainActivity, using its configured key.
        val container =
            binding?.switchingBanner?.adContainer

        val act = activity
        if (PremiumChecker.isActivityReady(act) && act is VideoBookMainActivity) {
            AdManager.showBanner(
                act,
                container,
                act.configKeys?.mRecEnableKey,
                null
            )
        }

        // The target language is resolved against the app language list, so an unknown or missing
        // code marks the first entry.
        viewLifecycleOwner.lifecycleScope.launch {
            val selected = resolveLanguage(vm.getTargetLanguage(), languages)
            val updatedList = languages.map {
                it.copy(isSelected = it.code == selected)
            }

            // Only the first computed selection is kept here. Later list clicks replace it, and
            // saveAndExit persists the latest code.
            if (selectedLanguage == null) {
                selectedLanguage = updatedList.find { it.isSelected }?.code
            }

            languageAdapter.submitList(updatedList)
        }
    }

    /**
     * Reads the target language from vm on each call, so a selection made through a click is kept
     * marked while searching.
     */
    private suspend fun filterLanguages(query: String?): List<ContentLanguageItem> {
        val normalizedQuery = query?.lowercase().orEmpty()
        val uiLang = languageAdapter.uiLanguage
        val selected = resolveLanguage(
            vm.getTargetLanguage(),
            languages
        )

        return matchLanguages(
            normalizedQuery,
            uiLang,
            languages,
            selected
        )
    }

    // Falls back to the first entry when the code is not in the list
    private fun resolveLanguage(code: String?, list: List<ContentLanguageItem>): String? {
        // Example: code "fr" with list [en, de] gives "en"; with [fr, de] it gives "fr"; with an
        // empty list it gives null and nothing is marked.
        return when {
            list.any { it.code == code } -> code
            list.isNotEmpty() -> list.first().code
            else -> null
        }
    }

    private fun matchLanguages(
        query: String,
        uiLang: String?,
        list: List<ContentLanguageItem>,
        selectedCode: String?
    ): List<ContentLanguageItem> {

        // An empty query keeps every item. Every returned item gets isSelected recomputed, so
        // exactly the entry matching selectedCode is marked.
        return list
            .filter { item ->
                if (query.isEmpty()) true
                else {
                    // The name is rendered in the UI language, or in the item's own language when
                    // uiLang is null. Example: code "de" with uiLang "en" gives "german", so the
                    // query "ger" matches; with a null uiLang it gives "deutsch".
                    val locale = Locale(item.code)
                    val translated = locale.getDisplayName(
                        uiLang?.let { Locale(it) } ?: locale
                    ).lowercase()

                    translated.contains(query)
                }
            }
            .map { it.copy(isSelected = it.code == selectedCode) }
    }

    private fun showSwitchingBanner() {
        // compareAndSet lets only the first tap continue; later taps return at once until
        // navigateHome resets the flag.
        if (!navHandled.compareAndSet(false, true)) return

        val ctx = context
        if (ctx == null || !PremiumChecker.isContextReady(ctx)) return

        val subtitleText = subtitleVm.subtitleText
        val currentLang = subtitleVm.subtitleLanguage

        // Nothing to switch: no loaded language, no current subtitle language, or both equal (for
        // example "en" and "en"), so it just navigates up without the banner.
        if (subtitleText.isNullOrEmpty() || currentLang == null || subtitleText == currentLang) {
            findNavController().navigateUp()
            return
        }

        binding?.switchingBanner?.apply {
            message.text = getString(
                R.string.video_book_module_switching_to,
                currentLang.toLanguageName()
            )

            dismissButton.setOnClickListener {
                navigateHome()
            }

            root.visibility = View.VISIBLE
        }

        // Translation starts only after the banner is shown with the new language name.
        vm.translateContent()

        // Leave automatically if the banner is not dismissed
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            // After 4000 ms navigateHome runs; it pops only if the banner is still visible.
            delay(4000)
            navigateHome()
        }
    }

    private fun navigateHome() {
        // Acting only while the banner is visible keeps the dismiss tap and the timer from both
        // popping. Whichever runs first hides the banner, so the other finds it hidden and does
        // nothing.
        val visible =
            binding?.switchingBanner?.root?.visibility == View.VISIBLE

        if (visible) {
            searchJob?.cancel()
            navHandled.set(false)
            binding?.switchingBanner?.root?.visibility = View.GONE

            // inclusive = false pops down to the home destination and keeps it on the stack.
            findNavController().popBackStack(
                ViewIds5.language_video_book_homepagefragment,
                false
            )
        }
    }

    private fun saveAndExit() {

        // Video and songs choices were already sent to vm on click. Content mode writes the latest
        // click, or the initially computed selection, to storage and to vm.
        if (!isVideoMode() && !isSongsMode()) {
            selectedLanguage?.let { code ->
                viewLifecycleOwner.lifecycleScope.launch {
                    context?.let {
                        LanguageStore.saveLanguage(it, code)
                    }
                }
                vm.selectTargetLanguage(code)
            }
        }

        // Always navigates up, even when no language was chosen.
        findNavController().navigateUp()
    }

    companion object
}
