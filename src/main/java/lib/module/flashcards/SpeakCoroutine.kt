/*
 * Shows a long toast when the text-to-speech language result says the language is missing or
 * unsupported, and otherwise speaks the card's text.
 */
package lib.module.flashcards

import android.speech.tts.TextToSpeech
import android.widget.Toast
import unnamed.MatchItem
import lib.module.flashcards.R

fun speakCoroutine(
    it: Int?,
    activity: FlashCardsMainActivity,
    flashCardData: MatchItem,
) {
    if (it == TextToSpeech.LANG_MISSING_DATA || it == TextToSpeech.LANG_NOT_SUPPORTED) {
        Toast.makeText(
            activity,
            activity.getString(R.string.flash_cards_language_is_not_supported),
            Toast.LENGTH_LONG
        ).show()
    } else {
        // QUEUE_FLUSH cuts off earlier speech, the text doubles as the utterance id, and a null
        // engine means nothing is spoken.
        activity.textToSpeech?.speak(
            flashCardData.text,
            TextToSpeech.QUEUE_FLUSH,
            null,
            flashCardData.text,
        )
    }
}
