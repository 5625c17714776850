/*
 * Models a fast-repeat page: its question, the id its prompt is spoken under (the word's id), and
 * the feedback set once the user picks an option.
 */
package unnamed

/** A fast-repeat question: translate [prompt] (the [word]) by picking one of the [options]. */
sealed interface QuizItem {
    data class Question(val word: TranslatedWord, val prompt: String, val options: List<AnswerOption>) : QuizItem
}

/** How a fast-repeat question was answered: right or not, the picked text and the right one. */
data class AnswerFeedback(val isCorrect: Boolean, val selected: String, val correct: String)

/** A page of fast repeat: its question, spoken under [utteranceId], and its answer once given. */
class FastRepeatItem(val question: QuizItem.Question) {
    val text: String get() = question.prompt
    val utteranceId: String get() = question.word.id
    /**
     * Null until the question is answered.
     */
    var feedback: AnswerFeedback? = null
}
