package com.library.ads.langaugebubble.ui.welcome

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.library.ads.langaugebubble.data.local.LanguageBubbleDatabase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import unnamed.WordProvider

/**
 * Drives the welcome page: whether the pack has enough words, and the headline
 * score read from the Room database.
 */
class WelcomeViewModel(application: Application) : AndroidViewModel(application) {

    sealed interface WelcomeUiState {
        /** Nothing to show: the database reports no data. */
        data object Empty : WelcomeUiState

        data object Loading : WelcomeUiState

        /**
         * Not enough words yet; the game needs at least 10. [missing] says how
         * many are short and is null when the pack cannot be loaded rather
         * than when it is thin.
         */
        data class NotEnoughWords(val missing: Int?) : WelcomeUiState

        data class Score(
            val bestScore: Int,
            val gameCount: Int,
            val streak: Int,
            val words: Int,
        ) : WelcomeUiState
    }

    /**
     * Five seconds after the last collector leaves, this stops; the next collector reruns every
     * check, starting from Loading.
     */
    val state: StateFlow<WelcomeUiState> = flow<WelcomeUiState> {
        // Null when the application does not implement WordProvider; both pack checks are then
        // skipped.
        val pack = application as? WordProvider
        val have = pack?.wordCount()
        // Below 10 words the flow stops with the shortfall: 7 words gives NotEnoughWords(3).
        if (have != null && have < 10) {
            emit(WelcomeUiState.NotEnoughWords(10 - have))
            return@flow
        }
        if (have == null && pack != null) {
            // The pack's size is unknown, so check that it loads at all.
            val languages = pack.currentLanguages()
            if (pack.loadPack(languages.second, languages.first) == null) {
                emit(WelcomeUiState.NotEnoughWords(null))
                return@flow
            }
        }
        val database = LanguageBubbleDatabase.companion.getDatabase(application)
        val hub = database.gameDao()
        // No game yet ends with Empty, so the counts below are read only after one is found.
        if (!hub.hasAnyGame()) {
            emit(WelcomeUiState.Empty)
            return@flow
        }
        // The stored best score is scaled by 100, so 7 becomes 700.
        val best = hub.bestScore() * 100
        val games = hub.gameCount()
        val streak = hub.currentStreak()
        val words = hub.totalWordCount()
        emit(WelcomeUiState.Score(best, games, streak, words))
    }.onStart { emit(WelcomeUiState.Loading) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = WelcomeUiState.Loading,
        )

    companion object
}
