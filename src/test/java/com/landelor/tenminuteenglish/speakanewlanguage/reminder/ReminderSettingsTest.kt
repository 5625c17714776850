/*
 * Checks ReminderSettingsActivity under Robolectric. Each test opens the screen, clicks its
 * controls and saves. It then reads the stored ReminderSettings through ReminderScheduler.INSTANCE
 * and the alarms on the activity's own AlarmManager shadow. Notification permission is granted
 * before every test. Exact-alarm access is set per test before saving, because the save depends on
 * it: with access it arms an exact alarm, and without it a windowed alarm plus an access dialog.
 * saveMorningWithoutSunday is the shared save path, and the main looper is idled after clicks so
 * queued UI work runs before the assertions.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.reminder

import android.Manifest
import android.app.AlarmManager
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder.ReminderSettingsActivity
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import unnamed.ReminderScheduler
import unnamed.ReminderSettings

/** Reminder settings: pick a time and days, save; the preferences are stored and the alarm armed. */
@RunWith(RobolectricTestRunner::class)
class ReminderSettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test starts with the notification permission granted; only exact-alarm access
        // varies between them.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Opens the screen, picks 09:00, drops Sunday (the last day of the row) and saves. */
    private fun saveMorningWithoutSunday(): ReminderSettingsActivity {
        val activity = Robolectric.buildActivity(ReminderSettingsActivity::class.java).setup().get()
        // Runs the work posted during setup before any control is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        root.requireViewById<View>(R.id.optionMorning).performClick()
        // Child 6 of the seven-day row is the last one, which the test treats as Sunday; the click
        // toggles it off, leaving Calendar days 2 to 7.
        root.requireViewById<LinearLayout>(R.id.weekDaysContainer).getChildAt(6).performClick()
        root.requireViewById<View>(R.id.btnSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    // The screen's context carries the app language, so its alarm service is its own instance here.
    private fun alarmsOf(activity: ReminderSettingsActivity) = shadowOf(activity.getSystemService(AlarmManager::class.java))

    @Test
    fun savingStoresTheReminderAndArmsAnExactAlarm() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val activity = saveMorningWithoutSunday()
        val alarms = alarmsOf(activity)

        // Calendar.MONDAY is 2 through Calendar.SATURDAY 7, so this is every day except
        // Calendar.SUNDAY, which is 1.
        val weekdaysAndSaturday = setOf(2, 3, 4, 5, 6, 7)
        // Compared as one whole value, so any field the save stores differently from these five
        // fails the test.
        assertEquals(ReminderSettings(9, 0, weekdaysAndSaturday, true, true), ReminderScheduler.INSTANCE.loadSettings(app))
        val alarm = alarms.scheduledAlarms.single()
        // WINDOW_EXACT is the window length Robolectric records for an exact alarm.
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.windowLengthMs)
        // Read back in the default time zone; whatever weekday the test runs on, the next 09:00 it
        // arms must land on one of the chosen days.
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(9 to 0, at[Calendar.HOUR_OF_DAY] to at[Calendar.MINUTE])
        assertTrue(at[Calendar.DAY_OF_WEEK] in weekdaysAndSaturday)
        // A successful save closes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutExactAlarmsTheAlarmGetsAWindowAndTheAccessDialogShowsOnce() {
        // With exact alarms refused, the save falls back to a windowed alarm and asks for access.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val activity = saveMorningWithoutSunday()

        // Up to ten minutes before the reminder's time: less when that time is nearer than that.
        assertTrue(alarmsOf(activity).scheduledAlarms.single().windowLengthMs in 1L..600_000L)
        // The latest dialog is the exact-alarm access prompt, recognised by its message.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.reminder_permission_message), dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        // Declining still closes the screen and records that the prompt was shown, which is what
        // limits the dialog to one showing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertTrue(ReminderScheduler.INSTANCE.isAccessPrompted(app))
    }

    @Test
    fun theTimeSheetOpensOnTheStoredTimeInFiveMinuteStepsAndSetsIt() {
        // 20:37 lies between the five-minute steps 35 and 40, and the sheet is expected to open on
        // 35.
        ReminderScheduler.INSTANCE.saveSettings(app, ReminderSettings(hour = 20, minute = 37))
        val activity = Robolectric.buildActivity(ReminderSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.window.decorView.requireViewById<View>(R.id.timePickerCard).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = ShadowDialog.getLatestDialog()
        val set = sheet.requireViewById<TextView>(R.id.btnSet)
        // The Set button's label carries the time the sheet currently holds.
        assertEquals("Set 20:35", set.text.toString())
        set.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After Set, the screen shows the stepped 20:35, not the stored 20:37.
        assertEquals("20:35", activity.window.decorView.requireViewById<TextView>(R.id.tvSelectedTime).text.toString())
    }

    @Test
    fun switchingOffAndSavingCancelsTheAlarm() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val activity = Robolectric.buildActivity(ReminderSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // Saving the screen's initial state already arms one alarm, so a reminder is on before any
        // change.
        root.requireViewById<View>(R.id.btnSave).performClick()
        assertEquals(1, alarmsOf(activity).scheduledAlarms.size)

        // The switch click turns the reminder off; the second save stores enabled=false and
        // removes the alarm armed above.
        root.requireViewById<View>(R.id.switchReminder).performClick()
        root.requireViewById<View>(R.id.btnSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, ReminderScheduler.INSTANCE.loadSettings(app).enabled)
        assertTrue(alarmsOf(activity).scheduledAlarms.isEmpty())
    }
}
