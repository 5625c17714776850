/*
 * Gson envelope mapping the JSON key content_items to contentItems, which defaults to null.
 */
package lib.module.languagereadingmodule.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanguageVideoBookWrapper(
    @SerializedName("content_items") var contentItems: List<LanguageVideoBookBO>? = null
)
