/*
 * Builds the welcome screen from two view-model flows: WelcomeViewModel states drive which of the
 * loading, score, start and error layouts is shown, while TutorialViewModel state fills the
 * highlighted language row and the hero preview. Button clicks either finish the host activity,
 * toggle languages, or go through AdLifecycleUtils with a placement name and a Runnable that
 * navigates once resumed. The results route reads the current from/to language codes from
 * TutorialViewModel at the moment it runs, so both flows share that one source of language choice.
 */
package com.library.ads.langaugebubble.ui.welcome

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.helper.ads.library.core.utils.AdLifecycleUtils
import com.library.ads.langaugebubble.LanguageBubbleMainActivity
import com.library.ads.langaugebubble.R
import com.library.ads.langaugebubble.databinding.LangBubbleFragmentWelcomeBinding
import com.library.ads.langaugebubble.ui.tutorial.TutorialViewModel
import com.library.ads.langaugebubble.ui.welcome.WelcomeViewModel.WelcomeUiState
import java.text.NumberFormat
import unnamed.BaseBindingFragment
import unnamed.HeroStatsSource
import unnamed.PremiumChecker
import unnamed.collectWhileResumed
import unnamed.navigateWithFactoryWhenResumed

/**
 * Welcome screen that displays hero stats, start/empty state, and score info.
 */
