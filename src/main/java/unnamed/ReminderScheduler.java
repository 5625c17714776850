/*
 * Schedules the next reminder alarm from settings kept in one private SharedPreferences file.
 * saveSettings writes the hour, the minute, a day bitmask and the sound and enabled flags, then
 * calls scheduleReminder. That call reloads the settings, finds the next matching time with
 * nextTriggerTime, and either sets or cancels the broadcast alarm. Days are Calendar day-of-week
 * numbers, packed into bits by daysToBitmask and unpacked by loadSettings. The daily alarm and the
 * one-hour snooze use separate pending intents, and scheduleAlarm picks an exact alarm or a
 * window.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.landelor.tenminuteenglish.speakanewlanguage.util.ReminderReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ReminderScheduler {

    /**
     * Calendar numbers Sunday as 1 and Monday as 2, so this list orders the week Monday through
     * Sunday. loadSettings follows this order.
     */
    public static final List<Integer> DAYS_OF_WEEK = CollectionsKt.listOf(new Integer[]{2, 3, 4, 5, 6, 7, 1});
    public static final ReminderScheduler INSTANCE = new ReminderScheduler();

    // Each Calendar day-of-week value is stored as one bit.
    public final int daysToBitmask(Set set) {
        // For example, {2, 4} gives (1 << 2) | (1 << 4), which is 20. An empty set gives 0.
        Iterator it = set.iterator();
        int bit = 0;
        while (it.hasNext()) {
            bit |= 1 << ((Number) it.next()).intValue();
        }
        return bit;
    }

    /**
     * Returns the first instant after [from] on a selected day at hour:minute, with zero seconds and
     * millis. Returns null when no days are selected.
     */
    public final Long nextTriggerTime(ReminderSettings reminderSettings, long from) {
        if (reminderSettings.getDays().isEmpty()) {
            return null;
        }
        // The calendar uses the default time zone and locale, and only hour and minute are taken
        // from the settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(from);
        calendar.set(Calendar.HOUR_OF_DAY, reminderSettings.getHour());
        calendar.set(Calendar.MINUTE, reminderSettings.getMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int i = 0;
        // Eight passes cover today plus seven more days. When today is the only selected day and
        // its time has passed, the same weekday next week is found on the last pass. For example,
        // from Monday 10:00 with hour 9 and days {2}, passes 0 to 6 fail and pass 7 returns next
        // Monday at 9:00. Null also results when no selected value is a day 1 to 7.
        do {
            if (calendar.getTimeInMillis() > from && reminderSettings.getDays().contains(Integer.valueOf(calendar.get(Calendar.DAY_OF_WEEK)))) {
                return Long.valueOf(calendar.getTimeInMillis());
            }
            i++;
            // Adding days of the year keeps the wall-clock hour and minute across daylight-saving
            // changes.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        } while (i < 8);
        return null;
    }

    public final boolean canScheduleExactAlarms(Context context) {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        // "alarm" is the name of the AlarmManager system service. Before API 31 exact alarms need
        // no permission, hence the early true.
        Object systemService = context.getSystemService("alarm");
        return ((AlarmManager) systemService).canScheduleExactAlarms();
    }

    public final PendingIntent createPendingIntent(Context context, int requestCode, boolean snooze) {
        // FLAG_UPDATE_CURRENT makes an existing intent with the same request code take this snooze
        // extra, and FLAG_IMMUTABLE stops receivers from changing it.
        Intent intent = new Intent(context, ReminderReceiver.class).putExtra("reminder_snooze", snooze);
        // The request code keeps the daily (1030) and snooze (1031) alarms from replacing each
        // other.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public final String formatTime(ReminderSettings reminderSettings, String pattern) {
        // The date is left at today; only the hour and minute affect the formatted result.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, reminderSettings.getHour());
        calendar.set(Calendar.MINUTE, reminderSettings.getMinute());
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    // Without exact-alarm permission, fire within a ten-minute window ending at the trigger time.
    public final void scheduleAlarm(AlarmManager alarmManager, long triggerAt, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            return;
        }
        // 600000 ms is ten minutes. For example, with a trigger at 09:00 and the current time
        // 07:00, the window runs from 08:50 for 600000 ms. When the current time is 08:55, the
        // window starts at 08:55 and lasts five minutes.
        long windowStart = Math.max(System.currentTimeMillis(), triggerAt - 600000);
        alarmManager.setWindow(AlarmManager.RTC_WAKEUP, windowStart, triggerAt - windowStart, pendingIntent);
    }

    public static void scheduleReminder$default(ReminderScheduler reminderScheduler, Context context, long j, int i, Object obj) {
        // Bit 2 of i replaces from with the current time, which is why saveSettings can pass 0L.
        if ((i & 2) != 0) {
            j = System.currentTimeMillis();
        }
        reminderScheduler.scheduleReminder(context, j);
    }

    public final String formatTimeOfDay(ReminderSettings reminderSettings) {
        // A whole hour shows without minutes, for example "9 AM", and otherwise shows as "9:05
        // AM". The exact text depends on the default locale.
        return reminderSettings.getMinute() == 0 ? formatTime(reminderSettings, "h a") : formatTime(reminderSettings, "h:mm a");
    }

    public final List<Integer> getDaysOfWeek() {
        return DAYS_OF_WEEK;
    }

    public final boolean isAccessPrompted(Context context) {
        // Mode 0 opens the file as private. The flag stays false until markAccessPrompted stores
        // true.
        return context.getSharedPreferences("com.landelor.tenminuteenglish.speakanewlanguage.REMINDER", 0).getBoolean("access_prompted", false);
    }

    public final ReminderSettings loadSettings(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.landelor.tenminuteenglish.speakanewlanguage.REMINDER", 0);
        // Defaults used when a key is missing: the constructor's defaults for all five fields.
        ReminderSettings reminderSettings = new ReminderSettings();
        int days = sharedPreferences.getInt("days", daysToBitmask(reminderSettings.getDays()));
        int hour = sharedPreferences.getInt("hour", reminderSettings.getHour());
        int minute = sharedPreferences.getInt("minute", reminderSettings.getMinute());
        List<Integer> list = DAYS_OF_WEEK;
        Collection arrayList = new ArrayList();
        for (Object obj : list) {
            // Only the seven values in DAYS_OF_WEEK are read back, so other bits in the stored
            // mask are ignored. For example, a mask of 20 gives {2, 4}.
            if ((days & (1 << ((Number) obj).intValue())) != 0) {
                arrayList.add(obj);
            }
        }
        return new ReminderSettings(hour, minute, CollectionsKt.toSet(arrayList), sharedPreferences.getBoolean("sound", reminderSettings.isSound()), sharedPreferences.getBoolean("enabled", reminderSettings.isEnabled()));
    }

    public final void markAccessPrompted(Context context) {
        SharedPreferences shared = context.getSharedPreferences("com.landelor.tenminuteenglish.speakanewlanguage.REMINDER", 0);
        SharedPreferences.Editor edit = shared.edit();
        edit.putBoolean("access_prompted", true);
        edit.apply();
    }

    public final void saveSettings(Context context, ReminderSettings reminderSettings) {
        SharedPreferences shared = context.getSharedPreferences("com.landelor.tenminuteenglish.speakanewlanguage.REMINDER", 0);
        SharedPreferences.Editor edit = shared.edit();
        edit.putInt("hour", reminderSettings.getHour());
        edit.putInt("minute", reminderSettings.getMinute());
        edit.putInt("days", INSTANCE.daysToBitmask(reminderSettings.getDays()));
        edit.putBoolean("sound", reminderSettings.isSound());
        edit.putBoolean("enabled", reminderSettings.isEnabled());
        edit.apply();
        // apply updates the in-memory preferences at once, so the loadSettings inside
        // scheduleReminder already sees the values just written.
        scheduleReminder$default(this, context, 0L, 2, null);
    }

    public final void scheduleReminder(Context context, long from) {
        ReminderSettings settings = loadSettings(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The pending intent is built before any branch so that the cancel call below matches the
        // intent an earlier schedule used.
        PendingIntent operation = createPendingIntent(context, 1030, false);
        Long triggerAt = nextTriggerTime(settings, from);
        // A disabled reminder or an empty day set cancels any pending daily alarm instead of
        // leaving a stale one set.
        if (!settings.isEnabled() || triggerAt == null) {
            alarmManager.cancel(operation);
        } else {
            scheduleAlarm(alarmManager, triggerAt.longValue(), operation);
        }
    }

    public final void scheduleSnooze(Context context) {
        // 3600000 ms is one hour from now. The snooze uses its own request code and a true snooze
        // extra, so the daily alarm is left as it is.
        scheduleAlarm((AlarmManager) context.getSystemService(Context.ALARM_SERVICE), System.currentTimeMillis() + 3600000, createPendingIntent(context, 1031, true));
    }
}
