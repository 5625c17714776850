/*
 * A numbered dialogue within a category, read by Gson, carrying its lines from the JSON key
 * messages.
 */
package com.velberel.module.libraryconversationlingo.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ConversationResponse(
    @SerializedName("category")
    val category: String,

    @SerializedName("dialog_number")
    val dialogNumber: Int,

    @SerializedName("messages")
    val messages: List<Conversation>
)