class WelcomeFragment :
    BaseBindingFragment<LangBubbleFragmentWelcomeBinding>(LangBubbleFragmentWelcomeBinding::inflate) {

    private val welcomeViewModel: WelcomeViewModel by viewModels()
    /**
     * The owner lambda returns this fragment, so this model is scoped to the fragment just like
     * welcomeViewModel.
     */
    private val tutorialViewModel: TutorialViewModel by viewModels({ this })

    /** Animates each child view with staggered cascade reveal. */
    private fun animateChildrenIn(parent: ViewGroup) {
        // Delay grows by 250 ms per child, so the third child (index 2) starts at 750 ms and ends
        // at 1150 ms.
        for (index in 0 until parent.childCount) {
            val view = parent.getChildAt(index)
            view.alpha = 0f
            view.scaleX = 0.5f
            view.scaleY = 0.5f
            // Offset equals the view's own height; before layout the height is 0, so the child
            // only fades and scales.
            view.translationY = view.height.toFloat()
            view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .translationY(0f)
                .setDuration(400)
                .setStartDelay(250L + index * 250L)
                .setInterpolator(android.view.animation.DecelerateInterpolator())
                .start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupButtonListeners()
        // Listeners are attached before collection starts so the buttons already respond when the
        // first state is drawn.
        collectWhileResumed(welcomeViewModel.state, ::handleState)
        collectWhileResumed(tutorialViewModel.uiState) { state ->
            showLanguageRow(state)
            // loadHeroStats is suspending, so it runs inside this collector and a slow load delays
            // handling of the next state.
            loadHeroStats(state)
        }
    }

    /**
     * Wired to primaryButton only in the Score and Empty states; retry below runs the same path.
     */
    fun onStartButtonClicked(view: View) {
        startWithInterstitial()
    }

    fun onRetryButtonClicked(view: View) {
        startWithInterstitial()
    }

    fun onTutorialClicked(view: View) {
        openTutorialWithInterstitial()
    }

    fun onCloseClicked(view: View) {
        if (PremiumChecker.isActivityValid(activity)) {
            activity?.finish()
        }
    }

    fun onSkipClicked(view: View) {
        tutorialViewModel.toggleLanguages()
    }

    fun onBackClicked(view: View) {
        if (PremiumChecker.isActivityValid(activity)) {
            activity?.finish()
        }
    }

    fun onDismissClicked(view: View) {
        if (PremiumChecker.isActivityValid(activity)) {
            activity?.finish()
        }
    }

    private fun setupButtonListeners() {
        // This returns early when no binding is available, so no listeners are
        // attached.
        val binding = binding ?: return
        binding.heroContainer.clipToOutline = true
        binding.tutorialButton.setOnClickListener(::onTutorialClicked)
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.skipButton.setOnClickListener(::onSkipClicked)
        binding.backButton.setOnClickListener(::onBackClicked)
        binding.dismissButton.setOnClickListener(::onDismissClicked)
    }

    private fun startWithInterstitial() {
        val action = Runnable { navigateToResults() }
        val activity = activity
        // If there is no activity, it is not valid, or it is another activity type, nothing is
        // shown and the Runnable never runs, so the click does nothing.
        if (activity != null && PremiumChecker.isActivityValid(activity) && activity is LanguageBubbleMainActivity) {
            // configKeys may be null; the enable key is then passed as null.
            val keys = activity.configKeys
            AdLifecycleUtils.showRewardedInFragment(
                this,
                keys?.interstitialEnableKey,
                "lang_bubble_welcome_start",
                action,
            )
        }
    }

    private fun openTutorialWithInterstitial() {
        val action = Runnable { navigateToWords() }
        val activity = activity
        if (activity != null && PremiumChecker.isActivityValid(activity) && activity is LanguageBubbleMainActivity) {
            val keys = activity.configKeys
            AdLifecycleUtils.showRewardedInFragment(
                this,
                keys?.interstitialEnableKey,
                "lang_bubble_welcome_tutorial",
                action,
            )
        }
    }

    private fun navigateToResults() {
        navigateWithFactoryWhenResumed(WelcomeFragmentDirections.Companion) { action ->
            val state = tutorialViewModel.uiState.value
            action.toBubble(state.fromLangCode, state.toLangCode)
        }
    }

    private fun navigateToWords() {
        navigateWithFactoryWhenResumed(WelcomeFragmentDirections.Companion) { action ->
            action.toTutorial()
        }
    }

    private fun handleState(state: WelcomeUiState) {
        when (state) {
            is WelcomeUiState.Loading -> {
                val binding = binding ?: return
                // isInvisible keeps the score and stats layouts' space so the screen does not jump
                // when data arrives, while startLayout is removed from layout.
                binding.scoreLayout.isInvisible = true
                binding.statsLayout.isInvisible = true
                binding.startLayout.isGone = true
            }

            is WelcomeUiState.Score -> {
                val binding = binding ?: return
                setContentVisible(true)
                binding.scoreLayout.isVisible = true
                binding.statsLayout.isVisible = true
                binding.startLayout.isGone = true
                binding.gameCountText.text = state.gameCount.toString()
                binding.streakText.text = state.streak.toString()
                binding.wordsText.text = state.words.toString()
                binding.bestScoreText.text =
                    NumberFormat.getIntegerInstance().format(state.bestScore)
                fadeIn(binding.scoreLayout)
                animateChildrenIn(binding.statsLayout)
                // The primary button's listener is replaced on each state, so it retries here and
                // starts in the Empty state.
                binding.primaryButton.setOnClickListener(::onRetryButtonClicked)
            }

            is WelcomeUiState.Empty -> {
                val binding = binding ?: return
                setContentVisible(true)
                binding.scoreLayout.isGone = true
                binding.startLayout.isVisible = true
                animateChildrenIn(binding.startLayout)
                binding.primaryButton.setOnClickListener(::onStartButtonClicked)
            }

            is WelcomeUiState.NotEnoughWords -> {
                val binding = binding ?: return
                setContentVisible(false)
                // missing serves as both the plural quantity and the format argument, so 3 picks
                // the "other" form in English and prints 3; null falls back to the generic text.
                val message = state.missing?.let { missing ->
                    resources.getQuantityString(R.plurals.lang_bubble_need_words_body, missing, missing)
                } ?: getString(R.string.lang_bubble_need_words_body_generic)
                binding.messageText.text = message
            }
        }
    }

    /** The content (the loading bar, the score or the start) when [visible], else the error with its message. */
    private fun setContentVisible(visible: Boolean) {
        val binding = binding ?: return
        binding.loadingContainer.isVisible = visible
        binding.loadingIndicator.isVisible = visible
        // The error container is always the opposite of the loading views.
        binding.errorContainer.isGone = visible
    }

    private suspend fun loadHeroStats(state: TutorialViewModel.State) {
        // An empty source code means no language is chosen yet, so no lookup is made.
        if (state.fromLangCode.isEmpty()) return
        // Only applications that implement HeroStatsSource provide preview data; otherwise the
        // hero keeps its current content.
        val source = activity?.application as? HeroStatsSource ?: return
        val config = source.loadHeroStats(state.fromLangCode, state.toLangCode) ?: return
        // The binding is fetched after the suspending load because the view may have been
        // destroyed while waiting.
        val binding = binding ?: return
        // heroView is nullable in the binding; when absent nothing is set.
        binding.heroView?.setLanguageContent(
            state.fromLangCode,
            config.word,
            config.correctTranslation,
            config.wrongTranslations,
        )
    }

    private fun showLanguageRow(state: TutorialViewModel.State) {
        val binding = binding ?: return
        // The row text view is optional in the binding, so the highlight is skipped when it is
        // missing.
        val textView = binding.langRowText ?: return
        highlightLanguageRow(textView, state)
    }

    /** Fade in a view with a subtle upward motion. */
    private fun fadeIn(view: View, duration: Long = 400) {
        view.isVisible = true
        view.alpha = 0f
        view.translationY = view.height.toFloat()
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(duration)
            .setInterpolator(android.view.animation.DecelerateInterpolator())
            .start()
    }

    private fun highlightLanguageRow(textView: TextView, state: TutorialViewModel.State) {
        val fullText = getString(
            R.string.lang_bubble_lang_row,
            state.fromLang,
            state.toLang
        )
        val highlightColor = ContextCompat.getColor(
            textView.context,
            R.color.lang_bubble_ds_on_surface
        )
        val spannableString = SpannableString(fullText)
        val fromIndex = fullText.indexOf(state.fromLang)
        // lastIndexOf lets a target name equal to the source name match its second occurrence
        // instead of the same span.
        val toIndex = fullText.lastIndexOf(state.toLang)
        val indices = listOf(fromIndex, toIndex)
        val values = listOf(state.fromLang, state.toLang)
        // Names not found in the text (index -1) are dropped, and empty names too, since indexOf
        // of an empty string returns 0.
        val items = indices.zip(values).filter { (index, value) -> index >= 0 && value.isNotEmpty() }
        // For a text of "English to Spanish", spans cover 0 to 7 and 11 to 18, each getting bold
        // and the on-surface color.
        items.forEach { (start, value) ->
            val end = start + value.length
            spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannableString
    }
}
