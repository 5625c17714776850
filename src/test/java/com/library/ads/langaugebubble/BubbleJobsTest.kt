/*
 * End-to-end checks of the bubble game's screens on a fixed screen size: welcome, tutorial, a
 * round of bubbles, and the score screen after leaving. Before each test the view-model factory
 * singleton is reset and all twelve Spanish words are marked learned. After each test the game's
 * database singleton is closed, so no state carries over. Every step goes through BubbleGame,
 * which opens the game from a bare host activity and settles the looper while Room's threads
 * finish.
 */
package com.library.ads.langaugebubble

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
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
import com.library.ads.langaugebubble.ui.welcome.WelcomeHeroView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The game's jobs, from its start as the Practice tab's launcher opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BubbleJobsTest {
    @Before
    fun words() {
        // This has to run before anything asks for a view model; otherwise the factory would still
        // hold the previous test's Application.
        BubbleGame.freshStart()
        learnSpanish()
    }

    @After
    fun closeDatabase() = BubbleGame.closeDatabase()

    @Test
    fun opensOnTheWelcomeScreenWithTheLaunchersAdKeys() {
        val game = open()
        assertEquals(R.id.lang_bubble_welcomefragment, destination(game))
        // The ConfigKeys passed in by BubbleGame.open reach the game activity unchanged.
        assertEquals("module_interstitial_enable", game.configKeys!!.interstitialEnableKey)
    }

    @Test
    fun welcomeShowsASampleQuestionAndTheLanguagesThenPlayStartsTheGame() {
        val game = open()
        waitFor("no game played yet: the start text") { game.findViewById<View>(R.id.start_layout)!!.visibility == View.VISIBLE }
        assertEquals("Words in Spanish, answers in English", text(game, R.id.lang_row_text))
        val hero = game.findViewById<WelcomeHeroView>(R.id.hero_view)!!
        // The hero card loads asynchronously. Once its language code reads ES, its subtitle is a
        // learned Spanish word, and its first bubble must carry that word's English translation.
        waitFor("the hero card holds a learned word") { hero.languageCode == "ES" }
        assertEquals(translationOf(hero.subtitle), hero.bubbles[0].text)

        click(game, R.id.primary_button)
        waitFor("the game is on") { destination(game) == R.id.lang_bubble_bubblefragment }
        // Play on the welcome screen starts a Spanish-to-English game, passed to the bubble
        // fragment as its arguments.
        assertEquals("es", screen(game).requireArguments().getString("fromLang"))
        assertEquals("en", screen(game).requireArguments().getString("toLang"))
    }

    @Test
    fun tutorialShowsBothLanguagesSwapsThemAndStartsTheGameTheOtherWayRound() {
        val game = open()
        waitFor("the welcome screen has loaded") { game.findViewById<View>(R.id.primary_button)!!.hasOnClickListeners() }
        click(game, R.id.tutorial_button)
        waitFor("the tutorial is on") { destination(game) == R.id.lang_bubble_tutorialfragment }
        val from = game.findViewById<AppCompatTextView>(R.id.tv_from_language)!!
        assertEquals("Spanish", from.text.toString())
        assertEquals("English", text(game, R.id.tv_to_language))
        // compoundDrawablesRelative[0] is the start drawable, where the language's flag sits.
        assertNotNull("its flag", from.compoundDrawablesRelative[0])

        click(game, R.id.btn_swap)
        assertEquals("English", from.text.toString())
        assertEquals("Spanish", text(game, R.id.tv_to_language))

        // After the swap the game runs English to Spanish, so the shown word must be one of the
        // twelve English words.
        click(game, R.id.btn_start)
        waitFor("the game is on") { destination(game) == R.id.lang_bubble_bubblefragment }
        waitFor("an English word to translate") { text(game, R.id.word_text).isNotEmpty() }
        assertEquals("EN", text(game, R.id.language_text))
        assertTrue(text(game, R.id.word_text) in listOf("dog", "cat", "house", "water", "book", "table", "sun", "moon", "bread", "milk", "flower", "train"))
    }

    @Test
    fun aRoundShowsAWordWithFiveBubblesAndTheRightOneScoresAHundred() {
        val game = open()
        val view = play(game)
        val word = text(game, R.id.word_text)
        assertEquals("ES", text(game, R.id.language_text))
        // Exactly one of the five bubbles is correct and holds the shown word's translation; the
        // other four are wrong answers.
        assertEquals(translationOf(word), view.circles.single { it.correct }.text)
        assertEquals(4, view.circles.count { !it.correct })
        assertEquals("3 lives left", game.findViewById<View>(R.id.lives_container)!!.contentDescription)
        assertEquals("Tap the right translation", text(game, R.id.feedback_text))

        tap(view, right = true)
        assertEquals("100", text(game, R.id.score_text))
        assertEquals("Correct!", text(game, R.id.feedback_text))
        nextRound(view)
        assertEquals("Tap the right translation", text(game, R.id.feedback_text))
        assertEquals(5, bubbles(game).circles.size)
    }

    @Test
    fun leavingTheGameShowsTheScoreStoresItAndHomeAndPlayAgainWork() {
        val game = open()
        val view = play(game)
        tap(view, right = true)
        nextRound(view)
        tap(view, right = false)
        // One right and one wrong answer give 50% accuracy and one word learned, and a first game
        // played today makes a one-day streak.
        leave(game)
        waitFor("the score") { text(game, R.id.score_text) == "100" }
        assertEquals("New record!", text(game, R.id.title_text))
        assertEquals("50%", text(game, R.id.accuracy_text))
        assertEquals("1", text(game, R.id.words_text))
        assertEquals("1 day", text(game, R.id.streak_text))
        val dao = LanguageBubbleDatabase.companion.getDatabase(game).gameDao()
        // The database holds this one game with a best of 1, while the screen showed 100 points.
        // The welcome stats test likewise shows 300 for a stored word count of 3.
        assertEquals(1, runBlocking { dao.gameCount() })
        assertEquals(1, runBlocking { dao.bestScore() })

        click(game, R.id.restart_button)
        // Play again starts a fresh round in the same bubble fragment, again with five bubbles.
        waitFor("a new game") { destination(game) == R.id.lang_bubble_bubblefragment && bubbles(game).circles.size == 5 }
        leave(game)
        // The second game has no answers: it scores 0 points, carries no record title, and shows
        // the first game's 100 as the best to beat.
        waitFor("the second score") { text(game, R.id.title_text) == "Nice round!" }
        assertEquals("0", text(game, R.id.score_text))
        assertEquals("100", text(game, R.id.previous_best_text))
        assertEquals("100 points to beat your best", text(game, R.id.points_to_beat_text))

        click(game, R.id.home_button)
        // Home finishes the game activity instead of navigating inside it.
        assertTrue(game.isFinishing)
    }

    /** The game's Exit, then Leave in its dialog. */
    private fun leave(game: LanguageBubbleMainActivity) {
        // The toolbar's exit button only opens GameExitDialog. That dialog's own exit_button,
        // found in the dialog's view, confirms leaving.
        click(game, R.id.exit_button)
        val dialog = screen(game).parentFragmentManager.findFragmentByTag("GameExitDialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.exit_button)!!.performClick()
        settle()
    }
}
