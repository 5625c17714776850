/*
 * Drives the Progress tab of MainActivity against the local ContentServer, with the Spanish pack
 * loaded before each scenario. Tests write learn times and flags straight through the app's DAO,
 * then select the tab in the bottom navigation. They read the streak, calendar cells, counts and
 * tricky card, or tap a card or calendar day to reach the history word list. Times are offsets
 * from now in whole days of 86 400 000 ms, and a calendar day is a whole UTC day, as dayTitle
 * formats it.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.app
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.click
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.isShown
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.openCategory
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.row
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.startMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.textOf
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.words
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import contentserver.ContentServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Progress tab (calendar, streak, counts, tricky card) and its word list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LearnTabSupport.PHONE)
class HistoryTest {
    /**
     * One day in milliseconds; learn times are set as now minus a multiple of it.
     */
    private val day = 86_400_000L
    /**
     * Read once per test instance, so every offset in a test shares one reference instant.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        // Serves the packs the app downloads at start; tearDown stops it.
        ContentServer.start()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
    }

    /** Main on the home with the Spanish pack loaded. */
    private fun main(): MainActivity {
        val main = startMain()
        // words("es") pairs Spanish words with themselves, so a non-empty list means the pack has
        // been stored.
        waitUntil { words("es").isNotEmpty() }
        return main
    }

    private fun MainActivity.openProgress() {
        findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.historyFragment
        // Waits for the content group to be shown as well as for the destination, before any view
        // is read.
        waitUntil { at(R.id.historyFragment) && isShown(R.id.content_group) }
    }

    private fun learn(vararg ids: Pair<String, Long>) = runBlocking {
        // Each pair is a word id and the learn time stored for it.
        ids.forEach { (id, time) -> app.wordsDao.updateLearnedWithTime(id, time) }
    }

    @Test
    fun progressShowsTheCalendarTheStreakTheCountsAndTheTrickyCard() {
        val main = main()
        learn("esgato" to now - day, "esperro" to now)
        // One known word and one missed but unlearned word, which give the known count of 1 and
        // the tricky card.
        runBlocking {
            app.wordsDao.markKnown("esvaca")
            app.wordsDao.updateLearnTimeUnlearned("escaballo", now)
        }
        main.openProgress()

        // The calendar starts on the first learning day (yesterday); both days have words.
        assertEquals("2", main.textOf(R.id.streak_count))
        assertEquals("You kept your streak today!", main.textOf(R.id.streak_hint))
        // Yesterday and today are the two days with words out of the 28 the text counts.
        assertEquals("2 of 28 days", main.textOf(R.id.training_progress_text))
        assertTrue(main.row(R.id.calendar_list, 0).isActivated)
        val today = main.row(R.id.calendar_list, 1)
        assertTrue(today.isActivated)
        assertTrue(today.findViewById<View>(R.id.today)!!.isShown)
        // The cell after today has no words.
        assertFalse(main.row(R.id.calendar_list, 2).isActivated)
        // Known, learning (learned = 1) and tricky (missed, not learned) words.
        assertEquals(listOf("1", "2", "1"), listOf(R.id.known_count, R.id.learning_count, R.id.difficult_count).map { main.textOf(it) })
        assertTrue(main.isShown(R.id.tricky_card))
        assertEquals("1 tricky word · about 1 min", main.textOf(R.id.tricky_caption))
    }

    @Test
    fun theLearningCardListsItsWordsInTheHistoryWordList() {
        val main = main()
        learn("esperro" to now, "esgato" to now)
        main.openProgress()

        // The learning card lists the learned words; the set below ignores their row order.
        main.click(R.id.fast_repeat_card)
        waitUntil { main.at(R.id.historyWordsFragment) }
        assertEquals("Learning", main.textOf(R.id.title))
        val rows = (0..1).map { main.row(R.id.words, it) }.map { it.textOf(R.id.word) to it.textOf(R.id.translated) }
        assertEquals(setOf("perro" to "dog", "gato" to "cat"), rows.toSet())
        // From that list, the button goes on to fast repeat.
        main.click(R.id.fast_repeat_button)
        waitUntil { main.at(R.id.fastRepeatFragment) }
    }

    @Test
    fun withNothingLearnedTodayTheStreakEndsYesterdayAndTheTrickyCardHides() {
        val main = main()
        // Words two days ago and yesterday keep a streak of 2, and with nothing today the hint
        // asks for a third day.
        learn("esgato" to now - 2 * day, "esperro" to now - day)
        main.openProgress()

        assertEquals("2", main.textOf(R.id.streak_count))
        assertEquals("Learn today to reach a 3-day streak", main.textOf(R.id.streak_hint))
        assertFalse(main.row(R.id.calendar_list, 2).isActivated)
        // No missed word was recorded, so the tricky card stays hidden.
        assertFalse(main.isShown(R.id.tricky_card))
    }

    @Test
    fun aDayOfALaterWeekListsTheWordsOfThatDay() {
        val main = main()
        // Nine days ago starts the calendar, so today (day 9) is in its second week, whose rows
        // start at day 7: today is the grid's third cell.
        learn("esgato" to now - 9 * day, "esperro" to now)
        main.openProgress()
        // Nine days ago through today, inclusive, is ten days.
        assertEquals("10 of 28 days", main.textOf(R.id.training_progress_text))

        // Today is day 9 and the second week's rows start at day 7, so 9 minus 7 gives position 2.
        main.row(R.id.calendar_list, 2).performClick()
        waitUntil { main.at(R.id.historyWordsFragment) }
        assertEquals(dayTitle(now), main.textOf(R.id.title))
        assertEquals("perro", main.row(R.id.words, 0).textOf(R.id.word))
        // Only today's word is listed; gato from nine days ago is not.
        assertEquals(1, main.findViewById<RecyclerView>(R.id.words)!!.adapter!!.itemCount)
    }

    /** The title of the calendar day (a whole UTC day) that holds [time]. */
    private fun dayTitle(time: Long) =
        SimpleDateFormat("d MMMM", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))

    @Test
    fun westOfUtcEachDayIsNamedByTheDayThatHoldsItsWords() {
        val zone = TimeZone.getDefault()
        // New York is behind UTC, so the local date and the UTC date of one instant can differ.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val main = main()
            learn("esperro" to now)
            main.openProgress()
            // With a single learning day, today is the calendar's first cell.
            val today = main.row(R.id.calendar_list, 0)
            assertTrue(today.findViewById<View>(R.id.today)!!.isShown)

            today.performClick()
            waitUntil { main.at(R.id.historyWordsFragment) }
            // The title is the UTC day that holds the word, even where New York's local date
            // differs.
            assertEquals(dayTitle(now), main.textOf(R.id.title))
            assertEquals("perro", main.row(R.id.words, 0).textOf(R.id.word))
        } finally {
            // Puts the default zone back so later tests run in the original zone.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aCategorysWordListWithNothingHandedOverShowsTheEmptyList() {
        val main = main()
        main.openCategory(0)
        main.click(R.id.word_list_button)
        waitUntil { main.at(R.id.historyWordsFragment) }
        // With no words handed over, the empty view replaces the list.
        assertTrue(main.isShown(R.id.empty_view))
        assertFalse(main.isShown(R.id.words))
    }
}
