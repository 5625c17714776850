/*
 * Shared helpers for the flash-cards tests: they build the launch intent the way the launcher
 * does, open FlashCardsMainActivity under Robolectric, and step the main looper so that posted and
 * background work gets done. A test typically calls startIntent, then open, then round() to wait
 * for the view model's pairs, then startGame and matchAll to play. The main looper's clock moves
 * only through advance and waitUntil, so every timer in the game depends on how far the tests
 * advance it. withContentServer wraps the tests that need word data from the server rather than
 * from intent extras.
 */
package lib.module.flashcards

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.helper.ads.library.core.utils.ConfigKeys
import contentserver.ContentServer
import java.time.Duration
import lib.module.flashcards.presentation.FlashCardsGameFragment
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.FlashCardsRemoteSource
import unnamed.FlashCardsViewModel
import unnamed.Resource
import unnamed.WordPair

/** The keys the Practice tab's launcher (unnamed/ModuleLauncher.kt) passes. */
val launcherKeys = ConfigKeys(null, "module_native_enable", "module_interstitial_enable", "app_lovin_rewarded_enable")

/**
 * Twelve pairs matched by index (cat with gato), above the ten-word minimum and below the 20-pair
 * round, so bundled pairs fill the rest.
 */
val twelveWords = arrayOf("cat", "dog", "bird", "fish", "horse", "cow", "pig", "sheep", "goat", "duck", "lion", "bear")
val twelveTranslations = arrayOf("gato", "perro", "pájaro", "pez", "caballo", "vaca", "cerdo", "oveja", "cabra", "pato", "león", "oso")

/** The intent the launcher's call of FlashCardsMainActivity.start sends (native Spanish, learning English). */
fun startIntent(words: Array<String>, translations: Array<String>, native: String = "es", target: String = "en"): Intent {
    // A bare host Activity is set up only to be the caller of start.
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    FlashCardsMainActivity.start(host, launcherKeys, native, target, words, translations)
    // The intent is taken from the shadow's record of started activities, not actually launched.
    return shadowOf(host).nextStartedActivity
}

/** The same start without the word arrays: the round then comes from the word server. */
fun startIntentWithoutWords(native: String = "es", target: String = "en"): Intent =
    startIntent(twelveWords, twelveTranslations, native, target).apply {
        // Without both arrays the activity has no host words and has to fetch them.
        removeExtra(FlashCardsMainActivity.EXTRA_SOURCE_WORDS)
        removeExtra(FlashCardsMainActivity.EXTRA_TRANSLATIONS)
    }

/**
 * Runs [block] with the content server (stubs/content-server) up. The word source keeps the first
 * client it builds (the host never changes in the app), but the server's port changes from test to
 * test, so its client is cleared first.
 */
fun withContentServer(block: () -> Unit) {
    // The server starts first, so a client rebuilt after the reset targets its current port.
    ContentServer.start()
    for (name in listOf("retrofit", "apiService")) {
        // set with FlashCardsRemoteSource as receiver writes the object's own fields; both are
        // nulled so neither the old retrofit nor its apiService survives.
        FlashCardsRemoteSource::class.java.getDeclaredField(name).apply { isAccessible = true }.set(FlashCardsRemoteSource, null)
    }
    try {
        block()
    } finally {
        // Stops the server even when block throws.
        ContentServer.stop()
    }
}

/**
 * setup() runs the activity through create, start and resume before returning it.
 */
fun open(intent: Intent): FlashCardsMainActivity =
    Robolectric.buildActivity(FlashCardsMainActivity::class.java, intent).setup().get()

/** Runs the main looper in steps of 50 ms (letting background work post to it) until [condition] holds. */
fun waitUntil(condition: () -> Boolean) {
    // At most 400 steps of 50 ms, i.e. 20 s of looper time, with 10 ms of real sleep per step so
    // background threads can post their results.
    repeat(400) {
        advance(50)
        // The condition is checked only after a step, so at least 50 ms passes even when it
        // already holds.
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not reached")
}

/**
 * idleFor runs every task due within millis and moves the clock; advance(0) runs only what is
 * already due.
 */
fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

val FlashCardsMainActivity.navController
    get() = (supportFragmentManager.findFragmentById(R.id.flash_cards_nav_host_fragment) as NavHostFragment).navController

/**
 * The primary navigation fragment of the nav host is the screen now shown.
 */
val FlashCardsMainActivity.screen: Fragment?
    get() = (supportFragmentManager.findFragmentById(R.id.flash_cards_nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

/**
 * ViewModelProvider scoped to the activity returns the same instance on every call for that
 * activity.
 */
val FlashCardsMainActivity.viewModel: FlashCardsViewModel
    get() = ViewModelProvider(this)[FlashCardsViewModel::class.java]

/** The round's pairs once the view model has posted them. */
fun FlashCardsMainActivity.round(): List<WordPair> {
    // Waits for any posted value.
    waitUntil { viewModel.getWordsLive().value != null }
    // The cast throws if an error resource was posted, failing the test.
    return (viewModel.getWordsLive().value as Resource.Success).data
}

/**
 * A null current destination compares false.
 */
fun FlashCardsMainActivity.isOn(destination: Int) = navController.currentDestination?.id == destination

/** Taps Start on the intro and, on the first session, closes the two hints that open the round. */
fun FlashCardsMainActivity.startGame(firstSession: Boolean = true) {
    waitUntil { findViewById<View>(R.id.btn_start)?.isEnabled == true }
    findViewById<View>(R.id.btn_start)!!.performClick()
    // Waits until the game fragment's view binding exists before the board is touched.
    waitUntil { (screen as? FlashCardsGameFragment)?.binding != null }
    // The first session opens two hints one after the other.
    if (firstSession) repeat(2) {
        waitUntil { findViewById<View>(R.id.btn_tip) != null }
        findViewById<View>(R.id.btn_tip)!!.performClick()
        // Runs the work posted by the click before looking for the next hint.
        advance(0)
    }
}

/**
 * childCount counts only the rows laid out, so this lists the visible cells, not the whole
 * adapter; every row is expected to be a TextView.
 */
fun RecyclerView.cells(): List<TextView> = (0 until childCount).map { getChildAt(it) as TextView }

/** Matches [count] pairs (all by default), group after group, as a player who knows the words would. */
fun FlashCardsMainActivity.matchAll(pairs: List<WordPair>, count: Int = pairs.size) {
    val board = (screen as FlashCardsGameFragment).binding!!.matchGameView.binding
    // Left texts already matched, skipped if their cells are still laid out.
    val done = mutableSetOf<String>()
    repeat(count) {
        // Picks the first left cell not yet matched; the round's pair is then found by its text.
        val left = board.leftList.cells().first { it.text.toString() !in done }
        val pair = pairs.first { it.left.text == left.text.toString() }
        left.performClick()
        board.rightList.cells().first { it.text.toString() == pair.right.text }.performClick()
        done += pair.left.text
        // 700 ms after each match lets the board's post-match work run before the next pick.
        advance(700)
    }
}
