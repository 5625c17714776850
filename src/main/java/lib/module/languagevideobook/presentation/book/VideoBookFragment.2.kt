package lib.module.languagevideobook.presentation.book

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

class VideoBookFragment() : Fragment(R.layout.fragment_book) {

    // Oynatma sürdükçe çalan kelime vurgulama döngüsü
    private suspend fun wordHighlightLoop(player: ExoPlayer, duration: Long, wordCount: Int) {
        try {
            // Polls every 50 ms and stops once playback pauses or ends.
            while (player.isPlaying) {
                val currentPos = player.currentPosition
                // Index scales with playback, e.g. 2500 of 10000 ms with 8 words gives 2; a zero
                // duration gives NaN or Infinity, which coerceIn clamps.
                val progress = currentPos.toFloat() / duration
                val newWordIndex = (wordCount * progress).toInt().coerceIn(0, wordList.size - 1)

                // Kelime değişti mi kontrol et
                if (newWordIndex != currentWordIndex) {
                    currentWordIndex = newWordIndex

                    // Yeni kelimeyi vurgula
                    if (currentWordIndex < wordList.size) {
                        val wordToHighlight = wordList[currentWordIndex]
                        setSelectedWord(wordToHighlight)
                    }
                }

                // Kısa bekleme
                delay(50)
            }
            // Döngü bittiğinde highlight'ları temizle
            clearHighlightStatic()
        } catch (e: Exception) {
            // Cancellation during delay also lands here, skipping the highlight clearing.
            Log.e("BookFragment", "Word highlighting hatası: ${e.message}")
        }
    }
}
