/*
 * Names a topic by its keywords. id and categoryKey both return the first keyword, so an empty
 * keyword list makes either one throw NoSuchElementException.
 */
package unnamed

import androidx.annotation.StringRes

/** A conversation topic: the keys that name it (the first is the one the server knows) and its label. */
data class Category(val keywords: List<String>, @StringRes val label: Int) {
    val id: String get() = keywords.first()
    val categoryKey: String get() = keywords.first()
}
