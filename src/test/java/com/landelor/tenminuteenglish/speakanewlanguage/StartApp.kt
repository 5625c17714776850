/*
 * Runs the app headless under Robolectric. It finds the launcher activity in the manifest and
 * launches it. It then advances the main looper in 100 ms steps, a fixed time per screen, and
 * builds each activity the previous one started. The loop is capped at MAX_SCREENS rounds. The
 * last activity's decor view is measured at a fixed phone size and drawn into a bitmap. That
 * picture and the visible texts, gathered depth-first, are written under target.
 */
package com.landelor.tenminuteenglish.speakanewlanguage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (`./build.sh run`), not a test: Robolectric, Android's host here, creates the
 * Application, then this starts the launcher activity that the manifest declares, runs the main
 * looper through the splash and follows each activity it starts, as Android would. It saves a
 * picture of the screen it lands on to target/start-screen.png and its visible texts to
 * target/start-screen.txt. Surefire leaves it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        contentserver.ContentServer.start() // the word packs and images (stubs/content-server)
        // setup() drives the activity through create, start and resume, so its first frame and its
        // posted work exist before the looper runs.
        var activity: Activity = Robolectric.buildActivity(launcherActivity(), Intent(Intent.ACTION_MAIN)).setup().get()
        // Each started activity is created in turn; the loop ends when the screen stays put.
        repeat(MAX_SCREENS) {
            // Simulated time moves forward so that splash delays and posted starts fire. Each
            // round covers 12 seconds, and the five rounds cover at most 60 seconds.
            runLooperFor(Duration.ofSeconds(SECONDS_PER_SCREEN))
            // nextStartedActivity takes the intent off the queue. When nothing new was started,
            // this round ends early, and the remaining rounds only advance the looper on the same
            // screen.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return@repeat
            // Only intents with an explicit component are followed; an intent without one throws
            // here.
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        // One more second lets the last screen finish its pending layout and animations.
        runLooperFor(Duration.ofSeconds(1))
        val root = activity.window.decorView
        // 360dp × 760dp at xxhdpi (3×) gives 1080 × 2280 pixels, which matches the @Config
        // qualifiers.
        val width = 1080
        val height = 2280
        // Exact measure and layout give the decor view this size, so the drawing does not depend
        // on a real window.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        // With NATIVE graphics mode, drawing into this bitmap produces real pixels rather than an
        // empty image.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality of 100 does not affect the output.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        // The first line names the activity class, and each visible text follows on its own line,
        // indented two spaces.
        File("target/start-screen.txt").writeText(
            "Screen: ${activity.javaClass.name}\n" + texts.joinToString("\n") { "  $it" } + "\n"
        )
    }

    private fun runLooperFor(duration: Duration) {
        // Small steps let each delayed message run at its due time, and messages it posts run in
        // turn; 12 seconds means 120 steps.
        val step = Duration.ofMillis(100)
        var elapsed = Duration.ZERO
        while (elapsed < duration) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            elapsed += step
        }
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        // Gone, invisible or fully clipped views are skipped, and so is everything beneath them.
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(android.graphics.Rect())) return
        // Blank texts are dropped, and texts are kept in tree order, parent before children.
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    /** The activity whose intent filter has MAIN and LAUNCHER in src/main/AndroidManifest.xml. */
    private fun launcherActivity(): Class<out Activity> {
        // The parser is namespace-aware so that getAttributeNS can read android:name under the
        // namespace below.
        val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(File("src/main/AndroidManifest.xml"))
        val ns = "http://schemas.android.com/apk/res/android"
        val activities = doc.getElementsByTagName("activity")
        for (i in 0 until activities.length) {
            val element = activities.item(i) as org.w3c.dom.Element
            val categories = element.getElementsByTagName("category")
            for (j in 0 until categories.length) {
                // Only the LAUNCHER category is checked, and the first activity in document order
                // that has it wins.
                if ((categories.item(j) as org.w3c.dom.Element).getAttributeNS(ns, "name") == Intent.CATEGORY_LAUNCHER) {
                    var name = element.getAttributeNS(ns, "name")
                    // A name starting with a dot is relative to the manifest's package: ".Main" in
                    // package "a.b" becomes "a.b.Main".
                    if (name.startsWith(".")) name = doc.documentElement.getAttribute("package") + name
                    return Class.forName(name).asSubclass(Activity::class.java)
                }
            }
        }
        // error throws IllegalStateException, which fails the start command when no activity
        // declares the launcher category.
        error("no launcher activity in the manifest")
    }

    private companion object {
        /**
         * The loop follows at most five screens, each run for 12 seconds of simulated time.
         */
        const val MAX_SCREENS = 5
        const val SECONDS_PER_SCREEN = 12L
    }
}
