/*
 * Tests ReminderScheduler.INSTANCE directly on fixed local times. It covers nextTriggerTime, the
 * day bitmask that saveSettings stores in its preferences, and how scheduleAlarm widens the alarm
 * when exact alarms are not allowed. Times come from at(), which clears the Calendar so seconds
 * and milliseconds are zero and results compare exactly.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.reminder

import android.app.AlarmManager
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import unnamed.ReminderScheduler
import unnamed.ReminderSettings

/** ReminderScheduler's rules: the next trigger time, the stored day mask, the alarm window. */
@RunWith(RobolectricTestRunner::class)
class ReminderSchedulerTest {
    private val scheduler = ReminderScheduler.INSTANCE

    // Wednesday 7 January 2026, 12:00 local time.
    private val wednesdayNoon = at(7, 12, 0)

    private fun at(dayOfJanuary: Int, hour: Int, minute: Int) =
        Calendar.getInstance().apply { clear(); set(2026, Calendar.JANUARY, dayOfJanuary, hour, minute) }.timeInMillis

    @Test
    fun nextTriggerIsTheFirstSelectedDayAtTheTimeAfterNow() {
        val wed = setOf(Calendar.WEDNESDAY)
        // 13:00 is still ahead of noon on the selected Wednesday, so the trigger falls on the same
        // day.
        assertEquals(at(7, 13, 0), scheduler.nextTriggerTime(ReminderSettings(13, 0, wed), wednesdayNoon))
        // Today's time has passed: the same weekday a week later.
        assertEquals(at(14, 9, 30), scheduler.nextTriggerTime(ReminderSettings(9, 30, wed), wednesdayNoon))
        // Sunday the 11th comes before Monday the 12th, whatever the order of the set.
        val monSun = setOf(Calendar.MONDAY, Calendar.SUNDAY)
        assertEquals(at(11, 9, 30), scheduler.nextTriggerTime(ReminderSettings(9, 30, monSun), wednesdayNoon))
        // When no day is selected there is no trigger at all, so the result is null.
        assertNull(scheduler.nextTriggerTime(ReminderSettings(9, 30, emptySet()), wednesdayNoon))
    }

    @Test
    fun storedDaysComeBackFromTheirBitmask() {
        val app = RuntimeEnvironment.getApplication()
        scheduler.saveSettings(app, ReminderSettings(6, 5, setOf(Calendar.MONDAY, Calendar.WEDNESDAY), false, true))
        // Each day sets bit 1 shl its Calendar constant. Monday is 2 and Wednesday is 4, giving 4
        // + 16 = 20.
        assertEquals(20, app.getSharedPreferences("com.landelor.tenminuteenglish.speakanewlanguage.REMINDER", 0).getInt("days", 0))
        // Loading gives back an equal ReminderSettings, so the mask decodes to the same two days
        // and the other fields survive the round trip.
        assertEquals(ReminderSettings(6, 5, setOf(Calendar.MONDAY, Calendar.WEDNESDAY), false, true), scheduler.loadSettings(app))
    }

    @Test
    fun withoutExactAlarmsTheAlarmGetsTheTenMinutesBeforeItsTime() {
        val app = RuntimeEnvironment.getApplication()
        val alarmManager = app.getSystemService(AlarmManager::class.java)!!
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val now = System.currentTimeMillis()
        scheduler.scheduleAlarm(alarmManager, now + 3_600_000, scheduler.createPendingIntent(app, 1030, false))
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        // The alarm was asked for one hour ahead without exact alarms, so it starts at 3_600_000 -
        // 600_000 = 3_000_000 ms from now with a 600_000 ms window. That window ends exactly at
        // the requested time.
        assertEquals(now + 3_000_000, alarm.triggerAtTime)
        assertEquals(600_000, alarm.windowLengthMs)
    }
}
