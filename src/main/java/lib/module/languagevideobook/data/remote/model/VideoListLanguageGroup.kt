/*
 * Wraps the video list entries found under the JSON key content_items.
 */
package lib.module.languagevideobook.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoListLanguageGroup(
    @SerializedName("content_items")  var contentItems:  List<VideoListBO>? = null
)
