/*
 * Robolectric tests check that starting the main activity fetches word packs from a local content
 * server, stores their words and records a version for each language, and that the target chooser
 * fetches a picked pack. Each test starts the content server in setUp and stops it in tearDown;
 * the LearnTabSupport helpers start the activity, read stored words and versions, and seed
 * versions before the start. Because downloads finish asynchronously, every check of a download
 * waits through waitUntil rather than asserting right after startMain. Any version or word a test
 * depends on is seeded before startMain, so the start already sees it.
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
import java.io.File
import java.nio.file.Files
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
        ContentServer.start()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
        // Cleared after the server stops so that a later test's start does not serve the temporary
        // folder set by aPickedPackThatFailedIsFetchedWhenPickedAgain.
        System.clearProperty("content.root")
    }

    @Test
    fun homeDownloadsTheNativeAndTargetPacksAndStoresTheirVersion() {
        startMain()
        // Only the Spanish version is awaited; English is asserted without its own wait, so both
        // packs are expected to be stored once Spanish reaches v3.
        waitUntil { packVersion("es") == "v3" }

        assertEquals("v3", packVersion("en"))
        assertEquals(36, words("en").size)
        assertEquals(36, words("es").size)
        // The same wordId joins a word to its translation.
        assertEquals("perro", words("es").single { it.wordId == 2101 }.word)
        assertEquals("dog", words("en").single { it.wordId == 2101 }.word)
    }

    @Test
    fun onlyAPackWhoseStoredVersionDiffersIsDownloaded() {
        // English already holds the served version v3 while Spanish holds the older v2, so only
        // Spanish differs from what the server offers.
        setPackVersion("en", "v3")
        setPackVersion("es", "v2")
        val activity = startMain()
        // The loading container is also awaited so that the empty English check is not made while
        // a download could still be running.
        waitUntil { packVersion("es") == "v3" && !activity.isShown(R.id.loading_container) }

        // No English rows at all: the matching version stops the English pack from being fetched,
        // even though none of its words are stored.
        assertEquals(0, words("en").size)
        assertEquals(36, words("es").size)
    }

    @Test
    fun aFailedDownloadShowsTheErrorAndLeavesTheStoredWordsAlone() {
        // Stopped before the start, so every pack request fails.
        ContentServer.stop()
        setPackVersion("en", "v2")
        // One old English row stands for words stored earlier; the failure must leave it in place.
        runBlocking { app.wordsDao.insertWords(listOf(WordEntity("enold", "en", 21, 2101, "old", false, false, false, null))) }

        val activity = startMain()
        waitUntil { activity.isShown(R.id.error_state) }

        assertFalse(activity.isShown(R.id.loading_container))
        assertEquals(listOf("old"), words("en").map { it.word })
        // Neither version moves, so a failed download writes no version: English stays v2 and
        // Spanish stays unset.
        assertEquals("v2", packVersion("en"))
        assertEquals(null, packVersion("es"))
    }

    @Test
    fun theChoosersPickDownloadsItsPack() {
        // The helper returns a function, not a view, because the recycler rebinds rows; each call
        // reads row 0 as it is bound at that moment.
        val french = frenchInTheTargetChooser()

        french().performClick()
        waitUntil { packVersion("fr") == "v3" }

        assertEquals(36, words("fr").size)
        // The check mark is awaited because the row is rebound only after the pack is stored.
        waitUntil { french().findViewById<View>(R.id.check)!!.isShown }
    }

    @Test
    fun aPickedPackThatFailedIsFetchedWhenPickedAgain() {
        // The content host serves a copy of its files, so that the French pack can be missing for a while.
        val content = Files.createTempDirectory("content").toFile()
        // The stub content is copied so the French pack can be deleted and restored without
        // touching the stub folder.
        File("stubs/content-server/content").copyRecursively(content)
        ContentServer.stop()
        // Set between stop and start, so the restarted server serves the copy.
        System.setProperty("content.root", content.path)
        ContentServer.start()
        val pack = File(content, "storage/sample_10_min_language/words/v3/fr.json")
        val served = pack.readBytes()
        // The bytes are kept in memory, then the file is deleted so French requests fail until it
        // is written back.
        pack.delete()

        val french = frenchInTheTargetChooser()

        french().performClick()
        // The host's "not found" comes within moments; French stays picked, without its pack.
        val answered = System.currentTimeMillis() + 2_000
        waitUntil { System.currentTimeMillis() > answered }
        assertTrue(french().findViewById<View>(R.id.check)!!.isShown)
        assertEquals(null, packVersion("fr"))

        pack.writeBytes(served)
        french().performClick()
        waitUntil { packVersion("fr") == "v3" }
        assertEquals(36, words("fr").size)
    }

    /** Opens the target language chooser from the main screen, searched for French: its row, as it is bound now. */
    private fun frenchInTheTargetChooser(): () -> View {
        val activity = startMain()
        // The home's own Spanish download is awaited before the chooser is used, so its later
        // completion cannot change the state the chooser checks.
        waitUntil { packVersion("es") == "v3" }
        LanguageChooseFragment.showTargetChooser(activity.supportFragmentManager)
        // Idling the main looper lets the fragment transaction commit, so findFragmentByTag can
        // find the sheet.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("language_choose") as LanguageChooseFragment
        sheet.requireView().findViewById<EditText>(R.id.search_input)!!.setText("French")
        // The search filters asynchronously, so row 0 is awaited until it reads French.
        waitUntil { sheet.requireView().row(R.id.recycler_view, 0).textOf(R.id.name) == "French" }
        return { sheet.requireView().row(R.id.recycler_view, 0) }
    }
}
