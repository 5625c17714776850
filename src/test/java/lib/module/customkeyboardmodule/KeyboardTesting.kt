/*
 * Shared helpers for the keyboard tests. They build the launch intent with the module's ad config
 * keys, start activities under Robolectric or follow the one an activity asked to start, reset the
 * database singleton, poll the main looper, and lay out RecyclerViews so their rows exist as
 * views.
 */
package lib.module.customkeyboardmodule

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.helper.ads.library.core.utils.ConfigKeys
import java.time.Duration
import lib.module.customkeyboardmodule.data.local.CustomKeyboardDatabase
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * One key set is shared by every intent, so each screen finds the same key names in its extra.
 */
val keys = ConfigKeys(null, "module_native_enable", "module_interstitial_enable", "app_lovin_rewarded_enable")

/** The intent Android delivers for [activity], with the ad keys under the module's extra. */
fun intentFor(activity: Class<out Activity>) =
    Intent(Intent.ACTION_MAIN).setClassName("com.landelor.tenminuteenglish.speakanewlanguage", activity.name)
        .putExtra(ConfigKeys.extraKey(), keys)

/**
 * setup() takes the activity through create, start, resume and visible, so its views are ready on
 * return.
 */
fun <T : Activity> start(intent: Intent, type: Class<T>): T = Robolectric.buildActivity(type, intent).setup().get()

/** Starts the activity [from] asked Android to start. */
fun <T : Activity> follow(from: Activity, type: Class<T>): T {
    // Reading nextStartedActivity consumes that intent, so a second follow needs a second start
    // request.
    val next = shadowOf(from).nextStartedActivity ?: error("nothing started")
    check(next.component!!.className == type.name) { "started ${next.component}" }
    return start(next, type)
}

/** The database is one per process; each test starts with a fresh one for its own app. */
fun freshDatabase() {
    // Reflection sets the static instance field to null, so the next access builds a new database.
    CustomKeyboardDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/**
 * Each of the 400 rounds advances the main looper by 50 ms, checks the condition, and then sleeps
 * 10 ms of real time so background threads can post results. That gives up to 20 s of looper time
 * before the test fails.
 */
fun waitUntil(condition: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not reached")
}

fun RecyclerView.rows(): List<View> {
    // A RecyclerView creates child views only when measured and laid out; this fixes a 1080×1920
    // size and returns just the rows that fit.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return (0 until childCount).map { getChildAt(it) }
}

/** A user's tap on a switch or button: pressed, then clicked. */
fun View.tap() {
    isPressed = true
    performClick()
    isPressed = false
}
