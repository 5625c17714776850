/*
 * Robolectric tests that show the rewarded-ad dialog and an app-open overlay in a plain
 * AppCompatActivity, then check what happens when no ad is available. Setup turns on the remote
 * config flags, the shared preferences and the visibility gate before the activity is built. Each
 * rewarded test opens the dialog, idles the main looper so queued work runs, and clicks its
 * buttons. It then checks the collected results and that the dialog's fragment tag is gone. The
 * overlay test compares the decor view's child count before and after a resume.
 */
package unnamed

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.landelor.tenminuteenglish.speakanewlanguage.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rewarded dialog and the app-open overlay, with every ad load answering "no ad". */
@RunWith(RobolectricTestRunner::class)
class AdDialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept as a field so one test can recreate this same activity and another can pause and resume
     * it.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    private lateinit var activity: AppCompatActivity
    /**
     * Gathers every result passed to the dialog's callback, so a test can check both the value and
     * how many times it arrived.
     */
    private val results = mutableListOf<RewardedAdFragment.RewardResult>()

    @Before
    fun setUp() {
        RemoteConfigManager.init(app, hashMapOf<String, Any>(
            "app_lovin_rewarded_enable" to true,
            "app_lovin_rewarded_id" to "0123456789abcdef",
            "app_lovin_interstitial_enable" to true,
            "app_lovin_app_open_id" to "fedcba9876543210",
        ))
        CoreSharedPreferences.init(app)
        AdsVisibilityGate.setEnabled(app, true)
        activity = controller.setup().get()
    }

    private fun showRewardedDialog(): View {
        RewardedAdFragment.show(activity, "gate") { results += it }
        // Idling lets the dialog's fragment transaction commit, so the tag lookup below finds it.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast and requireView throw if no dialog was added under this tag, so the test fails
        // early.
        return (activity.supportFragmentManager.findFragmentByTag("paywall_rewarded_dialog") as DialogFragment).requireView()
    }

    private fun dialogFragment() = activity.supportFragmentManager.findFragmentByTag("paywall_rewarded_dialog")

    @Test
    fun rewardedDialogWithoutAnAdOffersRetryAndPremium() {
        val view = showRewardedDialog()
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.btn_retry).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.btn_watch_ads).visibility)
        assertEquals(app.getString(R.string.ad_failed_title), view.requireViewById<TextView>(R.id.title).text)

        // The premium button closes the dialog with Dismissed rather than Completed.
        view.requireViewById<View>(R.id.btn_subs).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(RewardedAdFragment.RewardResult.Dismissed), results)
        assertNull(dialogFragment())
    }

    @Test
    fun watchingWithoutAnAdCompletesUnrewardedOnce() {
        val view = showRewardedDialog()
        // performClick runs the listener even though this button is GONE here.
        view.requireViewById<View>(R.id.btn_watch_ads).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        view.requireViewById<View>(R.id.btn_no_thanks).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Two clicks must still give one unrewarded result, not two.
        assertEquals(listOf(RewardedAdFragment.RewardResult.Completed(false)), results)
        assertNull(dialogFragment())
    }

    @Test
    fun watchingWithAdsTurnedOffCompletesAtOnce() {
        val view = showRewardedDialog()
        // A subscription turns ads off for the rest of the process.
        AdsVisibilityGate.setEnabled(app, false)
        // The gate is turned off after the dialog is already showing, so this click ends it at
        // once.
        view.requireViewById<View>(R.id.btn_watch_ads).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(RewardedAdFragment.RewardResult.Completed(false)), results)
        assertNull(dialogFragment())
    }

    @Test
    fun aRecreatedScreenDropsTheRewardedDialogItsCallerLost() {
        showRewardedDialog()
        // Recreation destroys the activity that held the results callback, and the restored dialog
        // is expected to be removed.
        activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(dialogFragment())
    }

    @Test
    fun appOpenOverlayShowsNothingOnResumeWithoutAnAd() {
        val placement = AppLovinAdManager("app_lovin_app_open_id")
        val overlay = OverlayAd.Builder(placement, "app_lovin_interstitial_enable").apply {
            setPersistent(true)
            setBackgroundColor(Color.TRANSPARENT)
            setAnimResId(R.anim.core_slide_out_bottom)
            setOnViewAdded { }
        }.build()
        overlay.initViews(activity)
        // The !! fails the test if no app-open ad object comes back.
        placement.getAppOpenAd(activity, "app_lovin_interstitial_enable", null)!!.load(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView as ViewGroup
        // A count taken before resuming, so any view the overlay attached would show up as a
        // higher count.
        val children = decor.childCount

        overlay.setCurrentActivity(activity)
        overlay.onResume()
        // Pausing and resuming the activity also drives the lifecycle callbacks, on top of the
        // direct onResume call.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(children, decor.childCount)
        overlay.detachView()
    }
}
