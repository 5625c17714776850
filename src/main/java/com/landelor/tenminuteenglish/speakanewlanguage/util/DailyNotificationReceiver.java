/*
 * Posts one daily notification picked from seven morning and evening message pairs, and registers
 * the repeating alarm that delivers the broadcast. The companion's scheduleDailyAlarm writes the
 * first-open day to a shared preferences file once. It then registers an inexact daily alarm near
 * 8:00 under request code 1020, but only when none is found, and cancels anything left under 1021.
 * onReceive reads the same preference to count the days since first open and takes that count
 * modulo seven to choose a pair. The current hour then picks the pair's morning or evening text.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity;

import java.util.Calendar;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.StringResources;

public final class DailyNotificationReceiver extends BroadcastReceiver {
   public static final Companion companion = new Companion((DefaultConstructorMarker)null);

   @Override
   public void onReceive(Context context, Intent intent) {
      // A null context ends the broadcast with nothing posted.
      if (context != null) {
         NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
         if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 posting needs the runtime notification permission; without it the
            // broadcast ends here, and nothing here touches the repeating alarm.
            if(context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
               return;
            }
         }

         // One localized string serves as channel id, channel name and notification title.
         String channelId = context.getString(StringResources.daily_notification_channel);
         channelId.getClass();
         // Channels exist only from API 26; this runs on every broadcast with the same id.
         if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
         }

         Intent launchIntent = new Intent(context, MainActivity.class);
         // Request code 0 with FLAG_UPDATE_CURRENT, so each broadcast refreshes the one shared
         // launch intent.
         PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
         Companion helper = companion;
         // Cycle through the seven daily messages.
         int dayIndex = (int)(Companion.access$daysSinceFirstOpen(helper, context) % (long)7);
         // getOrNull gives null for an index outside 0 to 6, which happens only for a negative day
         // count, for example when the clock is set before the stored first-open day: -1 % 7 stays
         // -1 in Java and nothing is posted.
         Pair message = (Pair)CollectionsKt.getOrNull(Companion.access$getNotificationMessageList(helper), dayIndex);
         // Example: a day count of 10 in the evening gives index 3 and id 7; ids span 0 to 13, and
         // posting under an id already shown replaces that notification.
         if (message != null) {
            boolean isMorning;
            // Field 11 is Calendar.HOUR_OF_DAY, so hours 0 to 11 pick the morning text and 12 to
            // 23 the evening text.
            if (Calendar.getInstance().get(11) < 12) {
               isMorning = true;
            } else {
               isMorning = false;
            }

            // The pair holds string resource ids, the first for morning and the second for
            // evening.
            String text = context.getString(((Number)(isMorning ? (Integer)message.getFirst() : (Integer)message.getSecond())).intValue());
            text.getClass();
            Notification notification = (new NotificationCompat.Builder(context, channelId)).setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(channelId).setContentText(text).setContentIntent(contentIntent).setAutoCancel(true).build();
            notification.getClass();
            // Two ids per day: even for the morning message, odd for the evening one.
            manager.notify(dayIndex * 2 + (isMorning ? 0 : 1), notification);
         }

      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Counts whole epoch days (milliseconds divided by 86,400,000), so the day changes at UTC
       * midnight, not local midnight. If no first-open day is stored, today is the default and the
       * result is 0. Example: stored 100, today 109 gives 9, which onReceive maps to index 2.
       */
      public final long daysSinceFirstOpen(Context context) {
         // Mode 0 is Context.MODE_PRIVATE; scheduleDailyAlarm writes the same file and key.
         SharedPreferences preferences = context.getSharedPreferences("com.landelor.tenminuteenglish.speakanewlanguage.DAILY_NOTIFICATION", 0);
         long today = System.currentTimeMillis() / (long)86400000;
         return today - preferences.getLong("app_first_open_day", today);
      }

      /**
       * True when no PendingIntent exists matching the one scheduleDailyAlarm registers under
       * request code 1020 with this receiver's intent.
       */
      public final boolean isNotificationMissing(Context context) {
         Intent intent = new Intent(context, DailyNotificationReceiver.class);
         // FLAG_NO_CREATE: null when no matching alarm intent exists yet.
         PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1020, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
         return pendingIntent == null;
      }

      /**
       * Seven pairs in day order, so index 0 is day 1; a new list is built on each call.
       */
      public final List getNotificationMessageList() {
         return CollectionsKt.listOf((Pair[])(new Pair[]{TuplesKt.to(StringResources.daily_notification_day_1_morning, StringResources.daily_notification_day_1_evening), TuplesKt.to(StringResources.daily_notification_day_2_morning, StringResources.daily_notification_day_2_evening), TuplesKt.to(StringResources.daily_notification_day_3_morning, StringResources.daily_notification_day_3_evening), TuplesKt.to(StringResources.daily_notification_day_4_morning, StringResources.daily_notification_day_4_evening), TuplesKt.to(StringResources.daily_notification_day_5_morning, StringResources.daily_notification_day_5_evening), TuplesKt.to(StringResources.daily_notification_day_6_morning, StringResources.daily_notification_day_6_evening), TuplesKt.to(StringResources.daily_notification_day_7_morning, StringResources.daily_notification_day_7_evening)}));
      }

      /**
       * Can run on every app start: the first-open day is written only once, and the alarm is
       * registered only when the lookup finds none, so repeated calls keep the original trigger
       * time.
       */
      public final void scheduleDailyAlarm(Context context) {
         context.getClass();
         SharedPreferences preferences = context.getSharedPreferences("com.landelor.tenminuteenglish.speakanewlanguage.DAILY_NOTIFICATION", 0);
         // Writing only when absent anchors day 0 of the seven-day cycle at the first call;
         // apply() saves asynchronously.
         if (!preferences.contains("app_first_open_day")) {
            long today = System.currentTimeMillis() / (long)86400000;
            SharedPreferences.Editor editor = preferences.edit();
            editor.getClass();
            editor.putLong("app_first_open_day", today);
            editor.apply();
         }

         AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
         Intent alarmIntent = new Intent(context, DailyNotificationReceiver.class);
         Calendar trigger = Calendar.getInstance();
         trigger.setTimeInMillis(System.currentTimeMillis());
         // Sets hour 8, minute 0, second 0 today. If that instant is now or past, it moves one day
         // forward. Example: at 09:30 the first trigger is 08:00 tomorrow.
         trigger.set(Calendar.HOUR_OF_DAY, 8);
         trigger.set(Calendar.MINUTE, 0);
         trigger.set(Calendar.SECOND, 0);
         if (trigger.getTimeInMillis() <= System.currentTimeMillis()) {
            trigger.add(Calendar.DAY_OF_YEAR, 1);
         }

         // The lookup must come before the getBroadcast call with FLAG_UPDATE_CURRENT, because
         // that call creates the PendingIntent and every later check would then find it.
         boolean missing = this.isNotificationMissing(context);
         if (missing) {
            // Request code and intent must match isNotificationMissing, or the check never sees
            // this alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1020, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // Repeating every day. Being inexact, delivery can drift from 8:00.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, trigger.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
         }

         // Cancel any alarm still registered under request code 1021.
         PendingIntent otherIntent = PendingIntent.getBroadcast(context, 1021, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
         // Cancelling both the alarm and the PendingIntent itself makes later NO_CREATE lookups
         // for 1021 return null.
         if (otherIntent != null) {
            alarmManager.cancel(otherIntent);
            otherIntent.cancel();
         }

      }

      /**
       * Static bridges through which onReceive reaches the companion's methods.
       */
      public static final long access$daysSinceFirstOpen(Companion instance, Context context) {
         return instance.daysSinceFirstOpen(context);
      }

      public static final List access$getNotificationMessageList(Companion instance) {
         return instance.getNotificationMessageList();
      }
   }
}
