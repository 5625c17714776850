/*
 * Pairs a locale with its word pack's download state and whether the chooser has it picked.
 */
package unnamed

import java.util.Locale

/** A language of the chooser: its word pack's state here and whether it is the one picked. */
data class LanguageItem(
    val locale: Locale,
    val status: Status,
    val isSelected: Boolean,
) {
    enum class Status { DOWNLOADED, DOWNLOADING, NOT_FOUND }
}
