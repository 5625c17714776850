/*
 * Exercises each row of MainActivity's Profile tab under Robolectric, with ContentServer running
 * for every test so language packs can be downloaded. profile() turns ads on, starts main, moves
 * the bottom bar to the settings fragment, and keeps the ActivityController so a test can pause
 * and resume the screen. sheet() and startedIntent() poll with waitUntil, either until a dialog
 * fragment shown later has a view or until an activity other than the permission request is
 * started. Tests click a row, act on the sheet or dialog it opens, then check both the row's text
 * and the preference, database state or intent that resulted.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.settings

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.app
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.click
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.packVersion
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.row
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.screen
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.textOf
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.words
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder.ReminderSettingsActivity
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AdsVisibilityGate
import unnamed.AvatarRepository
import unnamed.GoalPreferences
import unnamed.NotificationPermission
import unnamed.ReminderScheduler
import unnamed.ReminderSettings

/** Each row of the Profile tab, from the main screen's tab bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LearnTabSupport.PHONE)
class SettingsTest {
    @Before
    fun setUp() {
        ContentServer.start()
    }

    @After
    fun tearDown() {
        // Stopped in @After, which JUnit runs even when the test fails, so the server never
        // outlives its test.
        ContentServer.stop()
    }

    /**
     * Runs everything queued on the main looper so far.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Set by profile(); theReminderRowSummarisesTheReminder uses it to pause and resume, and
     * reading it before profile() throws.
     */
    private lateinit var controller: ActivityController<MainActivity>

    private fun profile(): MainActivity {
        // As LearnTabSupport.startMain, keeping the controller to pause and resume the screen.
        AdsVisibilityGate.setEnabled(app, true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The tab is chosen by id, then waitUntil polls until main reports the settings
        // destination as current.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.settingsFragment
        waitUntil { main.at(R.id.settingsFragment) }
        return main
    }

    /** The sheet or dialog that [owner] shows under [tag], once its view is there. */
    private fun sheet(owner: () -> Fragment, tag: String): View {
        var view: View? = null
        // owner() is called again on every poll because the fragment that owns the sheet can
        // change while it opens; the result stays null until the DialogFragment has created its
        // view, and a fragment under the tag that is not a DialogFragment counts as absent.
        waitUntil { view = (owner().childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view; view != null }
        return view!!
    }

    /** The next screen started from main, past the notification permission request main makes at its start. */
    private fun MainActivity.startedIntent(): Intent {
        var next: Intent? = null
        waitUntil {
            next = shadowOf(this).nextStartedActivity
            // Every intent read here is consumed, so the permission request main starts is skipped
            // and each call returns a different screen.
            next != null && next!!.action != "android.content.pm.action.REQUEST_PERMISSIONS"
        }
        return next!!
    }

    @Test
    fun theGoalRowPicksTheDailyGoal() {
        val main = profile()
        // 10 min is the goal shown before anything is stored.
        assertEquals("10 min", main.textOf(R.id.goal_text))
        main.click(R.id.goal_row)
        val sheet = sheet({ main.screen() }, "goal_picker")
        // The third option is 15 minutes.
        sheet.findViewById<ViewGroup>(R.id.goal_options)!!.getChildAt(2).findViewById<View>(R.id.card)!!.performClick()
        // The choice only takes effect on Save; the text and GoalPreferences are checked after the
        // looper runs the save.
        sheet.findViewById<View>(R.id.btn_save)!!.performClick()
        idle()
        assertEquals("15 min", main.textOf(R.id.goal_text))
        assertEquals(15, GoalPreferences.getMinutes(app))
    }

    @Test
    fun theAvatarPickerReplacesTheLanguageCodeWithThePicture() {
        val main = profile()
        // While no avatar is chosen, the header shows the target language's code.
        assertEquals("ES", main.textOf(R.id.profile_name_text))
        main.click(R.id.edit_name_button)
        val sheet = sheet({ main.screen() }, "avatar_picker")
        val rows = sheet.findViewById<ViewGroup>(R.id.options_container)!!
        (rows.getChildAt(0) as ViewGroup).getChildAt(2).findViewById<View>(R.id.avatar_image)!!.performClick()
        // Picking the third picture of the first row stores index 2; after confirming, the flag
        // view shows and the code text hides.
        sheet.findViewById<View>(R.id.confirm_button)!!.performClick()
        idle()
        assertEquals(2, AvatarRepository.loadIndex(app))
        assertTrue(main.findViewById<View>(R.id.language_flag)!!.isShown)
        assertFalse(main.findViewById<View>(R.id.profile_name_text)!!.isShown)
    }

    @Test
    fun theLanguageRowAddsALanguageAndDownloadsItsPack() {
        val main = profile()
        // The pair is filled in later, so the test waits for it before opening the manager.
        waitUntil { main.textOf(R.id.language_pair_text) == "EN → ES" }
        main.click(R.id.profile_row)
        val languages = sheet({ main.screen() }, "language_manager")
        // Spanish, then "Add a language".
        languages.row(R.id.recycler_view, 1).performClick()
        // A lambda, not a value: the language_manager fragment is looked up again on each poll, so
        // sheet() reads the child fragments of the one currently shown.
        val languageSheet = { main.screen().childFragmentManager.findFragmentByTag("language_manager")!! }
        val chooser = sheet(languageSheet, "language_choose")
        // The chooser lists the supported languages in their catalog order; French is the 11th.
        val french = chooser.row(R.id.recycler_view, 10)
        assertEquals("French", french.textOf(R.id.name))
        french.performClick()
        // Choosing French starts its pack download; the test waits until packVersion reports v3
        // and French words are in the database before saving.
        waitUntil { packVersion("fr") == "v3" }
        assertTrue(words("fr").isNotEmpty())
        (languageSheet().childFragmentManager.findFragmentByTag("language_choose") as DialogFragment)
            .dialog!!.findViewById<View>(R.id.save_button)!!.performClick()
        // Saving makes FR the target and the header row follows.
        waitUntil { main.textOf(R.id.language_pair_text) == "EN → FR" }
    }

    @Test
    fun theNotificationsSwitchTurnsNotificationsOnAndOff() {
        // With the system permission granted, each click flips the app's own notification setting;
        // the switch starts off.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = profile()
        val switch = main.findViewById<CompoundButton>(R.id.notification_switch)!!
        assertFalse(switch.isChecked)
        main.click(R.id.notification_switch)
        assertTrue(switch.isChecked)
        // Compared with true rather than asserted, so a null result from isEnabled() also fails.
        assertEquals(true, NotificationPermission(app).isEnabled())
        main.click(R.id.notification_switch)
        assertFalse(switch.isChecked)
        assertEquals(false, NotificationPermission(app).isEnabled())
    }

    @Test
    fun thePremiumRowOpensThePaywall() {
        val main = profile()
        main.click(R.id.subscribe_row)
        // The paywall is found by its products container on the window, and opening it buys
        // nothing.
        waitUntil { main.window.decorView.findViewById<View>(R.id.products_container) != null }
        assertFalse(CoreSharedPreferences.purchaseIsActive)
    }

    @Test
    fun theRateRowRatesAndAHighRatingOpensTheStore() {
        val main = profile()
        main.click(R.id.account_row)
        var dialog: DialogFragment? = null
        // The rate dialog lives in the screen's parent fragment manager, not in its child manager
        // like the sheets above.
        waitUntil { dialog = main.screen().parentFragmentManager.findFragmentByTag("RATE_DIALOG") as? DialogFragment; dialog?.view != null }
        val view = dialog!!.requireView()
        (view.findViewById<ViewGroup>(R.id.stars)!!).getChildAt(4).performClick()
        view.findViewById<View>(R.id.btn_rate_now)!!.performClick()
        assertTrue(view.findViewById<View>(R.id.thanks)!!.isShown)
        assertEquals("market://details?id=${app.packageName}", main.startedIntent().dataString)
        assertEquals(5, CoreSharedPreferences.rateCount)
    }

    @Test
    fun theShareRowSharesTheInvitation() {
        val main = profile()
        main.click(R.id.share_row)
        // The share goes through a chooser, which carries the ACTION_SEND intent in EXTRA_INTENT.
        val send = main.startedIntent().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(app.getString(R.string.share_desc_text), send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theSupportRowWritesAMail() {
        val main = profile()
        main.click(R.id.support_row)
        // Wrapped in a chooser the same way; mailto: carries no address in the data.
        val mail = main.startedIntent().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
    }

    @Test
    fun theReminderRowOpensTheReminderSettings() {
        val main = profile()
        main.click(R.id.reminder_row)
        assertEquals(ReminderSettingsActivity::class.java.name, main.startedIntent().component!!.className)
    }

    @Test
    fun withoutTheSystemPermissionTheSwitchStaysOff() {
        // No permission is granted in this test, unlike the switch test above.
        val main = profile()
        main.click(R.id.notification_switch)
        assertFalse(main.findViewById<CompoundButton>(R.id.notification_switch)!!.isChecked)
        // Turning on without the system permission leaves the setting as it was (not on).
        assertFalse(NotificationPermission(app).isEnabled() == true)
    }

    @Test
    fun theReminderRowSummarisesTheReminder() {
        val main = profile()
        // "Every day at 20:30" is the summary with nothing stored.
        assertEquals("Every day at 20:30", main.textOf(R.id.reminder_text))
        // Days are Calendar values: 2 to 6 is Monday to Friday and reads as Weekdays, while 2 and
        // 4 alone read as a count of days.
        ReminderScheduler.INSTANCE.saveSettings(app, ReminderSettings(7, 5, setOf(2, 3, 4, 5, 6)))
        // The row is read again on resume, so pausing and resuming makes it pick up the newly
        // saved settings.
        controller.pause().resume()
        assertEquals("Weekdays at 07:05", main.textOf(R.id.reminder_text))
        ReminderScheduler.INSTANCE.saveSettings(app, ReminderSettings(7, 5, setOf(2, 4)))
        controller.pause().resume()
        assertEquals("2 days a week at 07:05", main.textOf(R.id.reminder_text))
        // With enabled = false the time and days are ignored and the summary is just Off.
        ReminderScheduler.INSTANCE.saveSettings(app, ReminderSettings(enabled = false))
        controller.pause().resume()
        assertEquals("Off", main.textOf(R.id.reminder_text))
    }

    @Test
    fun theHeaderShowsTheLanguageAndTheStreak() {
        val main = profile()
        waitUntil { words("es").isNotEmpty() }
        // Marks the word stored under esperro as learned 24 hours ago, so Spanish has a 1-day
        // streak and French none.
        runBlocking { app.wordsDao.updateLearnedWithTime("esperro", System.currentTimeMillis() - 86_400_000L) }
        // A new language pair reloads the header.
        app.languageManager.getEditor().apply { setTargetLanguage("fr"); saveState() }
        waitUntil { main.textOf(R.id.profile_chip_text) == "FR · French" }
        assertEquals("0-day streak", main.textOf(R.id.streak_text))
        // Switching back to es reloads the header again, and yesterday's word now shows as a 1-day
        // streak.
        app.languageManager.getEditor().apply { setTargetLanguage("es"); saveState() }
        waitUntil { main.textOf(R.id.profile_chip_text) == "ES · Spanish" }
        assertEquals("1-day streak", main.textOf(R.id.streak_text))
    }

    @Test
    fun aLowRatingThanksAndClosesWithoutTheStore() {
        val main = profile()
        main.click(R.id.account_row)
        // A lambda, so each poll looks the dialog up again; after a low rating it has to leave the
        // manager on its own.
        val dialog = { main.screen().parentFragmentManager.findFragmentByTag("RATE_DIALOG") as? DialogFragment }
        waitUntil { dialog()?.view != null }
        val view = dialog()!!.requireView()
        (view.findViewById<ViewGroup>(R.id.stars)!!).getChildAt(1).performClick()
        // Star index 1 is the second star: rateCount becomes 2 and the dialog closes without
        // opening the store.
        view.findViewById<View>(R.id.btn_rate_now)!!.performClick()
        assertTrue(view.findViewById<View>(R.id.thanks)!!.isShown)
        waitUntil { dialog() == null }
        assertEquals(2, CoreSharedPreferences.rateCount)
        // generateSequence stops at the first null, so this drains every activity main started,
        // the permission request included.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.none { it.dataString?.startsWith("market:") == true })
    }
}
