/*
 * Handles the promo alarm broadcast by posting one promo notification, with its title and text
 * taken from the string resources that the Application's promo config names.
 */
package com.helper.ads.library.core.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.NotificationHelper
import unnamed.NotificationPermission
import unnamed.PromoProvider

/**
 * Receives the promo alarm that NotificationHelper sets after each promo notification, and posts
 * the next promo from the Application's promo config while the user has notifications on.
 * Posting schedules the alarm again.
 */
class FirebaseNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Both false and null from isEnabled() stop here, so a notification is posted only when
        // the permission is reported as on.
        if (NotificationPermission(context).isEnabled() != true) return
        // Nothing is posted when the Application does not implement PromoProvider or has no promo
        // config.
        val config = (context.applicationContext as? PromoProvider)?.promoConfig ?: return
        NotificationHelper(context).showNotification(
            NotificationHelper.PROMO_TYPE,
            context.getString(config.titleRes),
            context.getString(config.textRes)
        )
    }
}
