/*
 * Holds either loaded data or the string resource id of an error text; because Error is typed with
 * Nothing, it fits every Resource type.
 */
package unnamed

import androidx.annotation.StringRes

/** A loaded value, or the text (a string resource) that tells why it could not be loaded. */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(@StringRes val messageRes: Int) : Resource<Nothing>()
}
