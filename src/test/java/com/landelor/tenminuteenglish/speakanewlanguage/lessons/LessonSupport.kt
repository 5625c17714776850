/*
 * Gives lesson tests extension functions on MainActivity that act the way a learner would.
 * exercise waits until the lesson screen at a position shows its state. pick answers that state by
 * tapping an option or typing on the letter keyboard. answer chains exercise, pick, check and
 * continue, which moves the lesson to the next position. tap and pick assert that a view is shown
 * and enabled before clicking it, so a test fails wherever a real learner could not have tapped.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.lessons

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.click
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.screen
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import com.landelor.tenminuteenglish.speakanewlanguage.ui.learning.LearningLauncher
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import org.junit.Assert.assertTrue
import unnamed.AnswerOption
import unnamed.BaseLearningFragment
import unnamed.LearningState

/** Drives the lesson screens the way a learner does. */
object LessonSupport {
    /** The lesson screen at [position], once its exercise is shown. */
    fun MainActivity.exercise(position: Int): BaseLearningFragment<*, *> {
        var screen: BaseLearningFragment<*, *>? = null
        waitUntil {
            // Until the lesson screen has settled, the shown screen may be the previous exercise
            // or not a lesson screen at all. So the test requires the type, a view, the position
            // and a non-null state together.
            screen = screen() as? BaseLearningFragment<*, *>
            screen?.let { it.view != null && it.position == position && it.stateFlow.value != null } == true
        }
        return screen!!
    }

    /** Starts a lesson of [wordIds] from the screen shown (the home) as the words summary does. */
    fun MainActivity.startLesson(vararg wordIds: Int) {
        LearningLauncher.start(screen(), wordIds)
    }

    /** The key of [letter] on the lesson's letter keyboard. */
    fun MainActivity.key(letter: String): View {
        val keys = mutableListOf<TextView>()
        // Walks the keyboard's view tree depth first and collects every TextView whose text equals
        // the letter.
        fun collect(view: View) {
            if (view is TextView && view.text.toString() == letter) keys += view
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(findViewById(R.id.keyboard)!!)
        // single throws if the letter has no key or more than one, which fails the test.
        return keys.single()
    }

    /** Taps the right option (or a wrong one), or types the word (or its letters reversed). */
    fun MainActivity.pick(state: LearningState, right: Boolean) {
        fun tap(options: List<AnswerOption>, ids: List<Int>) {
            // The option views follow the order of the state's options, so the index of the first
            // right (or wrong) option selects its view. ChooseVoice has three option views and the
            // other kinds four.
            val option = findViewById<View>(ids[options.indexOfFirst { it.isCorrect == right }])!!
            assertTrue(option.isShown && option.isEnabled)
            option.performClick()
        }
        when (state) {
            is LearningState.Choose -> tap(state.options, listOf(R.id.option_1, R.id.option_2, R.id.option_3, R.id.option_4))
            is LearningState.ChooseVoice -> tap(state.options, listOf(R.id.option1, R.id.option2, R.id.option3))
            is LearningState.Voice -> tap(state.options, listOf(R.id.option1, R.id.option2, R.id.option3, R.id.option4))
            is LearningState.Write -> {
                // Letters are uppercased in the lesson's locale to match the keys; a wrong
                // spelling is the same letters reversed, so UNO is typed as ONU.
                val letters = state.text.uppercase(state.locale).map { it.toString() }
                (if (right) letters else letters.reversed()).forEach { key(it).also { key -> assertTrue(key.isEnabled) }.performClick() }
            }
        }
    }

    /** Answers the exercise at [position], checks it and goes on. */
    fun MainActivity.answer(position: Int, right: Boolean = true) {
        // exercise has already waited for a non-null state, so the value is read directly.
        pick(exercise(position).stateFlow.value!!, right)
        // Check and then continue, each through tap, so both buttons must be shown and enabled in
        // turn.
        tap(R.id.check)
        tap(R.id.feedback_continue)
    }

    /** Taps [id] as a learner can: only while it is shown and enabled. */
    fun MainActivity.tap(id: Int) {
        val view = findViewById<View>(id)!!
        assertTrue(view.isShown && view.isEnabled)
        click(id)
    }
}
