/*
 * Posts app notifications and keeps re-arming an alarm. showNotification checks the runtime
 * permission, creates the channel, builds a notification that opens the app's launch activity, and
 * posts it with the type as its id. It then schedules a wake-up alarm whose broadcast reaches a
 * receiver after an interval taken from remote config. The small icon comes from
 * NotificationPrefs, which init fills; the Application's PromoProvider config and then a platform
 * info icon are the fallbacks. The companion decides whether the promo may appear and builds
 * permission-request actions that report the outcome to a caller's callback.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.helper.ads.library.core.notification.FirebaseNotificationReceiver;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class NotificationHelper extends ContextWrapper {

    public static final Companion companion = new Companion(null);
    /**
     * A type with this value is posted silently and alert-once. Because it also serves as the
     * notification id, promo posts replace one another.
     */
    public static final int PROMO_TYPE = 1;

    public final Context context;

    /**
     * Resolved on the first getNotificationManager call, so the system service is looked up at
     * most once per helper.
     */
    public final Lazy notificationManagerLazy;

    public final String channelId;

    /**
     * Starts at 0 and is the request code of the alarm's broadcast PendingIntent. An equal intent
     * with the same code yields the same PendingIntent, so a new alarm replaces the pending one.
     */
    public int requestCode;

    public NotificationHelper(Context context) {
        super(context);
        this.context = context;
        // Every notification from this helper uses this one channel id, which createChannel
        // registers.
        this.channelId = "my_channel";
        this.notificationManagerLazy = LazyKt.lazy(() -> fetchSystemNotificationManager(this));
    }

    public static NotificationManager fetchSystemNotificationManager(NotificationHelper notificationHelper) {
        final Object systemService = notificationHelper.context.getSystemService(Context.NOTIFICATION_SERVICE);
        return (NotificationManager) systemService;
    }

    /**
     * Stores the icon that the app's notifications use; App calls it once at process start.
     */
    public static void init(Context context, int iconRes) {
        NotificationPrefs.INSTANCE.init(context);
        NotificationPrefs.INSTANCE.setIconRes(iconRes);
    }

    public static int promoType() {
        return PROMO_TYPE;
    }

    public PendingIntent createReceiverIntent() {
        // The action is the package name plus a fixed suffix. The receiver gets from_notif_type 0
        // as an extra.
        String action = context.getPackageName() + ".firebase_notification";
        Intent receiverIntent = new Intent(context, FirebaseNotificationReceiver.class);
        receiverIntent.setAction(action);
        receiverIntent.putExtra("from_notif_type", 0);

        // FLAG_IMMUTABLE declares the intent's mutability, which Android 12 and later require for
        // every PendingIntent.
        PendingIntent pIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                receiverIntent,
                PendingIntent.FLAG_IMMUTABLE);

        return pIntent;
    }

    public void createChannel() {
        // Channels exist only on API 26 and later; below that, the channel id given to the builder
        // is ignored. This runs before each post, and re-creating an existing channel only
        // refreshes its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String name = getString(R.string.my_channel_notification_name);
            String description = getString(R.string.my_channel_notification_description);
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);

            getNotificationManager().createNotificationChannel(channel);
        }
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) notificationManagerLazy.getValue();
    }

    public void scheduleNextAlarm() {
        // The remote-config value counts hours. A value of 3 puts the alarm 3 * 3,600,000 =
        // 10,800,000 ms from now, and 0 makes it due at once.
        long targetTime = System.currentTimeMillis() + 3600000L * RemoteConfigManager.INSTANCE.getLong("notification_time_interval");

        PendingIntent replayIntent = createReceiverIntent();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            // RTC_WAKEUP fires at wall-clock time and wakes the device. When the alarm service is
            // missing, nothing is scheduled.
            alarmManager.set(AlarmManager.RTC_WAKEUP, targetTime, replayIntent);
        }
    }

    public void showNotification(int type, String title, String text) {

        // Without the permission, nothing is posted or scheduled. Control passes to
        // PermissionFallback and the method returns.
        if (!companion.hasNotificationPermission(context)) {
            PermissionFallback.onPermissionMissing(context);
            return;
        }

        // Creates the channel before building the notification, so on API 26 and later the post
        // targets a channel that exists.
        createChannel();

        // Returns null when the package has no launch activity. In that case the flags step is
        // skipped and the null goes to getActivity.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            // NEW_TASK together with CLEAR_TASK opens the app in a fresh task, discarding any
            // existing task stack.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means every post reuses one PendingIntent and
        // refreshes its intent.
        PendingIntent promoIntent = PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int iconRes = NotificationPrefs.INSTANCE.getIconRes();
        // An icon of 0 means none was stored. In that case the Application's PromoProvider config
        // icon is used if there is one, and android's ic_dialog_info otherwise.
        if (iconRes == 0) {
            Object applicationContext = context.getApplicationContext();
            PromoProvider promoProvider = applicationContext instanceof PromoProvider ? (PromoProvider) applicationContext : null;


            if (promoProvider != null) {
                StaticNotificationParams staticNotificationParams = promoProvider.getPromoConfig();
                if (staticNotificationParams != null) {
                    iconRes = staticNotificationParams.getIconRes();
                } else {
                    iconRes = android.R.drawable.ic_dialog_info;
                }
            } else {
                iconRes = android.R.drawable.ic_dialog_info;
            }
        }

        var builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(iconRes)
                .setContentIntent(promoIntent)
                .setAutoCancel(false)
                .setOnlyAlertOnce(type == PROMO_TYPE)
                .setSilent(type == PROMO_TYPE)
                .build();

        // The type doubles as the notification id, so posting the same type again replaces the
        // visible one. Every successful post also re-arms the alarm.
        getNotificationManager().notify(type, builder);
        scheduleNextAlarm();
    }

    public static final class Companion {


        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public int getPromoType() {
            return NotificationHelper.promoType();
        }

        public boolean hasNotificationPermission(Context context) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices count
            // as allowed. 0 is PackageManager.PERMISSION_GRANTED.
            if (Build.VERSION.SDK_INT >= 33) {
                return ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
            } else {
                return true;
            }
        }

        public void showPromoIfAllowed(Activity activity) {
            // Both the runtime permission and NotificationPermission's enabled flag must hold. A
            // null from isEnabled counts as not enabled, because areEqual(null, TRUE) is false.
            if (
                    hasNotificationPermission(activity) &&
                    Intrinsics.areEqual(new NotificationPermission(activity).isEnabled(), Boolean.TRUE)
            ) {
                Application application = activity.getApplication();
                PromoProvider promoProvider = application instanceof PromoProvider ? (PromoProvider) application : null;

                if (promoProvider != null) {
                    var staticNotificationParams = promoProvider.getPromoConfig();

                    if (staticNotificationParams != null) {
                        // Stores the config icon first, so showNotification finds a non-zero icon
                        // and skips its fallbacks.
                        NotificationPrefs.INSTANCE.setIconRes(staticNotificationParams.getIconRes());

                        NotificationHelper notificationHelper = new NotificationHelper(activity);

                        // Posts as type 1, which makes the promo silent and makes it replace any
                        // earlier promo notification.
                        int type = companion.getPromoType();
                        String notifTitle = activity.getString(staticNotificationParams.getTitleRes());
                        String notifMessage = activity.getString(staticNotificationParams.getTextRes());

                        notificationHelper.showNotification(type, notifTitle, notifMessage);
                    }
                }
            }
        }

        // Returns an action that asks for the notification permission on the pages named in
        // remote config and then passes the result to the given callback.
        public Function1<Function1<? super Boolean, Unit>, Unit> requestPermissionFor(FragmentActivity activity, String... types) {
            // No runtime permission below API 33
            if (Build.VERSION.SDK_INT < 33) {
                // The returned action runs later with the caller's callback. Below API 33 that
                // callback always receives true.
                return callback -> invokeAsGranted(activity, callback);
            } else {
                // Remote config names the single page that should trigger the prompt. A launcher
                // is registered only when this call's types contain that exact, case-sensitive
                // name.
                String strP = RemoteConfigManager.INSTANCE.getString("notif_perm_page");

                // If target page is passed then we should invoke launcher,
                // which will ask permission and then handle result
                if (ArraysKt.contains(types, strP)) {
                    // This holder is shared by the launch action and the result handler:
                    // handlePermissionLaunch parks the caller's callback here, and
                    // onPermissionResult reads it back. The registerForActivityResult call below
                    // must happen before the activity reaches STARTED, so requestPermissionFor has
                    // to run early, for example in onCreate.
                    Ref.ObjectRef objectRef = new Ref.ObjectRef();

                    // Initializing launcher
                    ActivityResultLauncher<String> launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                            isGranted -> onPermissionResult(activity, objectRef, isGranted));

                    // Ask permission
                    return callback -> handlePermissionLaunch(activity, objectRef, launcher, callback);
                } else {
                    // If not target type then we should simply invoke action
                    return callback -> invokeIfGranted(activity, callback);
                }
            }
        }

        // Helper functions
        public static Unit invokeAsGranted(FragmentActivity activity2, Function1 action) {
            // Runs the promo check before the callback, then reports true without looking at any
            // permission.
            companion.showPromoIfAllowed(activity2);
            action.invoke(true);
            return Unit.INSTANCE;
        }

        public static Unit handlePermissionLaunch(FragmentActivity activity2, Ref.ObjectRef p, ActivityResultLauncher<String> launcher, Function1 action) {
            // If the permission is already granted, there is no prompt: the promo check runs and
            // the callback gets true. Otherwise the callback waits in p until onPermissionResult
            // answers it.
            if (companion.hasNotificationPermission(activity2)) {
                companion.showPromoIfAllowed(activity2);
                action.invoke(true);
            } else {
                p.element = action;
                launcher.launch("android.permission.POST_NOTIFICATIONS");
            }
            return Unit.INSTANCE;
        }

        public static Unit invokeIfGranted(FragmentActivity activity2, Function1 action) {
            companion.showPromoIfAllowed(activity2);
            // Reports the current permission state without prompting, after the promo check.
            action.invoke(companion.hasNotificationPermission(activity2));
            return Unit.INSTANCE;
        }

        public static void onPermissionResult(FragmentActivity activity2, Ref.ObjectRef p, Boolean b) {
            // A denial is recorded in NotificationPrefs. A grant leaves the stored flag as it was.
            if (!b) NotificationPrefs.INSTANCE.setPermissionGranted(activity2, false);
            companion.showPromoIfAllowed(activity2);
            // The element is null if no callback was parked. In that case only the promo check
            // runs.
            var cb = (Function1) p.element;
            if (cb != null) cb.invoke(b);
        }

        public Function1<Function1<? super Boolean, Unit>, Unit> requestPermissionForMain(FragmentActivity activity) {
            // Prompts only when remote config names "mainactivity" as the permission page.
            return requestPermissionFor(activity, "mainactivity");
        }

        public Function1<Function1<? super Boolean, Unit>, Unit> requestPermissionForTutorial(FragmentActivity activity) {
            // Matches when remote config names either "Tutorial" or "Splash".
            return requestPermissionFor(activity, "Tutorial", "Splash");
        }


    }
}
