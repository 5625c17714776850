// Stand-in for Firebase Cloud Messaging's service base (com.google.firebase:firebase-messaging), which
// can't be had here: nothing delivers a token or a message to it.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onNewToken(token: String) = Unit

    override fun onBind(intent: Intent?): IBinder? = null
}
