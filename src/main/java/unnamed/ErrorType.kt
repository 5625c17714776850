/*
 * Maps each failure kind to a string resource, so the UI shows a message by reading messageRes
 * instead of switching on the type.
 */
package unnamed

import androidx.annotation.StringRes
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** Why a request failed (ApiResult.Error), with the text shown for it. */
enum class ErrorType(@StringRes val messageRes: Int) {
    HTTP(R.string.error_http),
    TIMEOUT(R.string.error_timeout),
    NETWORK(R.string.error_network),
    UNKNOWN(R.string.error_unknown),
}
