/*
 * Robolectric tests for the limits the keyboard screens enforce. The save button stays disabled
 * for blank text, and a ready template, once picked, is copied into the user's own templates,
 * which empty again after a delete. The last checked language can't be unchecked, and a custom
 * sound choice is still shown after the settings screen is reopened.
 */
package lib.module.customkeyboardmodule

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.CheckedTextView
import android.widget.TextView
import lib.module.customkeyboardmodule.ui.CustomKeyboardSettingsActivity
import lib.module.customkeyboardmodule.ui.language.CustomKeyboardLanguageActivity
import lib.module.customkeyboardmodule.ui.messagetemplate.CustomKeyboardMessageTemplatesActivity
import lib.module.customkeyboardmodule.ui.messagetemplate.MessageTemplateListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KeyboardRulesTest {

    @Before
    fun setUp() = freshDatabase()

    @Test
    fun blankTemplatesCannotBeSaved() {
        val screen = start(intentFor(CustomKeyboardMessageTemplatesActivity::class.java), CustomKeyboardMessageTemplatesActivity::class.java)
        // Whitespace alone counts as blank; the button state is checked right away, so it updates
        // as the text changes.
        screen.binding.etMessage.setText("   ")
        assertFalse(screen.binding.btnSave.isEnabled)
        screen.binding.etMessage.setText(" hi ")
        assertTrue(screen.binding.btnSave.isEnabled)
    }

    @Test
    fun aReadyTemplateSelectedJoinsYourTemplatesAndADeletedOneLeavesThem() {
        val templates = start(intentFor(CustomKeyboardMessageTemplatesActivity::class.java), CustomKeyboardMessageTemplatesActivity::class.java)
        templates.binding.btnReadyTemplates.performClick()
        // The same list activity serves both the ready and the user's templates; follow checks
        // only the class, so the button's intent decides which list opens.
        val ready = follow(templates, MessageTemplateListActivity::class.java)
        waitUntil { ready.binding.rv.rows().isNotEmpty() }
        // Picking a ready template closes the list, and the test waits for that before opening the
        // user's list.
        ready.binding.rv.rows().first().performClick()
        waitUntil { ready.isFinishing }

        templates.binding.btnYourTemplates.performClick()
        val yours = follow(templates, MessageTemplateListActivity::class.java)
        waitUntil { yours.binding.rv.rows().isNotEmpty() }
        // The first ready template, "On my way!", is now the only user template.
        assertEquals(listOf("On my way!"), yours.binding.rv.rows().map { (it as TextView).text.toString() })

        // A long press opens a confirm dialog, and its positive button deletes the template.
        yours.binding.rv.rows().first().performLongClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once the last template is gone, the empty view is shown in place of the list.
        waitUntil { yours.binding.templatesEmpty.isShown }
        assertFalse(yours.binding.rv.isShown)
    }

    @Test
    fun theLastLanguageCannotBeRemoved() {
        val screen = start(intentFor(CustomKeyboardLanguageActivity::class.java), CustomKeyboardLanguageActivity::class.java)
        waitUntil { screen.binding.recyclerView.rows().isNotEmpty() }
        val english = screen.binding.recyclerView.rows().map { it as CheckedTextView }.first { it.text == "English" }
        // Unchecking the only checked language shows a warning toast and leaves it checked.
        english.performClick()
        assertEquals(screen.getString(R.string.custom_keyboard_module_at_least_one_language_attention), ShadowToast.getTextOfLatestToast())
        assertTrue(english.isChecked)
    }

    @Test
    fun theChosenCustomSoundIsShownChosenAgain() {
        val intent = intentFor(CustomKeyboardSettingsActivity::class.java)
        val screen = start(intent, CustomKeyboardSettingsActivity::class.java)
        waitUntil { screen.binding.rvSounds.rows().size == 3 }
        // The third row is the custom sound.
        screen.binding.rvSounds.rows()[2].performClick()

        // Intent(intent) copies the intent, so the second activity gets its own intent with the
        // same ad-key extra.
        val again = start(Intent(intent), CustomKeyboardSettingsActivity::class.java)
        waitUntil { again.binding.rvSounds.rows().size == 3 }
        assertEquals(listOf(false, false, true), again.binding.rvSounds.rows().map { (it as CheckedTextView).isChecked })
    }
}
