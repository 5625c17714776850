/*
 * Checks the flash-cards game's rules by launching FlashCardsMainActivity under Robolectric with
 * the intent the launcher builds, then driving it through the helpers in FlashCardsTesting. Most
 * tests open a fresh activity, wait for the round the view model posts through round(), start the
 * game and then click board cells or advance the main looper until the summary screen shows.
 * Stored records are written and read inside runBlocking, so a seeded best score or time is in
 * place before the activity reads it. A round holds 20 pairs when host and bundled words together
 * reach that many, and only the host's words otherwise.
 */
package lib.module.flashcards

import android.app.AlertDialog
import android.app.Application
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import lib.module.flashcards.presentation.FlashCardsGameFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.getBestScore
import unnamed.getBestTime
import unnamed.setBestScore
import unnamed.setBestTime

/** The rules the module's jobs rest on: matching, records, the word count, word loading, first session. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FlashCardsRulesTest {

    /**
     * The Robolectric application; records are set and read against it, so the tests and the
     * activity see the same stored values.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The !! makes a missing view fail the test at once instead of comparing against null.
     */
    private fun FlashCardsMainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Host words made from their index, e.g. words(3) gives word0, word1, word2.
     */
    private fun words(n: Int) = Array(n) { "word$it" }

    /**
     * Same indexes as words(n), so word i and palabra i form pair i.
     */
    private fun translations(n: Int) = Array(n) { "palabra$it" }

    @Test
    fun aPickIsRightOnlyWhenBothCardsShareAnId() {
        val activity = open(startIntent(twelveWords, twelveTranslations))
        val round = activity.round()
        activity.startGame()
        val board = (activity.screen as FlashCardsGameFragment).binding!!.matchGameView.binding
        // Takes whichever left cell is laid out first, then finds its pair in the round by text,
        // so the matching right cell can be found by the translation.
        val left = board.leftList.cells().first()
        val pair = round.first { it.left.text == left.text.toString() }
        val partner = board.rightList.cells().first { it.text.toString() == pair.right.text }

        left.performClick()
        // Any other right cell is a wrong pick, since every pair has its own id (checked by the
        // next test).
        board.rightList.cells().first { it !== partner }.performClick()
        assertEquals("Not a pair, try again", activity.text(R.id.txt_feedback))
        // A wrong pick leaves the matched count at zero out of 20.
        assertEquals("0/20", activity.text(R.id.txt_card_count))

        // The left cell is picked again before the right partner is tapped.
        left.performClick()
        partner.performClick()
        // The first correct match in a row reports combo x1 and moves the count to 1/20.
        assertEquals("Correct! Combo x1", activity.text(R.id.txt_feedback))
        assertEquals("1/20", activity.text(R.id.txt_card_count))
    }

    @Test
    fun everyPairOfARoundHasItsOwnIdSharedByTheWordAndItsTranslation() {
        val round = open(startIntent(twelveWords, twelveTranslations)).round()

        // The word and its translation carry the same id, which is what a pick is judged by.
        assertTrue(round.all { it.left.id == it.right.id })
        // As many distinct ids as pairs, so no two pairs share an id.
        assertEquals(round.size, round.map { it.left.id }.distinct().size)
    }

    @Test
    fun timeUpSavesTheScoreOnlyWhenItBeatsTheStoredOne() {
        // Seeds a stored best of 15 before the activity opens.
        runBlocking { app.setBestScore(15) }
        val activity = open(startIntent(twelveWords, twelveTranslations))
        val round = activity.round()
        activity.startGame()
        // Only three pairs are matched, so this session's score is compared against the stored 15.
        activity.matchAll(round, count = 3)
        // Runs 60 000 ms of looper time, the full 01:00 clock, so the round ends by time-up.
        advance(60_000)
        waitUntil { activity.isOn(R.id.flash_cards_flashcardssummaryfragment) }

        assertEquals(15, runBlocking { app.getBestScore() })
        // The summary shows the stored 15, and the new-record badge stays hidden.
        assertEquals("15", activity.text(R.id.txt_stat3_value))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txt_badge)!!.visibility)
    }

    @Test
    fun aCompletedRoundKeepsAFasterStoredTime() {
        // Seeds a stored best time of 1 000 ms.
        runBlocking { app.setBestTime(1_000L) }
        val activity = open(startIntent(twelveWords, twelveTranslations))
        val round = activity.round()
        activity.startGame()
        // Matching all 20 pairs advances at least 20 × 700 ms = 14 s, slower than the stored 1 s.
        activity.matchAll(round)
        waitUntil { activity.isOn(R.id.flash_cards_flashcardssummaryfragment) }

        assertEquals(1_000L, runBlocking { app.getBestTime() })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txt_badge)!!.visibility)
        // The kept 1 000 ms shows as 00:01 in mm:ss.
        assertEquals("00:01", activity.text(R.id.txt_note_value))
    }

    @Test
    fun tenWordsAreEnoughToPlayNineAreNot() {
        // Ten words is the threshold: nine lead to the not-enough-words screen and ten reach the
        // intro.
        assertTrue(open(startIntent(words(9), translations(9))).isOn(R.id.flash_cards_flashcardsnotenoughwordsfragment))
        assertTrue(open(startIntent(words(10), translations(10))).isOn(R.id.flash_cards_flashcardsintrofragment))
    }

    @Test
    fun mergeWordsPairsByIndexAddsTheBundledPairsAfterAndCutsToTheRoundSize() {
        // Twelve host words come first, so round[1] is the host's second pair and round[12] is the
        // first bundled pair.
        val round = open(startIntent(twelveWords, twelveTranslations)).round()
        // The bundled lists of the pair (English words, Spanish translations) follow the host's.
        assertEquals("dog" to "perro", round[1].left.text to round[1].right.text)
        assertEquals("house" to "casa", round[12].left.text to round[12].right.text)
        // 12 host pairs plus 8 bundled pairs, cut at 20.
        assertEquals(20, round.size)

        // With 25 host words the first 20 fill the round in order, and no bundled pair gets in.
        val onlyHost = open(startIntent(words(25), translations(25))).round()
        assertEquals((0 until 20).map { "word$it" }, onlyHost.map { it.left.text })
    }

    @Test
    fun aLanguageWithoutABundledListStillGetsItsRoundAndTheIntroStopsLoading() {
        // German has no bundled list, so the round is only the 12 host pairs.
        val activity = open(startIntent(twelveWords, twelveTranslations, native = "de"))

        assertEquals(12, activity.round().size)
        // Start becoming enabled shows that the intro has left its loading state.
        waitUntil { activity.findViewById<View>(R.id.btn_start)!!.isEnabled }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_start)!!.visibility)
    }

    @Test
    fun theHintsShowOnlyInTheFirstSession() {
        // This run uses up the first session, closing both hints.
        open(startIntent(twelveWords, twelveTranslations)).startGame(firstSession = true)

        val next = open(startIntent(twelveWords, twelveTranslations))
        // The second start taps no hints.
        next.startGame(firstSession = false)
        advance(1_500)
        // After 1.5 s no hint has opened.
        assertNull(next.findViewById<View>(R.id.btn_tip))
        // The clock has already moved off 01:00, so nothing holds the round back.
        assertNotEquals("01:00", next.text(R.id.txt_time))
    }

    @Test
    fun aWordInALanguageTheDeviceCannotSpeakShowsAToastInstead() {
        val activity = open(startIntent(twelveWords, twelveTranslations))
        // Passes the round's first pair straight to processWord.
        activity.processWord(activity.round().first())

        assertEquals("This language can't be spoken on this device.", ShadowToast.getTextOfLatestToast())
        // The spoken list stays empty, so the toast replaces speech.
        assertFalse(shadowOf(activity.textToSpeech!!).spokenTextList.isNotEmpty())
    }

    @Test
    fun aFailedFetchOffersTryAgainInsteadOfLoadingForever() = withContentServer {
        // The server has no word list for German.
        val activity = open(startIntentWithoutWords(native = "de"))
        // The activity is opened without word arrays, so the fetch goes to the server, which has
        // no German list; the wait lasts until the error dialog shows.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        assertEquals("The server could not answer.", shadowOf(dialog).message.toString())
        // Start stays disabled while the fetch has failed.
        assertFalse(activity.findViewById<View>(R.id.btn_start)!!.isEnabled)

        // The positive button asks again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A new dialog object replacing the old one means a second fetch ran and failed.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() !== dialog }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog()!!.isShowing)
    }
}
