/*
 * Describes one video book entry as Gson reads it from JSON, with each property bound to its JSON
 * key through SerializedName.
 */
package lib.module.languagevideobook.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming the fields that Gson fills by reflection.
 */
@Keep
data class LanguageVideoBookBO(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String? = null,
    @SerializedName("textPath") val textPath: String? = null,
    @SerializedName("videoPath") val videoPath: String? =null,
    @SerializedName("imgUrl") val imgUrl: String? = null,
    @SerializedName("languages") val languages: List<String>? = null
)
