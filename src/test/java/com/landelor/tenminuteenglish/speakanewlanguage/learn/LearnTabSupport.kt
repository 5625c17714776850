/*
 * Shared helpers for the Robolectric UI tests. They start MainActivity with ads enabled, run the
 * main looper until a condition holds, and find screens, rows and texts through the navigation
 * host. A test usually calls startMain or launchMain, then waitUntil with at, row or isShown
 * before reading views, because downloads and database reads finish off the main thread. The
 * helpers also drive the shadow speech engine and read or write the pack version the app keeps in
 * its shared preferences.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.learn

import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.landelor.tenminuteenglish.speakanewlanguage.App
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import unnamed.AdsVisibilityGate
import unnamed.TranslatedWord

/** The app as the Learn tab's tests drive it: MainActivity on the home, its DAO and prefs. */
object LearnTabSupport {
    /** A phone screen (Robolectric's default is too short to show the list under the home's header). */
    const val PHONE = "w400dp-h900dp"

    /**
     * The test application cast to App, for its wordsDao.
     */
    val app get() = RuntimeEnvironment.getApplication() as App

    fun startMain(): MainActivity = launchMain().get()

    /** [startMain]'s start, handing back the activity's controller. */
    fun launchMain(): ActivityController<MainActivity> {
        // A process-wide flag that an earlier test's purchase may have left off; a new start has ads on.
        AdsVisibilityGate.setEnabled(app, true)
        // setup takes the activity through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Runs the main looper (and lets the downloads' threads work) until [condition] holds. */
    fun waitUntil(condition: () -> Boolean) {
        // Fails with "timed out" after 15 seconds instead of hanging the test.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Advances the main looper's clock by 50 ms, running posted and delayed work; the
            // short sleep gives background threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    fun MainActivity.nav(): NavController = host().navController

    fun MainActivity.host() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment

    /**
     * The fragment the nav host currently shows; throws if there is none.
     */
    fun MainActivity.screen(): Fragment = host().childFragmentManager.primaryNavigationFragment!!

    /** The screen of [destination] is shown (its fragment is the primary one and has its view). */
    fun MainActivity.at(destination: Int): Boolean {
        val current = nav().currentDestination as? FragmentNavigator.Destination ?: return false
        val fragment = host().childFragmentManager.primaryNavigationFragment ?: return false
        // The class check rejects a fragment that is still primary but belongs to another
        // destination, and the view must exist.
        return current.id == destination && fragment.javaClass.name == current.className && fragment.view != null
    }

    /** The row at [position] of the list [listId] under this view, once it is laid out. */
    fun View.row(listId: Int, position: Int): View {
        var row: View? = null
        // A view holder exists only once the list is bound and laid out, hence the wait; throws if
        // the list id is missing.
        waitUntil { row = findViewById<RecyclerView>(listId)!!.findViewHolderForAdapterPosition(position)?.itemView; row != null }
        return row!!
    }

    fun MainActivity.row(listId: Int, position: Int): View = window.decorView.row(listId, position)

    fun MainActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        // Runs the work that the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun View.textOf(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    fun MainActivity.textOf(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    /**
     * False when the view is missing, as well as when it or one of its parents is hidden.
     */
    fun MainActivity.isShown(id: Int): Boolean = findViewById<View>(id)?.isShown == true

    /** From the home, taps the category at [position] and waits for its summary. */
    fun MainActivity.openCategory(position: Int) {
        row(R.id.categories, position).performClick()
        waitUntil { at(R.id.categorySummaryFragment) }
    }

    /** From the home, opens choose-words of the category at [position] through its summary's Start. */
    fun MainActivity.openWordsChoose(position: Int) {
        openCategory(position)
        click(R.id.start_button)
        waitUntil { at(R.id.wordsChooseFragment) }
    }

    /** The speech engine reports ready with a voice for [language] (the engine is a system service). */
    fun speechReady(language: String) {
        ShadowTextToSpeech.addVoice(Voice(language, Locale(language), Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet()))
        // Calls the last created engine's init listener directly with SUCCESS, so the voice must
        // be added first.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
    }

    /** The speech rate the engine was last set to, in percent (TextToSpeech keeps it in its params). */
    fun speechRate(): Int =
        (ReflectionHelpers.getField<Bundle>(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams").get("rate") as Number).toInt()

    fun words(language: String): List<TranslatedWord> = runBlocking {
        // Giving the same language twice pairs each word with itself, and -1 takes every row, so
        // this lists all words stored for the language.
        app.wordsDao.getRandomWords(language, language, -1)
    }

    /**
     * The key is "language_pref_language_pack__" followed by the code; the value is null until a
     * pack version is stored.
     */
    fun packVersion(language: String): String? =
        app.getSharedPreferences("language_shared_pref", 0).getString("language_pref_language_pack__$language", null)

    fun setPackVersion(language: String, version: String) {
        // commit writes before returning, so the app reads the new version at once.
        app.getSharedPreferences("language_shared_pref", 0).edit()
            .putString("language_pref_language_pack__$language", version).commit()
    }
}
