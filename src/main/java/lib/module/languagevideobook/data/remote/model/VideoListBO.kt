/*
 * Describes one video list entry for Gson, holding the same keys as the video book entry minus
 * textPath and imgUrl.
 */
package lib.module.languagevideobook.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoListBO(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("videoPath") val videoPath: String? =null,
    @SerializedName("languages") val languages: List<String>? = null
)
