/*
 * Builds the history screen's data. loadCalendar is a cold flow that emits Loading, then one
 * Success holding 28 UTC days of learned words plus known, learning and difficult word lists. A
 * separate state flow holds the word set chosen for display. Success builds DayContent values
 * through its getters and getTrainingDay, which can then be passed to setContent to update
 * uiState.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.history

import android.util.Log
import androidx.lifecycle.ViewModel
import com.landelor.tenminuteenglish.speakanewlanguage.data.model.LearningDay
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import unnamed.ContentRepository
import unnamed.Settings2
import unnamed.TranslatedWord

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val settings: Settings2,
    private val wordRepository: ContentRepository,
) : ViewModel() {

    companion object

    /**
     * Starts as Empty, so uiState has a value before any selection is made.
     */
    private val _state = MutableStateFlow<DayContent>(DayContent.Empty)

    val uiState = _state.asStateFlow()

    fun setContent(content: DayContent) {
        _state.value = content
    }

    sealed interface DayContent {

        data object Empty : DayContent {
            /**
             * Only Empty has null words, which sets it apart from a category whose list is empty.
             */
            override val words: List<TranslatedWord>? = null
        }

        data class Known(override val words: List<TranslatedWord>) : DayContent

        data class Difficult(override val words: List<TranslatedWord>) : DayContent

        data class FastRepeat(override val words: List<TranslatedWord>) : DayContent

        data class TrainingDay(val day: String, override val words: List<TranslatedWord>) : DayContent

        val words: List<TranslatedWord>?
    }

    /**
     * Each collection runs every repository query again and emits Loading, then Success.
     */
    fun loadCalendar() = flow {
        emit(ScreenState.Loading)

        val tl = settings.resolveTargetLanguage().language
        val nativeLocale = settings.resolveNativeLanguage()
        val nl = nativeLocale.language

        // When no learn time is returned for the target language, the current time is used
        // instead, so the calendar starts today.
        val oldTimeMs = wordRepository.getEarliestLearnTime(tl).firstOrNull() ?: Date().time

        // Day index (days since epoch) of the first learned word, or of today
        val daysFrom = oldTimeMs / 86_400_000

        val sdfDay = SimpleDateFormat("yyyyMMdd", nativeLocale)
        val sdfDOW = SimpleDateFormat("EEE", nativeLocale)
        val sdfDOM = SimpleDateFormat("d", nativeLocale)
        // All three formatters use UTC to match the UTC day boundaries built from daysFrom; in a
        // zone west of UTC, local formatting would label a UTC midnight as the previous day.
        val utc = TimeZone.getTimeZone("UTC")
        sdfDay.timeZone = utc
        sdfDOW.timeZone = utc
        sdfDOM.timeZone = utc

        // isCurrentDay is true only for the slot whose UTC yyyyMMdd string equals today's.
        val todayDay = sdfDay.format(Date())

        val list = mutableListOf<LearningDay>()

        // Covers 28 consecutive days from daysFrom, for example days 19000 to 19027, so today
        // falls outside the list when the first learned word is more than 27 days old.
        for (i in 0..<28) {
            // For example, with daysFrom = 1 and i = 0, from is 86,400,000 and till is
            // 172,800,000.
            val from = (daysFrom + i) * 86_400_000
            val till = from + 86_400_000
            val date = Date(from)

            Log.e("day_counter", "$from - $till")
            val d = sdfDOM.format(date)
            val dow = sdfDOW.format(date)
            val isCurrentDay = todayDay == sdfDay.format(date)


            val list2 = wordRepository.getLearnedWordsBetween(
                tl, nl, from, till
            )

            list.add(
                LearningDay(
                    date, d, dow, isCurrentDay, list2
                )
            )

        }

        val known = wordRepository.getKnownWords(tl, nl)
        // The DAO's names are crossed with this screen's: its getLearnedWords (learned = 1) are the
        // words in learning here, and its getLearningWords (missed, not learned) the difficult ones.
        val learning = wordRepository.getLearnedWords(tl, nl)
        val difficult = wordRepository.getLearningWords(tl, nl)
        emit(
            ScreenState.Success(
                list, known, learning, difficult
            )
        )
    }

    sealed interface ScreenState {
        data object Loading : ScreenState

        data class Success(
            val calendar: List<LearningDay>,

            val knownWords: List<TranslatedWord>,
            val learningWords: List<TranslatedWord>,
            val difficultWords: List<TranslatedWord>,

            ) : ScreenState {
            /**
             * Each access builds a new DayContent around the same list, but data-class equality
             * keeps repeated values equal.
             */
            val difficult
                get() = DayContent.Difficult(difficultWords)
            val known get() = DayContent.Known(knownWords)
            val fastRepeat get() = DayContent.FastRepeat(learningWords)

            fun getTrainingDay(
                n: Int,
                settings: Settings2,

                ): DayContent.TrainingDay? {
                // An index outside the 28 calendar days returns null instead of throwing.
                val day = calendar.getOrNull(n) ?: return null
                // Uses the same native locale and UTC zone as loadCalendar, so this label names
                // the same day as the calendar cell.
                val sdf = SimpleDateFormat("d MMMM", settings.resolveNativeLanguage())
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val dateFormatted = sdf.format(day.date)
                return DayContent.TrainingDay(
                    dateFormatted,
                    day.words
                )

            }
        }

        /**
         * loadCalendar never emits this state.
         */
        data object Empty : ScreenState
    }
}
