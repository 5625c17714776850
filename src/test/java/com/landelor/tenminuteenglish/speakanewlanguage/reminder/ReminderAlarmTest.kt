/*
 * Exercises the reminder alarm that ReminderScheduler arms whenever settings are saved. It covers
 * firing the alarm through the shadow AlarmManager, the notification posted under id 2030, the
 * snooze alarm and the reschedule receiver. Exact alarms are allowed and the notification
 * permission is granted before each test, and any test that needs otherwise changes that first.
 * Every fire drains the main looper so the receiver has posted and re-armed before the checks, and
 * hourMinute reads trigger times in the local zone.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder.ReminderActivity
import com.landelor.tenminuteenglish.speakanewlanguage.util.ReminderRescheduleReceiver
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import unnamed.ReminderScheduler
import unnamed.ReminderSettings

/** The reminder alarm as the app arms it: firing it, the reminder notification, snooze, reboot. */
@RunWith(RobolectricTestRunner::class)
class ReminderAlarmTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun fire(alarm: ShadowAlarmManager.ScheduledAlarm) {
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Cancels each alarm by its PendingIntent so the next broadcast starts from an empty schedule.
     */
    private fun cancelAll() = alarms.scheduledAlarms.forEach { app.getSystemService(AlarmManager::class.java)!!.cancel(it.operation!!) }

    private fun hourMinute(millis: Long) =
        Calendar.getInstance().apply { timeInMillis = millis }.let { it[Calendar.HOUR_OF_DAY] to it[Calendar.MINUTE] }

    @Test
    fun firedReminderIsReArmedAndPostsItsNotificationWithTheReminderScreen() {
        // Saving enabled settings arms exactly one alarm, which single() takes to fire.
        ReminderScheduler.INSTANCE.saveSettings(app, ReminderSettings(hour = 7, minute = 15, sound = false))
        fire(alarms.scheduledAlarms.single())

        val next = alarms.scheduledAlarms.single()
        // The re-armed alarm is more than ten minutes ahead and still at 7:15, so firing moves the
        // reminder to its next occurrence rather than repeating it at once.
        assertTrue(next.triggerAtTime > System.currentTimeMillis() + 600_000)
        assertEquals(7 to 15, hourMinute(next.triggerAtTime))
        val posted = notifications.getNotification(2030)
        assertEquals("daily_reminder_silent", posted.channelId)
        // With sound off, the notification goes to the silent channel, and that channel has no
        // sound set.
        assertNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("daily_reminder_silent").sound)
        assertEquals("It's almost 7:15 AM!", posted.extras.getString("android.title"))
        val screen = shadowOf(posted.fullScreenIntent).savedIntent
        assertEquals(ReminderActivity::class.java.name, screen.component!!.className)
        // The full-screen intent and the content intent are the same PendingIntent, so tapping the
        // notification opens the same ReminderActivity screen.
        assertEquals(posted.contentIntent, posted.fullScreenIntent)
    }

    @Test
    fun reminderWithSoundPostsOnTheSoundChannel() {
        // Turning sound on selects the daily_reminder channel instead of the silent one.
        ReminderScheduler.INSTANCE.saveSettings(app, ReminderSettings(sound = true))
        fire(alarms.scheduledAlarms.single())
        assertEquals("daily_reminder", notifications.getNotification(2030).channelId)
    }

    @Test
    fun withoutTheNotificationPermissionNothingIsPostedButTheChainGoesOn() {
        // The permission is denied after setUp granted it. The receiver still re-arms one alarm
        // but posts nothing.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ReminderScheduler.INSTANCE.saveSettings(app, ReminderSettings())
        fire(alarms.scheduledAlarms.single())
        assertEquals(1, alarms.scheduledAlarms.size)
        assertNull(notifications.getNotification(2030))
    }

    @Test
    fun snoozeFiresInAnHourWithoutFullScreenAndLeavesTheDailyAlarm() {
        // Disabled settings leave no alarm, so the one found after scheduleSnooze is the snooze
        // itself.
        ReminderScheduler.INSTANCE.saveSettings(app, ReminderSettings(enabled = false))
        assertTrue(alarms.scheduledAlarms.isEmpty())
        val before = System.currentTimeMillis()
        ReminderScheduler.INSTANCE.scheduleSnooze(app)
        val snooze = alarms.scheduledAlarms.single()
        // The snooze is one hour ahead, with 60 seconds of slack.
        assertTrue(snooze.triggerAtTime - before in 3_600_000..3_660_000)
        fire(snooze)
        // Shown although reminders are off, not re-armed, and without the full-screen intent.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertNull(notifications.getNotification(2030).fullScreenIntent)
    }

    @Test
    fun rebootUpdateAndPermissionChangeReArmTheReminder() {
        ReminderScheduler.INSTANCE.saveSettings(app, ReminderSettings())
        // Boot, package replacement and a change in exact alarm permission each re-arm one alarm
        // after the schedule was emptied. The action string labels the assertion if it fails.
        for (action in listOf(
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED,
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED,
        )) {
            cancelAll()
            app.sendBroadcast(Intent(action).setClass(app, ReminderRescheduleReceiver::class.java))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(action, 1, alarms.scheduledAlarms.size)
        }
        // A time change sent to the same receiver re-arms nothing.
        cancelAll()
        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED).setClass(app, ReminderRescheduleReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
