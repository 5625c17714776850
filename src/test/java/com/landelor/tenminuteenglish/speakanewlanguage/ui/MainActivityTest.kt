/*
 * Checks MainActivity's home under Robolectric: the four-tab bar, returning to categories on a
 * broadcast, the first-session rule for the start paywall, and the module gate that goes through a
 * rewarded dialog to the paywall. It also checks how main behaves across pause, resume and a trip
 * to the background. ContentServer runs for every test, and tearDown clears
 * Selnodex.nextPurchaseResult and turns ads back on so a purchase set in one test does not carry
 * over. idle() advances the main looper 500 ms so delayed UI work due by then runs. Results are
 * read from the window's views and from CoreSharedPreferences.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.utils.SelnodexResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.nav
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.startMain
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.waitUntil
import contentserver.ContentServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LearnTabSupport.PHONE)
class MainActivityTest {
    @Before
    fun setUp() {
        ContentServer.start()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
        // Cleared after every test, so a later purchase does not reuse the result the gate test
        // set.
        Selnodex.nextPurchaseResult = null
        // A purchase turns ads off for the rest of the process; the next test is a new process.
        unnamed.AdsVisibilityGate.setEnabled(LearnTabSupport.app, true)
    }

    /**
     * idleFor moves the looper clock 500 ms forward and runs everything due by then, including
     * delayed posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun mainHostsTheFourTabsOnTheHome() {
        val main = startMain()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        // The bar's items must come in this order: categories, practice, history, settings.
        assertEquals(
            listOf(R.id.categoriesFragment, R.id.practiceFragment, R.id.historyFragment, R.id.settingsFragment),
            (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId }
        )
        assertTrue(main.at(R.id.categoriesFragment))
        assertEquals(R.id.categoriesFragment, bar.selectedItemId)
    }

    @Test
    fun aTapOnThePracticeTabPassesTheGateAndTheOpenPhrasalWordsBroadcastBringsBackTheCategories() {
        val main = startMain()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        // Clicking the item's view sends the choice through the bar's click handling, as a tap
        // would, rather than setting selectedItemId directly.
        bar.findViewById<View>(R.id.practiceFragment)!!.performClick()
        waitUntil { main.at(R.id.practiceFragment) }
        assertEquals(R.id.practiceFragment, bar.selectedItemId)

        // The broadcast is limited to the app's package; main must switch back to the categories
        // tab when it arrives.
        main.sendBroadcast(Intent("ACTION_OPEN_PHRASAL_WORDS").setPackage(main.packageName))
        waitUntil { main.at(R.id.categoriesFragment) }
        assertEquals(R.id.categoriesFragment, bar.selectedItemId)
    }

    @Test
    fun outsideTheFirstSessionTheStartPaywallShowsAndCloses() {
        // Main was shown in an earlier run, and this is a new start: the first session is over.
        CoreSharedPreferences.updateFirstSessionShowMain()
        // Both flags mark the first session as over, and that is what allows the start paywall to
        // show.
        CoreSharedPreferences.updateFirstSessionInSplash()
        val main = startMain()
        idle()
        val decor = main.window.decorView
        assertNotNull(decor.findViewById<View>(R.id.products_container))

        // Closing the paywall removes its view and leaves the categories tab in place, with
        // nothing bought.
        decor.findViewById<View>(R.id.close)!!.performClick()
        idle()
        assertNull(decor.findViewById<View>(R.id.products_container))
        assertTrue(main.at(R.id.categoriesFragment))
        assertFalse(CoreSharedPreferences.purchaseIsActive)
    }

    @Test
    fun inTheFirstSessionNoStartPaywallShows() {
        val main = startMain()
        idle()
        // With the first-session flags left untouched, no paywall view is present after half a
        // second.
        assertNull(main.window.decorView.findViewById<View>(R.id.products_container))
    }

    @Test
    fun theModuleGateOffersTheRewardedStepThenThePaywallAndPassesOnlyAPurchase() {
        val main = startMain()
        idle()
        val results = mutableListOf<Boolean>()
        // results collects every value the gate reports; exactly one, true, is expected after the
        // purchase.
        LearnTabSupport.app.showInterstitialOrPaywall(main, null, "test") { results += it }
        idle()
        // The rewarded dialog is shown first; the cast fails if it is missing.
        val dialog = main.supportFragmentManager.findFragmentByTag("paywall_rewarded_dialog") as DialogFragment
        // No ad: the user picks premium, which opens the paywall ("main_rewarded").
        dialog.requireView().findViewById<View>(R.id.btn_subs)!!.performClick()
        idle()
        val decor = main.window.decorView
        assertNotNull(decor.findViewById<View>(R.id.products_container))

        // A purchase (set by the test on the billing stand-in) passes the gate.
        Selnodex.nextPurchaseResult = SelnodexResult.Success(
            SelnodexPurchaseResult.Success(SelnodexProfile("user-1", mapOf("premium" to SelnodexProfile.AccessLevel(isActive = true))), null)
        )
        // With nextPurchaseResult holding an active premium profile, this subscribe click
        // completes a purchase.
        decor.findViewById<View>(R.id.btn_subs)!!.performClick()
        idle()
        // Leaving the success screen comes before the gate's single true is checked.
        decor.findViewById<View>(R.id.go_to_app)!!.performClick()
        idle()
        assertEquals(listOf(true), results)
        assertTrue(CoreSharedPreferences.purchaseIsActive)
    }

    @Test
    fun aResumeInTheAppsOwnLanguageDoesNotRecreateTheScreen() {
        val controller = org.robolectric.Robolectric.buildActivity(
            com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity::class.java
        ).setup()
        val main = controller.get()
        idle()
        // Pausing and resuming with the language unchanged must keep the same activity instance.
        controller.pause().resume()
        idle()
        assertSame(main, controller.get())
        assertFalse(main.isFinishing)
        assertEquals(Lifecycle.State.RESUMED, main.lifecycle.currentState)
    }

    @Test
    fun aReturnFromTheBackgroundRunsTheAppOpenStepAndTheAppGoesOn() {
        // Android creates the manifest's content providers with the process; Robolectric leaves that to
        // the test. This one (androidx.startup) starts ProcessLifecycleOwner.
        org.robolectric.Robolectric.setupContentProvider(
            androidx.startup.InitializationProvider::class.java,
            "com.landelor.tenminuteenglish.speakanewlanguage.androidx-startup"
        )
        val controller = org.robolectric.Robolectric.buildActivity(
            com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity::class.java
        ).setup()
        val main = controller.get()
        val decor = main.window.decorView as android.view.ViewGroup
        // Child count before the trip; an overlay left on return would raise it.
        val children = decor.childCount
        // Pausing and stopping the only activity puts the process in the background.
        controller.pause().stop()
        // ProcessLifecycleOwner reports the stop after its 700 ms grace period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // CREATED confirms ProcessLifecycleOwner saw the background before the app returns.
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
        // Returning starts the app-open step; with no ad to show, the screen must stay as it was.
        controller.start().resume()
        idle()
        // No app-open ad: no overlay stays on the screen and the home is still there.
        assertEquals(children, decor.childCount)
        assertTrue(main.at(R.id.categoriesFragment))
    }
}
