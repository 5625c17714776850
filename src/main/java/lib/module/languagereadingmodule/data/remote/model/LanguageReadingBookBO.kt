/*
 * Book entry parsed by Gson; @Keep keeps the class through shrinking so reflection still finds its
 * fields, and SerializedName maps the JSON keys.
 */
package lib.module.languagereadingmodule.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanguageReadingBookBO(
    @SerializedName("id") var id: Int,
    @SerializedName("title") var title: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("img_url") var img_url: String? = null
)
