/*
 * Receives progress callbacks for each utterance a text-to-speech engine handles; onStart, onDone
 * and the one-argument onError are the abstract methods it must supply, while the remaining
 * overrides pass straight to UtteranceProgressListener's base behaviour.
 */
package lib.module.flashcards

import android.speech.tts.UtteranceProgressListener

class TtsProgressListener : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {

    }

    override fun onDone(utteranceId: String?) {

    }

    override fun onError(utteranceId: String?) {

    }

    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
        super.onRangeStart(utteranceId, start, end, frame)
    }

    override fun onBeginSynthesis(
        utteranceId: String?,
        sampleRateInHz: Int,
        audioFormat: Int,
        channelCount: Int
    ) {
        super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount)
    }

    /**
     * This error-code overload is separate from the one-argument onError above.
     */
    override fun onError(utteranceId: String?, errorCode: Int) {
        super.onError(utteranceId, errorCode)
    }

    override fun onStop(utteranceId: String?, interrupted: Boolean) {
        super.onStop(utteranceId, interrupted)
    }
}
