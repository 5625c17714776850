/*
 * Tests the words summary reached after five Learn picks in the category at index 2. It lists each
 * picked word with its English translation and speaks a row's word when the row is tapped. Its
 * practice button resets the lesson to those five words and navigates to the first exercise. The
 * ContentLoader is fetched from the activity's ViewModelProvider, so the test sees the same
 * instance the screens use.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.learn

import androidx.lifecycle.ViewModelProvider
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.click
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.isShown
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.nav
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.openWordsChoose
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.packVersion
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.row
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.speechReady
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.startMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.textOf
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import unnamed.ContentLoader

/** The words summary previews the five picks, speaks them and starts the lesson. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LearnTabSupport.PHONE)
class WordsSummaryTest {
    @Before
    fun setUp() {
        ContentServer.start()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
    }

    @Test
    fun practiceResetsTheLessonWithTheFiveWordsAndTakesTheGlobalActionToTheFirstExercise() {
        val activity = startMain()
        waitUntil { packVersion("es") == "v3" }
        activity.openWordsChoose(2)
        // Five Learn taps in a row pick the category's first five words.
        repeat(5) { activity.click(R.id.learn_button) }
        waitUntil { activity.isShown(R.id.complete_group) }
        activity.click(R.id.start_button)
        waitUntil { activity.at(R.id.wordsSummaryFragment) }
        val picked = (0..4).map { activity.row(R.id.recycler_view, it).textOf(R.id.word) }
        // This category is the numbers, so the translations read one to five in pick order.
        assertEquals(listOf("one", "two", "three", "four", "five"), (0..4).map { activity.row(R.id.recycler_view, it).textOf(R.id.translated) })

        speechReady("es")
        // Tapping the second row speaks its Spanish word, not its translation.
        activity.row(R.id.recycler_view, 1).performClick()
        assertEquals(picked[1], shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)

        activity.click(R.id.practice_button)
        waitUntil { activity.nav().currentDestination?.id == R.id.learningChooseFragment }

        val lesson = ViewModelProvider(activity)[ContentLoader::class.java]
        // The lesson holds exactly the picked words, in pick order.
        assertEquals(picked, lesson.items)
        val args = activity.nav().currentBackStackEntry!!.arguments!!
        assertEquals(0, args.getInt("position"))
        // The lesson starts at position 0 of 25 exercises, five for each of the five words.
        assertEquals(25, args.getInt("total"))
    }
}
