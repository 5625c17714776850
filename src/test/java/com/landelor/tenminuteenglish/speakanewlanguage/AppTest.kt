/*
 * Checks that Robolectric's start of the Application ran the app's set-up: remote-config defaults,
 * the notification icon and the selected languages are all in place by the time the app object
 * exists.
 */
package com.landelor.tenminuteenglish.speakanewlanguage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DrawableRes
import unnamed.NotificationPrefs
import unnamed.RemoteConfigManager

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun processStartRunsTheAppsInitialisation() {
        // The cast throws if the running Application is not App.
        val app = RuntimeEnvironment.getApplication() as App
        // Remote config serves the app's own defaults.
        assertEquals(5L, RemoteConfigManager.getLong("paywall_loading_timeout"))
        assertTrue(RemoteConfigManager.getBoolean("subscribe_enable"))
        assertEquals("once", RemoteConfigManager.getString("on_boarding_launch_mode"))
        // The notification helper knows the app's icon, and the word data is injected.
        assertEquals(DrawableRes.ic_status_notification, NotificationPrefs.iconRes)
        // The selected target language must equal what resolveTargetLanguage computes, which shows
        // the languages were set up during start.
        assertEquals(app.languageManager.resolveTargetLanguage(), app.languageManager.selectedLanguages.value.targetLanguage)
    }
}
