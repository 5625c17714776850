/*
 * Robolectric tests that the interstitial, rewarded and splash gates still run the caller's action
 * when no ad is shown. The three causes tested are a failed load, no network and a user who has
 * bought. A DecliningObserver registered on AdManager counts how often a gate asks it to show an
 * ad, and it always declines. setObserver is a call on the class, so the observer is process-wide;
 * tearDown clears it so that one test's observer never reaches the next.
 */
package unnamed

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.helper.ads.library.core.utils.AdManager
import com.helper.ads.library.core.utils.AdManager.AdDisplayController
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.helper.ads.library.core.utils.showInterstitial
import com.helper.ads.library.core.utils.showRewarded
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The interstitial gates and the splash ad, with every ad load answering "no ad". */
@RunWith(RobolectricTestRunner::class)
class AdGatesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    /** An observer that turns every interstitial down, as the main screen does once its menu paywall has shown. */
    private class DecliningObserver : AdLoader {
        /**
         * Counts the requests to show an ad; the tests compare it with the number of gates that
         * should have asked.
         */
        var asked = 0

        /**
         * Counts the request and reports false, meaning no ad was shown; the tests expect the
         * gates to run their actions regardless.
         */
        override fun showAd(activity: Activity, lifecycleOwner: LifecycleOwner, adId: String?, tag: String?, force: Boolean, callback: Runnable?): Boolean {
            asked++
            return false
        }

        /**
         * Each call makes a new manager; the tests use it only to build ads.
         */
        override fun interstitialManager() = AppLovinAdManager("app_lovin_interstitial_id")
        override fun rewardedManager() = AppLovinAdManager("app_lovin_rewarded_id")
        override fun loadBanner(activity: Activity, container: LinearLayout?, bannerAdView: NativeAdType, adId: String?, action: ((Boolean) -> Unit)?) = Unit
    }

    @Before
    fun setUp() {
        RemoteConfigManager.init(app, hashMapOf<String, Any>(
            "app_lovin_interstitial_enable" to true,
            "app_lovin_interstitial_id" to "0123456789abcdef",
        ))
        CoreSharedPreferences.init(app)
        AdsVisibilityGate.setEnabled(app, true)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = AdManager.setObserver(null)

    @Test
    fun interstitialGatesRunTheActionWhenNoAdLoads() {
        val observer = DecliningObserver()
        AdManager.setObserver(observer)
        // Relies on getInterstitialAd returning an InterstitialAdBase; idling delivers the failed
        // answer, so the state is Error before any gate runs.
        val ad = observer.interstitialManager().getInterstitialAd(activity, "app_lovin_interstitial_enable", null, null) as InterstitialAdBase
        ad.load(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ad.state() is AdActivityHost.Error)

        var ran = 0
        AdDisplayController.showInterstitialBeforeAction(activity, "app_lovin_interstitial_enable", "bottom_nav_tab") { ran++ }
        activity.showRewarded("app_lovin_interstitial_enable", "tab") { ran++ }
        shadowOf(Looper.getMainLooper()).idle()

        // Each of the two gates runs its action once and asks the observer once: 2 actions and 2
        // requests.
        assertEquals(2, ran)
        assertEquals(2, observer.asked)
    }

    @Test
    fun offlineInterstitialGatesRunTheActionAtOnce() {
        // A null active network makes the gates see no connection. The test expects both actions
        // to run synchronously, with no idle, and the observer never to be asked, so asked stays
        // 0.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val observer = DecliningObserver()
        AdManager.setObserver(observer)

        var ran = 0
        activity.showInterstitial("app_lovin_interstitial_enable", "tab") { ran++ }
        activity.showRewarded("app_lovin_interstitial_enable", "tab") { ran++ }

        assertEquals(2, ran)
        assertEquals(0, observer.asked)
    }

    @Test
    fun subscribersSkipAds() {
        // With the purchase recorded, the test expects showInterstitial to run its action at once
        // and getInterstitialAd to return null after running its callback: ran is 2 with no idle
        // and no requests.
        CoreSharedPreferences.setPurchaseState(app, true)
        val observer = DecliningObserver()
        AdManager.setObserver(observer)

        var ran = 0
        activity.showInterstitial("app_lovin_interstitial_enable", "tab") { ran++ }
        val ad = observer.interstitialManager().getInterstitialAd(activity, "app_lovin_interstitial_enable", null) { ran++ }

        assertNull(ad)
        assertEquals(2, ran)
        assertEquals(0, observer.asked)
    }

    /**
     * Only its class name is compared; Robolectric records the intent and never starts it.
     */
    class NextActivity : Activity()

    @Test
    fun splashInterstitialOpensTheNextScreenWhenNoAdLoads() {
        val splash = InterstitialSplashAd(AppLovinAdManager("app_lovin_interstitial_id"), "splash_interstitial_timeout")
        splash.show(activity, "app_lovin_interstitial_enable", NextActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NextActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        /**
         * A failed load is expected both to start NextActivity and to finish the splash activity.
         */
        assertTrue(activity.isFinishing)
    }
}
