package lib.module.flashcards.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes the JSON keys, so Gson mapping survives renaming these fields.
 */
@Keep
data class WordRemoteModel(
    @SerializedName("id")
    var id: Int,
    @SerializedName("word")
    var word: String
)
