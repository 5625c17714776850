/*
 * Wraps the list of video book entries found under the JSON key content_items; the list is null
 * when absent.
 */
package lib.module.languagevideobook.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanguageVideoBookLanguageGroup(
    @SerializedName("content_items")  var contentItems:  List<LanguageVideoBookBO>? = null
)
