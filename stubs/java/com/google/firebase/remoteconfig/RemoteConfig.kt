// Stand-in for the Firebase Remote Config Kotlin extension (see FirebaseRemoteConfig.kt).
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

/** `Firebase.remoteConfig`, as the Firebase Kotlin extensions name it. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
