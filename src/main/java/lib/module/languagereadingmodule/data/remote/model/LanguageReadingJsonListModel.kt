/*
 * Remote list descriptor pairing a version with a default URL and per-language URLs.
 */
package lib.module.languagereadingmodule.data.remote.model

import androidx.annotation.Keep
import java.util.Locale

@Keep
data class LanguageReadingJsonListModel (
    var version: Int? = null,
    var url: String? = null,
    var languages: Map<String, String>? = null
) {
    /**
     * Picks languages[lang or the device language], then url, then an empty string; for example,
     * languages {"de":"u1"} on a German device gives "u1".
     */
    fun getUrl(lang: String? = null): String {
        val code = lang ?: Locale.getDefault().language
        return languages?.get(code) ?: url ?: ""
    }
}
