/*
 * Checks the rules under the reading module's jobs with Robolectric: opening an old-version
 * database file, listing downloads while offline, the library's error and empty states, the
 * shortest time the downloading popup stays up, failed and offline downloads, toggling a saved
 * word, and the play button's two states. Like the job tests, each test runs between
 * ReadingSupport.reset and finish, opens the activity through ReadingSupport and reaches its
 * states by tapping views and waiting on the main looper. Network loss comes either from
 * ReadingSupport.offline or from stopping ContentServer partway through a test.
 */
package lib.module.languagereadingmodule

import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.view.View
import contentserver.ContentServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lib.module.languagereadingmodule.ReadingSupport.RED_KITE
import lib.module.languagereadingmodule.ReadingSupport.books
import lib.module.languagereadingmodule.ReadingSupport.click
import lib.module.languagereadingmodule.ReadingSupport.dialog
import lib.module.languagereadingmodule.ReadingSupport.engine
import lib.module.languagereadingmodule.ReadingSupport.idle
import lib.module.languagereadingmodule.ReadingSupport.readOnline
import lib.module.languagereadingmodule.ReadingSupport.speech
import lib.module.languagereadingmodule.ReadingSupport.tapBook
import lib.module.languagereadingmodule.ReadingSupport.tapInDialog
import lib.module.languagereadingmodule.ReadingSupport.textOf
import lib.module.languagereadingmodule.ReadingSupport.titles
import lib.module.languagereadingmodule.ReadingSupport.waitUntil
import lib.module.languagereadingmodule.data.local.LanguageReadingDatabase
import lib.module.languagereadingmodule.data.local.entity.WordEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The rules the reading module's jobs rest on: storage, offline and error states, downloads, speech. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ReadingSupport.PHONE)
class ReadingRulesTest {
    @Before
    fun setUp() = ReadingSupport.reset()

    @After
    fun tearDown() = ReadingSupport.finish()

    @Test
    fun aVersionOneDatabaseOpensAtVersionThreeWithItsSavedWords() {
        // The file at the database's path, written by hand before the app opens it.
        val file = ReadingSupport.app.getDatabasePath("language_reading_database")
        file.parentFile!!.mkdirs()
        // Builds the version-one schema and one learned word directly with SQLite.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `word_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL, `translated` TEXT NOT NULL, `language` TEXT NOT NULL, `isLearned` INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE `book_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `title` TEXT, `story` TEXT, `source_lang_code` TEXT NOT NULL, `target_lang_code` TEXT NOT NULL, `imgPath` TEXT)")
            db.execSQL("INSERT INTO word_table (word, translated, language, isLearned) VALUES ('kite', 'cometa', 'en', 1)")
            // Sets the file's user version to 1, so opening it has to migrate.
            db.version = 1
        }

        // first() takes the first list the DAO emits.
        val words = runBlocking(Dispatchers.IO) { LanguageReadingDatabase.getInstance(ReadingSupport.app).wordDao().observeAll().first() }

