/*
 * Runs the welcome flow inside MainActivity against a local content server. The test navigates to
 * the welcome destination and picks a language, a daily goal and a reminder time across three
 * steps held in a view flipper. It then checks that the app saved all three and moved on to the
 * categories screen. Setup grants notification permission and exact-alarm scheduling so the
 * reminder step can arm its alarm. Step changes and navigation arrive asynchronously, so every
 * test waits through waitUntil rather than fixed delays.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.welcome

import android.Manifest
import android.app.AlarmManager
import android.view.View
import android.view.ViewGroup
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.app
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.click
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.nav
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.row
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.startMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.textOf
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import contentserver.ContentServer
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import unnamed.GoalPreferences
import unnamed.ReminderScheduler
import unnamed.ReminderSettings

/** Welcome, at its destination: language, goal, reminder; it saves and leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LearnTabSupport.PHONE)
class WelcomeTest {
    @Before
    fun setUp() {
        // The content server has to be up before MainActivity starts; tearDown stops it after each
        // test, so each test gets its own.
        ContentServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Makes the shadowed AlarmManager report that exact alarms may be scheduled, next to the
        // notification grant above.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @After
    fun tearDown() {
        ContentServer.stop()
    }

    /**
     * Starts the main screen, navigates straight to the welcome destination, and returns only once
     * navigation has landed there.
     */
    private fun welcome(): MainActivity {
        val main = startMain()
        main.nav().navigate(R.id.welcomeFragment)
        waitUntil { main.at(R.id.welcomeFragment) }
        return main
    }

    /** The shown step's view with [id] (every step has a continue button). */
    private fun MainActivity.onStep(step: Int, id: Int): View =
        findViewById<ViewGroup>(R.id.step_flipper)!!.getChildAt(step).findViewById(id)!!

    @Test
    fun welcomeSavesTheLanguageTheGoalAndTheReminderAndLeaves() {
        val main = welcome()
        // Below the header: German, Spanish (the target), French, Italian; English is spoken.
        val french = main.row(R.id.language_list, 3)
        assertEquals("French", french.textOf(R.id.title_text))
        french.findViewById<View>(R.id.card)!!.performClick()
        // Step 0 is the language step; its continue button moves the flipper to step 1, the goal
        // step.
        main.onStep(0, R.id.continue_button).performClick()
        waitUntil { main.onStep(1, R.id.continue_button).isShown }

        // 15 minutes is the third goal.
        main.findViewById<ViewGroup>(R.id.goal_container)!!.getChildAt(2).findViewById<View>(R.id.card)!!.performClick()
        main.onStep(1, R.id.continue_button).performClick()
        waitUntil { main.onStep(2, R.id.enable_button).isShown }

        main.click(R.id.morning_option)
        assertEquals("09:00", main.textOf(R.id.selected_time_text))
        main.click(R.id.enable_button)
        waitUntil { main.at(R.id.categoriesFragment) }

        val languages = LearnTabSupport.app.languageManager.selectedLanguages.value
        assertEquals("en" to "fr", languages.nativeLanguage.language to languages.targetLanguage.language)
        assertEquals(15, GoalPreferences.getMinutes(app))
        assertEquals(ReminderSettings(hour = 9, minute = 0), ReminderScheduler.INSTANCE.loadSettings(app))
        // The reminder alarm (armed at 20:30 when main started) now rings at 09:00.
        val hours = shadowOf(main.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime } }
            .map { it[Calendar.HOUR_OF_DAY] to it[Calendar.MINUTE] }
        // Each pending alarm's trigger time is read in the device time zone. The new 09:00 alarm
        // must be there and the earlier 20:30 one gone, which shows the reminder was replaced
        // rather than added.
        assertTrue(9 to 0 in hours)
        assertFalse(20 to 30 in hours)
    }

    @Test
    fun notNowSavesTheReminderOff() {
        val main = welcome()
        main.onStep(0, R.id.continue_button).performClick()
        waitUntil { main.onStep(1, R.id.continue_button).isShown }
        // No goal card is tapped here, so the 10-minute goal checked below is the one the goal
        // step starts with.
        main.onStep(1, R.id.continue_button).performClick()
        waitUntil { main.onStep(2, R.id.not_now_button).isShown }
        main.click(R.id.not_now_button)
        waitUntil { main.at(R.id.categoriesFragment) }
        // Not now still stores reminder settings, only with enabled set to false.
        assertFalse(ReminderScheduler.INSTANCE.loadSettings(app).enabled)
        assertEquals(10, GoalPreferences.getMinutes(app))
    }
}
