/*
 * Drives the video book module in Robolectric tests, from the app's start to the taps on each
 * screen. launch, open and openFromPractice first clear process-wide state. They then build
 * MainActivity, take the intent it records for the video book and build VideoBookMainActivity from
 * that intent. The extension helpers find the nav host's primary fragment and its views, click
 * them and idle the main looper so posted work runs. waitUntil polls, with a 20-second limit, for
 * work that finishes on other threads. The database helpers read the module's tables, blocking
 * until each read returns.
 */
package lib.module.languagevideobook

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.helper.ads.library.core.utils.ConfigKeys
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import java.io.File
import java.time.Duration
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import org.robolectric.util.ReflectionHelpers
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.helper.ads.library.core.utils.CoreSharedPreferences
import lib.module.languagevideobook.data.local.VideoBookDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AdsVisibilityGate
import unnamed.LocalVideoBookModel
import unnamed.SavedWord
import com.landelor.tenminuteenglish.speakanewlanguage.R as AppR

/** The video book as its tests drive it: started the way ModuleLauncher starts it, then tapped through. */
object VideoBookTesting {
    /**
     * In Robolectric's qualifier form: a screen 400dp wide and 900dp tall.
     */
    const val PHONE = "w400dp-h900dp"

    /**
     * A getter, not a stored value, so each call gives the application of the test now running;
     * Robolectric makes a new one for each test.
     */
    val app get() = RuntimeEnvironment.getApplication()

    /** ModuleLauncher's keys for a launched module. */
    fun launcherKeys() = ConfigKeys(null, "module_native_enable", "module_interstitial_enable", "app_lovin_rewarded_enable")

    /**
     * What ModuleLauncher.openVideoBook does from the app's main screen (the user's language as the
     * source, English as the content), then the activity it asked for, created and shown.
     */
    fun open(nativeLanguage: String = "es"): VideoBookMainActivity = launch(nativeLanguage).get()

    /** [open]'s start, handing back the activity's controller. */
    fun launch(nativeLanguage: String = "es"): ActivityController<VideoBookMainActivity> {
        // Done before any activity is built, so view models and Glide are made on this test's
        // application.
        resetProcessState()
        AdsVisibilityGate.setEnabled(app, true)
        // setup() runs create, start, post-create, resume and visible, so MainActivity is fully
        // shown before it is used to start the module.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric records the intent that start passes to startActivity instead of launching
        // it.
        VideoBookMainActivity.start(main, launcherKeys(), nativeLanguage, java.util.Locale.ENGLISH.language)
        // nextStartedActivity pops the oldest recorded intent; the declared non-null Intent type
        // makes Kotlin check the value, so a start that recorded nothing fails here.
        val intent: Intent = shadowOf(main).nextStartedActivity
        // The recorded intent carries start's extras into the new activity, which is then set up
        // the same way.
        val controller = Robolectric.buildActivity(VideoBookMainActivity::class.java, intent).setup()
        // Runs what the activity posted to the main looper during setup before the controller is
        // handed back.
        idle()
        return controller
    }

