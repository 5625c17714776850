/*
 * Helpers that drive the language bubble game under Robolectric the way a player would. They seed
 * a Spanish/English word list into the app's words database and launch the game through its
 * companion starter from a bare host activity. They then step the main looper while sleeping
 * briefly, so Room's background threads can finish. Other helpers read the current destination and
 * screen fragment, tap a bubble by sending touch events at an uncovered point, and wait for rounds
 * to turn over. freshStart and closeDatabase reset the process-wide singletons, so each test gets
 * a view-model factory and database bound to its own Application.
 */
package com.library.ads.langaugebubble

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.helper.ads.library.core.utils.ConfigKeys
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity.WordEntity
import com.landelor.tenminuteenglish.speakanewlanguage.di.DataModule
import com.library.ads.langaugebubble.data.local.LanguageBubbleDatabase
import com.library.ads.langaugebubble.ui.bubble.BubbleView
import java.time.Duration
import kotlin.math.hypot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Drives the language bubble game as a player does, in an app whose learner knows some Spanish. */
object BubbleGame {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Twelve Spanish-English pairs. A pair's index is the shared position of both its rows, and
     * translationOf looks words up in this list.
     */
    private val words = listOf(
        "perro" to "dog", "gato" to "cat", "casa" to "house", "agua" to "water", "libro" to "book",
        "mesa" to "table", "sol" to "sun", "luna" to "moon", "pan" to "bread", "leche" to "milk",
        "flor" to "flower", "tren" to "train",
    )

    /** The first [count] Spanish words learned (English is the device's, so the native language). */
    fun learnSpanish(count: Int = words.size) {
        val database = DataModule.provideWordsDatabase(app)
        runBlocking {
            // Each pair becomes two rows. Only Spanish rows with an index below count get true in
            // the eighth field, so learnSpanish(7) marks indices 0 to 6 and leaves the rest, and
            // every English row, unmarked.
            database.wordDao().insertWords(words.flatMapIndexed { i, (es, en) ->
                listOf(
                    WordEntity("es$i", "es", 1, i, es, false, false, i < count, null),
                    WordEntity("en$i", "en", 1, i, en, false, false, false, null),
                )
            })
        }
        // This handle is needed only for the insert, which runBlocking has finished by this point.
        database.close()
    }

    fun translationOf(spanish: String) = words.first { it.first == spanish }.second

    /** Starts the game as the Practice tab's launcher does, and lets its first screen load. */
    fun open(): LanguageBubbleMainActivity {
        // Frames come every 16 ms of the looper's clock (the bubbles ask for one each frame).
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The starter only fires an intent from the host, and under Robolectric no activity opens
        // by itself. So the intent is read back and the game activity is built from it by hand.
        LanguageBubbleMainActivity.companion.start(
            host,
            ConfigKeys(null, "module_native_enable", "module_interstitial_enable", "app_lovin_rewarded_enable"),
        )
        val intent = shadowOf(host).nextStartedActivity
        val game = Robolectric.buildActivity(LanguageBubbleMainActivity::class.java, intent).setup().get()
        settle()
        return game
    }

    /** Runs the main looper for [ms] of clock time while Room's background work comes back. */
    fun settle(ms: Long = 100) {
        // Twenty slices: each sleeps 5 ms of real time so background threads can post back, then
        // moves the looper on by ms / 20. The division is integer, so settle(20) moves 1 ms per
        // slice, and any value below 20 does not move the clock at all.
        repeat(20) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 20))
        }
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        // At most 100 rounds of settle(20), about 2 s of looper time and at least half a second of
        // real sleep, before the final check fails with the given message.
        repeat(100) {
            if (condition()) return
            settle(20)
        }
        assertTrue(what, condition())
    }

    fun screen(activity: LanguageBubbleMainActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.lang_bubble_nav_host) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    fun destination(activity: LanguageBubbleMainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.lang_bubble_nav_host) as NavHostFragment)
            .navController.currentDestination!!.id

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        settle()
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    fun bubbles(activity: Activity) = activity.findViewById<BubbleView>(R.id.bubble_view)!!

    /** Welcome → Play, then waits for the first word's bubbles. */
    fun play(activity: LanguageBubbleMainActivity): BubbleView {
        waitFor("the welcome screen has loaded") { activity.findViewById<View>(R.id.primary_button)!!.hasOnClickListeners() }
        click(activity, R.id.primary_button)
        waitFor("the game is on screen") { destination(activity) == R.id.lang_bubble_bubblefragment }
        val view = bubbles(activity)
        waitFor("the bubbles are out") { view.circles.size == 5 && view.width > 0 }
        return view
    }

    /** Taps the right (or a wrong) bubble where no bubble drawn over it covers it, as a finger would. */
    fun tap(view: BubbleView, right: Boolean) {
        settle(300) // the bubbles drift apart
        val circles = view.circles
        // right = true finds the single correct bubble; right = false finds the first wrong one in
        // list order.
        val index = circles.indexOfFirst { it.correct == right }
        val circle = circles[index]
        // A 9 by 9 grid of candidate points across the circle's bounding box, in steps of a fifth
        // of the radius, out to four fifths on either side of the center.
        val points = (-4..4).flatMap { i -> (-4..4).map { j -> circle.posX + circle.radius * i / 5 to circle.posY + circle.radius * j / 5 } }
        // Keeps the first grid point that lies inside the target but outside every circle later in
        // the list, since those are drawn over it. If no point qualifies, first throws.
        val (x, y) = points.first { (x, y) ->
            hypot(x - circle.posX, y - circle.posY) <= circle.radius &&
                circles.drop(index + 1).none { hypot(x - it.posX, y - it.posY) <= it.radius }
        }
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event's time is 50 ms after the down event's, making a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    /** The next word comes 750 ms after an answer (and once the host has found it). */
    fun nextRound(view: BubbleView) {
        // 800 ms outlasts the 750 ms gap between words. The wait after it covers a host that is
        // still fetching the next word.
        settle(800)
        waitFor("the next word") { !view.answered }
    }

    /**
     * One Application per process is what the view models' factory expects: it keeps the first one
     * it was given, so each test hands it its own.
     */
    fun freshStart() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /** The game's database is one per process; each test starts with its own app and files. */
    fun closeDatabase() {
        LanguageBubbleDatabase.getInstance()?.close()
        LanguageBubbleDatabase.setInstance(null)
    }
}
