/*
 * Drives the reminder screen under Robolectric, from a fired alarm to the screen's buttons.
 * learnTodayAndYesterday seeds the words database with two learned words a day apart.
 * openFromTheNotification then saves an evening reminder, fires the one alarm that saving
 * scheduled, and starts ReminderActivity from the posted notification's full-screen intent.
 * Seeding has to run before the screen opens, because the streak is expected on screen right after
 * it comes up. Both helpers share the application and its shadowed alarm service held in the
 * fields.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity.WordEntity
import com.landelor.tenminuteenglish.speakanewlanguage.di.DataModule
import com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder.ReminderActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import unnamed.ReminderScheduler
import unnamed.ReminderSettings
import unnamed.ScopeProvider

/** The reminder screen that the reminder notification opens: week streak, Practise, Snooze. */
@RunWith(RobolectricTestRunner::class)
class ReminderScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The application's shadowed AlarmManager, where the reminder saved by openFromTheNotification
     * is found; the snooze test reads the activity's own instance instead.
     */
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** Two days in a row with a learned word: today and yesterday. */
    private fun learnTodayAndYesterday() {
        // Words are stored under whichever target language the settings resolve, so they belong to
        // the current language rather than a fixed one.
        val target = EntryPointAccessors.fromApplication(app, ScopeProvider::class.java).settings().resolveTargetLanguage().language
        val now = System.currentTimeMillis()
        val database = DataModule.provideWordsDatabase(app)
        runBlocking {
            // The first constructor argument, "$target$it", is the key the two updates below look
            // up, such as es1 and es2 when the target is es.
            database.wordDao().insertWords(listOf(1, 2).map { WordEntity("$target$it", target, 1, it, "w$it", false, false, true, null) })
            database.wordDao().updateLearnedWithTime("${target}1", now)
            // 86_400_000 ms is 24 hours, so the second word counts as learned yesterday, and today
            // plus yesterday make the 2-day streak asserted later.
            database.wordDao().updateLearnedWithTime("${target}2", now - 86_400_000)
        }
        // runBlocking has returned by now, so both updates are written before the database is
        // closed.
        database.close()
    }

    /** Arms the reminder, fires it and opens what its full-screen intent opens. */
    private fun openFromTheNotification(): ReminderActivity {
        // Exact alarms are allowed and notifications granted, so saving arms exactly one alarm and
        // firing it can post the notification; single() fails on zero or several alarms.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The time 20:30 is the one the session chip later reports as "Evening session · 20:30".
        ReminderScheduler.INSTANCE.saveSettings(app, ReminderSettings(hour = 20, minute = 30))
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        // Idling runs the work the fired alarm queued, so the notification exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The reminder is looked up under id 2030; the first test later expects null under the
        // same id once the screen has cleared it.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2030)
        // savedIntent is the Intent inside the PendingIntent, so the activity starts as the
        // full-screen intent would start it.
        val intent = shadowOf(posted.fullScreenIntent).savedIntent
        val activity = Robolectric.buildActivity(ReminderActivity::class.java, intent).setup().get()
        // The streak is read on the IO dispatcher; let it come back to the main thread.
        repeat(50) { if (activity.requireViewById<TextView>(R.id.days).text.isEmpty()) Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        return activity
    }

    @Test
    fun reminderScreenShowsTheWeekStreakAndPractiseOpensTheApp() {
        // Must run before the screen opens so the streak it reads includes both days.
        learnTodayAndYesterday()
        val activity = openFromTheNotification()

        assertEquals("Evening session · 20:30", activity.requireViewById<TextView>(R.id.sessionChip).text.toString())
        assertEquals("2-day streak", activity.requireViewById<TextView>(R.id.days).text.toString())
        // Two days learned means the next day practised makes three.
        assertEquals("Practise today to reach a 3-day streak", activity.requireViewById<TextView>(R.id.grow).text.toString())
        // One child per day of the week.
        assertEquals(7, activity.requireViewById<LinearLayout>(R.id.weekDays).childCount)
        // Opening the screen clears the reminder notification.
        assertEquals(null, shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2030))

        // Practise starts the package's launch component and finishes the reminder screen.
        activity.requireViewById<View>(R.id.practiseButton).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, started.component)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun snoozeArmsTheOneHourAlarmAndCloses() {
        val activity = openFromTheNotification()
        // The screen's context carries the app language, so its alarm service is its own instance here.
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        activity.requireViewById<View>(R.id.snoozeButton).performClick()

        // Picks the one alarm whose PendingIntent carries reminder_snooze=true; single fails when
        // there is none or more than one.
        val snooze = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.getBooleanExtra("reminder_snooze", false) }
        // 3_500_000..3_600_000 ms is about 58.3 to 60 minutes ahead, leaving room for the time
        // spent between the click and this check.
        assertTrue(snooze.triggerAtTime - System.currentTimeMillis() in 3_500_000..3_600_000)
        assertTrue(activity.isFinishing)
    }
}
