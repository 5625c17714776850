// Stand-in for the Firebase Analytics Kotlin extension (see FirebaseAnalytics.kt).
package com.google.firebase.analytics

import com.google.firebase.Firebase

/** `Firebase.analytics`, as the Firebase Kotlin extensions name it. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.get()
