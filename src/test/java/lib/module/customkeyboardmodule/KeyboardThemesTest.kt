package lib.module.customkeyboardmodule

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import contentserver.ContentServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lib.module.customkeyboardmodule.data.repository.ThemeRepositoryProvider
import lib.module.customkeyboardmodule.data.repository.ThemeStore
import lib.module.customkeyboardmodule.data.repository.ThemeStoreProvider
import lib.module.customkeyboardmodule.ui.theme.CustomKeyboardLocalThemesFragment
import lib.module.customkeyboardmodule.ui.theme.CustomKeyboardRemoteThemesFragment
import lib.module.customkeyboardmodule.ui.theme.CustomKeyboardThemeEditFragment
import lib.module.customkeyboardmodule.ui.theme.CustomKeyboardThemesActivity
import lib.module.customkeyboardmodule.ui.theme.CustomKeyboardThemesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import preferences.PreferencesHelper

@RunWith(RobolectricTestRunner::class)
class KeyboardThemesTest {

    @Before
    fun setUp() {
        freshDatabase()
        // The remote theme list and its downloads are served by this local server, which tearDown
        // stops after each test.
        ContentServer.start()
    }

    @After
    fun tearDown() = ContentServer.stop()

    /**
     * The nav host's primary navigation fragment is the destination currently on top.
     */
    private fun CustomKeyboardThemesActivity.screen(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.custom_keyboard_module_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * This is null while the top destination isn't the tab screen or the tab's page isn't created
     * yet, so callers can poll for it with waitUntil.
     */
    private inline fun <reified T : Fragment> CustomKeyboardThemesActivity.page(): T? =
        (screen() as? CustomKeyboardThemesFragment)?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()

    private fun answer(button: Int) {
        // The dialog can appear only after queued work runs, so the test waits for it to be
        // showing before pressing a button.
        waitUntil { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    private fun open() = start(intentFor(CustomKeyboardThemesActivity::class.java), CustomKeyboardThemesActivity::class.java)

    @Test
    fun aRemoteThemeTappedIsDownloadedStoredAndApplied() {
        val activity = open()
        // The server offers two themes, so two rows mark a loaded list.
        waitUntil { activity.page<CustomKeyboardRemoteThemesFragment>()?.binding?.recyclerView?.rows()?.size == 2 }

        activity.page<CustomKeyboardRemoteThemesFragment>()!!.binding!!.recyclerView.rows().first().performClick()
        answer(DialogInterface.BUTTON_POSITIVE)

        val stored = runBlocking { ThemeStoreProvider.forContext(activity).observeThemes().first() }
        // Only the tapped theme, id 2, is stored, and its background file is named after that id.
        assertEquals(listOf(2), stored.map { it.id })
        assertEquals("2_background.png", stored.single().localPath!!.substringAfterLast('/'))
        // The theme type changes asynchronously after the download, so the test polls for
        // "REMOTE".
        waitUntil { ThemeStore.getThemeType(activity) == "REMOTE" }
        assertEquals(2, PreferencesHelper.getPreferences(activity).getInt("remote_theme_id", 0))
        // The stored download and the server's list make one row per theme.
        assertEquals(2, activity.page<CustomKeyboardRemoteThemesFragment>()!!.binding!!.recyclerView.rows().size)
    }

    @Test
    fun aThemeMadeInTheEditorIsSavedListedAndFallsBackToStandardWhenDeleted() {
        val activity = open()
        waitUntil { activity.screen() is CustomKeyboardThemesFragment }
        val tabs = (activity.screen() as CustomKeyboardThemesFragment).binding!!.tabBar
        // The tab bar's second child opens the local themes page.
        tabs.findViewById<android.widget.LinearLayout>(R.id.layout_tabs)!!.getChildAt(1).performClick()
        waitUntil { activity.page<CustomKeyboardLocalThemesFragment>()?.binding != null }
        activity.page<CustomKeyboardLocalThemesFragment>()!!.binding!!.btnCreate.performClick()

        waitUntil { activity.screen() is CustomKeyboardThemeEditFragment }
        val editor = activity.screen() as CustomKeyboardThemeEditFragment
        // By the assertion below, color row 7 gives "#2196F3" and the third key type gives
        // "KEY_3".
        editor.binding!!.rvColors.rows()[7].performClick()
        editor.binding!!.rbKeyType3.performClick()
        editor.binding!!.btnSave.performClick()
        // Saving navigates back to the tab screen.
        waitUntil { activity.screen() is CustomKeyboardThemesFragment }

        val saved = runBlocking { ThemeRepositoryProvider.getRepository(activity).observeThemes().first() }.single()
        assertEquals(listOf("#2196F3", "KEY_3"), listOf(saved.keyboardBackgroundColor, saved.keyType))
        waitUntil { activity.page<CustomKeyboardLocalThemesFragment>()?.binding?.recyclerView?.rows()?.size == 1 }

        activity.page<CustomKeyboardLocalThemesFragment>()!!.binding!!.recyclerView.rows().single().performClick()
        // The positive answer applies the theme, so the theme type becomes "CUSTOM".
        answer(DialogInterface.BUTTON_POSITIVE)
        waitUntil { ThemeStore.getThemeType(activity) == "CUSTOM" }
        activity.page<CustomKeyboardLocalThemesFragment>()!!.binding!!.recyclerView.rows().single().performClick()
        // The neutral answer on the same row dialog opens the theme in the editor instead.
        answer(DialogInterface.BUTTON_NEUTRAL)
        waitUntil { activity.screen() is CustomKeyboardThemeEditFragment }
        (activity.screen() as CustomKeyboardThemeEditFragment).binding!!.btnDelete!!.performClick()
        answer(DialogInterface.BUTTON_POSITIVE)

        // Deleting the applied theme falls back to the type spelled "STANDART", and the repository
        // is left empty.
        waitUntil { ThemeStore.getThemeType(activity) == "STANDART" }
        assertEquals(emptyList<Any>(), runBlocking { ThemeRepositoryProvider.getRepository(activity).observeThemes().first() })
    }
}
