/*
 * Subclasses build their views in initViews, which onViewCreated calls, handle clicks in onClick
 * and call speak. The engine is created in onCreate but starts later: onInit sets the language and
 * only then marks ttsInitState ready, so subclasses watch ready() before speaking. Utterance ends
 * and errors go to the activity-scoped TtsManager.
 */
package com.velberel.module.libraryconversationlingo.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelor.tenminuteenglish.speakanewlanguage.R
import java.util.Locale
import unnamed.TtsManager

/**
 * Base of the screens that speak: owns one TextToSpeech engine from onCreate to onDestroy (this
 * fragment is its init listener) and reports each utterance's end to the activity's [TtsManager].
 */
abstract class BaseSpeechFragment : Fragment(), TextToSpeech.OnInitListener, View.OnClickListener {
    /**
     * Null before onCreate and after onDestroy, and speak does nothing then.
     */
    private var textToSpeech: TextToSpeech? = null
    private val ttsManager: TtsManager by activityViewModels()
    private val ttsInitState = TtsInitState()

    /** Whether the engine has started and can speak. */
    class TtsInitState {
        // Writable only inside the module; others get the read-only LiveData, which has no value
        // until a successful start.
        internal val ready = MutableLiveData<Boolean>()

        fun ready(): LiveData<Boolean> = ready
    }

    abstract fun initViews()

    abstract override fun onClick(view: View?)

    fun textToSpeech(): TextToSpeech? = textToSpeech

    fun ttsManager(): TtsManager = ttsManager

    fun ttsInitState(): TtsInitState = ttsInitState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here on the main thread; the engine calls back on its own thread.
        val manager = ttsManager
        textToSpeech = TextToSpeech(requireContext(), this).apply {
            setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                // Starts are not reported.
                override fun onStart(utteranceId: String?) {
                }

                override fun onDone(utteranceId: String?) = manager.postStatus(TtsManager.Status.DONE)

                // Both onError overloads report ERROR, whichever one the engine calls.
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) = manager.postStatus(TtsManager.Status.ERROR)

                override fun onError(utteranceId: String?, errorCode: Int) =
                    manager.postStatus(TtsManager.Status.ERROR)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /** Only a successful start marks the engine ready; the target language is set first. */
    override fun onInit(status: Int) {
        // A failed start, or one after the fragment was detached, leaves ready without a value.
        if (status != TextToSpeech.SUCCESS || !isAdded) return
        // With no target language this falls back to English: code fr gives the French locale, and
        // null gives en.
        val code = ttsManager.targetLanguage().value?.code ?: Locale.ENGLISH.language
        textToSpeech?.language = Locale.forLanguageTag(code)
        // postValue, so this works from any thread.
        ttsInitState.ready.postValue(true)
    }

    /** Speaks [text] at once, replacing anything still being said. */
    fun speak(text: String) {
        // Every line uses the same utterance id, so DONE and ERROR reports do not tell lines
        // apart.
        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID)
    }

    /** The warning that the language's voice is missing; its button opens the voice install. */
    fun onTtsWarningClick() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.conv_voice_missing_title)
            .setMessage(R.string.conv_voice_missing_body)
            .setPositiveButton(R.string.conv_install_voice_pack) { _, _ -> openTtsDataInstall() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun openTtsDataInstall() {
        // NEW_TASK lets the install screen start in its own task.
        val intent = Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Queued speech is halted before the engine is released.
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        textToSpeech = null
        super.onDestroy()
    }

    private companion object {
        const val UTTERANCE_ID = "conversation_line"
    }
}
