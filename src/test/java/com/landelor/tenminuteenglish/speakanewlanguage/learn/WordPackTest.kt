/*
 * Checks how word packs reach the database from the local content server. At start the English
 * native pack and the Spanish target pack are fetched and their versions stored. A pack whose
 * stored version already matches the server's v3 is skipped. A failed fetch shows the error state
 * and leaves stored words and versions untouched. Picking a language in the target chooser fetches
 * that language's pack. The server runs for every test, so a test that wants a failure stops it
 * itself before launching the activity.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.learn

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity.WordEntity
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.app
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.isShown
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.packVersion
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.row
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.setPackVersion
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.startMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.textOf
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.words
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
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
import unnamed.LanguageChooseFragment

/** The word packs (English native, Spanish target on this device) come from the content server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LearnTabSupport.PHONE)
class WordPackTest {
    @Before
    fun setUp() {
        // Runs before each test so startMain finds the server up; a test that needs failed
        // downloads stops it again itself.
        ContentServer.start()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
    }

    @Test
    fun homeDownloadsTheNativeAndTargetPacksAndStoresTheirVersion() {
        startMain()
        // Only the Spanish version is waited on; the English version and both word counts are then
        // asserted directly.
        waitUntil { packVersion("es") == "v3" }

        assertEquals("v3", packVersion("en"))
        // Both packs hold 36 words, so each word can pair with its translation.
        assertEquals(36, words("en").size)
        assertEquals(36, words("es").size)
        // The same wordId joins a word to its translation.
        assertEquals("perro", words("es").single { it.wordId == 2101 }.word)
        assertEquals("dog", words("en").single { it.wordId == 2101 }.word)
    }

    @Test
    fun onlyAPackWhoseStoredVersionDiffersIsDownloaded() {
        // English is already at the server's v3 and Spanish is behind at v2, so only Spanish
        // should be fetched.
        setPackVersion("en", "v3")
        setPackVersion("es", "v2")
        val activity = startMain()
        // The test also waits for the loading container to hide, so the home has finished checking
        // both packs before the English count is read.
        waitUntil { packVersion("es") == "v3" && !activity.isShown(R.id.loading_container) }

        // The English table is empty yet nothing arrives: a matching version alone is enough to
        // skip the pack.
        assertEquals(0, words("en").size)
        assertEquals(36, words("es").size)
    }

    @Test
    fun aFailedDownloadShowsTheErrorAndLeavesTheStoredWordsAlone() {
        // With the server stopped before launch, every download fails.
        ContentServer.stop()
        setPackVersion("en", "v2")
        // One English word is stored at the old version v2; the assertions below show it neither
        // removed nor replaced.
        runBlocking { app.wordsDao.insertWords(listOf(WordEntity("enold", "en", 21, 2101, "old", false, false, false, null))) }

        val activity = startMain()
        waitUntil { activity.isShown(R.id.error_state) }

        assertFalse(activity.isShown(R.id.loading_container))
        assertEquals(listOf("old"), words("en").map { it.word })
        assertEquals("v2", packVersion("en"))
        // Spanish had no stored version, and it stays null because nothing was saved for it.
        assertEquals(null, packVersion("es"))
    }

    @Test
    fun theChoosersPickDownloadsItsPack() {
        val activity = startMain()
        // The start-up packs are waited for first, so the French download starts after them.
        waitUntil { packVersion("es") == "v3" }
        LanguageChooseFragment.showTargetChooser(activity.supportFragmentManager)
        // Runs the pending main-thread work so the sheet's fragment transaction completes before
        // the sheet is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("language_choose") as LanguageChooseFragment
        sheet.requireView().findViewById<EditText>(R.id.search_input)!!.setText("French")
        // Typing filters the list, and French must be the first row before it is tapped.
        waitUntil { sheet.requireView().row(R.id.recycler_view, 0).textOf(R.id.name) == "French" }

        sheet.requireView().row(R.id.recycler_view, 0).performClick()
        waitUntil { packVersion("fr") == "v3" }

        assertEquals(36, words("fr").size)
        // The check mark on the picked row is waited for rather than asserted at once.
        waitUntil { sheet.requireView().row(R.id.recycler_view, 0).findViewById<View>(R.id.check)!!.isShown }
    }
}
