/*
 * Opens the paywall through SubscriptionManager.presentPaywall with CustomPaywall on a bare
 * FragmentActivity, then drives it with clicks, back presses and the main looper's clock. Remote
 * config, the stored purchase state and analytics events are reset before each test, and the
 * Selnodex test hooks are cleared after it, so nothing one test sets reaches the next.
 * Selnodex.nextPurchaseResult, nextRestoreResult and holdPaywallRequests decide what purchase,
 * restore and loading return. callbacks counts how often the caller's completion lambda ran, which
 * must be zero while the paywall stays and one once it goes.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.paywall

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.utils.SelnodexResult
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.RemoteConfigManager
import unnamed.SubscriptionManager

/** The paywall as its entry points open it: SubscriptionManager.presentPaywall with CustomPaywall. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private lateinit var activity: FragmentActivity
    /**
     * Incremented by the lambda passed to presentPaywall. It stays 0 while the paywall is up and
     * must reach exactly 1 when the paywall closes by any route.
     */
    private var callbacks = 0

    @Before
    fun setUp() {
        remoteConfig()
        val app = RuntimeEnvironment.getApplication()
        CoreSharedPreferences.init(app)
        // The stored purchase state starts unpaid in each test, so purchaseIsActive turning true
        // can only come from the test's own purchase or restore.
        CoreSharedPreferences.setPurchaseState(app, false)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A red status bar gives the close and back tests a colour to see restored, since the
        // shown paywall turns it transparent.
        activity.window.statusBarColor = Color.RED
        // Cleared so that the counts of paywall_continue and the timeout event below belong to
        // this test alone.
        Firebase.analytics.events.clear()
    }

    @After
    fun tearDown() {
        Selnodex.nextPurchaseResult = null
        Selnodex.nextRestoreResult = null
        Selnodex.holdPaywallRequests = false
        // A purchase turns ads off for the rest of the process; the next test is a new process.
        unnamed.AdsVisibilityGate.setEnabled(RuntimeEnvironment.getApplication(), true)
    }

    private fun remoteConfig(vararg values: Pair<String, Any>) {
        val defaults = hashMapOf<String, Any>(
            "subscribe_enable" to true,
            "subscribe_api_key" to "",
            "selnodex_paywall_id" to "main_paywall",
            "paywall_loading_timeout" to 5L
        )
        // putAll overwrites equal keys, so the given pairs replace the defaults. For example,
        // passing paywall_loading_timeout to 3L keeps the other three defaults and sets a 3 second
        // timeout.
        defaults.putAll(values)
        RemoteConfigManager.init(RuntimeEnvironment.getApplication(), defaults)
    }

    private fun present(type: String = "main") {
        SubscriptionManager.getInstance().apply {
            setSubscribed(true)
            // The paywall id goes in as the remote config key selnodex_paywall_id, whose value the
            // loading tests switch to slow_paywall.
            presentPaywall(activity, "selnodex_paywall_id", type, CustomPaywall::class.java) { callbacks++ }
        }
    }

    /**
     * Runs everything queued on the main looper without moving its clock, so timeouts do not fire
     * during idle().
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun view(id: Int): View? = activity.window.decorView.findViewById(id)

    /**
     * Returns the plan views in layout order, so index 2 is the third plan, the one the button
     * later calls Yearly.
     */
    private fun plans(): List<View> =
        (view(R.id.products_container) as LinearLayout).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }

    /**
     * Clicks and then drains the looper, so whatever the click posted has run before the next
     * assertion.
     */
    private fun tap(id: Int) {
        view(id)!!.performClick()
        idle()
    }

    @Test
    fun showsPlansWithPricesAndOneSelected_andTheTimeoutLeavesAShownPaywall() {
        present()
        idle()

        val plans = plans()
        assertEquals(3, plans.size)
        // The three prices come back in plan order, exactly one card is preselected, and the
        // button names the selected plan, Weekly at first.
        assertEquals(listOf("$4.99", "$9.99", "$39.99"), plans.map { it.requireViewById<TextView>(R.id.subtitle).text.toString() })
        assertEquals(1, plans.count { it.requireViewById<View>(R.id.card).isSelected })
        assertEquals("Continue with Weekly", (view(R.id.btn_subs) as TextView).text.toString())

        plans[2].requireViewById<View>(R.id.card).performClick()
        idle()
        assertTrue(plans()[2].requireViewById<View>(R.id.card).isSelected)
        assertEquals("Continue with Yearly", (view(R.id.btn_subs) as TextView).text.toString())

        // Ten seconds is past the default five second loading timeout. The paywall stays and no
        // callback runs because it has already loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertNotNull(view(R.id.products_container))
        assertEquals(0, callbacks)
    }

    @Test
    fun continueAnswersUnpaid_andThePaywallStaysUsable() {
        present()
        idle()

        tap(R.id.btn_subs)

        // With no nextPurchaseResult set, the purchase answers unpaid. No loading or go-to-app
        // panel remains and no callback runs.
        assertFalse(CoreSharedPreferences.purchaseIsActive)
        assertEquals(View.GONE, view(R.id.loading_container)!!.visibility)
        assertEquals(View.GONE, view(R.id.go_to_app_container)!!.visibility)
        assertEquals(0, callbacks)
        // A second tap still works and logs a second paywall_continue event with no parameters, so
        // the paywall is not left stuck.
        tap(R.id.btn_subs)
        assertEquals(2, Firebase.analytics.events.count { it.first == "paywall_continue" && it.second == null })
        assertNotNull(view(R.id.products_container))
    }

    @Test
    fun aSuccessfulPurchaseIsSaved_andThePaywallClosesWithTheCallback() {
        // This is a successful purchase whose profile has active premium access. The paywall then
        // shows its go-to-app panel instead of closing at once.
        Selnodex.nextPurchaseResult = SelnodexResult.Success(
            SelnodexPurchaseResult.Success(premiumProfile(), null)
        )
        present()
        idle()

        tap(R.id.btn_subs)
        assertTrue(CoreSharedPreferences.purchaseIsActive)
        assertEquals(View.VISIBLE, view(R.id.go_to_app_container)!!.visibility)

        // Only the go-to-app tap removes the paywall and runs the callback.
        tap(R.id.go_to_app)
        assertNull(view(R.id.container))
        assertEquals(1, callbacks)
    }

    @Test
    fun restoreWithNothingFound_saysSo_andLeavesThePurchaseUnpaid() {
        present()
        idle()

        // With no nextRestoreResult, restore finds nothing: it shows a toast and leaves the
        // purchase state unpaid.
        tap(R.id.restore)

        assertEquals("No subscription was found to restore", ShadowToast.getTextOfLatestToast())
        assertFalse(CoreSharedPreferences.purchaseIsActive)
    }

    @Test
    fun restoreOfASubscription_savesIt() {
        // A restore that returns the premium profile saves the purchase and closes the paywall
        // with one callback. A purchase, by contrast, waits for the go-to-app tap.
        Selnodex.nextRestoreResult = SelnodexResult.Success(premiumProfile())
        present()
        idle()

        tap(R.id.restore)

        assertEquals("Your subscription has been restored", ShadowToast.getTextOfLatestToast())
        assertTrue(CoreSharedPreferences.purchaseIsActive)
        assertNull(view(R.id.container))
        assertEquals(1, callbacks)
    }

    @Test
    fun closeRemovesThePaywall_restoresTheBars_andCallsBack() {
        present()
        idle()
        // The bar is transparent while the paywall is shown. Seeing red again after close shows
        // the colour from before opening was put back.
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)

        tap(R.id.close)

        assertNull(view(R.id.container))
        assertEquals(Color.RED, activity.window.statusBarColor)
        assertEquals(1, callbacks)
    }

    @Test
    fun backOnAShownPaywall_removesIt_restoresTheBars_andCallsBack() {
        present()
        idle()

        // Back on a loaded paywall closes it at once, the same way the close button does.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        assertNull(view(R.id.container))
        assertEquals(Color.RED, activity.window.statusBarColor)
        assertEquals(1, callbacks)
    }

    @Test
    fun whileLoading_theFirstBackWarns_andTheSecondCancels() {
        remoteConfig("selnodex_paywall_id" to "slow_paywall")
        // slow_paywall with held requests keeps the paywall in its loading state, so the back
        // presses below meet that state.
        Selnodex.holdPaywallRequests = true
        present()
        idle()

        // There is no idle() after the first back, so the toast comes from the press itself. The
        // paywall stays and no callback runs.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press back again to close", ShadowToast.getTextOfLatestToast())
        assertNotNull(view(R.id.container))
        assertEquals(0, callbacks)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(view(R.id.container))
        assertEquals(1, callbacks)
    }

    @Test
    fun aPaywallThatDoesNotLoadTimesOutAfterTheRemoteTimeout() {
        remoteConfig("selnodex_paywall_id" to "slow_paywall", "paywall_loading_timeout" to 3L)
        Selnodex.holdPaywallRequests = true
        present()

        // present() is not followed by idle(), so the clock starts at presentation. 2900 ms is
        // under the 3 s timeout, and 2900 + 200 = 3100 ms passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNotNull(view(R.id.container))
        assertEquals(0, callbacks)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNull(view(R.id.container))
        assertEquals(1, callbacks)
        assertTrue(Firebase.analytics.events.any { it.first == "SELNODEX_SHOW_TIMEOUT" })
    }

    @Test
    fun withSubscribeDisabled_noPaywallShows_butTheCallerGoesOn() {
        remoteConfig("subscribe_enable" to false)

        // No looper idle is needed: with subscribe_enable false, the callback has already run
        // inside presentPaywall and no view was added.
        present("menu_click_paywall")

        assertNull(view(R.id.container))
        assertEquals(1, callbacks)
    }

    /**
     * A profile whose premium access level is active, used as both the purchase answer and the
     * restore answer.
     */
    private fun premiumProfile() =
        SelnodexProfile("user-1", mapOf("premium" to SelnodexProfile.AccessLevel(isActive = true)))
}
