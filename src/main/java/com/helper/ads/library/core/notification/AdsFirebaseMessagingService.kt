/*
 * Keeps the most recent push token in a StateFlow that is shared by the whole process, so other
 * code can read it or collect it. The value is null until Firebase issues a token in this process,
 * and setting an equal token again does not re-emit.
 */
package com.helper.ads.library.core.notification

import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's push messaging service: it keeps the latest push token for those that pass it on (Adjust). */
class AdsFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        tokenStateFlow.value = token
    }

    companion object {
        val tokenStateFlow = MutableStateFlow<String?>(null)
    }
}
