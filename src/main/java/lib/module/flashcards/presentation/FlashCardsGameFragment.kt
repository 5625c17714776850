/*
 * Runs one timed word-matching round. Word lists from the activity-scoped view model go into the
 * match view, and a fresh countdown of 3 seconds per word is built for each list. Match-view
 * callbacks update the count, progress, combo and feedback. Matching every word cancels the timer
 * and publishes a Completed result, while running out of time publishes TimeUp; both record a best
 * value before moving to the summary. On a first session two highlight overlays run in sequence,
 * and the timer starts only when the second one is dismissed.
 */
package lib.module.flashcards.presentation

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.AdHelper
import com.hyy.highlightpro.HighlightPro
import com.hyy.highlightpro.parameter.Constraints
import com.hyy.highlightpro.parameter.HighlightParameter
import com.hyy.highlightpro.shape.RectShape
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.module.flashcards.FlashCardsMainActivity
import lib.module.flashcards.R
import lib.module.flashcards.databinding.FlashCardsFragmentGameBinding
import com.helper.ads.library.core.utils.AdLifecycleUtils
import unnamed.BaseFragment
import unnamed.CardCountBinding
import unnamed.FlashCardsViewModel
import unnamed.GameResult
import unnamed.HighlightTimeBinding
import unnamed.PremiumChecker
import unnamed.Resource
import unnamed.WordPair
import unnamed.formatDuration
import unnamed.getBestScore
import unnamed.getBestTime
import unnamed.isFirstSession
import unnamed.navigateWithFactoryWhenResumed
import unnamed.setBestScore
import unnamed.setBestTime

/**
 * Matching-words game played against a countdown of 3 seconds per word.
 */
