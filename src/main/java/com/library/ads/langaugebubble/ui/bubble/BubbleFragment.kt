/*
 * Runs a bubble word quiz on top of a view model. On view creation it starts a game with the
 * source and target languages from the navigation arguments, wires bubble taps and the exit
 * button, and sends every state the view model emits to onStateChanged. A Game state redraws the
 * word, language, hearts and score, and it replaces the bubbles only when the round's stateId
 * changes. A tap plays haptics and the success effect, writes feedback and then reports the answer
 * to the view model. Exiting goes through a confirmation dialog to navigateToResult, and the
 * system bar colours are set dark on view creation and restored on view destruction.
 */
package com.library.ads.langaugebubble.ui.bubble

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import java.text.NumberFormat
import java.util.Locale
import com.library.ads.langaugebubble.R
import unnamed.BaseBindingFragment
import unnamed.BubbleFragmentArgs
import unnamed.LangBubbleIds
import unnamed.PremiumChecker
import unnamed.LangBubbleFragmentBubbleBinding
import unnamed.collectFlow
import unnamed.navigateWithFactoryWhenResumed

internal class BubbleFragment : BaseBindingFragment<LangBubbleFragmentBubbleBinding>(LangBubbleFragmentBubbleBinding::inflate) {

    private val viewModel: BubbleViewModel by viewModels()
    private val launchArgs: BubbleFragmentArgs by navArgs()

    /**
     * Holds the stateId of the round whose bubbles are shown; updateWords compares against it, and
     * it is reset to null on idle and on view destruction so the next Game state redraws the
     * bubbles.
     */
    private var currentWord: String? = null
    private val heartFullRes = LangBubbleIds.lang_bubble_ic_heart_full
    private val heartEmptyRes = LangBubbleIds.lang_bubble_ic_heart_empty
    /**
     * Uses the default locale, so a score of 1200 shows with that locale's grouping, such as
     * "1,200".
     */
    private val numberFormat = NumberFormat.getIntegerInstance()

    /**
     * Keeps the success animation view visible only while it plays; an end or a cancel hides it
     * again.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            binding?.successAnimation?.isVisible = true
        }

        override fun onAnimationEnd(animation: Animator) {
            binding?.successAnimation?.isGone = true
        }

        override fun onAnimationCancel(animation: Animator) {
            binding?.successAnimation?.isGone = true
        }

        override fun onAnimationRepeat(animation: Animator) {
            binding?.successAnimation?.isVisible = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setSystemBarsStyle(isDarkTheme = true)
        viewModel.startGame(launchArgs.sourceLanguage, launchArgs.targetLanguage)

        binding?.apply {
            successAnimation.addAnimatorListener(animatorListener)

            bubbleView.setOnCircleClickListener(::onClicked)
            exitButton.setOnClickListener { onExitClicked() }
        }

        collectFlow(viewModel.uiState, ::onStateChanged)

        val activity = activity

        // The back-press interception is added only when PremiumChecker.isPremium reports true;
        // otherwise the method returns here and back presses are not routed through exitQuiz.
        if (PremiumChecker.isPremium(activity).not()) {
            return
        }

        if (activity != null) {
            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            activity.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        exitQuiz()
                    }
                }
            )
        }
    }

    override fun onDestroyView() {
        setSystemBarsStyle(isDarkTheme = false)
        // Detaches the listener while the binding is still read here, before the base class tears
        // down the view.
        binding?.successAnimation?.removeAnimatorListener(animatorListener)
        super.onDestroyView()
        currentWord = null
    }

    private fun onExitClicked() {
        exitQuiz()
    }

    /**
     * startTouch is called before the dialog opens, and endTouch is called only when the player
     * chooses to stay; choosing exit goes straight to the results.
     */
    private fun exitQuiz() {
        binding?.bubbleView?.startTouch()

        val dialogs: GameExitDialog.Companion = GameExitDialog.Companion
        dialogs.showIn(this) { exit ->
            if (exit) {
                navigateToResult()
            } else {
                binding?.bubbleView?.endTouch()
            }
        }
    }

