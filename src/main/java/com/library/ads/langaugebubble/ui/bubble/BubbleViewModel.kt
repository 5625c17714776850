/*
 * Runs a word-translation quiz, publishing each round as a GameState through uiState. startGame
 * loads the first round, using the Application as the Translator when it implements that
 * interface. onAnswer updates the score, republishes the current round and then loads the next one
 * after a delay. restart and restore reset the counters and load a new round. The private lives
 * and correctCount fields hold the running score, and loadGame copies them into each Game it
 * builds.
 */
package com.library.ads.langaugebubble.ui.bubble

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.UUID
import unnamed.Translator

class BubbleViewModel(application: Application) : AndroidViewModel(application) {
    interface GameState {
        object IdleState : GameState
        /**
         * Each Game gets a fresh random stateId, so two rounds with equal fields still differ as
         * StateFlow values, while copy keeps the same id.
         */
        data class Game(
            val stateId: String = UUID.randomUUID().toString(),
            val life: Int = 3,
            val wordCount: Int = 0,
            val fromLang: String = "",
            val toLang: String = "",
            val word: String = "",
            val answers: List<Pair<String, Boolean>> = listOf()
        ) : GameState
    }

    /**
     * Holds the job that loads the next round; onAnswer cancels it so only the latest answer's
     * follow-up runs.
     */
    private var timerJob: Job? = null

    private val state = MutableStateFlow<GameState>(GameState.IdleState)
    val uiState = state.asStateFlow()


    /**
     * Resolved once on first use; it is null when the Application does not implement Translator.
     */
    private val translator = lazy {
        castToTranslator(application)
    }

    private fun castToTranslator(application: Application): Translator? = application as? Translator
    private fun getTranslator() = translator.value

    private var lives = 3


    private var correctCount = 0

    var wrongCount = 0
        private set


    fun startGame(fromLang: String, toLang: String) {
        if (state.value != GameState.IdleState) {
            return
        }
        // timerJob is never set back to null, so after the first start any later call returns
        // here.
        if (timerJob != null) {
            return
        }

        timerJob = viewModelScope.launch {
            state.value = loadGame(fromLang, toLang)
        }
    }

    fun onAnswer(correct: Boolean) {
        val gameState = state.value as? GameState.Game ?: return
        when (correct) {
            true -> {
                correctCount++
            }

            false -> {
                lives--
                wrongCount++
            }
        }

        // Shows the new score on the same round at once, before the next word arrives.
        state.value = gameState.copy(life = lives, wordCount = correctCount)
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            delay(750)
            // Example: with one life left, a wrong answer makes lives 0, so the last Game shows
            // life 0 and no next word is loaded.
            if (lives <= 0) {
                return@launch
            }
            state.value = loadGame(fromLang = gameState.fromLang, toLang = gameState.toLang)
        }
    }

    fun restart() {
        val gameState = state.value as? GameState.Game ?: return
        // All three counters are reset before loading, so the new Game starts with three lives and
        // a count of zero.
        lives = 3
        correctCount = 0
        wrongCount = 0
        viewModelScope.launch {
            state.value = loadGame(fromLang = gameState.toLang, toLang = gameState.fromLang)
        }
    }

    /** Goes on after the game is lost, with one life and the next word. */
    fun restore() {
        val gameState = state.value as? GameState.Game ?: return
        lives = 1
        viewModelScope.launch {
            state.value = loadGame(fromLang = gameState.toLang, toLang = gameState.fromLang)
        }
    }

    private suspend fun loadGame(fromLang: String, toLang: String): GameState.Game {
        // Without a translator or a translation, the round carries only the languages, with its
        // other fields at their defaults.
        val translation = getTranslator()?.randomTranslation(
            fromLang,
            toLang
        ) ?: return GameState.Game(fromLang = fromLang, toLang = toLang)

        // Wrong options are marked false, the correct translation is added as true
        val answers = if (translation.wrongTranslations.isEmpty()) {
            listOf()
        } else {
            // Shuffled, so the correct answer is not always last (and drawn alike, on top): wrong
            // "a", "b" give a→false, b→false, correct→true in a random order.
            translation.wrongTranslations.map { it to false }.toMutableList().apply {
                add(translation.correctTranslation to true)
            }.shuffled()
        }

        return GameState.Game(
            life = lives,
            wordCount = correctCount,
            fromLang = fromLang,
            toLang = toLang,
            word = translation.word,
            answers = answers
        )
    }
}
