/*
 * One dialogue line read by Gson from the JSON fields order, speaker, message and gender, plus two
 * mutable flags that default to false.
 */
package com.velberel.module.libraryconversationlingo.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Conversation(
    @SerializedName("order")
    val order: Int,

    @SerializedName("speaker")
    val speaker: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("gender")
    val gender: String,

    var isSpeaker: Boolean = false,
    var isUser: Boolean = false,
)
