/*
 * Holds remote data settings and picks a URL by language.
 */
package lib.module.flashcards.data.remote

import androidx.annotation.Keep
import java.util.Locale

@Keep
data class DataInformationModel(
    var version: Int? = null,
    var baseUrl: String? = null,
    var languages: Map<String, String>? = null,
) {

    fun getUrl(
        language: String? = null
    ): String {
        // Looks up the given language, or the device language only when none is given, then falls
        // back to baseUrl, then to an empty string.
        return languages?.get(language ?: Locale.getDefault().language) ?: baseUrl ?: ""
    }

}
