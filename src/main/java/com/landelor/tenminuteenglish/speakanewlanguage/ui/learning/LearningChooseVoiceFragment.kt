/*
 * Runs a pronunciation exercise in which the learner picks one of up to three audio options for a
 * shown word and checks it against the option flagged correct. onStateLoaded binds the prompt and
 * wires the rows. After that, every change (a tap, a check, playback starting or stopping) updates
 * selectedIndex, answered or playingIndex and then calls refreshOptions, which repaints all rows
 * from those three fields. Playback callbacks drive a looping squash animation on the playing
 * row's icon, and that animation must be cancelled when the view is destroyed. getOptionRows
 * rebuilds the row views from the binding on each call, so drawing does nothing once the binding
 * is gone.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.learning

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AnimationUtils
import unnamed.BaseLearningFragment
import unnamed.ColorIds
import unnamed.DrawableRes
import unnamed.FeedbackState
import unnamed.FeedbackTextStyles.resolveFeedbackState
import unnamed.LearningChooseArgs
import unnamed.LearningChooseVoiceItemBinding
import unnamed.LearningState
import unnamed.StringResources

@AndroidEntryPoint(BaseLearningFragment::class)
class LearningChooseVoiceFragment : Hilt_LearningChooseVoiceFragment<LearningChooseVoiceItemBinding, LearningState.ChooseVoice>(
    LearningChooseVoiceItemBinding::inflate,
) {

    /**
     * Navigation arguments for this screen; only position is read from them.
     */
    private val viewModel: LearningChooseArgs by navArgs()

    /**
     * Index of the tapped option row, or -1 while nothing is selected; onCheck returns early at
     * -1.
     */
    private var selectedIndex: Int = -1
    /**
     * Once true, taps no longer change the selection, and rows show correct or wrong colours.
     */
    private var answered = false
    /**
     * Index of the option whose audio is playing, or -1; it drives the pause icon and the pulse.
     */
    private var playingIndex: Int = -1
    private var pulseAnimator: ObjectAnimator? = null

    override fun onStateLoaded(state: LearningState.ChooseVoice) {
        // Reset for each loaded state so a new exercise starts unselected and unanswered before
        // its rows are drawn.
        selectedIndex = -1
        answered = false
        setHeader(StringResources.lesson_overline_pronunciation, getString(StringResources.lesson_voice_choose_title))
        binding?.run {
            word.text = state.prompt.word
            translated.text = state.prompt.translated
            // INVISIBLE rather than GONE keeps the image's space, so the layout does not shift
            // between prompts with and without an image.
            image.visibility = if (state.prompt.hasImage) View.VISIBLE else View.INVISIBLE
            if (state.prompt.hasImage) {
                Glide.with(image).load(state.prompt.imageUrl).into(image)
            }

            iCantListen.setOnClickListener {
                runIfEnabled("i_cant_listen") { skipListening() }
            }

            // Rows beyond the number of options get no listener, and options beyond the third row
            // are never shown.
            getOptionRows().forEachIndexed { index, row ->
                val option = state.options.getOrNull(index) ?: return@forEachIndexed
                row.row.setOnClickListener {
                    // Runs on every tap, including after the answer is checked; only the selection
                    // below is gated by answered.
                    recordOption(option.text, option.audioId, 0)
                    if (!answered) {
                        selectedIndex = index
                        // Check stays disabled from load until the first row is tapped.
                        setCheckEnabled(true)
                        refreshOptions(state)
                    }
                }
            }
        }

        // Check is disabled after the listeners are wired, and refreshOptions then paints every
        // row in its default state.
        setCheckEnabled(false)
        refreshOptions(state)
    }

    private fun refreshOptions(state: LearningState.ChooseVoice) {
        val context = binding?.root?.context ?: return
        getOptionRows().forEachIndexed { index, row ->
            val option = state.options.getOrNull(index) ?: return@forEachIndexed
            // Before checking, only the selected row is highlighted; after checking, each row's
            // look comes from whether it is correct and whether it was chosen.
            val feedback = when {
                answered -> resolveFeedbackState(option.isCorrect, index == selectedIndex)
                index == selectedIndex -> FeedbackState.Selected
                else -> FeedbackState.Default
            }
            row.row.setBackgroundResource(feedback.backgroundResId)
            val waveColor = when (feedback) {
                FeedbackState.Default -> ColorIds.lesson_wave_idle
                FeedbackState.Selected -> ColorIds.ds_primary
                FeedbackState.Correct -> ColorIds.ds_success
                FeedbackState.Wrong -> ColorIds.ds_error
            }
            row.speakerIcon.imageTintList = ColorStateList.valueOf(context.getColor(waveColor))
            row.label.setTextColor(context.getColor(waveColor))
            // Idle rows get a light play button with a darker icon, while a highlighted row fills
            // the button with its feedback colour and tints the icon with the surface colour.
            val active = feedback != FeedbackState.Default
            row.playIcon.backgroundTintList = ColorStateList.valueOf(
                context.getColor(if (active) waveColor else ColorIds.ds_primary_container),
            )
            row.playIcon.imageTintList = ColorStateList.valueOf(
                context.getColor(if (active) ColorIds.ds_surface else ColorIds.ds_primary_pressed),
            )
            row.playIcon.setImageResource(
                if (index == playingIndex) DrawableRes.ds_ic_pause_filled else DrawableRes.ds_ic_play_filled,
            )
            // The delegate captures selected by value, so it is replaced on each refresh to keep
            // the reported checked state current.
            setRadioSemantics(row.row, index == selectedIndex)
        }
        // getOrNull turns a playingIndex of -1 into null, which stops any pulse.
        val active = getOptionRows().getOrNull(playingIndex)
        animatePulse(active?.speakerIcon)
    }

    /** Repeating vertical squash on [target] while its clip plays; resets all other rows. */
    private fun animatePulse(target: View?) {
        // Skipping an already running pulse on the same icon keeps refreshes, such as selection
        // taps during playback, from restarting it mid-cycle.
        if (pulseAnimator?.target == target && pulseAnimator?.isRunning == true) return
        pulseAnimator?.cancel()
        // Cancelling leaves an icon at whatever scale it had reached, so every row is reset to
        // full height first.
        getOptionRows().forEach { it.speakerIcon.scaleY = 1f }
        pulseAnimator = null
        target ?: return
        // With system animations off, the icon simply stays at normal scale.
        if (!AnimationUtils.areAnimationsEnabled(target.context)) return
        pulseAnimator = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 0.45f).apply {
            // Each half cycle takes 260 ms, shrinking to 45% height and back, so one full pulse
            // lasts 520 ms.
            duration = 260L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    private fun setRadioSemantics(view: View, selected: Boolean) {
        ViewCompat.setAccessibilityDelegate(
            view,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Reported as a checkable radio button so accessibility services announce each
                    // row with its checked state.
                    info.className = RadioButton::class.java.name
                    info.isCheckable = true
                    info.isChecked = selected
                }
            },
        )
    }

    override fun observeLessonState() {
        // Speaks every option's audio once, in turn, for the first available state, then stops
        // collecting.
        val job = SupervisorJob(viewLifecycleOwner.lifecycleScope.coroutineContext[Job])
        // The SupervisorJob is a child of the view lifecycle's Job, so job.cancel stops only this
        // collector, and destroying the view still cancels it.
        viewLifecycleOwner.lifecycleScope.launch(job) {
            stateFlow.collectLatest { state ->
                state?.options?.forEach { recordOption(it.text, it.audioId, 1) }
                if (state != null) {
                    job.cancel()
                }
            }
        }
    }

    override fun onCheck() {
        // No state, or no selection (selectedIndex -1), means there is nothing to check.
        val state = stateFlow.value ?: return
        val chosen = state.options.getOrNull(selectedIndex) ?: return
        // Set before refreshing so the rows switch to correct and wrong colours.
        answered = true
        refreshOptions(state)
        if (chosen.isCorrect) {
            showFeedback(
                state,
                isCorrect = true,
                feedbackText = getString(StringResources.lesson_feedback_voice_correct, state.prompt.word),
                correctAnswer = getString(StringResources.lesson_feedback_pair, state.prompt.word, state.prompt.translated),
                focusView = getOptionRows().getOrNull(selectedIndex)?.row,
            )
        } else {
            // Example: options wrong, correct, wrong give index 1 and label "B"; if no option is
            // flagged correct, index -1 yields an empty label.
            val correctLabel = OPTION_LABELS.getOrElse(state.options.indexOfFirst { it.isCorrect }) { "" }
            showFeedback(
                state,
                isCorrect = false,
                feedbackText = getString(StringResources.lesson_feedback_wrong),
                correctAnswer = getString(StringResources.lesson_feedback_voice_wrong, correctLabel),
                focusView = getOptionRows().getOrNull(selectedIndex)?.row,
            )
        }
    }

    override fun onPlaybackStarted(audioId: String) {
        val state = stateFlow.value ?: return
        // An audioId that matches no option gives -1, so no row shows a pause icon or pulses.
        playingIndex = state.options.indexOfFirst { it.audioId == audioId }
        refreshOptions(state)
    }

    override fun onPlaybackStopped(audioId: String) {
        val state = stateFlow.value ?: return
        // Any stop clears the playing row, whichever audioId ended.
        playingIndex = -1
        refreshOptions(state)
    }

    override fun onDestroyView() {
        // The animator repeats forever on a row's icon, so it is stopped before the binding's
        // views go away.
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroyView()
    }

    override val position: Int get() = viewModel.position

    override val usesAudio: Boolean get() = true

    override fun onAudioUnavailable() {
        // Shows the banner, then lets the base class handle the rest.
        binding?.audioUnavailable?.root?.visibility = View.VISIBLE
        super.onAudioUnavailable()
    }

    /**
     * Rows are listed in option order, so indexes 0 to 2 line up with OPTION_LABELS A to C; with
     * no binding the list is empty and callers loop over nothing.
     */
    private fun getOptionRows(): List<OptionRow> = binding?.let {
        listOf(
            OptionRow(it.option1, it.playOption1, it.waveOption1, it.tagOption1),
            OptionRow(it.option2, it.playOption2, it.waveOption2, it.tagOption2),
            OptionRow(it.option3, it.playOption3, it.waveOption3, it.tagOption3),
        )
    } ?: emptyList()

    /**
     * Groups one option's views: the tappable row, its play button, the speaker icon that pulses,
     * and its text label.
     */
    private class OptionRow(
        val row: View,
        val playIcon: ImageView,
        val speakerIcon: ImageView,
        val label: TextView,
    )

    companion object {
        // Letters named in wrong-answer feedback for the correct row, looked up by option index.
        private val OPTION_LABELS = listOf("A", "B", "C")
    }
}
