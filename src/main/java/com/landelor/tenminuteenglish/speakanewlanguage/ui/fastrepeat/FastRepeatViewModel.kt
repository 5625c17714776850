/*
 * Builds a multiple-choice quiz from the words the repository reports as known or learned for the
 * chosen target and native languages, and exposes it with two counters as state flows. Loading
 * runs in the view model scope at construction and again on reset, moving the state from Loading
 * to either NoContent or Questions. The screen drives the counters through the increment and
 * decrement calls, and reset restores both to their starting values.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.fastrepeat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AnswerOption
import unnamed.ContentRepository
import unnamed.QuizItem
import unnamed.Settings2
import unnamed.normalizeText

@HiltViewModel
class FastRepeatViewModel @Inject constructor(
    private val languagePrefs: Settings2,
    private val questionRepository: ContentRepository,
) : ViewModel() {

    private val _state = MutableStateFlow<State>(State.Loading)
    val stateFlow = _state.asStateFlow()


    /**
     * Starts at 3; only decrementRemainingQuestions lowers it and only reset sets it back to 3.
     */
    private val _remainingQuestions = MutableStateFlow((3))
    val remainingQuestionsFlow = _remainingQuestions.asStateFlow()

    private val _repeatCount = MutableStateFlow(0)
    val repeatCountFlow = _repeatCount.asStateFlow()

    init {
        loadQuestions()
    }

    fun incrementRepeatCount() {
        _repeatCount.value += 1
    }

    fun decrementRemainingQuestions() {
        _remainingQuestions.value -= 1
    }

    /**
     * The counters are reset right after the load coroutine is launched, not after it finishes.
     */
    fun reset() {
        _state.value = State.Loading
        loadQuestions()
        _remainingQuestions.value = 3
        _repeatCount.value = 0
    }

    private fun loadQuestions() {
        viewModelScope.launch {
            val words = questionRepository
                .getKnownOrLearnedWords(
                    languagePrefs
                        .resolveTargetLanguage()
                        .language,
                    languagePrefs
                        .resolveNativeLanguage()
                        .language,
                )
            val questions = words.map { item ->
                val correctNormalized = normalizeText(item.translated)
                // Up to three random distractors whose translations differ from each other and from the answer
                val wrong = words
                    .filter { it.wordId != item.wordId }
                    .shuffled()
                    .distinctBy { normalizeText(it.translated) }
                    .filter { normalizeText(it.translated) != correctNormalized }
                    .take(3)
                // There can be fewer than three distractors: with only two words, each question
                // gets one distractor and two options. Shuffling moves the correct answer off the
                // last position.
                val options = buildList {
                    addAll(wrong.map { AnswerOption(false, it.id, it.translated) })
                    add(AnswerOption(true, item.id, item.translated))
                }.shuffled()
                QuizItem.Question(item, item.word, options)
            }
            // An empty word list gives NoContent rather than an empty Questions list.
            _state.value = if (questions.isEmpty()) State.NoContent else State.Questions(questions)
        }
    }

    companion object {
    }

    sealed interface State {
        data object Loading : State
        data object NoContent : State
        data class Questions(val questions: List<QuizItem.Question>) : State
    }
}