class FlashCardsGameFragment :
    BaseFragment<FlashCardsFragmentGameBinding>(FlashCardsFragmentGameBinding::inflate) {

    private val TAG = "FlashCardsGameFragment"

    /** Per-round countdown timer (total = 3 s × word count). */
    private var gameTimer: RoundTimer? = null

    /** Elapsed time in ms for the current round (updated on each tick). */
    private var elapsedMillis: Long = 0L

    // Shared with the activity
    private val viewModel: FlashCardsViewModel by activityViewModels()

    /**
     * Returns null without wiring anything when the binding is gone. Otherwise it registers every
     * listener before any words arrive, so the first answer callback already reaches the handlers
     * below.
     */
    override fun initViews(): FlashCardsFragmentGameBinding? {
        val b = binding ?: return null

        b.comboText.text = getString(R.string.flash_cards_combo_label, 0)

        b.gameSelectButton.setOnClickListener { navigateToGameSelect() }

        b.matchGameView.setAllCorrectListener {
            onAllCorrect()
        }

        b.selectionButton.setOnClickListener {
            onSelectionClicked()
        }

        // Correct answer
        b.matchGameView.setOnCorrectListener { combo, count ->
            onCorrectAnswer(b, combo, count)
        }

        // Wrong answer
        b.matchGameView.setOnWrongListener {
            onWrongAnswer(b)
        }

        return b
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        newConfig.layoutDirection
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press opens the exit popup
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A null context means the fragment is detached, so navigation is not
                    // attempted.
                    if (context == null) return
                    if (PremiumChecker.isFragmentActive(this@FlashCardsGameFragment)) {
                        navigateWithFactoryWhenResumed(FlashCardsGameDirections.Companion) { it.toIntro() }
                    }
                }
            }
        )

        // Every Success emission, including a repeat after the view is recreated, resets the
        // words, timer, progress and count.
        viewModel.getWordsLive().observe(viewLifecycleOwner) { state ->
            showState(state)
        }
    }

    // =================== State ===================

    private fun showState(state: Resource<List<WordPair>>) {
        when (state) {
            is Resource.Success -> {
                val words = state.data

                binding?.matchGameView?.setWords(words)

                // 3 seconds per word
                val totalMs = words.size * 3_000L
                binding?.timerText?.text = formatDuration(totalMs)
                // The old timer is cancelled before it is replaced, so a stale one cannot keep
                // ticking or fire onFinish for a previous list.
                gameTimer?.cancel()
                gameTimer = RoundTimer(totalMs)
                // Reset here so finishGame never reads time left over from an earlier round.
                elapsedMillis = 0L

                binding?.progressView?.setMax(words.size)
                binding?.progressView?.setCurrentProgress(0)
                binding?.cardCountText?.text =
                    getString(R.string.flash_cards_card_count, 0, words.size)

                // Show the hint overlays on the first session, otherwise start the timer right away
                AdLifecycleUtils.showRewardedWithCallback(this) { ctx ->
                    lifecycleScope.launch {
                        // A true result means the overlays were requested, and the timer then
                        // starts from onOverlaysFinished instead of here.
                        if (!checkInterstitialReady(ctx)) {
                            gameTimer?.start()
                        }
                    }
                }
            }

            is Resource.Error -> {
                Toast.makeText(requireContext(), state.messageRes, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Reads isFirstSession on the IO dispatcher and returns it unchanged, asking for the overlays
     * only when it is true.
     */
    private suspend fun checkInterstitialReady(ctx: Context): Boolean =
        withContext(Dispatchers.IO) {
            val isFirst = ctx.isFirstSession()
            if (isFirst) {
                requestOverlaySetup()
            }
            isFirst
        }

    private fun requestOverlaySetup() {
        // View.post moves the overlay work onto the UI thread, because this is reached from the IO
        // dispatcher.
        binding?.container?.post {
            setupOverlay()
        }
    }

    private fun setupOverlay() {
        // If the fragment is detached, no overlay is shown and nothing here starts the timer.
        val ctx = context ?: return

        // A throwaway FrameLayout parent with attachToRoot false lets the tip layouts resolve
        // their layout params without being added to any view.
        val card: CardCountBinding = CardCountBinding.inflate(layoutInflater, FrameLayout(ctx), false)
        val timerRows: HighlightTimeBinding = HighlightTimeBinding.inflate(layoutInflater, FrameLayout(ctx), false)

        val density = resources.displayMetrics.density
        // Four dp converted to pixels; at density 2.0 this gives 8 px of padding around each
        // highlighted view.
        val drag = density * 4f

        val safeActions = { RectShape(999F, 999F, 0F) }

        // Timer hint
        val timerState = HighlightParameter.Builder()
            .setHighlightViewId(R.id.txt_time)
            .setTipsView(timerRows.root)
            .setHighlightShape(safeActions())
            .setHighlightHorizontalPadding(drag)
            .setHighlightVerticalPadding(drag)

        // Card-count hint
        val cardCountState = HighlightParameter.Builder()
            .setHighlightViewId(R.id.card_card_count)
            .setTipsView(card.root)
            .setHighlightShape(safeActions())
            .setHighlightHorizontalPadding(drag)
            .setHighlightVerticalPadding(drag)

        // Directions are only set for left-to-right layouts
        val b = binding
        // In RTL layouts no constraints are set, so the library's own placement applies. In LTR
        // layouts the timer tip sits below its target and the card-count tip sits above its
        // target, both start-aligned.
        val isRTL = b?.container?.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (!isRTL) {
            val dirs = Constraints.StartToStartOfHighlight
            timerState.setConstraints(dirs + Constraints.TopToBottomOfHighlight)
            cardCountState.setConstraints(dirs + Constraints.BottomToTopOfHighlight)
        }

        // The surface colour stays behind the overlays until onOverlaysFinished clears it.
        b?.background?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.flash_cards_ds_surface))

        val semiTransparentBlack = Color.parseColor("#9E0F0A23")

        // Card-count hint; dismissing it starts the round
        val timerController = HighlightPro.with(this)
            .setHighlightParameter { cardCountState.build() }
            .interceptBackPressed(true)
            .setOnDismissCallback {
                onOverlaysFinished()
            }
            .setBackgroundColor(semiTransparentBlack)

        // The tip's button dismisses the card-count overlay, which triggers onOverlaysFinished and
        // so starts the round.
        card.nextButton.setOnClickListener { onCloseClicked(timerController) }

        // Timer hint, shown first; dismissing it shows the card-count hint
        val controller =
            HighlightPro.with(this)
                .setHighlightParameter { timerState.build() }
                .interceptBackPressed(true)
                .setOnDismissCallback {
                    // Dismissing the timer hint is the only path that shows the card-count hint.
                    onOverlayDismissed(timerController)
                }
                .setBackgroundColor(semiTransparentBlack)

        timerRows.btnTip.setOnClickListener { onCloseClicked(controller) }

        // Only the timer hint is shown directly, so the two hints always appear in the order timer
        // first, card count second.
        controller.show()
    }

    /** Called when the last hint overlay is dismissed — clears the background and starts the round. */
    private fun onOverlaysFinished() {
        binding?.background?.background = null
        gameTimer?.start()
    }

    /** Called when the first hint overlay is dismissed — shows the next one. */
    private fun onOverlayDismissed(controller: HighlightPro) {
        // The second overlay appears only if showRewardedWithCallback invokes its callback.
        AdLifecycleUtils.showRewardedWithCallback(this) { ctx ->
            showOverlay(controller, ctx)
        }
    }

    private fun showOverlay(controller: HighlightPro, context: Context) {
        controller.show()
    }

    /** Dismisses the given overlay when its button is tapped. */
    private fun onCloseClicked(controller: HighlightPro) {
        controller.dismiss()
    }

    private fun onAllCorrect() {
        // The timer is cancelled before finishing so its onFinish cannot also publish a TimeUp
        // result for the same round.
        gameTimer?.cancel()
        // Save the best time, then go to the result screen
        finishGame()
    }

    private fun onSelectionClicked() {
        // The analytics event is logged on every tap, even when no navigation follows.
        Firebase.analytics.logEvent("matching_words_selection_clicked", null)

        val action = Runnable {
            navigateToSelection()
        }

        val a = activity
        // Show an interstitial, then navigate to selection
        if (a != null && PremiumChecker.isActivityActive(a) && a is FlashCardsMainActivity) {
            AdHelper.showRewardedInFragment(
                this,
                a.getConfigKeys()?.interstitialEnableKey,
                "flash_card_show_cards",
                action
            )
        }
    }

    private fun navigateToSelection() {
        navigateWithFactoryWhenResumed(FlashCardsGameDirections.Companion) { it.toAllWords() }
    }

    private fun navigateToGameSelect() {
        navigateWithFactoryWhenResumed(FlashCardsGameDirections.Companion) { it.toIntro() }
    }

    /**
     * Combo is the current streak and count is the matched total, both reported by the view. For
     * example, count 4 with 10 total words fills the card-count string with 4 and 10 and sets
     * progress to 4.
     */
    private fun onCorrectAnswer(b: FlashCardsFragmentGameBinding, combo: Int, count: Int) {
        val a = activity
        if (PremiumChecker.isActivityActive(a) && a is FlashCardsMainActivity) {
            a.onCorrectAnswer()
        }

        b.cardCountText.text =
            getString(
                R.string.flash_cards_card_count,
                count,
                b.matchGameView.getTotalWords()
            )
        b.progressView.setCurrentProgress(count)
        b.comboText.text = getString(R.string.flash_cards_combo_label, combo)

        // Feedback
        b.feedbackText.apply {
            setTextColor(ContextCompat.getColor(context, R.color.flash_cards_ds_success))
            text = getString(R.string.flash_cards_correct_feedback, combo)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.flash_cards_ic_good_small, 0, 0, 0
            )
        }
    }

    private fun onWrongAnswer(b: FlashCardsFragmentGameBinding) {
        val a = activity
        if (PremiumChecker.isActivityActive(a) && a is FlashCardsMainActivity) {
            a.onWrongAnswer()
        }

        // Only the label is reset to 0; the combo value itself comes from the view in the next
        // correct callback.
        b.comboText.text = getString(R.string.flash_cards_combo_label, 0)

        b.feedbackText.apply {
            setTextColor(ContextCompat.getColor(context, R.color.flash_cards_ds_error_text))
            setText(R.string.flash_cards_wrong_feedback)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.flash_cards_ic_bad_small, 0, 0, 0
            )
        }
    }

    /** Called when the countdown reaches zero — save best score and finish. */
    private fun saveResultOnFinish() {
        // Time ran out, so the result carries the full budget of words × 3,000 ms rather than
        // elapsedMillis.
        val b = binding ?: return
        val mgw = b.matchGameView
        lifecycleScope.launch {
            val currentBestScore = mgw.context.getBestScore()
            // The result carries the best score read before any update, so the summary can compare
            // against the earlier record.
            val currentResult = GameResult.TimeUp(
                mgw.getCorrectCount(),
                mgw.getBestCombo(),
                mgw.getTotalWords() * 3_000L,
                currentBestScore
            )
            // The best score is replaced only on a strictly higher count; with 7 correct and a
            // stored best of 5, 7 is saved and the result keeps 5.
            if (mgw.getCorrectCount() > currentBestScore) {
                mgw.context.setBestScore(mgw.getCorrectCount())
            }
            viewModel.publishFlashCards(currentResult)
            navigateWithFactoryWhenResumed(FlashCardsGameDirections.Companion) { it.toSummary() }
        }
    }

    /** Called from onAllCorrect() — saves bestTime and navigates to results. */
    private fun finishGame() {
        val b = binding ?: return
        val mgw = b.matchGameView
        // elapsedMillis holds the value from the last tick, so it can lag the real finish time by
        // up to one second.
        lifecycleScope.launch {
            val currentBestTime = mgw.context.getBestTime()
            val currentResult = GameResult.Completed(
                mgw.getCorrectCount(),
                mgw.getBestCombo(),
                elapsedMillis,
                currentBestTime
            )
            val elapsedStr = formatDuration(elapsedMillis)
            val bestStr = formatDuration(currentBestTime)
            // The best time is replaced only on a strictly shorter time; with 12,000 ms elapsed
            // and a stored 15,000 ms, 12,000 is saved.
            if (elapsedMillis < currentBestTime) {
                mgw.context.setBestTime(elapsedMillis)
            }
            viewModel.publishFlashCards(currentResult)
            // After a short delay, show an ad if configured, then navigate to the result
            mgw.postDelayed({
                val config = viewModel.getConfigKeys()
                // Without config keys the summary opens directly; otherwise it opens from the
                // callback given to AdHelper.
                if (config != null) {
                    AdHelper.showRewardedInFragment(
                        this@FlashCardsGameFragment,
                        config.interstitialEnableKey,
                        "flash_cards_on_words_done"
                    ) {
                        navigateBackToMenu()
                    }
                } else {
                    navigateWithFactoryWhenResumed(FlashCardsGameDirections.Companion) { it.toSummary() }
                }
            }, 1_000)
        }
    }

    private fun navigateBackToMenu() {
        navigateWithFactoryWhenResumed(FlashCardsGameDirections.Companion) { it.toSummary() }
    }

    // =================== Lifecycle ===================

    override fun onDestroyView() {
        // Stop the round timer before the view goes away
        gameTimer?.cancel()
        // Dropping the reference leaves the next Success emission to build a new timer for the new
        // view.
        gameTimer = null
        super.onDestroyView()
    }

    // ─── Per-round countdown timer ───────────────────────────────────────────
    /**
     * Runs for [totalMillis] total.
     * onTick is called every 1 second and drives both the display and [elapsedMillis].
     */
    private inner class RoundTimer(private val totalMillis: Long) :
        CountDownTimer(totalMillis, 1_000L) {

        override fun onTick(millisUntilFinished: Long) {
            // For example, with a total of 30,000 ms and 27,000 ms remaining, elapsedMillis
            // becomes 3,000 while the label shows the 27,000 ms that remain.
            val elapsed = totalMillis - millisUntilFinished
            elapsedMillis = elapsed
            val display = formatDuration(elapsed)
            // The binding is read inside the coroutine, so after the view is destroyed the update
            // finds null and is dropped.
            lifecycleScope.launch {
                binding?.timerText?.text = formatDuration(millisUntilFinished)
            }
        }

        override fun onFinish() {
            // Time ran out — save best score and go to the result
            saveResultOnFinish()
        }
    }

    companion object
}
