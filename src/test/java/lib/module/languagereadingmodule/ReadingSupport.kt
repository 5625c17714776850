/*
 * Helpers that drive the reading module under Robolectric. reset starts the content server and
 * wipes the database, the view-model factory and the language picks. open launches the module the
 * way a real caller would, through a host activity's recorded intent. The remaining helpers read
 * and tap the library list, dialogs and book text. Every activity goes through start, which
 * records its controller, so recreate can rebuild the latest one and finish can tear them all down
 * at the end of a test. Waiting idles the main looper in 50 ms steps with short real sleeps, so
 * background threads also get time, for at most 15 seconds.
 */
package lib.module.languagereadingmodule

import android.app.Activity
import android.app.Dialog
import android.net.ConnectivityManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.helper.ads.library.core.utils.ConfigKeys
import contentserver.ContentServer
import java.time.Duration
import lib.module.languagereadingmodule.data.local.LanguageReadingDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import unnamed.LanguageChoices
import unnamed.RoundedBackgroundSpan

/** The reading module as ModuleLauncher opens it, with the books of the content server. */
object ReadingSupport {
    const val PHONE = "w400dp-h900dp"

    /** "The Red Kite", the English library's second book (the list puts ids 3, 1, 2 in that order). */
    const val RED_KITE = "Tom has a red kite. On windy days he runs to the hill behind the school. The kite climbs high over the trees and the birds fly around it. When the sun goes down, Tom walks home with his kite under his arm."

    /**
     * A getter rather than a stored value, so it always returns the Application Robolectric built
     * for the current test.
     */
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * The !! fails at once if the service is missing; offline uses this manager to clear the
     * active network.
     */
    private val connectivity get() = app.getSystemService(ConnectivityManager::class.java)!!

    /**
     * A fresh database, the content server up, no language picked and the current Application in
     * new view models (each of them outlives a test in this JVM otherwise).
     */
    fun reset() {
        ContentServer.start()
        val companion = LanguageReadingDatabase.Companion
        // The singleton is closed by reflection before the file is deleted, so its open handle is
        // released first; setting the field to null makes the next access build a new database.
        ReflectionHelpers.getField<LanguageReadingDatabase?>(companion, "instance")?.close()
        ReflectionHelpers.setField(companion, "instance", null)
        app.deleteDatabase("language_reading_database")
        // The view models' default factory keeps the first test's Application process-wide.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
        // Clears every language's selected flag, so no test starts with a language already picked.
        LanguageChoices.getAll().forEach { it.isSelected = false }
    }

    /** No network, and the content host refuses connections. */
    fun offline() {
        // A null active network reports the device as offline to code that asks
        // ConnectivityManager; stopping the server also makes requests fail.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        ContentServer.stop()
    }

    /**
     * Controllers in start order: recreate uses the last one, and finish drains the whole list.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Starts the activity of [controller]; [finish] ends it. */
    fun <T : Activity> start(controller: ActivityController<T>): T = controller.setup().also { opened += it }.get()

    /** Recreates the activity that was started last, as a configuration change (a rotation) does. */
    @Suppress("UNCHECKED_CAST")
    fun recreate(): LanguageReadingMainActivity = (opened.last() as ActivityController<LanguageReadingMainActivity>).recreate().get()

    /** Ends the activities a test started, so that their screens' work stops with the test. */
    fun finish() {
        // setup left each activity resumed, so each goes through pause, stop and destroy in
        // lifecycle order.
        opened.forEach { it.pause().stop().destroy() }
        // Cleared so the next test does not destroy these activities a second time.
        opened.clear()
    }

    /** Starts the module the way ModuleLauncher.openReadBook does: the user's language, then the one learned. */
    fun open(source: String = "es", target: String = "en"): LanguageReadingMainActivity {
        // A plain Activity stands in as the caller; Robolectric records the intent that start asks
        // it to launch instead of running it.
        val host = start(Robolectric.buildActivity(Activity::class.java))
        LanguageReadingMainActivity.start(
            host,
            ConfigKeys(null, "module_native_enable", "module_interstitial_enable", "app_lovin_rewarded_enable"),
            source,
            target,
        )
        // The recorded intent carries the extras start put in it (keys, source and target), so the
        // module activity is built from exactly that intent.
        val intent = shadowOf(host).nextStartedActivity
        return start(Robolectric.buildActivity(LanguageReadingMainActivity::class.java, intent))
    }

