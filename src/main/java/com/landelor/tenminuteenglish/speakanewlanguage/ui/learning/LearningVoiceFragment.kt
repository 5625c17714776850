package com.landelor.tenminuteenglish.speakanewlanguage.ui.learning

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AnswerOption
import unnamed.AnswerState
import unnamed.BaseLessonFragment
import unnamed.LearningVoiceFragmentArgs
import unnamed.Lesson
import unnamed.ListItemLearningVoiceBinding
import unnamed.R
import unnamed.applyFeedbackStyle
import unnamed.getFormattedString
import unnamed.resolveFeedbackState
import unnamed.trackEvent

class LearningVoiceFragment :
    BaseLessonFragment<ListItemLearningVoiceBinding, Lesson.LearningVoice>(ListItemLearningVoiceBinding::inflate) {

    val args by navArgs<LearningVoiceFragmentArgs>()
    private var selected: AnswerOption? = null
    private var feedbackShown = false

    override val usesAudio = true

    override val position: Int
        get() = args.position

    override fun renderLesson(lesson: Lesson.LearningVoice) {
        // Clear the previous lesson's pick and feedback flag so the new options start in the
        // default style.
        selected = null
        feedbackShown = false

        setHeader(R.string.lesson_overline_listening, getString(R.string.lesson_listen_title))

        binding?.apply {
            buttonNeverListen.setOnClickListener {
                trackEvent("i_cant_listen") { skipListening() }
            }
            buttonPlay.setOnClickListener { playAudio(lesson.speechText, lesson.speechLocale, 0) }
            buttonSlow.setOnClickListener { playAudioSlow(lesson.speechText, lesson.speechLocale, 0) }
            // Only the four bound buttons are used. Extra options get no button, and buttons
            // without an option are hidden.
            optionButtons().forEachIndexed { index, button ->
                val option = lesson.options.getOrNull(index)
                button.visibility = if (option == null) View.GONE else View.VISIBLE
                if (option != null) {
                    button.text = option.text
                    button.setOnClickListener {
                        // Once feedback is shown, taps are ignored so the checked answer can't
                        // change.
                        if (!feedbackShown) {
                            selected = option
                            setNextButtonVisible(visible = true)
                            updateOptionStyles(lesson)
                        }
                    }
                }
            }
        }

        // Next stays hidden until an option is tapped, so onCheck normally runs with a selection.
        setNextButtonVisible(visible = false)
        updateOptionStyles(lesson)
    }

    override fun onCheck() {
        val lesson = lessonState.value ?: return
        val selectedOption = selected ?: return
        // Set before restyling so the options switch from selection styles to correct/incorrect
        // styles.
        feedbackShown = true
        updateOptionStyles(lesson)

        if (selectedOption.isCorrect) {
            showFeedback(
                lesson = lesson,
                isCorrect = true,
                feedbackText = getString(R.string.lesson_feedback_correct),
                correctAnswer = getString(
                    R.string.lesson_feedback_pair,
                    lesson.word.text,
                    lesson.word.translation
                ),
                focusView = selectedOptionButton()
            )
        } else {
            showFeedback(
                lesson = lesson,
                isCorrect = false,
                feedbackText = getString(R.string.lesson_feedback_wrong),
                correctAnswer = getFormattedString(
                    R.string.lesson_feedback_correct_answer,
                    lesson.word.text,
                    lesson.word.translation
                ),
                focusView = selectedOptionButton()
            )
        }
    }

    override fun onAudioUnavailable() {
        binding?.apply {
            // Hide both playback buttons and show the fallback before the base class handles
            // missing audio.
            buttonPlay.visibility = View.GONE
            buttonSlow.visibility = View.GONE
            layoutFallback.root.visibility = View.VISIBLE
        }
        super.onAudioUnavailable()
    }

    override fun observeLessonState() {
        // A separate Job lets the collector cancel itself after the first non-null lesson, because
        // collectLatest alone would keep collecting.
        val job = Job()
        viewLifecycleOwner.lifecycleScope.launch(job) {
            // Play the audio once for the first available lesson, then stop observing.
            lessonState.collectLatest { lesson ->
                if (lesson != null) {
                    playAudio(lesson.speechText, lesson.speechLocale, 0)
                }
                if (lesson != null) {
                    job.cancel()
                }
            }
        }
    }

    override fun showSpeakingIndicator(word: String) {
        binding?.layoutIndicator?.animate()?.alpha(1f)?.setDuration(150L)?.start()
    }

    override fun hideSpeakingIndicator(word: String) {
        // Dims to 0.6 rather than hiding, so the indicator stays visible between utterances.
        binding?.layoutIndicator?.animate()?.alpha(0.6f)?.setDuration(150L)?.start()
    }

    private fun optionButtons(): List<TextView> {
        val binding = binding ?: return emptyList()
        return listOf(
            binding.answer1,
            binding.answer2,
            binding.answer3,
            binding.answer4
        )
    }

    private fun selectedOptionButton(): TextView? {
        val options = lessonState.value?.options ?: return null
        // indexOf returns -1 when nothing is selected, and getOrNull(-1) yields null, so feedback
        // then gets no focus view.
        return optionButtons().getOrNull(options.indexOf(selected))
    }

    fun updateOptionStyles(lesson: Lesson.LearningVoice) {
        optionButtons().forEachIndexed { index, button ->
            val option = lesson.options.getOrNull(index) ?: return@forEachIndexed
            val state = when {
                // After checking, each option's style depends on whether it is correct and whether
                // it was the one picked.
                feedbackShown -> resolveFeedbackState(option.isCorrect, option == selected)
                option == selected -> AnswerState.Selected
                else -> AnswerState.Default
            }
            button.applyFeedbackStyle(state, isInteractive = true)
        }
    }
}
