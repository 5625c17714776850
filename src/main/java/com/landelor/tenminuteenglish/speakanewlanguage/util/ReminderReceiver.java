/*
 * Shows the reminder notification when a reminder broadcast arrives. A broadcast without the
 * "reminder_snooze" extra first queues the next reminder through ReminderScheduler. Then, if
 * notifications may be posted and reminders are enabled or the broadcast is a snooze, it builds a
 * notification on a sounding or silent channel according to the saved settings. Tapping it opens
 * ReminderActivity. Every reminder uses notification id 2030, so a new one replaces the one still
 * shown.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder.ReminderActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DrawableRes;
import unnamed.ReminderScheduler;
import unnamed.ReminderSettings;
import unnamed.StringResources;

public final class ReminderReceiver extends BroadcastReceiver {
   public static final Companion companion = new Companion((DefaultConstructorMarker)null);

   @Override
   public void onReceive(Context context, Intent intent) {
      if (context != null) {
         // A missing intent counts as a regular, non-snooze reminder.
         boolean isSnooze = false;
         if (intent != null) {
            isSnooze = intent.getBooleanExtra("reminder_snooze", false);
         }

         // Runs before the permission check, so the next reminder is still queued when this one
         // cannot be shown.
         if (!isSnooze) {
            // Queues the first reminder due after ten minutes from now: an alarm may fire up to ten
            // minutes early (ReminderScheduler.scheduleAlarm), so this one is not queued again.
            ReminderScheduler.INSTANCE.scheduleReminder(context, System.currentTimeMillis() + 600000L);
         }

         if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
         } else {
            ReminderScheduler scheduler = ReminderScheduler.INSTANCE;
            ReminderSettings settings = scheduler.loadSettings(context);
            // Snoozed reminders show even when reminders are switched off in the settings.
            if (isSnooze || settings.isEnabled()) {
               NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
               String channelId;
               // Android fixes a channel's sound once the channel is created, so sounding and
               // silent reminders use separate channel ids instead of one channel changed later.
               if (settings.isSoundEnabled()) {
                  channelId = "daily_reminder";
               } else {
                  channelId = "daily_reminder_silent";
               }

               if (Build.VERSION.SDK_INT >= 26) {
                  int channelNameRes;
                  if (settings.isSoundEnabled()) {
                     channelNameRes = StringResources.reminder_channel;
                  } else {
                     channelNameRes = StringResources.reminder_channel_silent;
                  }

                  String channelName = context.getString(channelNameRes);
                  channelName.getClass();
                  NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                  // Removes the default sound from the silent channel.
                  if (!settings.isSoundEnabled()) {
                     channel.setSound(null, null);
                  }

                  manager.createNotificationChannel(channel);
               }

               Intent reminderIntent = ReminderActivity.Companion.createIntent(context);
               PendingIntent contentIntent = PendingIntent.getActivity(context, 2030, reminderIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
               // Priority 1 is PRIORITY_HIGH, which governs display before API 26 where channels
               // don't exist; the title fills in the reminder time formatted by ReminderScheduler.
               NotificationCompat.Builder builder = (new NotificationCompat.Builder(context, channelId)).setSmallIcon(DrawableRes.vc_reminder_bell).setContentTitle(context.getString(StringResources.reminder_title_almost, scheduler.formatTimeOfDay(settings))).setContentText(context.getString(StringResources.reminder_desc_almost)).setStyle((new NotificationCompat.BigTextStyle()).bigText(context.getString(StringResources.reminder_desc_almost))).setSilent(!settings.isSoundEnabled()).setCategory("reminder").setPriority(1).setContentIntent(contentIntent).setAutoCancel(true);
               builder.getClass();
               // Only regular reminders carry the full-screen intent; snoozes post without it.
               if (!isSnooze) {
                  builder.setFullScreenIntent(contentIntent, true);
               }

               manager.notify(2030, builder.build());
            }
         }
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
