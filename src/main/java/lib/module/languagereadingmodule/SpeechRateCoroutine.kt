/*
 * Applies a new speech rate to the activity's TextToSpeech and, when a speak request is stored,
 * restarts speech from that request's start index.
 */
package lib.module.languagereadingmodule

import android.speech.tts.TextToSpeech
import java.util.Locale
import kotlinx.coroutines.delay

class SpeechRateCoroutine(
    private val activity: LanguageReadingMainActivity
) {

    suspend fun invokeSpeechRate(it: Float?){
        activity.textToSpeech?.setSpeechRate(it!!)

        // When the view model reports enabled, only the rate is changed and nothing is respoken.
        if (activity.viewModel.isEnabled())
            return

        val speechRateData = activity.viewModel.speakRequestFlow.value ?: return

        val text = speechRateData.first
        val startIndex = speechRateData.second

        activity.textToSpeech?.stop()

        delay(100)

        // Negative start indexes count as 0; for example, text "Hello world" with start 6 speaks
        // "world".
        val remainingText = text.substring(startIndex.coerceAtLeast(0))

        // The book is read in the target language, as the activity reads it.
        activity.viewModel.awaitTargetLanguage()?.let { language ->
            activity.textToSpeech?.language = Locale(language)
            // If no target language is returned, speech stays stopped; QUEUE_FLUSH drops queued
            // utterances, and the text also serves as the utterance id.
            activity.textToSpeech?.speak(remainingText, TextToSpeech.QUEUE_FLUSH, null, remainingText)
        }
    }
}
