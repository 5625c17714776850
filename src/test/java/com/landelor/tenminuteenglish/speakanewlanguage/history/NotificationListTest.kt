/*
 * Tests the in-app notification list reached from the home's badge. setUp starts the content
 * server and clears the "in_app_notification" preferences, so all nine items start unread.
 * openList waits for the Spanish pack, taps the badge and waits until nine rows are laid out.
 * Tests then tap rows found by title and check the read dots, the mark-all button, the badge count
 * after returning home, and what each item opens, reading started intents from Robolectric's
 * shadow.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.history

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity.WordEntity
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.app
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.click
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.isShown
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.nav
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.screen
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.startMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.textOf
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.words
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import com.velberel.module.libraryconversationlingo.ConversationLingo
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import lib.module.flashcards.FlashCardsMainActivity
import lib.module.languagereadingmodule.LanguageReadingMainActivity
import lib.module.languagevideobook.VideoBookMainActivity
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
import unnamed.LanguageWordsViewModel

/** The home's notification badge, the list, its read flags and what each item opens. */
@RunWith(RobolectricTestRunner::class)
// A tall screen, to lay out all nine rows at once.
@Config(qualifiers = "w400dp-h1400dp")
class NotificationListTest {
    @Before
    fun setUp() {
        ContentServer.start()
        // commit writes synchronously, so the read flags are cleared before any activity starts.
        app.getSharedPreferences("in_app_notification", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
    }

    /** From the home (with the Spanish pack loaded), the badge's list. */
    private fun openList(main: MainActivity = startMain()): MainActivity {
        waitUntil { words("es").isNotEmpty() }
        main.click(R.id.notification_container)
        // Nine children means every item is laid out, which the tall screen in @Config allows.
        waitUntil { main.at(R.id.notificationListFragment) && list(main).childCount == 9 }
        return main
    }

    private fun list(main: MainActivity) = main.findViewById<RecyclerView>(R.id.recycler_view)!!

    /**
     * Searches only the laid-out children; first throws if no row has the title.
     */
    private fun item(main: MainActivity, title: String): View =
        (0 until list(main).childCount).map { list(main).getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title)!!.text.toString() == title }

    private fun MainActivity.backHome() {
        // Pops back to the home while keeping it on the stack (inclusive is false).
        nav().popBackStack(R.id.categoriesFragment, false)
        waitUntil { at(R.id.categoriesFragment) }
    }

    @Test
    fun theBadgeOpensTheListAndMyDailyOpensTheProgressTab() {
        val main = startMain()
        waitUntil { main.isShown(R.id.notification_badge) }
        // All nine items are unread at the start.
        assertEquals("9", main.textOf(R.id.notification_badge))
        openList(main)

        item(main, "My daily").performClick()
        waitUntil { main.at(R.id.historyFragment) }
        main.backHome()
        // Opening My daily read one item, leaving eight unread.
        assertEquals("8", main.textOf(R.id.notification_badge))
    }

    @Test
    fun aTappedItemIsReadAndMovesBelowTheUnreadOnes() {
        val main = openList()
        assertTrue(item(main, "Movies").findViewById<View>(R.id.unread_dot)!!.isShown)
        item(main, "Home").performClick()
        // No word of the Home category is loaded: the list stays.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.at(R.id.notificationListFragment))
        // The read item moves to the last of the nine rows, index 8.
        waitUntil { list(main).getChildAt(8).findViewById<TextView>(R.id.title)!!.text == "Home" }
        assertFalse(item(main, "Home").findViewById<View>(R.id.unread_dot)!!.isShown)
        // The other items are still unread, so mark-all stays enabled.
        assertTrue(main.findViewById<View>(R.id.clear_all)!!.isEnabled)
    }

    @Test
    fun markAllReadReadsEveryItemAndHidesTheBadge() {
        val main = openList()
        main.click(R.id.clear_all)
        // Checks the nine row positions directly: no unread dot is shown.
        assertTrue((0 until 9).none { list(main).getChildAt(it).findViewById<View>(R.id.unread_dot)!!.isShown })
        // Nothing is left to mark, so the button is disabled.
        assertFalse(main.findViewById<View>(R.id.clear_all)!!.isEnabled)
        main.backHome()
        assertFalse(main.isShown(R.id.notification_badge))
    }

    @Test
    fun eachItemOpensWhatItNames() {
        // Puts one word in category 34, so Hobbies has a category to open with a total of 1.
        runBlocking { app.wordsDao.insertWords(listOf(WordEntity("es3401", "es", 34, 3401, "pintar", false, false, false, null))) }
        val main = openList()
        // Polls the shadow's started intents, skipping those without a component, and returns the
        // class name of the first one that has one.
        fun started(): String {
            var next: Intent? = null
            // The main screen's permission request has no component.
            waitUntil { next = shadowOf(main).nextStartedActivity; next?.component != null }
            return next!!.component!!.className
        }

        item(main, "Matching words").performClick()
        assertEquals(FlashCardsMainActivity::class.java.name, started())
        item(main, "Speaking practice").performClick()
        assertEquals(ConversationLingo::class.java.name, started())
        item(main, "Movies").performClick()
        assertEquals(VideoBookMainActivity::class.java.name, started())
        item(main, "Reading book").performClick()
        assertEquals(LanguageReadingMainActivity::class.java.name, started())

        // The list's categories come from the home's view model; a category not loaded yet opens nothing.
        val categories = ViewModelProvider(main.screen())[LanguageWordsViewModel::class.java].languagesState
        waitUntil { categories.value.any { it.id == 34 } }
        item(main, "Hobbies").performClick()
        waitUntil { main.at(R.id.categorySummaryFragment) }
        assertEquals(34, main.screen().requireArguments().getInt("categoryId"))
        // The summary receives the category id and its word count, here the one inserted word.
        assertEquals(1, main.screen().requireArguments().getInt("total"))
    }
}
