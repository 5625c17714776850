/*
 * Checks the daily message alarm and the receiver it targets, using the shadow AlarmManager and
 * NotificationManager with the notification permission granted before each test. One test arms the
 * alarm twice through scheduleDailyAlarm, fires it and reads the posted text. The other calls the
 * receiver directly after writing the first-open day into the receiver's preferences. Message
 * texts are looked up by reflection on StringResources, so a renamed resource fails the lookup
 * rather than the assertion.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.landelor.tenminuteenglish.speakanewlanguage.util.DailyNotificationReceiver
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import unnamed.StringResources

/**
 * The daily message: the 08:00 alarm that MainActivity.onCreate arms (through the call below, the
 * one it makes), and the day's message that its receiver posts.
 */
@RunWith(RobolectricTestRunner::class)
class DailyNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * This is the receiver's own preferences file. The tests write app_first_open_day into it as a
     * whole-day count since the epoch, computed from milliseconds.
     */
    private val prefs = app.getSharedPreferences("com.landelor.tenminuteenglish.speakanewlanguage.DAILY_NOTIFICATION", 0)

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The texts of the n-th (0-based) morning/evening pair. */
    private fun messagesOfDay(n: Int) = listOf("morning", "evening").map {
        // Field names count days from 1, hence n + 1. For example, n = 2 reads the day_3 morning
        // and evening strings.
        app.getString(StringResources::class.java.getField("daily_notification_day_${n + 1}_$it").getInt(null))
    }

    @Test
    fun dailyAlarmIsArmedInexactlyForEightAndPostsTheFirstDaysMessage() {
        DailyNotificationReceiver.companion.scheduleDailyAlarm(app)
        // A second start keeps the alarm it found.
        DailyNotificationReceiver.companion.scheduleDailyAlarm(app)

        // single() fails if arming twice left two alarms for the receiver, so the second call must
        // not add one.
        val daily = alarms.scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.component?.className == DailyNotificationReceiver::class.java.name
        }
        // The interval is one day in milliseconds, so the alarm repeats daily. The Robolectric
        // heuristic window marks the alarm as inexact.
        assertEquals(86_400_000L, daily.interval)
        assertEquals(ShadowAlarmManager.WINDOW_HEURISTIC, daily.windowLengthMs)
        val at = Calendar.getInstance().apply { timeInMillis = daily.triggerAtTime }
        assertEquals(8 to 0, at[Calendar.HOUR_OF_DAY] to at[Calendar.MINUTE])
        // The first trigger lies within the next day, so an 08:00 that has already passed today
        // moves to tomorrow.
        assertTrue(daily.triggerAtTime - System.currentTimeMillis() in 1..86_400_000)

        alarms.fireAlarm(daily)
        shadowOf(Looper.getMainLooper()).idle()
        val posted = notifications.allNotifications.single()
        assertTrue(posted.extras.getString("android.text") in messagesOfDay(0))
    }

    @Test
    fun theMessageFollowsTheDaysSinceFirstOpenInACycleOfSeven() {
        // Day numbers are whole days since the epoch. Nine days after first open, 9 mod 7 = 2
        // picks the third pair.
        val today = System.currentTimeMillis() / 86_400_000
        prefs.edit().putLong("app_first_open_day", today - 9).commit()
        DailyNotificationReceiver().onReceive(app, Intent())
        val posted = notifications.allNotifications.single()
        assertTrue(posted.extras.getString("android.text") in messagesOfDay(2))
        // Either id passes, just as either text of the pair does above.
        assertTrue(notifications.getNotification(4) === posted || notifications.getNotification(5) === posted)

        // A first-open day in the future (clock set back) posts nothing.
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        prefs.edit().putLong("app_first_open_day", today + 1).commit()
        // With the earlier notification cancelled, the empty check shows this receive posted
        // nothing, because the first-open day lies one day ahead.
        DailyNotificationReceiver().onReceive(app, Intent())
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
