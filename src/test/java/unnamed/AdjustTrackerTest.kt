package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.AdjustAttribution
import com.helper.ads.library.core.utils.CoreSharedPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Attribution as the app starts it: only an "Organic" network counts as organic. */
@RunWith(RobolectricTestRunner::class)
class AdjustTrackerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun attributionMarksEveryNonOrganicUser() {
        RemoteConfigManager.init(app, hashMapOf<String, Any>())
        CoreSharedPreferences.init(app)
        AdjustTracker.init(app, "token", null, AppCompatActivity::class.java)
        AdjustTracker.onImpression(120.0, "event_3", "event_4")

        AdjustTracker.saveAttribution(app, AdjustAttribution().apply { network = " organic " })
        assertFalse(CoreSharedPreferences.userNonOrganic)
        AdjustTracker.saveAttribution(app, AdjustAttribution())
        assertTrue(CoreSharedPreferences.userNonOrganic)
    }
}
