// Stand-in for Firebase's app object (com.google.firebase:firebase-common), which can't be had here:
// it keeps the application context that Firebase is initialised with.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            return instance ?: FirebaseApp(context.applicationContext).also { instance = it }
        }
    }
}