    /**
     * Moves the looper clock forward by millis and runs whatever falls due; with 0 it runs only
     * tasks that are already due.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper (and lets the network and database threads work) until [condition] holds. */
    fun waitUntil(condition: () -> Boolean) {
        // The limit is wall-clock time, not looper time; check throws IllegalStateException("timed
        // out") once it passes.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round advances looper time by 50 ms, then sleeps 5 ms for real so worker
            // threads can post their results.
            idle(50)
            Thread.sleep(5)
        }
    }

    fun LanguageReadingMainActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.language_reading_module_nav_host) as NavHostFragment).navController

    fun LanguageReadingMainActivity.at(destination: Int): Boolean {
        val host = supportFragmentManager.findFragmentById(R.id.language_reading_module_nav_host) as NavHostFragment
        // True only when the destination matches and the shown child fragment already has a view,
        // so callers can look up its views straight away.
        return nav().currentDestination?.id == destination && host.childFragmentManager.primaryNavigationFragment?.view != null
    }

    fun LanguageReadingMainActivity.click(id: Int) {
        // Throws if the id is not in the activity's hierarchy; idle then runs whatever the click
        // posted.
        findViewById<View>(id)!!.performClick()
        idle()
    }

    fun LanguageReadingMainActivity.textOf(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    fun LanguageReadingMainActivity.books(): RecyclerView = findViewById(R.id.rv_books)!!

    /** The titles the library shows, once its list is laid out. */
    fun LanguageReadingMainActivity.titles(): List<String> {
        // Waits until the adapter has items and the last item has a bound holder, meaning the
        // whole list is laid out. With three books, position 2 must be bound.
        waitUntil { books().adapter?.itemCount?.let { it > 0 && books().findViewHolderForAdapterPosition(it - 1) != null } == true }
        return (0 until books().adapter!!.itemCount).map {
            // Each title is read from its bound holder; a row without a holder fails the !!.
            books().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txt_title)!!.text.toString()
        }
    }

    /** Taps the library's book at [position]. */
    fun LanguageReadingMainActivity.tapBook(position: Int) {
        // Called for its wait, because the tap needs the list laid out.
        titles()
        books().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Only the latest dialog counts, and only while it is showing; a dismissed dialog gives null.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Taps [id] in the dialog on top. */
    fun tapInDialog(id: Int) {
        dialog()!!.findViewById<View>(id)!!.performClick()
        idle()
    }

    /** From the library, opens the book at [position] through "Keep reading online". */
    fun LanguageReadingMainActivity.readOnline(position: Int) {
        tapBook(position)
        tapInDialog(R.id.btn_keep_read_online)
        // Done once the book destination is current and its text view has a layout, which span and
        // position checks need.
        waitUntil { at(R.id.language_reading_module_bookfragment) && findViewById<TextView>(R.id.txt_content)?.layout != null }
    }

    fun LanguageReadingMainActivity.speech() = shadowOf(textToSpeech!!)

    /** The reading engine, as the system would report its progress. */
    fun LanguageReadingMainActivity.engine() = speech().utteranceProgressListener!!

    /** The range of the highlighted (spoken or picked) word of the book, or null. */
    fun LanguageReadingMainActivity.highlighted(): IntRange? {
        val text = findViewById<TextView>(R.id.txt_content)!!.text as Spanned
        // singleOrNull returns null when there is no rounded span, and also when there is more
        // than one.
        val span = text.getSpans(0, text.length, RoundedBackgroundSpan::class.java).singleOrNull() ?: return null
        // The span end is exclusive, hence until: a span over "Tom" from 0 to 3 gives 0..2.
        return text.getSpanStart(span) until text.getSpanEnd(span)
    }

    /** The engine reports ready (a system service) with a voice for [language]. */
    fun speechReady(language: String) {
        // The voice is registered before init reports success, so any language check made from
        // onInit finds it.
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale(language))
        // The last engine's init listener is called directly with SUCCESS, as the system would
        // call it once the engine is bound.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
    }
}
