/*
 * Models a finished round as one of two outcomes, each carrying the record stored before the round
 * so the two can be compared. correctCount sits on the base type, so callers can read it without
 * checking which outcome occurred.
 */
package unnamed

/** How a round of the matching game ended, with the record it is compared against. */
sealed class GameResult {
    abstract val correctCount: Int

    /** The countdown ran out; [bestCorrectCount] is the best score stored before this round. */
    data class TimeUp(
        override val correctCount: Int,
        val bestCombo: Int,
        val totalTime: Long,
        val bestCorrectCount: Int,
    ) : GameResult()

    /** Every pair was matched after [time] ms; [bestTime] is the best time stored before this round. */
    data class Completed(
        override val correctCount: Int,
        val bestCombo: Int,
        val time: Long,
        val bestTime: Long,
    ) : GameResult()
}
