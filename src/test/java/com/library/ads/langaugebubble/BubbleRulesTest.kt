/*
 * Checks the rules under the game's screens. A wrong answer costs one of three lives, and game
 * over brings a dialog with three ways out. The tests also cover the correct bubble's position,
 * the ten-word minimum, and the stats and streak the game DAO computes from stored games. Most
 * tests seed learned words, open the game and play through BubbleGame's helpers, while the streak
 * test talks to the DAO alone. Each test resets the view-model factory first and closes the
 * database singleton afterwards.
 */
package com.library.ads.langaugebubble

import android.view.View
import androidx.fragment.app.DialogFragment
import com.library.ads.langaugebubble.BubbleGame.bubbles
import com.library.ads.langaugebubble.BubbleGame.click
import com.library.ads.langaugebubble.BubbleGame.destination
import com.library.ads.langaugebubble.BubbleGame.learnSpanish
import com.library.ads.langaugebubble.BubbleGame.nextRound
import com.library.ads.langaugebubble.BubbleGame.open
import com.library.ads.langaugebubble.BubbleGame.play
import com.library.ads.langaugebubble.BubbleGame.screen
import com.library.ads.langaugebubble.BubbleGame.settle
import com.library.ads.langaugebubble.BubbleGame.tap
import com.library.ads.langaugebubble.BubbleGame.text
import com.library.ads.langaugebubble.BubbleGame.translationOf
import com.library.ads.langaugebubble.BubbleGame.waitFor
import com.library.ads.langaugebubble.data.local.LanguageBubbleDatabase
import com.library.ads.langaugebubble.data.local.entity.Game
import com.library.ads.langaugebubble.ui.bubble.BubbleView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the game's jobs rest on: lives, game over, the answers' order, what is stored, the streak. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BubbleRulesTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L

    @Before
    fun freshStart() = BubbleGame.freshStart()

    @After
    fun closeDatabase() = BubbleGame.closeDatabase()

    private fun lives(game: LanguageBubbleMainActivity) =
        game.findViewById<View>(R.id.lives_container)!!.contentDescription.toString()

    /** Three wrong answers, each on its own word. */
    private fun loseAllLives(game: LanguageBubbleMainActivity, view: BubbleView) {
        // A wrong answer ends the word, so the second and third taps each wait for the next word
        // first. No next word is awaited after the third tap.
        repeat(3) {
            if (it > 0) nextRound(view)
            tap(view, right = false)
        }
    }

    /**
     * Finds the game-over dialog by its tag on the game fragment's manager, or null while it is
     * not shown.
     */
    private fun gameOver(game: LanguageBubbleMainActivity) =
        screen(game).parentFragmentManager.findFragmentByTag("ResultActions") as DialogFragment?

    private fun choose(game: LanguageBubbleMainActivity, button: Int) {
        gameOver(game)!!.requireView().findViewById<View>(button)!!.performClick()
        settle()
    }

    @Test
    fun aWrongTapCostsOneOfThreeLivesAndShowsTheRightAnswer() {
        learnSpanish()
        val game = open()
        val view = play(game)
        val word = text(game, R.id.word_text)
        tap(view, right = false)
        assertEquals("2 lives left", lives(game))
        assertEquals("0", text(game, R.id.score_text))
        // The feedback pairs the shown Spanish word with its English translation, joined by an
        // arrow.
        assertEquals("$word → ${translationOf(word)}", text(game, R.id.feedback_text))
    }

    @Test
    fun withNoLivesLeftNoWordComesAndTheGameOverDialogCanGoOnWithOneLife() {
        learnSpanish()
        val game = open()
        val view = play(game)
        loseAllLives(game, view)
        assertEquals("0 lives left", lives(game))
        assertTrue("the game-over dialog", gameOver(game) != null)
        val word = text(game, R.id.word_text)
        // Longer than the 750 ms gap between words, so a new word would already have come if any
        // lives were left.
        settle(800)
        assertEquals(word, text(game, R.id.word_text))
        // The game-over dialog was added only once.
        assertEquals(1, screen(game).parentFragmentManager.fragments.count { it is DialogFragment })

        choose(game, R.id.restore_button)
        // Restore carries on the same game with one life and a fresh word.
        waitFor("a new word") { lives(game) == "1 life left" && bubbles(game).circles.size == 5 }
        assertNull(gameOver(game))
    }

    @Test
    fun startingOverGivesThreeLivesAndNoPoints() {
        learnSpanish()
        val game = open()
        val view = play(game)
        tap(view, right = true)
        nextRound(view)
        loseAllLives(game, view)
        choose(game, R.id.restart_button)
        // Restart after game over resets lives to three and drops the 100 points from the first
        // answer.
        waitFor("a new game") { lives(game) == "3 lives left" }
        assertEquals("0", text(game, R.id.score_text))
    }

    @Test
    fun endingAtGameOverShowsTheScore() {
        learnSpanish()
        val game = open()
        loseAllLives(game, play(game))
        choose(game, R.id.exit_button)
        waitFor("the score") { destination(game) == R.id.lang_bubble_scorefragment && text(game, R.id.accuracy_text).isNotEmpty() }
        // No answer was right, so both accuracy and score are zero.
        assertEquals("0%", text(game, R.id.accuracy_text))
        assertEquals("0", text(game, R.id.score_text))
    }

    @Test
    fun theRightAnswerIsNotAlwaysTheLastBubble() {
        learnSpanish()
        val game = open()
        val view = play(game)
        // Eight rounds, each noting the correct bubble's index before tapping it. Index 4 is the
        // last of five bubbles; if every round put the answer there, the set would be just {4}.
        val places = (1..8).map {
            if (it > 1) nextRound(view)
            val place = view.circles.indexOfFirst { circle -> circle.correct }
            tap(view, right = true)
            place
        }
        assertNotEquals(setOf(4), places.toSet())
    }

    @Test
    fun welcomeAsksForMoreWordsWhenTheLearnerHasFewerThanTen() {
        learnSpanish(7)
        val game = open()
        waitFor("the need-words panel") { game.findViewById<View>(R.id.error_container)!!.visibility == View.VISIBLE }
        // Seven learned words against a minimum of ten leaves 10 − 7 = 3 still to learn.
        assertEquals("Learn 3 more words to play.", text(game, R.id.message_text))
        assertEquals(View.GONE, game.findViewById<View>(R.id.loading_container)!!.visibility)
    }

    @Test
    fun welcomeSumsUpTheStoredGames() {
        learnSpanish()
        val now = System.currentTimeMillis()
        val dao = LanguageBubbleDatabase.companion.getDatabase(BubbleGame.app).gameDao()
        runBlocking {
            // Two games, yesterday with 3 words and today with 2. They give a best of 300, 2
            // games, a 2-day streak and 5 words in all.
            dao.recordDay(Game(wordCount = 3, endTime = now - day))
            dao.recordDay(Game(wordCount = 2, endTime = now))
        }
        val game = open()
        waitFor("the player's stats") { game.findViewById<View>(R.id.stats_layout)!!.visibility == View.VISIBLE }
        assertEquals("300", text(game, R.id.best_score_text))
        assertEquals("2", text(game, R.id.game_count_text))
        assertEquals("2", text(game, R.id.streak_text))
        assertEquals("5", text(game, R.id.words_text))
    }

    @Test
    fun theStreakCountsDaysInARowThatReachTodayOrYesterday() {
        val dao = LanguageBubbleDatabase.companion.getDatabase(BubbleGame.app).gameDao()
        // The current time rounded down to a whole multiple of day, which is midnight UTC. Each
        // game is placed 1000 ms into its day so it lies well inside that day.
        val today = System.currentTimeMillis() / day * day
        fun playedOn(vararg daysAgo: Int) = runBlocking { daysAgo.forEach { dao.recordDay(Game(wordCount = 1, endTime = today - it * day + 1000)) } }

        assertEquals(0, runBlocking { dao.currentStreak() })
        playedOn(2, 3)
        // Days 2 and 3 form a run, but it reaches neither today nor yesterday, so the streak is 0.
        assertEquals("a run that ended the day before yesterday", 0, runBlocking { dao.currentStreak() })
        playedOn(1, 1)
        assertEquals("two games on one day count once", 3, runBlocking { dao.currentStreak() })
        playedOn(5)
        assertEquals("a gap ends the run", 3, runBlocking { dao.currentStreak() })
        playedOn(0)
        // Days 0 to 3 are now all played, so the run grows to 4; day 5 stays cut off by the gap at
        // day 4.
        assertEquals(4, runBlocking { dao.currentStreak() })
    }
}
