/*
 * Sets up the reading module's activity: it inflates the layout, obtains ReadingModuleViewModel,
 * restores the language pair and drives a TextToSpeech engine. Speech requests arrive from the
 * view model's voice input and go to speak. The engine's progress flows back to the view model as
 * ReadingEvents through ProgressListener. The pair survives recreation through
 * onSaveInstanceState. The engine is created in onCreate and released in onDestroy, after which
 * speak does nothing.
 */
package lib.module.languagereadingmodule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.helper.ads.library.core.utils.ConfigKeys
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.ReadingEvent
import unnamed.ReadingModuleViewModel
import unnamed.VoiceInput

/**
 * Hosts the reading module's screens (library, book, saved words, "translate to" picker) and its
 * speech engine. The launcher passes the ads' ConfigKeys and the language pair: the source is the
 * user's own language, the target the language of the books.
 */
class LanguageReadingMainActivity : AppCompatActivity() {
    /**
     * Built on first access, which is setContentView in onCreate; later reads return the same
     * binding.
     */
    val binding by lazy { BindingInflater().invoke(layoutInflater) }

    val viewModel: ReadingModuleViewModel by ViewModelLazy(
        ReadingModuleViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this),
        CreationExtrasProvider(null, this),
    )

    /** Reads the book aloud and speaks single words; its progress reaches the book screen as ReadingEvents. */
    var textToSpeech: TextToSpeech? = null

    /**
     * Null when the intent has no extras or nothing is stored under ConfigKeys.extraKey().
     * BundleCompat picks the typed getParcelable where the platform has it.
     */
    val configKeys: ConfigKeys? by lazy {
        intent.extras?.let { BundleCompat.getParcelable(it, ConfigKeys.extraKey(), ConfigKeys::class.java) }
    }

    /** While the library's medium rectangle is up, Back waits for it. */
    private val mrecBackCallback = object : OnBackPressedCallback(false) {
        // Does nothing, so while enabled Back is consumed and goes no further. The constructor's
        // false leaves it off until setMrecShowing(true).
        override fun handleOnBackPressed() = Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Tied to this activity's lifecycle. Because it is added later, while enabled it takes
        // precedence over callbacks registered before it.
        onBackPressedDispatcher.addCallback(this, mrecBackCallback)

        // configKeys may be null here when the launcher passed none.
        viewModel.setConfigKeys(configKeys)
        // A language picked before a recreation wins over the intent's.
        (savedInstanceState?.getString(EXTRA_SOURCE_LANGUAGE) ?: intent.getStringExtra(EXTRA_SOURCE_LANGUAGE))?.let { viewModel.selectSourceLanguage(it) }
        (savedInstanceState?.getString(EXTRA_TARGET_LANGUAGE) ?: intent.getStringExtra(EXTRA_TARGET_LANGUAGE))?.let { viewModel.selectTargetLanguage(it) }

        // The listener is set before any speak call, so every utterance reports to
        // ProgressListener.
        textToSpeech = TextToSpeech(this, null).apply { setOnUtteranceProgressListener(ProgressListener()) }
        // The cast expects each emitted value to be a VoiceInput or null.
        viewModel.getVoiceInput().observe(this, FunctionObserver { speak(it as VoiceInput?) })
        // Runs until the activity's lifecycle scope is cancelled on destroy.
        lifecycleScope.launch { SpeechObserverCoroutine(this@LanguageReadingMainActivity).observe() }
    }

    fun setMrecShowing(showing: Boolean) {
        // true swallows Back, false restores normal Back handling.
        mrecBackCallback.isEnabled = showing
    }

    /**
     * Speaks the screen's request in the books' language, or stops on a request without text. A
     * reading of the book is kept as the text a new speed re-speaks, and its start is reported.
     */
    private fun speak(input: VoiceInput?) {
        // Nothing happens for a null request, or once onDestroy has released the engine.
        input ?: return
        val tts = textToSpeech ?: return
        val text = input.text
        if (text == null) {
            tts.stop()
            // Posted directly, whether or not anything was playing, so the screen returns to its
            // stopped state.
            viewModel.postEvent(ReadingEvent.ReadingEventStop)
            return
        }
        // A coroutine is needed because awaitTargetLanguage suspends. The language is set before
        // speak so the text uses it, and a null language leaves the engine's current one.
        // QUEUE_FLUSH then drops whatever was playing or queued.
        lifecycleScope.launch {
            viewModel.awaitTargetLanguage()?.let { tts.language = Locale(it) }
            // The text doubles as the utterance id, as SpeechRateCoroutine's re-speaking does.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text)
            // Only an active reading is recorded, at offset 0, and onRangeStart moves that offset
            // as words are spoken. ReadingEventDone is posted as soon as speak has queued the
            // text, not when speech ends; the end arrives later through ProgressListener.
            if (input.isActive) {
                viewModel.speakWithDelay(text, 0)
                viewModel.postEvent(ReadingEvent.ReadingEventDone)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the pair as it stands now, null values included. After recreation, onCreate
        // prefers these values to the intent's.
        outState.putString(EXTRA_SOURCE_LANGUAGE, viewModel.sourceLanguageFlow.value)
        outState.putString(EXTRA_TARGET_LANGUAGE, viewModel.targetLanguageFlow.value)
    }

    override fun onDestroy() {
        // stop then shutdown releases the engine. Clearing the field makes later speak calls
        // return early.
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
        super.onDestroy()
    }

    /**
     * Turns the engine's callbacks into the book screen's events: started (pause shows), the word
     * being spoken (also kept as the offset a new speed resumes from), and finished or stopped.
     */
    private inner class ProgressListener : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {
            // The engine calls these methods from its own thread, not the main thread, and each
            // goes straight to postEvent.
            viewModel.postEvent(ReadingEvent.ReadingEventPause)
        }

        override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
            // Range callbacks without an id are ignored, since the id is the spoken text itself.
            utteranceId ?: return
            // start and end are character offsets into that text, with end exclusive. Speaking
            // "Hello world", the second word arrives as start 6 and end 11, so 6 becomes the
            // recorded offset.
            viewModel.speakWithDelay(utteranceId, start)
            viewModel.postEvent(ReadingEvent.OnSpeak(utteranceId, start, end))
        }

        override fun onDone(utteranceId: String?) {
            // Finished, interrupted and failed utterances all post this same stop event.
            viewModel.postEvent(ReadingEvent.ReadingEventStop)
        }

        override fun onStop(utteranceId: String?, interrupted: Boolean) {
            viewModel.postEvent(ReadingEvent.ReadingEventStop)
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String?) {
            viewModel.postEvent(ReadingEvent.ReadingEventStop)
        }
    }

    companion object {
        /**
         * Keys shared by the launch intent and the saved state.
         */
        const val EXTRA_SOURCE_LANGUAGE = "source_language"
        const val EXTRA_TARGET_LANGUAGE = "target_language"

        /** Opens the module for the language pair, with the ads' keys when there are any. */
        fun start(activity: Activity, keys: ConfigKeys?, sourceLanguage: String, targetLanguage: String) {
            // keys may be null; only the two language strings are required.
            activity.startActivity(
                Intent(activity, LanguageReadingMainActivity::class.java)
                    .putExtra(ConfigKeys.extraKey(), keys)
                    .putExtra(EXTRA_SOURCE_LANGUAGE, sourceLanguage)
                    .putExtra(EXTRA_TARGET_LANGUAGE, targetLanguage)
            )
        }
    }
}
