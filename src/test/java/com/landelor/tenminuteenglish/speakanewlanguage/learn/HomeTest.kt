/*
 * Tests the home (categories) screen after MainActivity starts against the local content server.
 * It checks the first three category titles, the zero progress and streak, and the unread badge of
 * nine. It then marks two animals learned through the DAO, one today and one yesterday, and waits
 * for the row percent, the overall progress and the streak to follow.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.learn

import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.app
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.isShown
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.row
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.startMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.textOf
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home (the categories tab) lists the categories of the packs with progress, streak and badge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LearnTabSupport.PHONE)
class HomeTest {
    @Before
    fun setUp() {
        ContentServer.start()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
    }

    @Test
    fun homeListsTheCategoriesWithTheirProgressTheStreakAndTheUnreadBadge() {
        val activity = startMain()
        // startMain's setup leaves the activity on the home right away.
        assertTrue(activity.at(R.id.categoriesFragment))

        assertEquals(listOf("Animals", "Colours", "Numbers"), (0..2).map { activity.row(R.id.categories, it).textOf(R.id.title) })
        assertEquals("0%", activity.row(R.id.categories, 0).textOf(R.id.percent))
        // 36 is the word count of all loaded categories; none is learned yet.
        assertEquals("0 of 36 words", activity.textOf(R.id.progress_text))
        assertEquals("0-day streak", activity.textOf(R.id.streak_count))
        assertEquals("9", activity.textOf(R.id.notification_badge))
        assertTrue(activity.isShown(R.id.notification_badge))

        // Two animals learned, one today and one yesterday: the row, the progress and the streak follow.
        val now = System.currentTimeMillis()
        runBlocking {
            app.wordsDao.updateLearnedWithTime("esperro", now)
            app.wordsDao.updateLearnedWithTime("esgato", now - 86_400_000L)
        }
        // 2 of the 12 animals is 16.67%, shown as 16%, so the percent is cut down rather than
        // rounded.
        waitUntil { activity.row(R.id.categories, 0).textOf(R.id.percent) == "16%" }
        assertEquals("2 of 36 words", activity.textOf(R.id.progress_text))
        // Learning today and yesterday makes two consecutive days.
        assertEquals("2-day streak", activity.textOf(R.id.streak_count))
    }
}
