/*
 * Robolectric tests that drive the flash-cards module from its start intent through the intro,
 * game, summary, all-words and not-enough-words screens. Each test opens the activity with a start
 * intent, either with learned words and translations or with none, in which case the round is
 * loaded from a word server. It then moves the game with startGame, matchAll and advance and
 * checks the current screen with isOn. Best score and best time live in app storage behind suspend
 * functions, so runBlocking reads and writes them. The qualifiers fix a 411×891 dp screen so the
 * layouts measure the same in each run.
 */
package lib.module.flashcards

import android.app.Application
import android.view.View
import android.widget.TextView
import java.util.Locale
import kotlinx.coroutines.runBlocking
import lib.module.flashcards.presentation.FlashCardsAllWordsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import unnamed.GameResult
import unnamed.getBestScore
import unnamed.getBestTime
import unnamed.setBestScore
import unnamed.setBestTime

/** The module's jobs, each from the launcher's start call on, as the Practice tab starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FlashCardsJobsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * This reads a view's text by id and fails if the view isn't on the current screen.
     */
    private fun FlashCardsMainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun openingWithTheLearnedWordsStartsOnTheIntroWithThemInTheRound() {
        val activity = open(startIntent(twelveWords, twelveTranslations))

        assertTrue(activity.isOn(R.id.flash_cards_flashcardsintrofragment))
        assertEquals("module_interstitial_enable", activity.getConfigKeys()!!.interstitialEnableKey)
        // The round holds 20 pairs, and its first 12 are the learned words in order, each word on
        // the left and its translation on the right.
        assertEquals(twelveWords.toList(), activity.round().take(12).map { it.left.text })
        assertEquals(twelveTranslations.toList(), activity.round().take(12).map { it.right.text })
    }

    @Test
    fun theIntroShowsTheRecordsAndStartOpensTheGame() {
        // 42_000 ms is shown as "00:42" next to the 7 correct answers.
        runBlocking { app.setBestScore(7); app.setBestTime(42_000L) }
        val activity = open(startIntent(twelveWords, twelveTranslations))
        // The records are loaded after the intro shows, and their row becomes visible once they
        // arrive.
        waitUntil { activity.findViewById<View>(R.id.layout_best)!!.visibility == View.VISIBLE }
        assertEquals("Best: 7 correct · 00:42", activity.text(R.id.txt_best))

        activity.startGame()
        assertTrue(activity.isOn(R.id.flash_cards_flashcardsgamefragment))
        // A new game starts with a one-minute timer.
        assertEquals("01:00", activity.text(R.id.txt_time))
    }

    @Test
    fun aRoundMatchedToTheEndSavesTheBestTimeAndEndsOnTheSummary() {
        val activity = open(startIntent(twelveWords, twelveTranslations))
        val round = activity.round()
        activity.startGame()
        // Matching every pair brings the count to "20/20" and the combo to 20.
        activity.matchAll(round)
        assertEquals("20/20", activity.text(R.id.txt_card_count))
        assertEquals("Combo x20", activity.text(R.id.txt_combo))

        // Advancing 1.5 s lets the finished round move on to the summary.
        advance(1_500)
        waitUntil { activity.isOn(R.id.flash_cards_flashcardssummaryfragment) }
        val result = activity.viewModel.getFlashCardsLiveData().value as GameResult.Completed
        assertEquals(20, result.correctCount)
        assertEquals(result.time, runBlocking { app.getBestTime() })
        // The completion time is saved as the best time and lies between 1 ms and 60 000 ms, the
        // one-minute limit.
        assertTrue(result.time in 1..60_000)
    }

    @Test
    fun theSummaryAfterTimeUpShowsTheScoreAndTryAgainStartsANewRound() {
        val activity = open(startIntent(twelveWords, twelveTranslations))
        val round = activity.round()
        activity.startGame()
        // Three matches and then a full 60 s ends the round by the timer, with a best score of 3.
        activity.matchAll(round, count = 3)
        advance(60_000)
        waitUntil { activity.isOn(R.id.flash_cards_flashcardssummaryfragment) }

        assertEquals("Time's up!", activity.text(R.id.txt_title))
        assertEquals("You matched 3 of 20 pairs.", activity.text(R.id.txt_desc))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.img_time_up)!!.visibility)
        assertEquals(3, runBlocking { app.getBestScore() })

        activity.findViewById<View>(R.id.btn_try_again)!!.performClick()
        waitUntil { activity.isOn(R.id.flash_cards_flashcardsgamefragment) }
    }

    @Test
    fun allWordsListsTheRoundAndATapSpeaksTheWord() {
        // The TTS shadow must report English as available, or the word can't be spoken in English.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)
        val activity = open(startIntent(twelveWords, twelveTranslations))
        activity.startGame()
        activity.findViewById<View>(R.id.btn_all_words)!!.performClick()
        waitUntil { activity.screen is FlashCardsAllWordsFragment }
        // advance(0) runs pending work without moving the clock, so the grid gets its rows.
        advance(0)

        assertEquals("Words in this round: 20", activity.text(R.id.txt_words))
        val grid = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_words)!!
        // The grid shows all 20 round items, though only 12 words were learned.
        assertEquals(20, grid.adapter!!.itemCount)
        // The first cell is "cat", the first learned word.
        grid.getChildAt(0).findViewById<View>(R.id.img_sound)!!.performClick()
        val tts = shadowOf(activity.textToSpeech!!)
        assertEquals("cat", tts.lastSpokenText)
        assertEquals("en", tts.currentLanguage.language)
    }

    @Test
    fun underTenWordsTheModuleAsksForMoreAndLearnNewWordsOpensTheCategories() {
        // Three words is below the ten needed to play.
        val activity = open(startIntent(arrayOf("cat", "dog", "bird"), arrayOf("gato", "perro", "pájaro")))

        assertTrue(activity.isOn(R.id.flash_cards_flashcardsnotenoughwordsfragment))
        assertEquals("Learn at least 10 words to play. You have 3 words so far.", activity.text(R.id.txt_desc))
        activity.findViewById<View>(R.id.btn_learn_new_words)!!.performClick()
        // The button sends one broadcast, limited to the app's own package, and closes the module.
        val sent = shadowOf(app).broadcastIntents.single()
        assertEquals("ACTION_OPEN_PHRASAL_WORDS", sent.action)
        assertEquals(app.packageName, sent.`package`)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutLearnedWordsTheRoundComesFromTheWordServer() = withContentServer {
        val activity = open(startIntentWithoutWords())

        assertTrue(activity.isOn(R.id.flash_cards_flashcardsintrofragment))
        val round = activity.round()
        assertEquals(listOf("sun" to "sol", "moon" to "luna"), round.take(2).map { it.left.text to it.right.text })
        assertEquals(5, round.size)
        // Start is enabled only after the round has loaded.
        waitUntil { activity.findViewById<View>(R.id.btn_start)!!.isEnabled }
    }
}
