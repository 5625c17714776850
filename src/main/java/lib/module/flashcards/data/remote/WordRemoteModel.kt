package lib.module.flashcards.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.MatchItem

/**
 * SerializedName fixes the JSON keys, so Gson mapping survives renaming these fields.
 */
@Keep
data class WordRemoteModel(
    @SerializedName("id")
    var id: Int,
    @SerializedName("word")
    var word: String
) {
    /** The card of the matching game for this word. */
    fun toDomainModel(): MatchItem = MatchItem(id, word)
}
