/*
 * Runs a timed quiz in which each question in a pager that cannot be swiped gets a five-second
 * countdown. An answer or a timeout records the result in the view model, waits briefly, then
 * moves to the next page or shows a result dialog. The view model's state flow switches between
 * the loading, empty and question screens, and its remaining-questions and repeat-count flows
 * drive the hearts and the title. Shared flags coordinate the single animator with answer
 * callbacks, the delayed advance and pause/resume, so that a page advances once per answer and the
 * timer runs only while the fragment is resumed.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.fastrepeat

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.AdLifecycleUtils
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.databinding.FragmentFastRepeatBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AnswerFeedback
import unnamed.BaseBindingFragment
import unnamed.ConfirmExitDialog
import unnamed.FastRepeatAdapter
import unnamed.FastRepeatItem
import unnamed.PremiumChecker
import unnamed.Settings2

/**
 * Also acts as its own text-to-speech init listener, so onInit receives the result of the engine
 * created in onViewCreated.
 */
@AndroidEntryPoint(BaseBindingFragment::class)
class FastRepeatFragment : Hilt_FastRepeatFragment<FragmentFastRepeatBinding>(FragmentFastRepeatBinding::inflate),
    TextToSpeech.OnInitListener {

    @Inject
    lateinit var languageManager: Settings2

    private val viewModel: FastRepeatViewModel by viewModels()
    private var textToSpeech: TextToSpeech? = null
    /**
     * Becomes true only after the engine reports success and a voice is set; until then speak()
     * does nothing.
     */
    private var ttsReady = false
    /**
     * Holds the last colour state applied, so colours are set only when the warning state flips;
     * null forces the next update to apply.
     */
    private var lastWarningState: Boolean? = null
    /**
     * True from an answer or timeout until the delayed advance runs; it blocks a second advance
     * and the timeout from onAnimationEnd.
     */
    private var isAdvancing = false
    /**
     * Set when a countdown was requested while not resumed, so onResume starts it from full time.
     */
    private var resumeTimerPending = false
    /**
     * Marks that onPause stopped a running timer, so onResume resumes only what the lifecycle
     * paused, not a pause made by the exit dialog.
     */
    private var pausedByLifecycle = false

    /**
     * onAnswer receives whether the chosen answer was correct; onSpeak passes the item to read
     * aloud.
     */
    private val adapter: FastRepeatAdapter by lazy {
        FastRepeatAdapter(
            onAnswer = { correctAnswer -> nextPage(correctAnswer) },
            onSpeak = { item -> speak(item) }
        )
    }

    /**
     * Counts from 1000 down to 0 over 5000 ms, and each question gets a single run with no repeat;
     * start() begins again at 1000.
     */
    private val countdown = ValueAnimator.ofInt(TIME_PROGRESS_MAX, 0).apply {
        duration = TIME_PER_QUESTION_MS
        repeatMode = ValueAnimator.RESTART
        repeatCount = 0
        addUpdateListener { animator ->
            val animatedValue = animator.animatedValue as? Int ?: return@addUpdateListener
            binding?.apply {
                progressIndicator.progress = animatedValue
                val totalDuration = animator.duration
                // For a value of 600, this gives 600 * 5000 / 1000 = 3000 ms, which rounds up to 3
                // s; a value of 601 gives 3005 ms, which becomes 4 s. Rounding up shows 5 at the
                // start and 0 only at the very end.
                val remainingTime = animatedValue * totalDuration / TIME_PROGRESS_MAX
                val remainingSeconds = (remainingTime + MILLIS_IN_SECOND - 1) / MILLIS_IN_SECOND
                val remainingSecondsInt = remainingSeconds.toInt()
                timerText.text = getString(R.string.fast_repeat_seconds, remainingSecondsInt)
                // Runs on every frame, but updateTimerWarning only recolours when the result
                // changes, which first happens at 3 s or less.
                updateTimerWarning(remainingSecondsInt <= WARNING_THRESHOLD_SECONDS)
            }
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            // cancel() also ends the animator, so this check keeps a timeout from firing after an
            // answer has already started the advance.
            override fun onAnimationEnd(animation: Animator) {
                if (isAdvancing) return
                handleTimeout()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // Swiping is off, so pages change only through advanceRunnable.
            viewPager.isUserInputEnabled = false
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = adapter
            backButton.setOnClickListener { handleBackRequest() }
            learnButton.setOnClickListener { onLearnClicked(it) }
        }

        // Each collector runs only while the view is at least STARTED and restarts on return, so
        // the UI catches up with the latest values.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.remainingQuestionsFlow.collectLatest { remainingQuestions ->
                    updateLives(remainingQuestions)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is not used; updateCorrectCount reads the flows' current
                // values itself.
                viewModel.repeatCountFlow.collectLatest { repeatCount ->
                    updateCorrectCount()
                }
            }
        }

        // The engine completes asynchronously and reports through onInit; speak() stays inert
        // until then.
        textToSpeech = TextToSpeech(view.context, this, PREFERRED_TTS_ENGINE)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collectLatest { state -> handleState(state) }
            }
        }

        val activity = activity
        // The callback is tied to the view lifecycle, so it is removed with the view.
        if (PremiumChecker.isActivityAlive(activity) && activity is AppCompatActivity) {
            activity.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        handleBackRequest()
                    }
                }
            )
        }
    }

    private fun handleTimeout() {
        binding?.apply {
            // With no item at the current index, the timeout does nothing, and isAdvancing stays
            // false.
            val item = adapter.currentList.getOrNull(viewPager.currentItem) ?: return
            // An unanswered page gets a wrong-answer feedback with empty texts so it redraws as
            // failed, and the timeout then counts as a wrong answer.
            if (item.feedback == null) {
                item.feedback = AnswerFeedback(false, "", "")
                adapter.notifyItemChanged(viewPager.currentItem)
            }
            nextPage(false)
        }
    }

    private fun nextPage(correct: Boolean) {
        // Ignores answers and timeouts while a previous one is still waiting to advance.
        if (isAdvancing) return
        isAdvancing = true
        // Pausing keeps the timer from running out during the feedback delay.
        countdown.pause()
        // A correct answer adds to the score, while a wrong one or a timeout costs one life.
        if (correct) viewModel.incrementRepeatCount()
        else viewModel.decrementRemainingQuestions()
        // Leaves 700 ms for the feedback to be seen. If the binding is already gone, nothing is
        // posted and isAdvancing stays true.
        binding?.root?.postDelayed(advanceRunnable, FEEDBACK_DELAY_MS)
    }

    private val advanceRunnable = Runnable {
        isAdvancing = false
        val binding = binding ?: return@Runnable
        val nextIndex = binding.viewPager.currentItem + 1
        // Moves on only while a next page exists and lives remain. For example, losing the last of
        // three lives ends the session even with pages left.
        if (nextIndex < adapter.itemCount && viewModel.remainingQuestionsFlow.value > 0) {
            binding.viewPager.setCurrentItem(nextIndex, true)
            startCountdown()
        } else {
            // Waits for RESUMED so the result dialog is not attempted while the fragment is in the
            // background.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    showResultDialog()
                }
            }
        }
    }

    private fun speak(item: FastRepeatItem) {
        if (!ttsReady) return
        // QUEUE_FLUSH drops any utterance still playing, so a new tap interrupts the previous one.
        textToSpeech?.speak(item.text, TextToSpeech.QUEUE_FLUSH, null, item.utteranceId)
    }

    override fun onInit(status: Int) {
        // Starts false so that a failed init or a missing voice leaves speaking disabled.
        ttsReady = false
        val engine = textToSpeech ?: return
        if (status == TextToSpeech.SUCCESS) {
            val voices = engine.voices ?: return
            val targetLanguage = languageManager.resolveTargetLanguage().language
            // Only the language code is compared, so any regional variant matches. The target
            // language is tried first and DEFAULT_LANGUAGE ("en") second; if neither exists,
            // speaking stays off.
            val selectedVoice = voices.firstOrNull { voice -> voice.locale.language == targetLanguage }
                ?: voices.firstOrNull { voice -> voice.locale.language == DEFAULT_LANGUAGE }
                ?: return
            ttsReady = engine.setVoice(selectedVoice) == TextToSpeech.SUCCESS
        }
    }

    override fun onDestroyView() {
        // Drops a pending advance so it cannot touch the pager or the view lifecycle after the
        // view is destroyed.
        binding?.root?.removeCallbacks(advanceRunnable)
        countdown.removeAllUpdateListeners()
        // Blocks the timeout that cancel() would otherwise trigger through onAnimationEnd.
        isAdvancing = true
        countdown.cancel()
        // Releases the engine, and clearing the reference makes later speak() calls do nothing.
        textToSpeech?.shutdown()
        textToSpeech = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A deferred start takes priority and begins a full countdown instead of resuming an old
        // one.
        if (resumeTimerPending) {
            resumeTimerPending = false
            countdown.start()
            return
        }
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            countdown.resume()
        }
    }

    override fun onPause() {
        // A timer already paused by the exit dialog is left unmarked, so coming back does not
        // resume it behind the dialog.
        if (countdown.isRunning && !countdown.isPaused) {
            countdown.pause()
            pausedByLifecycle = true
        }
        super.onPause()
    }

    private fun navigateToCategories() {
        // Pops back to the categories screen, keeping that screen on the stack.
        findNavController().popBackStack(R.id.categoriesFragment, false)
    }

    /**
     * Lives are shown both as a spoken description and as three hearts.
     */
    private fun updateLives(lives: Int) {
        binding?.apply {
            livesContainer.contentDescription = getString(R.string.fast_repeat_lives_left, lives)
        }

        val binding = binding ?: return
        val hearts = listOf(binding.heart1, binding.heart2, binding.heart3)

        hearts.forEachIndexed { index, imageView ->
            val isFilled = index < lives
            imageView.setImageResource(if (isFilled) R.drawable.ds_ic_heart_filled else R.drawable.ds_ic_heart)
            imageView.imageTintList = ColorStateList.valueOf(
                imageView.context.getColor(if (isFilled) R.color.ds_error else R.color.lesson_wave_idle)
            )
        }
    }

    private fun handleState(state: FastRepeatViewModel.State) {
        // States arriving without a view are ignored; the collector delivers the current state
        // again on the next start.
        val binding = binding ?: return
        when (state) {
            FastRepeatViewModel.State.Loading -> {
                binding.noContentView.visibility = View.GONE
                binding.setContentVisible(false)
            }

            FastRepeatViewModel.State.NoContent -> {
                binding.apply {
                    noContentView.visibility = View.VISIBLE
                    setContentVisible(false)
                    // Also resets the title, since it may still show a score from an earlier
                    // round.
                    livesContainer.visibility = View.GONE
                    titleText.setText(R.string.fast_repeat)
                }
            }

            is FastRepeatViewModel.State.Questions -> {
                binding.apply {
                    noContentView.visibility = View.GONE
                    setContentVisible(true)
                    updateCorrectCount()
                    // Empties the pager and its pooled page views before the new list, so the new
                    // round starts from a blank pager.
                    adapter.submitList(emptyList())
                    (binding.viewPager.getChildAt(0) as? RecyclerView)?.recycledViewPool?.clear()
                    // Clears a flag a previous round may have left set, which would otherwise
                    // block every answer.
                    isAdvancing = false
                    // The countdown starts only once the adapter reports the list is loaded.
                    adapter.load(items = state.questions, onLoaded = ::startCountdown)
                }
            }
        }
    }

    private fun updateCorrectCount() {
        // Does nothing outside the Questions state. The total is the full question count and the
        // score is the current repeat count, rendered as HTML.
        val state = viewModel.stateFlow.value
        if (state is FastRepeatViewModel.State.Questions) {
            val total = state.questions.size
            binding?.apply {
                titleText.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.fast_repeat_correct_count,
                        viewModel.repeatCountFlow.value,
                        total
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }

    private fun updateTimerWarning(isWarning: Boolean) {
        // Skips the colour lookups on every animation frame when nothing changed.
        if (lastWarningState == isWarning) return
        lastWarningState = isWarning

        val binding = binding ?: return
        val context = binding.root.context
        val indicatorColor = context.getColor(if (isWarning) R.color.ds_error else R.color.fast_repeat_timer)
        binding.progressIndicator.setIndicatorColor(indicatorColor)
        binding.timerText.setTextColor(
            context.getColor(if (isWarning) R.color.ds_error_text else R.color.ds_streak_text)
        )
    }

    private fun FragmentFastRepeatBinding.setContentVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        viewPager.visibility = visibility
        bottomContainer.visibility = visibility
        secondaryContainer.visibility = visibility
        livesContainer.visibility = visibility
    }

    private fun startCountdown() {
        // Clearing the cached state makes the first frame of a new question apply colours afresh.
        lastWarningState = null
        // When not resumed, the start is deferred to onResume through resumeTimerPending.
        if (isResumed) {
            countdown.start()
            return
        }
        resumeTimerPending = true
    }

    private fun showResultDialog() {
        // The session is reported even when the dialog below is skipped because the fragment is
        // no longer alive.
        Firebase.analytics.logEvent("fast_repeat_session_completed", null)
        // Lives left decide the outcome: any left means the success dialog, and none means the
        // fail dialog.
        val remaining = viewModel.remainingQuestionsFlow.value
        val context = context ?: return
        if (!PremiumChecker.isContextAlive(context)) return
        // Skips the dialog when the context is gone or the fragment is not resumed.
        if (!isResumed) return
        // The total counts every loaded page, even if the session ended early on lives.
        val total = adapter.itemCount
        val correct = viewModel.repeatCountFlow.value
        if (remaining > 0) {
            FastRepeatSuccessDialog.Companion().show(
                childFragmentManager,
                correct,
                total,
                remaining,
                ::onSuccessResult
            )
            return
        }

        FastRepeatFailDialog.Companion().show(
            childFragmentManager,
            correct,
            total,
            remaining,
            ::onFailResult
        )
    }

    /**
     * Try again shows an interstitial and then resets the view model. Otherwise it waits for
     * RESUMED, shows the interstitial and returns to categories.
     */
    private fun onSuccessResult(isTryAgainClicked: Boolean) {
        if (isTryAgainClicked) {
            Firebase.analytics
                .logEvent("FAST_REPEAT_TRY_AGAIN", null)
            AdLifecycleUtils.showInterstitialInFragment(this, "module_interstitial_enable", "fast_repeat_completed") {
                viewModel.reset()
            }
        } else {
            lifecycleScope.launch {
                lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    AdLifecycleUtils.showInterstitialInFragment(
                        this@FastRepeatFragment,
                        "module_interstitial_enable",
                        "fast_repeat_completed"
                    ) {
                        navigateToCategories()
                    }
                }
            }
        }
    }

    /**
     * Handles the fail dialog's result exactly like onSuccessResult.
     */
    private fun onFailResult(isTryAgainClicked: Boolean) {
        if (isTryAgainClicked) {
            Firebase.analytics
                .logEvent("FAST_REPEAT_TRY_AGAIN", null)
            AdLifecycleUtils.showInterstitialInFragment(this, "module_interstitial_enable", "fast_repeat_completed") {
                viewModel.reset()
            }
        } else {
            lifecycleScope.launch {
                lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    AdLifecycleUtils.showInterstitialInFragment(
                        this@FastRepeatFragment,
                        "module_interstitial_enable",
                        "fast_repeat_completed"
                    ) {
                        navigateToCategories()
                    }
                }
            }
        }
    }

    /**
     * Shows an interstitial under this key, then returns to categories.
     */
    private fun onLearnClicked(view: View) {
        AdLifecycleUtils.showInterstitialInFragment(
            this,
            "fast_repeat_no_content",
            "fast_repeat_learn_clicked"
        ) {
            navigateToCategories()
        }
    }

    private fun handleBackRequest() {
        // Leaving is immediate unless questions are on screen.
        when (val state = viewModel.stateFlow.value) {
            is FastRepeatViewModel.State.Questions -> {
                if (state.questions.isEmpty()) {
                    findNavController().popBackStack()
                    return
                }
                // Records whether the timer was actually running, so cancelling the dialog resumes
                // it only then and never restarts a finished or already paused timer.
                val wasRunning = countdown.isRunning && !countdown.isPaused
                countdown.pause()
                ConfirmExitDialog.show(
                    childFragmentManager, ConfirmExitDialog.Type.FastRepeat,
                    onCancel = { if (wasRunning) countdown.resume() },
                    onConfirm = { findNavController().popBackStack() }
                )
            }

            FastRepeatViewModel.State.Loading, FastRepeatViewModel.State.NoContent -> {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * One question lasts 5000 ms across 1000 progress steps, feedback shows for 700 ms, and the
     * warning colours begin at 3 s.
     */
    companion object {
        private const val TIME_PER_QUESTION_MS = 5_000L
        private const val FEEDBACK_DELAY_MS = 700L
        private const val MILLIS_IN_SECOND = 1_000L
        private const val TIME_PROGRESS_MAX = 1_000
        private const val WARNING_THRESHOLD_SECONDS = 3
        private const val PREFERRED_TTS_ENGINE = "com.google.android.tts"
        private const val DEFAULT_LANGUAGE = "en"
    }
}
