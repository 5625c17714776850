/*
 * Defines the events a reading session reports: finish, stop, pause, and spoken ranges within an
 * utterance.
 */
package unnamed

sealed interface ReadingEvent {
    object ReadingEventDone : ReadingEvent
    object ReadingEventStop : ReadingEvent
    data class OnSpeak(
        val utterance: String?,
        val start: Int,
        val end: Int
    ) : ReadingEvent
    object ReadingEventPause : ReadingEvent

}