    /**
     * Haptics, the success effect and feedback all run before viewModel.onAnswer, so
     * updateFeedback still reads the state of the round being answered.
     */
    private fun onClicked(circle: BubbleView.Circle) {
        if (circle.correct) {
            binding?.root?.context?.let { vibrateLight(it) }

            // Centre the success animation on the tapped circle
            binding?.successAnimation?.let { fx ->
                val lp = fx.layoutParams as FrameLayout.LayoutParams
                // The effect becomes a square with the circle's diameter, offset by the radius, so
                // it is centred on the circle: radius 60 at posX 200 gives width 120 and
                // leftMargin 140.
                lp.height = (circle.radius * 2).toInt()
                lp.width = lp.height
                lp.topMargin = (circle.posY - circle.radius).toInt()
                lp.leftMargin = (circle.posX - circle.radius).toInt()
                fx.layoutParams = lp
                fx.isVisible = true
                fx.playAnimation()
            }
        } else {
            binding?.root?.context?.let { vibrateError(it) }
        }

        updateFeedback(circle)
        viewModel.onAnswer(circle.correct)
    }

    private suspend fun onStateChanged(state: BubbleViewModel.GameState) {
        when (state) {
            BubbleViewModel.GameState.IdleState -> {
                binding?.apply {
                    currentWord = null
                    bubbleView.setWords(emptyList())
                }
            }
            is BubbleViewModel.GameState.Game -> {
                binding?.apply {
                    // Once lives reach zero, result actions are routed to handleAction; this
                    // registration repeats on every Game emission with life below one.
                    if (state.life < 1) {
                        ResultActions.listen(this@BubbleFragment, ::handleAction)
                    }
                    wordText.text = state.word
                    languageText.text = state.fromLang.uppercase(Locale.ROOT)
                    // Each heart is full while life exceeds its index, so life 2 fills heart1 and
                    // heart2 and empties heart3.
                    heart1.setBackgroundResource(if (state.life > 0) heartFullRes else heartEmptyRes)
                    heart2.setBackgroundResource(if (state.life > 1) heartFullRes else heartEmptyRes)
                    heart3.setBackgroundResource(if (state.life > 2) heartFullRes else heartEmptyRes)
                    // Clamped so a negative life never reaches the plural lookup as a quantity.
                    val lives = state.life.coerceAtLeast(0)
                    livesContainer.contentDescription = resources.getQuantityString(R.plurals.lang_bubble_lives_left, lives, lives)

                    // The score is wordCount times 100, so 12 words show 1,200; the pop animation
                    // runs only when the displayed text differs from the new value.
                    with(numberFormat.format(state.wordCount * 100)) {
                        if (scoreText.text != this) {
                            scoreText.text = this
                            animateScore(scoreText)
                        }
                    }

                    updateWords(state)
                }
            }
        }
    }

    private fun handleAction(action: ResultActions.ResultAction) {
        when (action) {
            // RESTORE and RESTART are passed to the view model, while EXIT leaves for the results
            // screen.
            ResultActions.ResultAction.RESTORE -> viewModel.restore()
            ResultActions.ResultAction.RESTART -> viewModel.restart()
            ResultActions.ResultAction.EXIT -> navigateToResult()
        }
    }

    private fun navigateToResult() {
        // When the state is not a Game, the word count falls back to 0 and the languages fall back
        // to the launch arguments.
        val state = viewModel.uiState.value as? BubbleViewModel.GameState.Game

        navigateWithFactoryWhenResumed(LangBubbleActions.Companion) {
            it.create(
                state?.wordCount ?: 0,
                viewModel.wrongCount,
                state?.fromLang ?: launchArgs.sourceLanguage,
                state?.toLang ?: launchArgs.targetLanguage,
            )
        }
    }

    /**
     * Slides the view up from one view-height below its resting place over one second, while a
     * sideways sway runs alongside it.
     */
    private fun playEntryAnimation(view: View) {
        val slide = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_Y,
            view.height.toFloat(),
            0f,
        )
        slide.interpolator = DecelerateInterpolator()
        slide.duration = 1_000L

