/*
 * Turns a finished round's correct and wrong counts into one Score state and writes the round to
 * the game DAO. The previous best is requested asynchronously as soon as the ViewModel is created.
 * updateScore awaits that value before inserting the new Game row, so the comparison uses the
 * stored best from before this round. It then computes the score and accuracy, reads the streak
 * after the insert, and publishes the result through uiStateFlow.
 */
package com.library.ads.langaugebubble.ui.score

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.library.ads.langaugebubble.data.local.LanguageBubbleDatabase
import com.library.ads.langaugebubble.data.local.entity.Game
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Calculates streak data and persists the latest session score.
 */
class ScoreViewModel(application: Application) : AndroidViewModel(application) {

    private val dao = LanguageBubbleDatabase.companion.getDatabase(application.applicationContext).gameDao()

    // Track previous best score to determine if record was beaten
    private val scope: Deferred<Int> =
        viewModelScope.async {
            // Multiplied by 100 so it is in the same units as score, which is correct * 100.
            dao.bestScore() * 100
        }

    // UI State for reactive updates
    private val uiState = MutableStateFlow<UiState2>(UiState2.Idle)
    val uiStateFlow: StateFlow<UiState2> = uiState.asStateFlow()

    // Ensures we process score submission only once per ViewModel instance
    private val started = AtomicBoolean(false)

    fun updateScore(correct: Int, wrong: Int) {
        // compareAndSet lets only the first call proceed; every later call returns at once.
        if (!started.compareAndSet(false, true)) return
        viewModelScope.launch {
            val lastBestScore = scope.await()
            dao.recordDay(Game(wordCount = correct, endTime = Date().time))
            val score = correct * 100
            val totalQuestions = correct + wrong
            // Integer division truncates: 7 correct and 3 wrong gives 70, and 2 of 3 gives 66. A
            // total of zero yields 0 rather than dividing by zero.
            val accuracy = if (totalQuestions > 0) (correct * 100 / totalQuestions) else 0
            // The comparison is strict, so tying the previous best does not count as a new record.
            val isBest = score > lastBestScore
            // The streak is read after recordDay, so it already includes the row just written.
            uiState.value = UiState2.Score(
                isBest = isBest,
                score = score,
                lastBestScore = lastBestScore,
                wordCount = correct,
                accuracy = accuracy,
                steak = dao.currentStreak()
            )
        }
    }

    // UI State for reactive updates
    sealed interface UiState2 {
        /**
         * Initial state, shown until updateScore publishes a Score.
         */
        object Idle : UiState2
        data class Score(
            val isBest: Boolean,
            val score: Int,
            val lastBestScore: Int,
            val wordCount: Int,
            val accuracy: Int,
            val steak: Int
        ) : UiState2
    }
}
