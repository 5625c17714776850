/*
 * Models one in-app notification per topic together with its read flag; Type.key builds each
 * type's preference key.
 */
package unnamed

/**
 * An in-app notification of the home's notification list: one per [Type], read or not. The read
 * flags are kept in the preferences "in_app_notification" under [Type.key].
 */
data class Notification(
    val type: Type,
    val isRead: Boolean,
) {
    enum class Type {
        MOVIES,
        READING_BOOK,
        MATCHING_BOOK,
        SPEAKING_PRACTICE,
        MY_DAILY,
        HOBBIES,
        HOME,
        ART,
        SCIENCE;

        /**
         * For example, READING_BOOK gives notification_read_reading_book. Renaming a constant
         * changes its key, so its stored read flag is no longer found.
         */
        fun key(): String = "notification_read_" + name.lowercase()
    }
}