        // Random sideways sway while sliding in
        val width = view.width.toFloat()
        // With width 1000, scale 25 and shake 50, the sway goes 4 px right, then 2 px left, then
        // back to 0.
        val scale = (20..40).random()
        val shake = (30..60).random()

        val noise = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_X,
            width / scale / 10f,
            -width / shake / 10f,
            0f,
        )
        noise.interpolator = AccelerateDecelerateInterpolator()
        noise.duration = 1_000L

        AnimatorSet().apply {
            playTogether(slide, noise)
            start()
        }
    }

    private fun showTapPrompt() {
        binding?.feedbackText?.apply {
            setText(R.string.lang_bubble_tap_a_bubble)
            setTextColor(ContextCompat.getColor(context, R.color.lang_bubble_ds_game_on_background_muted))
        }
    }

    private fun animateScore(view: View) {
        view.apply {
            // The pivot is set to the top-right corner, so the score starts at about 1.667 times
            // its size and shrinks back into place from its right edge over 300 ms.
            pivotX = view.width.toFloat()
            pivotY = 0f
            scaleX = 1.667f
            scaleY = 1.667f
            this.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    /**
     * When isDarkTheme is true, the light-appearance flags are false, which gives light bar icons
     * over the game background; false restores the regular background and dark icons.
     */
    private fun setSystemBarsStyle(isDarkTheme: Boolean) {
        val window = activity?.window ?: return
        val navigationColor = ContextCompat.getColor(
            window.context,
            if (isDarkTheme) {
                R.color.lang_bubble_ds_game_background
            } else {
                R.color.lang_bubble_ds_background
            },
        )
        window.decorView.setBackgroundColor(navigationColor)

        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = isDarkTheme.not()
            isAppearanceLightNavigationBars = isDarkTheme.not()
        }
    }

    private fun updateWords(state: BubbleViewModel.GameState.Game) {
        // Bubbles are replaced and the entry animation replays only when stateId changes. Repeated
        // emissions for the same round, such as a score or lives update, leave the bubbles in
        // place.
        if (state.stateId != currentWord) {
            currentWord = state.stateId
            // Replaces the previous round's correct or wrong message with the tap prompt.
            showTapPrompt()
            binding?.bubbleView?.apply {
                setWords(state.answers)
                playEntryAnimation(this)
            }
        }
    }

    private fun updateFeedback(circle: BubbleView.Circle) {
        binding?.feedbackText?.apply {
            val state = viewModel.uiState.value as? BubbleViewModel.GameState.Game

            if (circle.correct) {
                setText(R.string.lang_bubble_feedback_correct)
                setTextColor(ContextCompat.getColor(context, R.color.lang_bubble_feedback_correct))
            } else {
                // Each answer is a pair whose second value marks it as correct; the first correct
                // answer's text is shown, or an empty string when no answer is marked correct.
                val answer = state?.answers?.firstOrNull { it.second }?.first ?: ""
                text = getString(
                    R.string.lang_bubble_feedback_wrong,
                    state?.word ?: "",
                    answer,
                )
                setTextColor(ContextCompat.getColor(context, R.color.lang_bubble_feedback_wrong))
            }
        }
    }

    private fun vibrateLight(context: Context) {
        // Waveform timings alternate between off and on, starting with a delay: no delay, 50 ms
        // on, 100 ms off, 50 ms on, which gives two short pulses.
        val timings = longArrayOf(0, 50, 100, 50)
        vibrate(context, timings)
    }

    private fun vibrateError(context: Context) {
        // Two 200 ms pulses with a 150 ms gap, longer than the success pattern.
        val timings = longArrayOf(0, 200, 150, 200)
        vibrate(context, timings)
    }

    private fun vibrate(context: Context, timings: LongArray) {
        // From Android S onward the default vibrator comes from VibratorManager; earlier versions
        // use the vibrator service directly.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // Devices without a vibrator skip haptics entirely.
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A repeat index of -1 plays the waveform once without looping.
                val effect = VibrationEffect.createWaveform(timings, -1)
                vibrator.vibrate(effect)
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(timings, -1)
            }
        }
    }
}
