// Stand-in for Firebase Analytics, which can't be had here. Events are written to the log and kept
// in memory for this process; nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** The events logged so far, oldest first, as (name, parameters). */
    val events: MutableList<Pair<String, Bundle?>> = mutableListOf()

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events += name to params }
        Log.d("FirebaseAnalytics", "event $name $params")
    }

    /** The user id that later events would carry. */
    private var userId: String? = null

    fun setUserId(id: String?) {
        userId = id
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance

        internal fun get(): FirebaseAnalytics = instance
    }
}
