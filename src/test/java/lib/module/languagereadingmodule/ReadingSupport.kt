package lib.module.languagereadingmodule

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.helper.ads.library.core.utils.ConfigKeys
import contentserver.ContentServer
import java.time.Duration
import lib.module.languagereadingmodule.data.local.LanguageReadingDatabase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The reading module as ModuleLauncher opens it, with the books of the content server. */
object ReadingSupport {
    /** ModuleLauncher's keys for a launched module. */
    fun launcherKeys() = ConfigKeys(null, "module_native_enable", "module_interstitial_enable", "app_lovin_rewarded_enable")

    /** A fresh database and content server for the test (the database is one per process). */
    fun reset() {
        ContentServer.start()
        val companion = LanguageReadingDatabase.Companion
        ReflectionHelpers.getField<LanguageReadingDatabase?>(companion, "instance")?.close()
        ReflectionHelpers.setField(companion, "instance", null)
    }

    /** Starts the module the way ModuleLauncher.openReadBook does, for [source] → [target]. */
    fun open(source: String = "en", target: String = "en"): LanguageReadingMainActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanguageReadingMainActivity.start(host, launcherKeys(), source, target)
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(LanguageReadingMainActivity::class.java, intent).setup().get()
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper (and lets the network and database threads work) until [condition] holds. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(50)
            Thread.sleep(5)
        }
    }

    fun LanguageReadingMainActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.language_reading_module_nav_host) as NavHostFragment).navController

    fun LanguageReadingMainActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.language_reading_module_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun LanguageReadingMainActivity.at(destination: Int): Boolean =
        nav().currentDestination?.id == destination && screen().view != null

    fun LanguageReadingMainActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    fun LanguageReadingMainActivity.textOf(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    /** The book row at [position] of the library, once it is laid out. */
    fun LanguageReadingMainActivity.bookRow(position: Int): View {
        var row: View? = null
        waitUntil { row = findViewById<RecyclerView>(R.id.rv_books)?.findViewHolderForAdapterPosition(position)?.itemView; row != null }
        return row!!
    }
}
