/*
 * Covers the promo alarm that NotificationHelper.scheduleNextAlarm arms and what firing it posts
 * under each NotificationPermission toggle. It also checks which of the two permission requesters
 * may ask the system. Alarms are fired on the shadow AlarmManager and the main looper is drained,
 * so the receiver's work completes before the notification is read. The permission test must
 * obtain both requesters while the activity is only created, before start and resume.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.landelor.tenminuteenglish.speakanewlanguage.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DrawableRes
import unnamed.NotificationHelper
import unnamed.NotificationPermission

/** Promo notifications: the alarm NotificationHelper arms posts App's promo; the permission page rule. */
@RunWith(RobolectricTestRunner::class)
class PromoNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun promoAlarmPostsTheAppsPromoOnItsChannelAndArmsTheNext() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The toggle turns on the app's own notification switch, separately from the system
        // permission granted above.
        NotificationPermission.toggle(app, true) {}
        val now = System.currentTimeMillis()
        NotificationHelper(app).scheduleNextAlarm()
        val alarm = alarms.scheduledAlarms.single()
        // notification_time_interval: 24 hours.
        assertTrue(alarm.triggerAtTime - now in 86_400_000L..86_460_000L)

        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        val promo = notifications.getNotification(NotificationHelper.PROMO_TYPE)
        assertEquals("my_channel", promo.channelId)
        assertEquals(app.getString(R.string.notification_def_title), promo.extras.getString("android.title"))
        assertEquals(DrawableRes.ic_status_notification, promo.smallIcon.resId)
        // Exactly one alarm remains after firing, and it is the next one that the firing armed.
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test
    fun promoAlarmPostsNothingWhileTheUserHasNotificationsOff() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The permission is granted but the toggle is off, so the alarm still fires and posts
        // nothing.
        NotificationPermission.toggle(app, false) {}
        NotificationHelper(app).scheduleNextAlarm()
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(notifications.getNotification(NotificationHelper.PROMO_TYPE))
    }

    @Test
    fun thePermissionIsAskedOnlyOnThePageThatNotifPermPageNames() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get()
        // Both requesters are obtained before start, because activity result registration must
        // happen before the activity is started.
        val onMain = NotificationHelper.companion.requestPermissionForMain(activity)
        val onTutorial = NotificationHelper.companion.requestPermissionForTutorial(activity)
        controller.start().resume()

        var answer: Boolean? = null
        // The tutorial requester answers false and asks the system for nothing.
        onTutorial { answer = it }
        assertEquals(false, answer)
        assertNull(shadowOf(activity).lastRequestedPermission)

        onMain { answer = it }
        // Only the main requester launches the POST_NOTIFICATIONS request.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }
}
