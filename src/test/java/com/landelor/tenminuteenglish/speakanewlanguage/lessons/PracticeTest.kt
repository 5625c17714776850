/*
 * Drives the main screen under Robolectric with a local content server running. It waits for the
 * Spanish pack, marks three of its words known in the database, opens the Practice tab, and checks
 * the repeat counter and the fast repeat screen. It then taps each practice mode in turn and
 * inspects the Intent each tap starts: its target class, its language extras and the ConfigKeys
 * parcelable. The private launch helper ties each tap to its own started activity, so the taps
 * must run one after another.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.lessons

import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.helper.ads.library.core.utils.ConfigKeys
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.app
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.click
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.nav
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.packVersion
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.startMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.textOf
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.words
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import com.library.ads.langaugebubble.LanguageBubbleMainActivity
import com.velberel.module.libraryconversationlingo.ConversationLingo
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import lib.module.flashcards.FlashCardsMainActivity
import lib.module.languagereadingmodule.LanguageReadingMainActivity
import lib.module.languagevideobook.VideoBookMainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Practice tab counts the words to repeat and opens fast repeat and the modules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LearnTabSupport.PHONE)
class PracticeTest {
    @Before
    fun setUp() {
        // The server is started before each test and stopped after it, so the content the test
        // waits for is served during the test and the server does not outlive it.
        ContentServer.start()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
    }

    /** Taps [id] and returns the activity it started. */
    private fun MainActivity.launch(id: Int): Intent {
        // Earlier starts (the permission request at start-up) are not this tap's.
        while (shadowOf(this).nextStartedActivity != null) continue
        click(id)
        var started: Intent? = null
        // This polls until Robolectric records a new started activity. The Intent is captured into
        // started because the lambda only returns whether one was found.
        waitUntil { started = shadowOf(this).nextStartedActivity; started != null }
        return started!!
    }

    /**
     * Reads the ConfigKeys parcelable stored under ConfigKeys.extraKey() with the untyped
     * getParcelableExtra overload, which is why the deprecation is suppressed. The !! fails the
     * test when the extra is absent.
     */
    @Suppress("DEPRECATION")
    private fun Intent.configKeys() = getParcelableExtra<ConfigKeys>(ConfigKeys.extraKey())!!

    @Test
    fun practiceCountsTheWordsToRepeatAndOpensFastRepeatAndEachModuleWithItsKeysAndLanguages() {
        val activity = startMain()
        // Waits until the Spanish pack reaches version v3, so the words with ids 2701 to 2703
        // exist before they are looked up.
        waitUntil { packVersion("es") == "v3" }
        // Exactly three words fall in this id range, which is where the counter's 3 below comes
        // from. The flash card checks later expect these words to be uno, dos and tres.
        val known = words("es").filter { it.wordId in 2701..2703 }
        // markKnown is a suspend DAO call, so runBlocking finishes all three writes before the tab
        // is opened and counts them.
        runBlocking { known.forEach { app.wordsDao.markKnown(it.id) } }
        // Setting selectedItemId reaches the Practice destination through the bottom navigation's
        // own handling.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.practiceFragment
        // The first wait only lets the tab show some counter text. The second keeps polling until
        // the text reads three words, so an earlier value of the counter does not fail the test.
        waitUntil { activity.at(R.id.practiceFragment) && activity.textOf(R.id.fast_repeat_count).isNotEmpty() }
        waitUntil { activity.textOf(R.id.fast_repeat_count) == "3 words to repeat · 3 lives" }
        assertEquals("Start fast repeat · 2 min", activity.textOf(R.id.fast_repeat_start))

        // Fast repeat only has to open. Popping the back stack returns to Practice so that the
        // mode buttons below can be tapped.
        activity.click(R.id.fast_repeat_start)
        waitUntil { activity.at(R.id.fastRepeatFragment) }
        activity.nav().popBackStack()
        waitUntil { activity.at(R.id.practiceFragment) }

        val flashCards = activity.launch(R.id.mode_matching)
        assertEquals(FlashCardsMainActivity::class.java.name, flashCards.component!!.className)
        assertEquals("en", flashCards.getStringExtra(FlashCardsMainActivity.EXTRA_NATIVE_LANGUAGE))
        assertEquals("es", flashCards.getStringExtra(FlashCardsMainActivity.EXTRA_TARGET_LANGUAGE))
        // The source words are compared as sets, so their order is free. The next check zips them
        // with the translations by index, though, so the two arrays must stay parallel.
        assertEquals(known.map { it.word }.toSet(), flashCards.getStringArrayExtra(FlashCardsMainActivity.EXTRA_SOURCE_WORDS)!!.toSet())
        val pairs = flashCards.getStringArrayExtra(FlashCardsMainActivity.EXTRA_SOURCE_WORDS)!!
            .zip(flashCards.getStringArrayExtra(FlashCardsMainActivity.EXTRA_TRANSLATIONS)!!)
        assertEquals(mapOf("uno" to "one", "dos" to "two", "tres" to "three"), pairs.toMap())
        val keys = flashCards.configKeys()
        // The four keys are checked as one array, so their order matters here. No MREC key is
        // passed to flash cards.
        assertArrayEquals(
            arrayOf(null, "module_native_enable", "module_interstitial_enable", "app_lovin_rewarded_enable"),
            arrayOf(keys.mRecEnableKey, keys.nativeEnableKey, keys.interstitialEnableKey, keys.rewardedEnableKey),
        )

        // Each launch drains earlier starts first, so this Intent can only come from the speaking
        // tap.
        val speaking = activity.launch(R.id.mode_speaking)
        assertEquals(ConversationLingo::class.java.name, speaking.component!!.className)
        assertEquals("es", speaking.getStringExtra("langCode"))
        assertEquals("module_interstitial_enable", speaking.configKeys().interstitialEnableKey)

        val bubble = activity.launch(R.id.mode_flying)
        assertEquals(LanguageBubbleMainActivity::class.java.name, bubble.component!!.className)
        assertEquals("module_native_enable", bubble.configKeys().nativeEnableKey)

        val reading = activity.launch(R.id.mode_reading)
        assertEquals(LanguageReadingMainActivity::class.java.name, reading.component!!.className)
        // Reading gets the learner's language as source and the pack's language as target.
        assertEquals(listOf("en", "es"), listOf("source_language", "target_language").map { reading.getStringExtra(it) })

        // The video book's content is English: the learner's own language and English.
        val video = activity.launch(R.id.mode_movies)
        assertEquals(VideoBookMainActivity::class.java.name, video.component!!.className)
        assertEquals(listOf("en", "en"), listOf("video_book_source_lang", "video_book_target_lang").map { video.getStringExtra(it) })
    }
}
