/*
 * Re-queues the reminder alarm after device boot, after an app update and when the exact-alarm
 * permission state changes, by calling ReminderScheduler.scheduleReminder with its default time.
 * Other actions, or a null context, intent or action, do nothing.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ReminderScheduler;

public final class ReminderRescheduleReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      if (context != null) {
         String action;
         if (intent != null) {
            action = intent.getAction();
         } else {
            action = null;
         }

         if (action != null) {
            // The hash selects a case and equals confirms the action, since different strings can
            // share a hash; all three cases make the same call.
            switch(action.hashCode()) {
            case -1918634688:
               if (action.equals("android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED")) {
                  // Mask 2 makes Kotlin use scheduleReminder's default for the time argument
                  // instead of the 0L passed.
                  ReminderScheduler.scheduleReminder$default(ReminderScheduler.INSTANCE, context, 0L, 2, (Object)null);
               }
               break;
            case 798292259:
               if (action.equals("android.intent.action.BOOT_COMPLETED")) {
                  ReminderScheduler.scheduleReminder$default(ReminderScheduler.INSTANCE, context, 0L, 2, (Object)null);
               }
               break;
            case 1737074039:
               if (action.equals("android.intent.action.MY_PACKAGE_REPLACED")) {
                  ReminderScheduler.scheduleReminder$default(ReminderScheduler.INSTANCE, context, 0L, 2, (Object)null);
               }
            }
         }
      }

   }
}
