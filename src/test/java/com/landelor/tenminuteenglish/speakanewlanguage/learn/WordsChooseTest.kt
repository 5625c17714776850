package com.landelor.tenminuteenglish.speakanewlanguage.learn

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.data.model.WordSummary
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.app
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.click
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.isShown
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.nav
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.openWordsChoose
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.packVersion
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.screen
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.speechRate
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.speechReady
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.startMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.textOf
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.words
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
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
import org.robolectric.shadows.ShadowTextToSpeech
import unnamed.ProcessCompleteDialog

/** Choose-words pages through the category's words; Learn picks, I know marks, speech at two rates. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LearnTabSupport.PHONE)
class WordsChooseTest {
    @Before
    fun setUp() {
        ContentServer.start()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
    }

    /** The word on the pager's current page. */
    private fun shownWord(activity: MainActivity): String {
        // ViewPager2 keeps its pages in a RecyclerView as its first child, so the current page is
        // that list's view holder at currentItem.
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        var word = ""
        // Right after loading or a page change, the holder may not be bound yet, so the text is
        // read again until it is non-empty.
        waitUntil {
            val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView
            word = page?.findViewById<TextView>(R.id.word)?.text?.toString().orEmpty()
            word.isNotEmpty()
        }
        return word
    }

    @Test
    fun knownWordsAreMarkedFivePicksOpenTheSummaryAndWordsAreSpokenAtTwoRates() {
        val activity = startMain()
        waitUntil { packVersion("es") == "v3" }
        activity.openWordsChoose(0)
        // Done before the speech buttons are tapped, so the spoken text and rate can be checked.
        speechReady("es")

        val first = shownWord(activity)
        activity.click(R.id.tts_normal)
        assertEquals(first, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        // speechRate reads normal speed as 100 and slow speed as 40.
        assertEquals(100, speechRate())
        activity.click(R.id.tts_slow)
        assertEquals(40, speechRate())

        activity.click(R.id.know_button)
        waitUntil { words("es").single { it.word == first }.know }
        // Each word is read before Learn is tapped, because Learn moves the pager on.
        val picked = (1..5).map {
            val word = shownWord(activity)
            activity.click(R.id.learn_button)
            word
        }
        assertFalse(picked.contains(first))
        waitUntil { activity.isShown(R.id.complete_group) }
        // The counter shows picks over the lesson size, 5/5 after the fifth Learn.
        assertEquals("5/5", activity.textOf(R.id.picked_count))
        // Picking for a lesson stores nothing yet.
        assertTrue(words("es").filter { it.word in picked }.none { it.know || it.learned })

        activity.click(R.id.start_button)
        waitUntil { activity.at(R.id.wordsSummaryFragment) }
        // Bundle.getParcelableArray without a class argument is deprecated from API 33, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val args = activity.nav().currentBackStackEntry!!.arguments!!.getParcelableArray("words")!!.map { (it as WordSummary).word }
        // The summary receives the picked words in the order they were picked.
        assertEquals(picked, args)
    }

    @Test
    fun whenEveryWordIsKnownTheDialogOffersFastRepeatOrTheWayHome() {
        val activity = startMain()
        waitUntil { packVersion("es") == "v3" }
        // Marking all twelve words of the category at index 1 as known leaves nothing to choose,
        // and the screen answers with the dialog.
        runBlocking { words("es").filter { it.wordId in 2601..2612 }.forEach { app.wordsDao.markKnown(it.id) } }

        activity.openWordsChoose(1)
        var dialog: ProcessCompleteDialog? = null
        // The dialog sits in the current screen's child fragment manager, and a dialog fragment
        // exists before its view, so the test waits for the view.
        waitUntil {
            dialog = activity.screen().childFragmentManager.findFragmentByTag("process_complete") as ProcessCompleteDialog?
            dialog?.view != null
        }
        // The description names the category that is finished, here Colours.
        assertTrue(dialog!!.requireView().textOf(R.id.desc).contains("Colours"))

        dialog!!.requireView().findViewById<View>(R.id.home)!!.performClick()
        waitUntil { activity.at(R.id.categoriesFragment) }
    }
}
