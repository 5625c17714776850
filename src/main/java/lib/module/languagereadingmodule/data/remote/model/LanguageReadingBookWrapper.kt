/*
 * Gson envelope holding the list of reading books under data.
 */
package lib.module.languagereadingmodule.data.remote.model

import androidx.annotation.Keep

@Keep
data class LanguageReadingBookWrapper(
    val data: List<LanguageReadingBookBO>
)
