/*
 * Reads the book id from navigation arguments; a bundle without "book_id" yields 0,
 * Bundle.getLong's default.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The book screen's argument: the id of the book to read ("book_id", a long). */
data class BookFragmentArgs(val bookId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookFragmentArgs = BookFragmentArgs(bundle.getLong("book_id"))
    }
}
