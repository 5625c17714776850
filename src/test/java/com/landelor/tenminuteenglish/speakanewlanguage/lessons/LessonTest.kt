/*
 * Tests a lesson and the rules it keeps. Five picked words give 25 exercises in a fixed order of
 * kinds, ending on a summary with accuracy, time and streak. The answers decide which words become
 * learned and which stay tricky. A choice never offers the right answer twice. Listening exercises
 * speak at two rates and can be skipped when there is no voice. The spelling keyboard enables only
 * the word's letters. Lessons start either from the words summary or directly through startLesson
 * with word ids, and the LessonSupport helpers answer each exercise.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.lessons

import android.speech.tts.TextToSpeech
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity.WordEntity
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.app
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.click
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.isShown
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.openWordsChoose
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.packVersion
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.speechRate
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.speechReady
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.startMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.textOf
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.words
import com.landelor.tenminuteenglish.speakanewlanguage.lessons.LessonSupport.answer
import com.landelor.tenminuteenglish.speakanewlanguage.lessons.LessonSupport.exercise
import com.landelor.tenminuteenglish.speakanewlanguage.lessons.LessonSupport.key
import com.landelor.tenminuteenglish.speakanewlanguage.lessons.LessonSupport.startLesson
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
import unnamed.ContentLoader
import unnamed.LearningState
import unnamed.normalizeText

/** A lesson runs its exercises and ends on its summary; the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LearnTabSupport.PHONE)
class LessonTest {
    @Before
    fun setUp() {
        ContentServer.start()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
    }

    @Test
    fun aLessonFromTheWordsSummaryRunsItsExercisesAndEndsOnTheSummary() {
        val activity = startMain()
        waitUntil { packVersion("es") == "v3" }
        activity.openWordsChoose(2)
        // The category's first five words are the numbers uno to cinco, which are checked as
        // learned below.
        repeat(5) { activity.click(R.id.learn_button) }
        waitUntil { activity.isShown(R.id.complete_group) }
        activity.click(R.id.start_button)
        waitUntil { activity.at(R.id.wordsSummaryFragment) }
        activity.click(R.id.practice_button)

        // Each word is chosen twice, chosen by voice, heard and spelled, in that order of kinds.
        val kinds = (0 until 25).map { position ->
            val kind = activity.exercise(position).stateFlow.value!!::class.simpleName
            // The kind is read before answering, because answering moves to the next exercise.
            activity.answer(position)
            kind
        }
        // Five of each kind, in blocks: two Choose blocks, then ChooseVoice, Voice and Write, 25
        // in all.
        assertEquals(listOf("Choose", "Choose", "ChooseVoice", "Voice", "Write").flatMap { kind -> List(5) { kind } }, kinds)

        waitUntil { activity.at(R.id.learningSummaryFragment) }
        assertEquals("100%", activity.textOf(R.id.stat_accuracy))
        // A run this quick still shows 1 min.
        assertEquals("1 min", activity.textOf(R.id.stat_time))
        // The streak is waited for rather than read at once.
        waitUntil { activity.textOf(R.id.stat_streak) == "1" }
        val numbers = listOf("uno", "dos", "tres", "cuatro", "cinco")
        assertTrue(words("es").filter { it.word in numbers }.all { it.learned })

        activity.click(R.id.continue_lesson)
        waitUntil { activity.at(R.id.categorySummaryFragment) }
    }

    @Test
    fun aMissedWordBecomesTrickyAndTheWordsPassedBecomeLearned() {
        val activity = startMain()
        waitUntil { packVersion("es") == "v3" }
        // Two words give ten exercises, two of each kind in the same order, so position 8 is the
        // spelling of uno.
        activity.startLesson(2701, 2702)
        // The first exercise is "uno" by choice: missed, as is its spelling later; "dos" always passes.
        activity.answer(0, right = false)
        (1 until 10).forEach { activity.answer(it, right = it != 8) }

        waitUntil { activity.at(R.id.learningSummaryFragment) }
        // Two misses out of ten answers give 80%.
        assertEquals("80%", activity.textOf(R.id.stat_accuracy))
        val uno = words("es").single { it.word == "uno" }
        val dos = words("es").single { it.word == "dos" }
        // uno, missed twice, is not learned; dos, never missed, is.
        assertFalse(uno.learned)
        assertTrue(dos.learned)
        // Tricky: not learned but with a learn time (the progress tab's tricky list).
        assertEquals(listOf("uno"), runBlocking { app.wordsDao.getLearningWords("es", "en") }.map { it.word })
    }

    @Test
    fun noExerciseOffersTheRightAnswerTwice() {
        val activity = startMain()
        waitUntil { packVersion("es") == "v3" }
        // Another English row reads "one" once trimmed: it comes right after "one" and must not be a wrong option.
        runBlocking { app.wordsDao.insertWords(listOf(WordEntity("enone ", "en", 99, 9901, "one ", false, false, false, null))) }
        // The loader is reset directly, without any screen, to inspect the exercises it builds for
        // word 2701.
        val loader = ViewModelProvider(activity)[ContentLoader::class.java]
        loader.reset(listOf(2701))
        // The second part of sharedState holds the built exercises and stays empty until the reset
        // finishes.
        waitUntil { loader.sharedState.value.second.isNotEmpty() }

        // Options show words of the pack: English ones for the Spanish prompt, Spanish ones for the English.
        val packs = (words("en") + words("es")).map { it.word }.toSet()
        // Only Choose exercises have their options checked; other kinds are skipped.
        loader.sharedState.value.second.forEach { exercise ->
            val options = (LearningState.of(exercise, java.util.Locale("es")) as? LearningState.Choose)?.options ?: return@forEach
            val right = options.single { it.isCorrect }
            // Texts are compared after normalising, so the "one " row would count as a second
            // right answer.
            assertEquals(1, options.count { normalizeText(it.text) == normalizeText(right.text) })
            // Every option is a word stored in the two packs.
            assertTrue(options.all { it.text in packs })
        }
        val first = loader.sharedState.value.second.first()
        // The first exercise is a Choose with four options.
        assertEquals(4, (LearningState.of(first, java.util.Locale("es")) as LearningState.Choose).options.size)
    }

    @Test
    fun listeningSpeaksAtTwoSpeedsAndWithoutAVoiceTheLearnerCanGoOn() {
        val activity = startMain()
        waitUntil { packVersion("es") == "v3" }
        activity.startLesson(2701)
        // The first two exercises are Choose; the third is by voice.
        activity.answer(0)
        activity.answer(1)

        // Choose by voice, with no voice on the device: the unavailable note shows, and "I can't listen" goes on.
        activity.exercise(2)
        // Reporting ERROR to the engine's init listener makes the device look as if it has no
        // voice.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.ERROR)
        assertTrue(activity.isShown(R.id.audio_unavailable))
        activity.click(R.id.i_cant_listen)

        // Voice: the word is spoken once the engine is ready, then at normal and slow speed on demand.
        activity.exercise(3)
        // The next exercise starts without the unavailable note, even though the earlier engine
        // failed.
        assertFalse(activity.isShown(R.id.audio_unavailable))
        speechReady("es")
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The word is spoken on its own once the engine is ready.
        assertEquals("uno", engine.lastSpokenText)
        activity.click(R.id.tts_slow)
        assertEquals(40, speechRate())
        activity.click(R.id.tts_normal)
        assertEquals(100, speechRate())
        // Both speeds speak the same word.
        assertEquals("uno", engine.lastSpokenText)
        activity.answer(3)
        activity.answer(4)

        // The skipped exercise counts neither way.
        waitUntil { activity.at(R.id.learningSummaryFragment) }
        // Four right answers and one skip give 100%.
        assertEquals("100%", activity.textOf(R.id.stat_accuracy))
    }

    @Test
    fun theKeyboardOffersOnlyTheWordsLettersAndChecksTheSpelling() {
        val activity = startMain()
        waitUntil { packVersion("es") == "v3" }
        activity.startLesson(2701)
        (0 until 4).forEach { activity.answer(it) }
        // Position 4 is the spelling exercise for uno.
        activity.exercise(4)

        assertTrue(listOf("U", "N", "O").all { activity.key(it).isEnabled })
        // Letters that are not in the word are disabled.
        assertFalse(activity.key("A").isEnabled)
        activity.key("O").performClick()
        // A used key is disabled, and check stays off while the word is incomplete.
        assertFalse(activity.key("O").isEnabled)
        assertFalse(activity.findViewById<View>(R.id.check)!!.isEnabled)
        activity.click(R.id.backspace)
        // Backspace removes the last letter and enables its key again.
        assertTrue(activity.key("O").isEnabled)

        listOf("U", "N", "O").forEach { activity.key(it).performClick() }
        // The slots show the typed letters separated by spaces.
        assertEquals("U N O", activity.textOf(R.id.slots))
        activity.click(R.id.check)
        assertEquals("Correct!", activity.textOf(R.id.feedback_title))
        // The feedback pairs the word with its translation.
        assertEquals("uno – one", activity.textOf(R.id.feedback_body))
    }
}
