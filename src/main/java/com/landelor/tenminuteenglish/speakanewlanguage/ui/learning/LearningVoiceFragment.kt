/*
 * A listening exercise screen. When a Voice lesson state loads, it resets the answer, wires the
 * playback and skip controls, and fills up to four option buttons from the lesson's options.
 * Tapping an option before checking records it and restyles every button through
 * updateOptionStyles. onCheck then locks the answer and passes a correct or wrong message, built
 * from the lesson's word and translation, to showFeedback. The shared state is selected and
 * feedbackShown, and only onStateLoaded clears it. Audio plays automatically once, when the first
 * non-null lesson appears.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.learning

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.landelor.tenminuteenglish.speakanewlanguage.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AnswerOption
import unnamed.BaseLearningFragment
import unnamed.FeedbackState
import unnamed.FeedbackTextStyles.applyFeedbackStyle
import unnamed.FeedbackTextStyles.resolveFeedbackState
import unnamed.LearningChooseArgs
import unnamed.LearningState
import unnamed.ListItemLearningVoiceBinding

@AndroidEntryPoint(BaseLearningFragment::class)
class LearningVoiceFragment :
    Hilt_LearningVoiceFragment<ListItemLearningVoiceBinding, LearningState.Voice>(ListItemLearningVoiceBinding::inflate) {

    val args by navArgs<LearningChooseArgs>()
    /**
     * Compared by equality against lesson.options entries. It is null until an option is tapped.
     */
    private var selected: AnswerOption? = null
    /**
     * Once true, option taps are ignored and styles switch to right/wrong marking. onCheck sets it
     * and onStateLoaded clears it.
     */
    private var feedbackShown = false

    override val usesAudio = true

    override val position: Int
        get() = args.position

    override fun onStateLoaded(lesson: LearningState.Voice) {
        // Reset before wiring so a reloaded lesson does not keep the previous lesson's choice or
        // locked state.
        selected = null
        feedbackShown = false

        setHeader(R.string.lesson_overline_listening, getString(R.string.lesson_listen_title))

        binding?.apply {
            iCantListen.setOnClickListener {
                runIfEnabled("i_cant_listen") { skipListening() }
            }
            ttsNormal.setOnClickListener { playAudio(lesson.speechText, lesson.speechLocale, 0) }
            ttsSlow.setOnClickListener { playAudioSlow(lesson.speechText, lesson.speechLocale, 0) }
            // Buttons are paired with options by index. With three options, the fourth button is
            // hidden and gets no listener. Options beyond the fourth get no button.
            optionButtons().forEachIndexed { index, button ->
                val option = lesson.options.getOrNull(index)
                button.visibility = if (option == null) View.GONE else View.VISIBLE
                if (option != null) {
                    button.text = option.text
                    button.setOnClickListener {
                        // Prevents changing the answer after it has been checked.
                        if (!feedbackShown) {
                            selected = option
                            setNextButtonVisible(visible = true)
                            updateOptionStyles(lesson)
                        }
                    }
                }
            }
        }

        // Next stays hidden until an option is tapped. The styling call puts every visible button
        // in its starting state.
        setNextButtonVisible(visible = false)
        updateOptionStyles(lesson)
    }

    override fun onCheck() {
        // Nothing happens until a lesson is loaded and an option is picked.
        val lesson = stateFlow.value ?: return
        val selectedOption = selected ?: return
        // Set before restyling so updateOptionStyles uses resolveFeedbackState for every button.
        feedbackShown = true
        updateOptionStyles(lesson)

        // Both branches format the same word and translation pair. They differ only in string
        // resources and the isCorrect flag.
        if (selectedOption.isCorrect) {
            showFeedback(
                lesson = lesson,
                isCorrect = true,
                feedbackText = getString(R.string.lesson_feedback_correct),
                correctAnswer = getString(
                    R.string.lesson_feedback_pair,
                    lesson.word.word,
                    lesson.word.translated
                ),
                focusView = selectedOptionButton()
            )
        } else {
            showFeedback(
                lesson = lesson,
                isCorrect = false,
                feedbackText = getString(R.string.lesson_feedback_wrong),
                correctAnswer = getString(
                    R.string.lesson_feedback_correct_answer,
                    lesson.word.word,
                    lesson.word.translated
                ),
                focusView = selectedOptionButton()
            )
        }
    }

    override fun onAudioUnavailable() {
        binding?.apply {
            ttsNormal.visibility = View.GONE
            ttsSlow.visibility = View.GONE
            audioUnavailable.root.visibility = View.VISIBLE
        }
        // Runs after the playback buttons are hidden and the unavailable notice is shown.
        super.onAudioUnavailable()
    }

    override fun observeLessonState() {
        // A child of the view lifecycle's Job, so cancelling it stops only this collector, while
        // destroying the view still cancels it.
        val job = Job(viewLifecycleOwner.lifecycleScope.coroutineContext[Job])
        viewLifecycleOwner.lifecycleScope.launch(job) {
            // Play the audio once for the first available lesson, then stop observing.
            stateFlow.collectLatest { lesson ->
                if (lesson != null) {
                    playAudio(lesson.speechText, lesson.speechLocale, 0)
                }
                if (lesson != null) {
                    // Cancelling after the first non-null lesson means later state emissions do
                    // not replay the audio.
                    job.cancel()
                }
            }
        }
    }

    override fun onPlaybackStarted(word: String) {
        // The icon is at full opacity while playing and dims to 0.6 when playback stops, each over
        // 150 ms.
        binding?.ttsNormalIcon?.animate()?.alpha(1f)?.setDuration(150L)?.start()
    }

    override fun onPlaybackStopped(word: String) {
        binding?.ttsNormalIcon?.animate()?.alpha(0.6f)?.setDuration(150L)?.start()
    }

    private fun optionButtons(): List<TextView> {
        // Returns an empty list once the view binding is gone, so callers quietly do nothing.
        val binding = binding ?: return emptyList()
        return listOf(
            binding.option1,
            binding.option2,
            binding.option3,
            binding.option4
        )
    }

    private fun selectedOptionButton(): TextView? {
        val options = stateFlow.value?.options ?: return null
        // indexOf gives -1 when selected is null or not among the options, and getOrNull(-1) then
        // returns null. For example, if the third option is selected, the index is 2 and the
        // result is option3.
        return optionButtons().getOrNull(options.indexOf(selected))
    }

    fun updateOptionStyles(lesson: LearningState.Voice) {
        optionButtons().forEachIndexed { index, button ->
            val option = lesson.options.getOrNull(index) ?: return@forEachIndexed
            // Example: after a wrong pick, the picked button gets resolveFeedbackState(false,
            // true) and the right one gets (true, false). Before checking, only the picked button
            // is Selected.
            val state = when {
                feedbackShown -> resolveFeedbackState(option.isCorrect, option == selected)
                option == selected -> FeedbackState.Selected
                else -> FeedbackState.Default
            }
            applyFeedbackStyle(button, state, true)
        }
    }
}
