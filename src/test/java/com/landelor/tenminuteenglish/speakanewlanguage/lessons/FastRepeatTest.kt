/*
 * Tests fast repeat, a timed quiz over words already known or learned. Each pager page is one
 * question with four options. A question left unanswered times out after 5 s, and a timeout or a
 * wrong answer costs one of three lives. A round ends in a success dialog if lives are left and in
 * a fail dialog if not. The private helpers read the pager, tap the right or a wrong option by
 * looking up the adapter's current question, and find the result dialog among the screen's child
 * fragments. setUp pauses the choreographer so the question timer moves only with the clock, which
 * lets the timeout be measured.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.lessons

import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.app
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.click
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.isShown
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.launchMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.nav
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.openWordsChoose
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.packVersion
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.screen
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.speechReady
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.startMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.textOf
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.words
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import contentserver.ContentServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowTextToSpeech
import unnamed.FastRepeatAdapter

/** Fast repeat quizzes the known and learned words, 5 s a question, 3 lives. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LearnTabSupport.PHONE)
class FastRepeatTest {
    @Before
    fun setUp() {
        ContentServer.start()
        // Frames (and so the question timer) advance with the clock, not all at once on idle.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        ContentServer.stop()
    }

    /** Four colours are known, and fast repeat is opened from the home's shortcut. */
    private fun openWithFourKnownWords(controller: ActivityController<MainActivity> = launchMain()): MainActivity {
        // The controller is a parameter so a caller can keep it and drive the activity's lifecycle
        // later.
        val activity = controller.get()
        waitUntil { packVersion("es") == "v3" }
        // Four colour words are marked known after the packs arrive, so the round has four
        // questions.
        runBlocking { words("es").filter { it.wordId in 2601..2604 }.forEach { app.wordsDao.markKnown(it.id) } }
        activity.click(R.id.fast_repeat)
        // The first page must also be bound, because the helpers read views from it.
        waitUntil { activity.at(R.id.fastRepeatFragment) && activity.page(0) != null }
        return activity
    }

    private fun MainActivity.pager() = findViewById<ViewPager2>(R.id.pages)!!

    /**
     * Returns null while the page at position is not bound in the pager's inner RecyclerView.
     */
    private fun MainActivity.page(position: Int): View? =
        (pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView

    /** Taps the right (or a wrong) option of the question on screen. */
    private fun MainActivity.tap(right: Boolean) {
        val position = pager().currentItem
        // The adapter's current list says which option is right, and that option's index selects
        // the matching view among the four option ids.
        val options = (pager().adapter as FastRepeatAdapter).currentList[position].question.options
        val ids = listOf(R.id.option1, R.id.option2, R.id.option3, R.id.option4)
        // With right false, the first incorrect option is the one tapped.
        page(position)!!.findViewById<View>(ids[options.indexOfFirst { it.isCorrect == right }])!!.performClick()
    }

    /** Answers the question on screen and waits for the next one (or the round's end). */
    private fun MainActivity.answer(right: Boolean) {
        val position = pager().currentItem
        tap(right)
        // The last answer of a round does not move the pager, so a dialog appearing also ends the
        // wait.
        waitUntil { pager().currentItem != position || resultDialog() != null }
    }

    /**
     * Only a dialog fragment that already has its view counts; one without a view reads as null.
     */
    private fun MainActivity.resultDialog(): DialogFragment? = screen().childFragmentManager.fragments
        .filterIsInstance<DialogFragment>().firstOrNull { it.view != null }

    /**
     * Lives are read from the view's content description, for example "3 lives left".
     */
    private fun MainActivity.livesLeft() = findViewById<View>(R.id.lives)!!.contentDescription.toString()

    @Test
    fun fastRepeatFromTheHomeAndFromChooseWordsQuizzesTheKnownWords() {
        val activity = openWithFourKnownWords()
        // One question per known word, so four.
        assertEquals(4, activity.pager().adapter!!.itemCount)
        val first = (activity.pager().adapter as FastRepeatAdapter).currentList[0]
        assertTrue(first.text in listOf("rojo", "azul", "verde", "amarillo"))
        // The right option's text is the question word's translation.
        assertEquals(first.question.word.translated, first.question.options.single { it.isCorrect }.text)
        speechReady("es")
        activity.page(0)!!.findViewById<View>(R.id.tts)!!.performClick()
        assertEquals(first.text, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)

        repeat(4) { activity.answer(right = true) }
        waitUntil { activity.resultDialog() != null }
        val success = activity.resultDialog()!!.requireView()
        // Correct answers over questions, then lives left over three; an all-right round keeps
        // 3/3.
        assertEquals("4/4", success.textOf(R.id.stat_correct))
        assertEquals("3/3", success.textOf(R.id.stat_lives))
        assertEquals("Every answer right. Well done!", success.textOf(R.id.body))
        success.findViewById<View>(R.id.exit)!!.performClick()
        waitUntil { activity.at(R.id.categoriesFragment) }

        // Choose-words, when every word of a category is known, offers fast repeat.
        runBlocking { words("es").filter { it.wordId in 2605..2612 }.forEach { app.wordsDao.markKnown(it.id) } }
        // With all twelve colours known, choose-words opens its dialog, and the dialog's
        // fast-repeat button starts a round over those twelve words.
        activity.openWordsChoose(1)
        var offer: View? = null
        waitUntil { offer = activity.resultDialog()?.view; offer != null }
        offer!!.findViewById<View>(R.id.fast_repeat)!!.performClick()
        waitUntil { activity.at(R.id.fastRepeatFragment) && activity.page(0) != null }
        assertEquals(12, activity.pager().adapter!!.itemCount)
        // Below fast repeat on the back stack is the categories screen, not the choose-words
        // screen that offered it.
        assertEquals(R.id.categoriesFragment, activity.nav().previousBackStackEntry!!.destination.id)
    }

    @Test
    fun eachQuestionHasFiveSecondsAndThreeLostLivesEndTheRoundInTheFailDialog() {
        val activity = openWithFourKnownWords()
        // A round starts with three lives and the timer label at 5 s.
        assertEquals("3 lives left", activity.livesLeft())
        assertEquals("5 s", activity.textOf(R.id.timer_label))

        // Unanswered, a question times out after 5 s: a life goes and the next question comes.
        val shown = SystemClock.uptimeMillis()
        // The elapsed uptime from the first question to the page change is the timeout.
        waitUntil { activity.pager().currentItem == 1 }
        // The range allows up to one second past the five-second limit.
        assertTrue(SystemClock.uptimeMillis() - shown in 5_000L..6_000L)
        assertEquals("2 lives left", activity.livesLeft())
        // The wrong answer costs another life: 3, minus the timeout, minus this answer, leaves 1.
        activity.answer(right = false)
        assertEquals("1 lives left", activity.livesLeft())
        // No tap follows, so the last life goes to the next question timing out, and that brings
        // the fail dialog.
        waitUntil { activity.resultDialog() != null }

        val fail = activity.resultDialog()!!.requireView()
        // No right answers and no lives left: 0/4 and 0/3.
        assertEquals("0/4", fail.textOf(R.id.stat_correct))
        assertEquals("0/3", fail.textOf(R.id.stat_lives))
        assertEquals("You used all 3 lives.", fail.textOf(R.id.body))
        // Try again restarts the same round at question 0 with three lives.
        fail.findViewById<View>(R.id.try_again)!!.performClick()
        waitUntil { activity.resultDialog() == null && activity.page(0) != null }
        assertEquals("3 lives left", activity.livesLeft())
        assertEquals(0, activity.pager().currentItem)

        // Three wrong answers in a row end the round without any timeout.
        activity.answer(right = false)
        activity.answer(right = false)
        activity.answer(right = false)
        waitUntil { activity.resultDialog() != null }
        activity.resultDialog()!!.requireView().findViewById<View>(R.id.home)!!.performClick()
        waitUntil { activity.at(R.id.categoriesFragment) }
    }

    @Test
    fun aRoundWithLivesLeftEndsInTheSuccessDialogWhoseNewRoundStartsAgain() {
        val activity = openWithFourKnownWords()
        // One wrong answer, then three right: 3 of 4 correct, with 2 of 3 lives left.
        activity.answer(right = false)
        repeat(3) { activity.answer(right = true) }
        waitUntil { activity.resultDialog() != null }
        val success = activity.resultDialog()!!.requireView()
        assertEquals("3/4", success.textOf(R.id.stat_correct))
        assertEquals("2/3", success.textOf(R.id.stat_lives))
        assertEquals("You got 3 of 4 right.", success.textOf(R.id.body))

        // Next starts a new round; the title's "0 of 4 right" shows the score was reset.
        success.findViewById<View>(R.id.next)!!.performClick()
        waitUntil { activity.resultDialog() == null && activity.page(0) != null && activity.textOf(R.id.title) == "0 of 4 right" }
        assertEquals("3 lives left", activity.livesLeft())
    }

    @Test
    fun aRoundLeftDuringItsLastAnswersFeedbackEndsInItsDialogOnReturn() {
        val controller = launchMain()
        val activity = openWithFourKnownWords(controller)
        repeat(3) { activity.answer(right = true) }
        // The fourth answer is tapped but not waited on, so the round's end is still pending when
        // the app stops.
        activity.tap(right = true)
        // The app goes to the background while the last answer's feedback shows, and comes back.
        controller.pause().stop()
        // A second passes in the background, and no dialog may appear while the app is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(activity.resultDialog())
        // After restart and resume, the pending end shows the success dialog with the full score.
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val success = activity.resultDialog()!!.requireView()
        assertEquals("4/4", success.textOf(R.id.stat_correct))
        assertEquals("3/3", success.textOf(R.id.stat_lives))
    }

    @Test
    fun withNothingToRepeatTheScreenSendsTheLearnerToLearnAndLeavingARoundAsksFirst() {
        val activity = startMain()
        waitUntil { packVersion("es") == "v3" }
        activity.click(R.id.fast_repeat)
        // With no known words, the screen shows its no-content state instead of questions.
        waitUntil { activity.at(R.id.fastRepeatFragment) && activity.isShown(R.id.no_content) }
        activity.click(R.id.no_content_learn)
        waitUntil { activity.at(R.id.categoriesFragment) }

        runBlocking { words("es").filter { it.wordId in 2601..2604 }.forEach { app.wordsDao.markKnown(it.id) } }
        activity.click(R.id.fast_repeat)
        waitUntil { activity.at(R.id.fastRepeatFragment) && activity.page(0) != null }
        // Back during a round opens a leave confirmation instead of navigating away.
        activity.click(R.id.back)
        val confirm = activity.resultDialog()!!.requireView()
        assertEquals("Leave fast repeat?", confirm.textOf(R.id.title))
        // No closes the confirmation and stays on fast repeat.
        confirm.findViewById<View>(R.id.no)!!.performClick()
        waitUntil { activity.resultDialog() == null }
        assertTrue(activity.at(R.id.fastRepeatFragment))

        activity.click(R.id.back)
        // Yes leaves the round and goes to the categories.
        activity.resultDialog()!!.requireView().findViewById<View>(R.id.yes)!!.performClick()
        waitUntil { activity.at(R.id.categoriesFragment) }
    }
}
