/*
 * Runs one exercise of a lesson inside a shared frame. onCreateView nests the exercise layout in
 * the frame, and onViewCreated wires the frame's buttons, starts the speech engine and waits for
 * the lesson plan to reach this position. Speech asked for before the engine is ready is queued
 * and replayed by onInit, or dropped if no matching voice exists. The plan and the results live in
 * the activity-scoped loader, while the frame and the engine belong to the view and are released
 * with it.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The one base of the lesson screens (choose, choose by voice, voice, write). It frames the
 * exercise's binding [B] in fragment_learning_base (close, progress, overline and title, the check
 * button, the feedback panel), takes the exercise at [position] of the lesson that ContentLoader
 * (shared by the activity) planned as its state [S], and speaks words with TextToSpeech.
 *
 * Check runs [onCheck]; the screen then calls [showFeedback], which records the result (a wrong
 * answer marks the word tricky, see ContentLoader.startRequest) and shows the panel. Its Continue
 * goes to the next exercise's screen or, after the last, marks the words never missed as learned
 * (ContentLoader.refreshStale) and opens the summary.
 */
abstract class BaseLearningFragment<B : ViewBinding, S : LearningState>(
    bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> B,
) : BaseBindingFragment<B>(bindingFactory), TextToSpeech.OnInitListener {

    @Inject
    lateinit var languageManager: Settings2

    /**
     * Activity-scoped, so every exercise screen of a lesson reads the same plan and adds to the
     * same results, even though each screen replaces the one before.
     */
    private val loader: ContentLoader by activityViewModels()
    private val mutableState = MutableStateFlow<S?>(null)

    /** The exercise this screen shows; null until the lesson's plan is there. */
    val stateFlow: StateFlow<S?> = mutableState.asStateFlow()

    /**
     * Null before onCreateView and after onDestroyView, so the setters below then do nothing.
     */
    private var frame: FragmentLearningBaseBinding? = null
    private var tts: TextToSpeech? = null

    /** Null while the engine starts, then whether it speaks the target language. */
    private var ttsReady: Boolean? = null

    /** What was asked to be spoken before the engine was ready. */
    private val pending = mutableListOf<() -> Unit>()
    /**
     * Utterance callbacks arrive off the main thread and are posted here before they touch views.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    open val position: Int get() = requireArguments().getInt("position")

    open val totalCount: Int get() = requireArguments().getInt("total")

    /** An exercise that needs audio shows its audio-unavailable path when no voice can speak. */
    open val usesAudio: Boolean = false

    /** Shows [state]; runs for each newly loaded exercise. */
    open fun onStateLoaded(state: S) {}

    /** Runs once the view is created, for screens that act on the state as it arrives. */
    open fun observeLessonState() {}

    /** The check button was tapped. */
    open fun onCheck() {}

    open fun onPlaybackStarted(audioId: String) {}

    open fun onPlaybackStopped(audioId: String) {}

    /** No voice can speak the lesson's words; the screen shows its audio-unavailable view. */
    open fun onAudioUnavailable() {}

    override fun isPaddingEnabled(): Boolean = false

    /**
     * Only the top padding changes; left, right and bottom keep their current values.
     */
    override fun onInsetsChanged(topInset: Int) {
        frame?.root?.let { it.setPadding(it.paddingLeft, topInset, it.paddingRight, it.paddingBottom) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FragmentLearningBaseBinding.inflate(inflater, container, false)
        this.frame = frame
        // The exercise's own layout goes in the frame's content area.
        frame.content.addView(super.onCreateView(inflater, frame.content, savedInstanceState))
        return frame.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val frame = frame ?: return
        frame.progress.max = totalCount
        // Position 2 in a lesson of 10 fills the bar to 3 of 10.
        frame.progress.progress = position + 1
        frame.close.setOnClickListener { confirmExit() }
        frame.check.setOnClickListener { onCheck() }
        frame.feedbackContinue.setOnClickListener { goNext() }
        // Back asks the same question as close; the callback belongs to the view's lifecycle and
        // goes away with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { confirmExit() }

        // Reset, so speech asked for before onInit is queued rather than spoken or dropped.
        ttsReady = null
        tts = TextToSpeech(view.context, this, "com.google.android.tts").apply {
            setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    // Nothing is reported once the view has left the window, and a null id is
                    // ignored.
                    mainHandler.post { if (view.isAttachedToWindow) onPlaybackStarted(utteranceId ?: return@post) }
                }

                override fun onDone(utteranceId: String?) = stopped(utteranceId)

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) = stopped(utteranceId)

                override fun onStop(utteranceId: String?, interrupted: Boolean) = stopped(utteranceId)

                private fun stopped(utteranceId: String?) {
                    mainHandler.post { if (view.isAttachedToWindow) onPlaybackStopped(utteranceId ?: return@post) }
                }
            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the plan holds at least one exercise; the launch is cancelled with
            // the view.
            val exercises = loader.sharedState.first { it.second.isNotEmpty() }.second
            // A position beyond the plan leaves the skeleton showing and loads nothing.
            val exercise = exercises.getOrNull(position) ?: return@launch
            // The cast relies on this screen being the destination that LearningState.of chooses
            // for this exercise, which is how goNext navigates.
            @Suppress("UNCHECKED_CAST")
            val state = LearningState.of(exercise, languageManager.resolveTargetLanguage()) as S
            frame.skeleton.isVisible = false
            mutableState.value = state
            onStateLoaded(state)
        }
        // Called right after the launch, usually before the state arrives, so collectors of
        // stateFlow see null first.
        observeLessonState()
    }

    override fun onInit(status: Int) {
        val engine = tts ?: return
        val target = languageManager.resolveTargetLanguage().language
        val voice = if (status == TextToSpeech.SUCCESS) {
            // Matches on the language code only: for the target en, the first listed voice whose
            // language is en is used, whatever its country.
            engine.voices?.firstOrNull { it.locale.language == target }
        } else {
            null
        }
        // Ready only if a matching voice exists and the engine accepts it; any failure counts as
        // not ready.
        val ready = voice != null && engine.setVoice(voice) == TextToSpeech.SUCCESS
        ttsReady = ready
        // Queued requests replay in order only when ready; the queue is cleared either way, so on
        // failure they are dropped.
        if (ready) pending.forEach { it() }
        pending.clear()
        if (!ready && usesAudio) onAudioUnavailable()
    }

    override fun onDestroyView() {
        // Posted callbacks are removed first, so playback notices cannot reach a screen whose view
        // is gone.
        mainHandler.removeCallbacksAndMessages(null)
        pending.clear()
        tts?.shutdown()
        tts = null
        frame = null
        super.onDestroyView()
    }

    /** Speaks [text] at normal speed; [queueMode] is TextToSpeech.QUEUE_FLUSH or QUEUE_ADD. */
    fun playAudio(text: String, locale: Locale, queueMode: Int) = speak(text, locale, text, queueMode, 1f)

    fun playAudioSlow(text: String, locale: Locale, queueMode: Int) = speak(text, locale, text, queueMode, SLOW_RATE)

    /** Speaks an option's [text] under its own [utteranceId], so playback reports which one plays. */
    fun recordOption(text: String, utteranceId: String, queueMode: Int) = speak(text, null, utteranceId, queueMode, 1f)

    /**
     * While ttsReady is null the whole call is queued for onInit, and when it is false the call is
     * ignored. playAudio passes the text as the utterance id, so the playback callbacks receive
     * the spoken text.
     */
    private fun speak(text: String, locale: Locale?, utteranceId: String, queueMode: Int, rate: Float) {
        val engine = tts ?: return
        when (ttsReady) {
            null -> pending += { speak(text, locale, utteranceId, queueMode, rate) }
            false -> Unit
            true -> {
                // The language changes only when it differs from the current voice's, and changing
                // it can replace the voice chosen in onInit; a null locale keeps the current
                // voice.
                if (locale != null && engine.voice?.locale?.language != locale.language) engine.language = locale
                // The rate stays set on the engine, so every call sets it; otherwise normal speech
                // after a slow phrase would stay slow.
                engine.setSpeechRate(rate)
                engine.speak(text, queueMode, null, utteranceId)
            }
        }
    }

    fun setHeader(overlineRes: Int, title: String) {
        frame?.overline?.setText(overlineRes)
        frame?.title?.text = title
    }

    fun setCheckEnabled(enabled: Boolean) {
        frame?.check?.isEnabled = enabled
    }

    fun setNextButtonVisible(visible: Boolean) {
        frame?.check?.isVisible = visible
    }

    /**
     * Records the answer and shows the feedback panel with [feedbackText] and [correctAnswer]; the
     * check button gives way to the panel's Continue. [focusView], the answered option, is scrolled
     * back into view above the panel.
     */
    fun showFeedback(lesson: S, isCorrect: Boolean, feedbackText: String, correctAnswer: String, focusView: View?) {
        val frame = frame ?: return
        // Every call records a result, so calling it twice for one answer counts that answer
        // twice.
        loader.recordResult(isCorrect)
        if (!isCorrect) loader.startRequest(lesson.word.id, lesson.word.wordId)
        frame.check.isVisible = false
        frame.feedback.isVisible = true
        frame.feedback.setBackgroundResource(
            if (isCorrect) R.drawable.bg_lesson_feedback_correct else R.drawable.bg_lesson_feedback_wrong,
        )
        frame.feedbackIcon.setImageResource(if (isCorrect) R.drawable.ic_check_learn else R.drawable.ic_close_learn)
        frame.feedbackTitle.text = feedbackText
        frame.feedbackBody.text = correctAnswer
        // Posted so the view is laid out with the panel showing; the rectangle, in the view's own
        // coordinates, covers the whole view.
        focusView?.post { focusView.requestRectangleOnScreen(Rect(0, 0, focusView.width, focusView.height)) }
    }

    /** "I can't listen": this exercise is passed over without a result. */
    fun skipListening() = goNext()

    /** Opens the next exercise's screen in this one's place, or the summary after the last. */
    fun goNext() {
        val navController = findNavController()
        val here = navController.currentDestination?.id ?: return
        // The current screen is popped inclusively, so only one exercise is ever on the back stack
        // and leaving from any exercise leaves the lesson.
        val options = NavOptions.Builder().setPopUpTo(here, true).build()
        val exercises = loader.sharedState.value.second
        val next = position + 1
        // With 5 exercises, position 3 opens index 4; at position 4 next is 5, which is not below
        // 5, so the summary opens.
        if (next < exercises.size) {
            val destination = LearningState.of(exercises[next], languageManager.resolveTargetLanguage()).destination
            navController.navigate(destination, bundleOf("position" to next, "total" to totalCount), options)
        } else {
            // The summary opens only after refreshStale returns; if the view is destroyed first,
            // the coroutine is cancelled and nothing navigates.
            viewLifecycleOwner.lifecycleScope.launch {
                loader.refreshStale()
                navController.navigate(R.id.action_global_learningSummaryFragment, null, options)
            }
        }
    }

    /** Leaving asks first; leaving returns to the screen the lesson started from. */
    private fun confirmExit() {
        // Stay only closes the dialog; the exercise keeps its state.
        ConfirmExitDialog.show(childFragmentManager, ConfirmExitDialog.Type.Lesson, onCancel = {}) {
            findNavController().popBackStack()
        }
    }

    private companion object {
        /** The slow speed, as on choose-words. */
        const val SLOW_RATE = 0.4f
    }
}