        // The saved word keeps id 1 and its learned flag, and the two columns the older file lacks
        // read as null.
        assertEquals(listOf(WordEntity(1, "kite", "cometa", "en", true, null, null)), words)
    }

    @Test
    fun offlineTheLibraryListsTheDownloadedBooksUnderItsBanner() {
        // Downloads book 2 while the server is reachable.
        download(ReadingSupport.open(), 2)

        ReadingSupport.offline()
        // A new activity, opened while offline.
        val activity = ReadingSupport.open()

        waitUntil { activity.books().adapter?.itemCount == 1 }
        assertEquals(listOf("A Rainy Morning"), activity.titles())
        // The offline banner sits above the downloaded list.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_offline_banner)!!.visibility)
    }

    @Test
    fun withoutBooksOrNetworkTheErrorStateRetries() {
        // Offline from the start, with nothing downloaded.
        ReadingSupport.offline()
        val activity = ReadingSupport.open()
        waitUntil { activity.findViewById<View>(R.id.btn_retry)!!.isShown }
        assertEquals("Books could not be loaded", activity.textOf(R.id.txt_state_title))

        // Retry asks for the books again; still offline, the error state comes back.
        var results = 0
        // LiveData hands the observer its current value on attach, so results is 1 at once; 2
        // means one more result after the retry.
        activity.viewModel.getLastRequest().observe(activity) { results++ }
        activity.click(R.id.btn_retry)
        waitUntil { results == 2 }
        // Still offline, so the retry button is back.
        assertTrue(activity.findViewById<View>(R.id.btn_retry)!!.isShown)
    }

    @Test
    fun theDownloadedTabWithoutDownloadsSaysSo() {
        val activity = ReadingSupport.open()
        // Waits for the online list before switching tabs.
        activity.titles()

        activity.click(R.id.tab_offline)

        assertTrue(activity.findViewById<View>(R.id.txt_state_title)!!.isShown)
        assertEquals("No books here yet", activity.textOf(R.id.txt_state_title))
        // The empty downloads state offers no retry.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_retry)!!.visibility)
    }

    @Test
    fun theDownloadingPopupStaysAtLeastThreeSeconds() {
        val activity = ReadingSupport.open()
        activity.tapBook(2)
        tapInDialog(R.id.btn_watch_ads)

        // The popup shows the book's name once downloading starts.
        waitUntil { dialog()?.findViewById<View>(R.id.txt_book_name) != null }
        // Robolectric's clock, moved only by the looper steps.
        val shown = SystemClock.elapsedRealtime()
        waitUntil { dialog()?.findViewById<View>(R.id.img_downloaded) != null }

        // The popup can appear partway through a 50 ms step, up to 50 ms before shown is read, so
        // the bound is 3 000 − 50.
        assertTrue(SystemClock.elapsedRealtime() - shown >= 2950)
    }

    @Test
    fun aDownloadThatFailsSaysSoAndTheBookStaysOnline() {
        val activity = ReadingSupport.open()
        activity.titles()
        // The list is loaded, then the server is stopped before the download.
        ContentServer.stop()

        activity.tapBook(1)
        tapInDialog(R.id.btn_watch_ads)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("The book could not be downloaded.", ShadowToast.getTextOfLatestToast())
        // No popup remains after the failure.
        assertNull(dialog())
        activity.click(R.id.tab_offline)
        // Nothing was stored, so the Downloaded tab is still empty.
        assertEquals("No books here yet", activity.textOf(R.id.txt_state_title))
    }

    @Test
    fun watchingTheAdOfflineStartsNoDownload() {
        val activity = ReadingSupport.open()
        activity.titles()
        // Goes offline after the list has loaded.
        ReadingSupport.offline()

        activity.tapBook(1)
        tapInDialog(R.id.btn_watch_ads)

        // The toast is checked straight after the tap, with no wait.
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast())
        assertNull(dialog())
    }

    @Test
    fun savingASavedWordUnsavesIt() {
        val activity = ReadingSupport.open()
        activity.readOnline(1)
        ReadingJobsTest.tapWord(activity, "kite")
        waitUntil { activity.findViewById<View>(R.id.layout_translation)!!.isShown }

        activity.click(R.id.txt_add_to_learn)
        // The first tap saves the word.
        waitUntil { activity.textOf(R.id.txt_add_to_learn) == "Saved to words" }
        activity.click(R.id.txt_add_to_learn)
        // The second tap unsaves it, and the label returns to Save word.
        waitUntil { activity.textOf(R.id.txt_add_to_learn) == "Save word" }
    }

    @Test
    fun playingShowsPauseAndPlayStopsTheReading() {
        val activity = ReadingSupport.open()
        activity.readOnline(1)
        activity.click(R.id.btn_play)
        waitUntil { activity.speech().lastSpokenText != null }

        // Calls the engine's start callback as if speech had begun.
        activity.engine().onStart(RED_KITE)
        idle()
        assertEquals("Pause reading", activity.findViewById<View>(R.id.btn_play)!!.contentDescription)

        // A tap while reading stops the engine and turns the button back to Read aloud.
        activity.click(R.id.btn_play)
        assertTrue(activity.speech().isStopped)
        assertEquals("Read aloud", activity.findViewById<View>(R.id.btn_play)!!.contentDescription)
    }

    /** Downloads the library's book at [position] through the ad step and leaves its ready prompt. */
    private fun download(activity: LanguageReadingMainActivity, position: Int) {
        activity.tapBook(position)
        tapInDialog(R.id.btn_watch_ads)
        waitUntil { dialog()?.findViewById<View>(R.id.img_downloaded) != null }
        // Close leaves the prompt without opening the book.
        tapInDialog(R.id.btn_close)
    }
}
