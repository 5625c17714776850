/*
 * Video book entry parsed by Gson, with camelCase JSON keys for title, text path, video path and
 * image URL; every field except id may be null.
 */
package lib.module.languagereadingmodule.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanguageVideoBookBO(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String? = null,
    @SerializedName("textPath") val textPath: String? = null,
    @SerializedName("videoPath") val videoPath: String? = null,
    @SerializedName("imgUrl") val imgUrl: String? = null
)
