/*
 * Tests a category's summary screen against the local content server. Each test waits until the
 * Spanish pack's stored version is "v3", then opens a category from the home by its position. The
 * first test sets progress through the DAO and waits for the home row to show it. It then checks
 * the summary's texts, percent and legend, and that Start leads to choose-words. The second test
 * checks that a category with no progress keeps its legend hidden.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.learn

import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.app
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.click
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.isShown
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.openCategory
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.packVersion
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.row
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.startMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.textOf
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A category's summary with its counts from the database; Start opens choose-words. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LearnTabSupport.PHONE)
class CategorySummaryTest {
    @Before
    fun setUp() {
        ContentServer.start()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
    }

    @Test
    fun summaryShowsTheCategorysProgressAndCountsAndStartOpensChooseWords() {
        val activity = startMain()
        // The test waits for the stored pack version before changing word rows through the DAO.
        waitUntil { packVersion("es") == "v3" }
        // Two animals known, one learned, one missed in a lesson (tricky).
        val now = System.currentTimeMillis()
        runBlocking {
            app.wordsDao.markKnown("esperro")
            app.wordsDao.markKnown("esgato")
            app.wordsDao.updateLearnedWithTime("escaballo", now)
            app.wordsDao.updateLearnTimeUnlearned("esvaca", now)
        }
        // Known and learned words count toward progress, so 3 of 12 animals gives 25%; the tricky
        // word does not count.
        waitUntil { activity.row(R.id.categories, 0).textOf(R.id.percent) == "25%" }

        activity.openCategory(0)

        assertEquals("Animals", activity.textOf(R.id.topic_name))
        assertEquals("12 words in this topic", activity.textOf(R.id.words_in_topic))
        // Two known plus one learned gives 3 of the 12 animals.
        assertEquals("3 of 12 words", activity.textOf(R.id.words_progress))
        assertEquals("25%", activity.textOf(R.id.percent_text))
        // The legend appears only after the counts are read.
        waitUntil { activity.isShown(R.id.legend) }
        assertEquals(
            listOf("Known 2", "Learned 1", "Tricky 1"),
            listOf(R.id.legend_known, R.id.legend_learned, R.id.legend_tricky).map { activity.textOf(it) },
        )

        activity.click(R.id.start_button)
        waitUntil { activity.at(R.id.wordsChooseFragment) }
    }

    @Test
    fun aCategoryWithNoWordStartedHasNoLegend() {
        val activity = startMain()
        waitUntil { packVersion("es") == "v3" }

        activity.openCategory(1)

        assertEquals("Colours", activity.textOf(R.id.topic_name))
        // No word is known or learned, so the percent is 0%.
        assertEquals("0%", activity.textOf(R.id.percent_text))
        // The counts are read off the main thread; the legend stays hidden once they are in.
        waitUntil { activity.textOf(R.id.legend_known) == "Known 0" }
        assertFalse(activity.isShown(R.id.legend))
    }
}
