/*
 * Sets up text-to-speech for the video book activity once both languages are chosen. load checks
 * the source language first and then the target, opening the language dialog with the matching
 * role and title if either is empty. Once both are set, it observes speech state to reapply the
 * speech settings. It also collects the playback speed in the activity's lifecycle scope, and each
 * new rate can replay the current subtitle segment.
 */
package lib.module.languagevideobook

import android.speech.tts.TextToSpeech
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SpeechLanguageLoader(private val activity: VideoBookMainActivity) {

    suspend fun load() {
        val text = activity.viewModel.getSourceLanguage()
        if (text.isNullOrEmpty()) {
            VideoBookMainActivity.setCurrentRole(activity, VideoBookMainActivity.LanguageRole.SOURCE)
            activity.languageDialog.setTitle(VideoBookMainActivity.LanguageRole.SOURCE.title())
            activity.languageDialog.show()
            // Returning right after the dialog means no observers or collectors are set up until
            // load runs with both languages present.
            return
        }

        val first = activity.viewModel.getTargetLanguage()
        if (first.isNullOrEmpty()) {
            VideoBookMainActivity.setCurrentRole(activity, VideoBookMainActivity.LanguageRole.TARGET)
            activity.languageDialog.setTitle(VideoBookMainActivity.LanguageRole.TARGET.title())
            activity.languageDialog.show()
            return
        }

        activity.viewModel.getTargetLanguage()?.let { lang ->
            activity.viewModel.getSpeechState().observe(activity) { updateSpeech(activity, lang, it) }
        }

        activity.lifecycleScope.launch {
            activity.viewModel.getPlaybackSpeed().collectLatest { rate ->
                activity.textToSpeech?.setSpeechRate(rate)
                // While the view model is ready, a speed change only adjusts the rate, with no
                // replay.
                if (activity.viewModel.ready) return@collectLatest

                // Restart speech of the current segment from its offset at the new rate
                val seg = activity.viewModel.getSubtitleTrigger().value ?: return@collectLatest
                val segmentText = seg.first
                activity.textToSpeech?.stop()
                // collectLatest cancels this block if a newer speed arrives during the pause, so
                // only the latest rate's replay speaks.
                delay(100)
                // seg.second is the start offset, truncated to an int and clamped at 0; for
                // example, an offset of 2.7 on "hello" speaks "llo".
                val listenText = segmentText.substring(seg.second.toInt().coerceAtLeast(0))
                activity.viewModel.getTargetLanguage()?.let { src ->
                    activity.textToSpeech?.setLanguage(Locale(src))
                    // The spoken text is also the utterance id, and QUEUE_FLUSH discards anything
                    // still queued.
                    activity.textToSpeech?.speak(listenText, TextToSpeech.QUEUE_FLUSH, null, listenText)
                }
            }
        }
    }

    companion object {
        fun updateSpeech(activity: VideoBookMainActivity, lang: String, settings: Any?) {
            applySpeechSettings(activity, lang, settings)
        }

        fun applySpeechSettings(activity: VideoBookMainActivity, lang: String, settings: Any?) {
            // The rate is taken from the current playback speed value, then speech is stopped
            // before the locale switches.
            activity.textToSpeech?.setSpeechRate(activity.viewModel.getPlaybackSpeed().value.toFloat())
            activity.textToSpeech?.stop()
            activity.textToSpeech?.setLanguage(Locale(lang))
        }
    }
}
