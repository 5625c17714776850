/*
 * Robolectric tests of attribution and the push token. The first test starts AdjustTracker with an
 * empty remote config and feeds it attributions by hand, checking
 * CoreSharedPreferences.userNonOrganic after each one. The second finds the app's messaging
 * service through the intent filter it registers, not by class name, so it tests the service that
 * actually receives the event.
 */
package unnamed

import android.app.Service
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.adjust.sdk.AdjustAttribution
import com.google.firebase.messaging.FirebaseMessagingService
import com.helper.ads.library.core.notification.AdsFirebaseMessagingService
import com.helper.ads.library.core.utils.CoreSharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Attribution as the app starts it: only an "Organic" network counts as organic; the push token it passes on. */
@RunWith(RobolectricTestRunner::class)
class AdjustTrackerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun attributionMarksEveryNonOrganicUser() {
        RemoteConfigManager.init(app, hashMapOf<String, Any>())
        CoreSharedPreferences.init(app)
        AdjustTracker.init(app, "token", null, AppCompatActivity::class.java)
        AdjustTracker.onImpression(120.0, "event_3", "event_4")

        // The network has surrounding spaces and is in lower case, yet it is expected to count as
        // organic; the next line shows that an attribution with no network counts as non-organic.
        AdjustTracker.saveAttribution(app, AdjustAttribution().apply { network = " organic " })
        assertFalse(CoreSharedPreferences.userNonOrganic)
        AdjustTracker.saveAttribution(app, AdjustAttribution())
        assertTrue(CoreSharedPreferences.userNonOrganic)
    }

    @Test
    fun messagingEventReachesTheServiceThatKeepsTheToken() {
        val found = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        // single() fails unless exactly one service in this package answers the messaging action.
        val serviceClass = Class.forName(found.single().serviceInfo.name).asSubclass(Service::class.java)
        val service = Robolectric.buildService(serviceClass).create().get() as FirebaseMessagingService

        // Calls onNewToken directly, as the messaging library would when a token arrives; the
        // token must then reach the shared state flow.
        service.onNewToken("push-token")
        assertEquals("push-token", AdsFirebaseMessagingService.tokenStateFlow.value)
    }
}