    /**
     * The user's way in: MainActivity, its Practice tab, the video book card, then the activity that
     * the card asked for (ModuleLauncher's intent), created and shown.
     */
    fun openFromPractice(): VideoBookMainActivity {
        resetProcessState()
        AdsVisibilityGate.setEnabled(app, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId behaves like tapping the item, so the bottom navigation switches
        // MainActivity to the practice tab.
        main.findViewById<BottomNavigationView>(AppR.id.bottom_nav)!!.selectedItemId = AppR.id.practiceFragment
        // The tab's fragment appears after posted work, so the card is polled for; before it
        // exists findViewById gives null, and ?. turns that into false.
        waitUntil("the video book card") { main.findViewById<View>(AppR.id.mode_movies)?.isShown == true }
        // Earlier starts (the permission request at start-up) are not the card's.
        while (shadowOf(main).nextStartedActivity != null) continue
        main.findViewById<View>(AppR.id.mode_movies)!!.performClick()
        var intent: Intent? = null
        // The intent is kept inside the condition because each nextStartedActivity call consumes
        // one recorded intent; reading it again afterwards would give the next one or null.
        waitUntil("the video book's start") { intent = shadowOf(main).nextStartedActivity; intent != null }
        val activity = Robolectric.buildActivity(VideoBookMainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * What one process keeps but each test's new Application must not inherit: the view-model
     * factory made with the first test's application (it would build the module's view model on it,
     * with its files and database), and Glide's instance.
     */
    fun resetProcessState() {
        // Clearing the cached factory makes the next AndroidViewModelFactory.getInstance build a
        // new one on the application it is given.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
        Glide.tearDown()
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then; with 0 it
     * runs only what is already due.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper (and lets the downloads' threads work) until [condition] holds. */
    fun waitUntil(what: String = "the condition", condition: () -> Boolean) {
        // The 20 seconds are wall-clock time: each round moves the looper clock 50 ms and sleeps 5
        // ms of real time, so background threads get real time to finish.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // fail throws an AssertionError, which ends the loop.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            idle(50)
            Thread.sleep(5)
        }
    }

    fun VideoBookMainActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.video_book_container) as NavHostFragment).navController

    /**
     * The !! throws when no destination has been shown yet.
     */
    fun VideoBookMainActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.video_book_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** [destination] is shown: its fragment is the primary one and has its view. */
    fun VideoBookMainActivity.at(destination: Int): Boolean {
        // Destinations that are not fragment destinations, such as dialogs, count as not reached.
        val current = nav().currentDestination as? FragmentNavigator.Destination ?: return false
        val fragment = (supportFragmentManager.findFragmentById(R.id.video_book_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment ?: return false
        // The destination id, the primary fragment's class and that fragment's view must all
        // agree, so a screen whose fragment is not created yet, or has no view yet, counts as not
        // reached.
        return current.id == destination && fragment.javaClass.name == current.className && fragment.view != null
    }

    fun VideoBookMainActivity.waitAt(destination: Int) = waitUntil(resources.getResourceEntryName(destination)) { at(destination) }

    /**
     * Searches only the current screen's view, so ids in dialogs or in the activity's own views
     * are not found; the !! throws if the id is absent.
     */
    fun VideoBookMainActivity.view(id: Int): View = screen().requireView().findViewById(id)!!

    fun VideoBookMainActivity.text(id: Int): String = (view(id) as TextView).text.toString()

    fun VideoBookMainActivity.click(id: Int) {
        view(id).performClick()
        // Lets the click's posted work, such as navigation, run before the caller checks anything.
        idle()
    }

    /** The row at [position] of the list [listId] on the current screen, once it is laid out. */
    fun VideoBookMainActivity.row(listId: Int, position: Int): View {
        var row: View? = null
        waitUntil("row $position") {
            // findViewHolderForAdapterPosition gives null until the RecyclerView has laid out that
            // row, so the lookup is repeated in every round.
            row = screen().view?.findViewById<RecyclerView>(listId)?.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        return row!!
    }

    /**
     * Counts the adapter's items, not the laid-out rows; gives 0 when no adapter is set.
     */
    fun VideoBookMainActivity.rowCount(listId: Int): Int = screen().requireView().findViewById<RecyclerView>(listId)!!.adapter?.itemCount ?: 0

    fun View.textOf(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    /**
     * Gives null when no dialog has been shown or when the latest one lacks the view.
     */
    fun latestDialogView(id: Int): View? = ShadowDialog.getLatestDialog()?.findViewById(id)

    /** The module's folder of downloaded files. */
    fun files(): File = File(app.filesDir, "LanguageVideoBook")

    /** The player of the current screen's player view. */
    fun VideoBookMainActivity.player(): Player = (view(R.id.player_view) as PlayerView).player!!

    /** A subscriber: the purchase gate lets every download through. */
    fun subscribe() = CoreSharedPreferences.setPurchaseState(app, true)

    /** The module's database rows (book_table) of target language [language]. */
    fun rows(language: String): List<LocalVideoBookModel> = runBlocking(Dispatchers.IO) {
        // The read runs on Dispatchers.IO and runBlocking waits for it, so callers get the rows as
        // a plain value.
        VideoBookDatabase.getInstance(app).bookDao().getBooksByTargetLang(language)
    }

    /** The saved word [word] of [language] (the word table), if it is saved. */
    fun savedWord(word: String, language: String): SavedWord? = runBlocking(Dispatchers.IO) {
        VideoBookDatabase.getInstance(app).wordDao().findWord(word, language)
    }

    /** From the movie list: downloads the movie at [position] (as a subscriber) and waits for the post-download dialog. */
    fun VideoBookMainActivity.downloadMovie(position: Int) {
        row(R.id.recycler_movies, position).performClick()
        // The wait needs the latest dialog both showing and holding img_downloaded, so an earlier
        // dialog that is still recorded as the latest does not end it.
        waitUntil("the post-download dialog") { ShadowDialog.getLatestDialog()?.isShowing == true && latestDialogView(R.id.img_downloaded) != null }
    }

    /** The header's tab [tab] opens its list. */
    fun VideoBookMainActivity.openTab(tab: Int, destination: Int) {
        click(tab)
        waitAt(destination)
    }

    /** The rewarded step's dialog (App's purchase-or-reward gate), if it is up. */
    fun VideoBookMainActivity.rewardDialog(): DialogFragment? =
        supportFragmentManager.findFragmentByTag("paywall_rewarded_dialog") as? DialogFragment

    /** Declines the rewarded step ("no thanks"). */
    fun VideoBookMainActivity.declineReward() {
        // A DialogFragment creates its view only after its transaction runs, so the wait is for
        // the view and not just the fragment.
        waitUntil("the rewarded step") { rewardDialog()?.view != null }
        rewardDialog()!!.requireView().findViewById<View>(com.landelor.tenminuteenglish.speakanewlanguage.R.id.btn_no_thanks)!!.performClick()
        idle()
    }
}
