/*
 * Robolectric tests that drive the keyboard module's screens as a user would and check what they
 * leave behind: the hub cards start the four screens, a saved template shows up in the list, the
 * settings land in shared preferences, and a chosen language persists. Each test launches screens
 * with intentFor and start and reaches child screens through follow. It polls with waitUntil,
 * because saves and list loads finish on the main looper only after the click returns. setUp
 * clears the database singleton so no test sees another's rows.
 */
package lib.module.customkeyboardmodule

import android.view.KeyEvent
import android.widget.CheckedTextView
import android.widget.TextView
import lib.module.customkeyboardmodule.ui.CustomKeyboardMainActivity
import lib.module.customkeyboardmodule.ui.CustomKeyboardSettingsActivity
import lib.module.customkeyboardmodule.ui.language.CustomKeyboardLanguageActivity
import lib.module.customkeyboardmodule.ui.messagetemplate.CustomKeyboardMessageTemplatesActivity
import lib.module.customkeyboardmodule.ui.messagetemplate.MessageTemplateListActivity
import lib.module.customkeyboardmodule.ui.theme.CustomKeyboardThemesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.PreferencesHelper

@RunWith(RobolectricTestRunner::class)
class KeyboardJobsTest {

    /**
     * The database instance is static, so without this reset templates saved by an earlier test in
     * the same process would show up here.
     */
    @Before
    fun setUp() = freshDatabase()

    @Test
    fun hubCardsOpenTheFourScreens() {
        val hub = start(intentFor(CustomKeyboardMainActivity::class.java), CustomKeyboardMainActivity::class.java)
        val cards = listOf(
            hub.binding.cardThemes to CustomKeyboardThemesActivity::class.java,
            hub.binding.cardMessageTemplates to CustomKeyboardMessageTemplatesActivity::class.java,
            hub.binding.cardSettings to CustomKeyboardSettingsActivity::class.java,
            hub.binding.cardLanguage to CustomKeyboardLanguageActivity::class.java,
        )
        // nextStartedActivity removes the intent it returns, so each check sees only the screen
        // started by the click just made.
        for ((card, screen) in cards) {
            card.performClick()
            assertEquals(screen.name, shadowOf(hub).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aSavedTemplateIsListedAmongYourTemplates() {
        val screen = start(intentFor(CustomKeyboardMessageTemplatesActivity::class.java), CustomKeyboardMessageTemplatesActivity::class.java)
        // The padding is deliberate: the list is expected to show "See you at noon", so the saved
        // text is trimmed.
        screen.binding.etMessage.setText("  See you at noon ")
        screen.binding.btnSave.performClick()
        // The field is cleared once the save has gone through, so its emptiness marks the insert
        // as done.
        waitUntil { screen.binding.etMessage.text.isEmpty() }

        screen.binding.btnYourTemplates.performClick()
        val list = follow(screen, MessageTemplateListActivity::class.java)
        waitUntil { list.binding.rv.rows().isNotEmpty() }
        assertEquals(listOf("See you at noon"), list.binding.rv.rows().map { (it as TextView).text.toString() })
    }

    @Test
    fun settingsAreStoredAsTheKeyboardsPreferences() {
        val screen = start(intentFor(CustomKeyboardSettingsActivity::class.java), CustomKeyboardSettingsActivity::class.java)
        val prefs = PreferencesHelper.getPreferences(screen)
        // The three sound rows are loaded after the screen resumes, so the test waits for all of
        // them before tapping.
        waitUntil { screen.binding.rvSounds.rows().size == 3 }

        // By the assertions below, the first row is the no-sound choice: it stores "NO_SOUND" and
        // turns sound_on off.
        screen.binding.rvSounds.rows()[0].performClick()
        // tap rather than a bare performClick, so the switch is pressed during the click as it is
        // under a finger.
        screen.binding.switchVibration.tap()
        screen.binding.switchKeyPreview.tap()
        // A SeekBar handles arrow keys only while it has focus; one DPAD_RIGHT step is expected to
        // give 101, stored as the int and shown as "%101".
        screen.binding.seekBarTextSize.requestFocus()
        screen.binding.seekBarTextSize.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // sound_type is absent until the sound row's choice is written, so its presence marks the
        // preference writes as done.
        waitUntil { prefs.contains("sound_type") }

        assertFalse(prefs.getBoolean("sound_on", true))
        assertEquals("NO_SOUND", prefs.getString("sound_type", null))
        assertFalse(prefs.getBoolean("vibrate_on", true))
        assertFalse(prefs.getBoolean("popup_on", true))
        assertEquals(101, prefs.getInt("pref_key_text_size", 0))
        assertEquals("%101", screen.binding.tvTextSize.text.toString())
    }

    @Test
    fun aLanguageIsEnabledThroughTheSubtypesAndStored() {
        val screen = start(intentFor(CustomKeyboardLanguageActivity::class.java), CustomKeyboardLanguageActivity::class.java)
        waitUntil { screen.binding.recyclerView.rows().isNotEmpty() }
        // Six languages are listed in a fixed order, and English alone is checked on first open.
        val rows = screen.binding.recyclerView.rows().map { it as CheckedTextView }
        assertEquals(listOf("English", "German", "French", "Italian", "Russian", "Turkish"), rows.map { it.text.toString() })
        assertEquals(listOf(true, false, false, false, false, false), rows.map { it.isChecked })

        rows.first { it.text == "Turkish" }.performClick()

        // A second, separate activity is started so the checked rows come from storage and not
        // from the first screen's memory.
        val again = start(intentFor(CustomKeyboardLanguageActivity::class.java), CustomKeyboardLanguageActivity::class.java)
        waitUntil { again.binding.recyclerView.rows().isNotEmpty() }
        val checked = again.binding.recyclerView.rows().map { it as CheckedTextView }.filter { it.isChecked }
        assertEquals(listOf("English", "Turkish"), checked.map { it.text.toString() })
        // The stored set holds language codes, so Turkish is stored as "tr".
        assertTrue(PreferencesHelper.getPreferences(screen).getStringSet("enabled_subtypes", null)!!.contains("tr"))
    }
}
