/*
 * Lets the user pick a reminder time, the weekdays and whether the reminder is on, then saves and
 * schedules it. The settings live in the mutable state field, which onViewCreated loads once from
 * ReminderScheduler. Each click handler replaces state through updateState with a copy built by
 * one of the with* helpers, then calls renderState, which writes the whole state back into the
 * views. Custom times come back from TimePickerBottomSheet as a "time_picker_sheet" result on the
 * child fragment manager. The notification permission banner is refreshed in onResume and after
 * the permission launcher returns.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import unnamed.AppResourceIds;
import unnamed.BaseBindingFragment;
import unnamed.ColorIds;
import unnamed.DrawableRes;
import unnamed.FragmentReminderTimeBinding;
import unnamed.ReminderAccessController;
import unnamed.ReminderScheduler;
import unnamed.ReminderSettings;
import unnamed.StringResources;

public final class ReminderTimeFragment extends BaseBindingFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Three fixed (hour, minute) presets. onViewCreated and renderState both read indexes 0, 1 and
     * 2 for the morning, afternoon and evening options.
     */
    public static final List presetTimes;
    /**
     * Stays null until onViewCreated loads it. renderState, saveReminder and the time picker
     * handler return early while it is null, and updateState leaves it null.
     */
    public ReminderSettings state;
    /**
     * Built with a function reference to close() through ReminderTimeFragmentCloser. saveReminder
     * calls proceed() on it for an enabled reminder when no permission request is launched.
     */
    public final ReminderAccessController scheduler = new ReminderAccessController(this, new ReminderTimeFragmentCloser(this));
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Maps a weekday number to its label view and is filled in onViewCreated. Until then it is
     * empty, so renderState highlights no days.
     */
    public Map dayViews;
    /**
     * Set once the permission dialog has returned. isNotificationBlocked needs it because
     * shouldShowRequestPermissionRationale is also false before the first request.
     */
    public boolean permissionRequested;

    public ReminderTimeFragment() {
        super(ReminderTimeFragmentInflater.INSTANCE);
        // The launcher is registered in the constructor because activity-result launchers must be
        // registered before the fragment is created.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> ReminderTimeFragment.permissionLauncher$lambda$0(this, (Boolean) granted));
        registerForActivityResult.getClass();
        this.permissionLauncher = registerForActivityResult;
        this.dayViews = MapsKt.emptyMap();
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Used by close() as its finishing action. It finishes the host activity only if the fragment
     * is still attached to one.
     */
    public static void state$lambda$7$lambda$3(ReminderTimeFragment this$0) {
        Activity activity = this$0.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public static void onViewCreated$lambda$16$lambda$8(ReminderTimeFragment this$0, View it) {
        Activity activity = this$0.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Opens the picker seeded with the current hour and minute, and does nothing before state is
     * loaded.
     */
    public static void onViewCreated$lambda$16$lambda$10(ReminderTimeFragment this$0, View v) {
        ReminderSettings settings = this$0.state;
        if (settings == null) {
            return;
        }
        TimePickerBottomSheet.Companion companion = TimePickerBottomSheet.Companion;
        FragmentManager childFragmentManager = this$0.getChildFragmentManager();
        childFragmentManager.getClass();
        companion.show(childFragmentManager, settings.getHour(), settings.getMinute());
    }

    /**
     * Copies the picker's "hour" and "minute" extras into state, then redraws.
     */
    public static void onViewCreated$lambda$16$lambda$13(ReminderTimeFragment this$0, String key, Bundle result) {
        result.getClass();
        this$0.updateState(current -> withTimeFromBundle(result, (ReminderSettings) current));
        this$0.renderState();
    }

    public static void onViewCreated$lambda$16$lambda$14(ReminderTimeFragment this$0, View it) {
        this$0.saveReminder();
    }

    /**
     * The granted value is only null-checked. updatePermissionUi rereads the actual permission,
     * and the flag makes a later denial count as blocked.
     */
    public static void permissionLauncher$lambda$0(ReminderTimeFragment this$0, Boolean granted) {
        granted.getClass();
        this$0.permissionRequested = true;
        this$0.updatePermissionUi();
    }

    static {
        Pair[] presets = {TuplesKt.to(9, 0), TuplesKt.to(13, 0), TuplesKt.to(20, 30)};
        presetTimes = CollectionsKt.listOf(presets);
    }

    // Entry point for the close callback reference.
    public static final void access$close(ReminderTimeFragment fragment) {
        fragment.close();
    }

    /**
     * Skips everything once the fragment is detached, then hands the finishing action to
     * runIfEnabled under the key "reminder_schedule_change".
     */
    private final void close() {
        if (!isAdded()) {
            return;
        }
        runIfEnabled("reminder_schedule_change", () -> state$lambda$7$lambda$3(this));
    }

    /**
     * The first four fields are kept from the receiver, so only enabled changes.
     */
    public static final ReminderSettings access$copyWithEnabled(boolean enabled, ReminderSettings $this$copyWithEnabled) {
        return $this$copyWithEnabled.copy(
            $this$copyWithEnabled.getHour(),
            $this$copyWithEnabled.getMinute(),
            $this$copyWithEnabled.getDays(),
            $this$copyWithEnabled.getSound(),
            enabled);
    }

    /**
     * Keeps the days and the two flags, replacing only hour and minute.
     */
    public static final ReminderSettings withPresetTime(Pair preset, ReminderSettings it) {
        return it.copy(
            ((Number) preset.getFirst()).intValue(),
            ((Number) preset.getSecond()).intValue(),
            it.getDays(),
            it.getSound(),
            it.getEnabled());
    }

    /**
     * Like withPresetTime, but hour and minute come from the picker's result bundle; a missing key
     * reads as 0.
     */
    public static final ReminderSettings withTimeFromBundle(Bundle result, ReminderSettings it) {
        return it.copy(
            result.getInt("hour"),
            result.getInt("minute"),
            it.getDays(),
            it.getSound(),
            it.getEnabled());
    }

    /**
     * Toggle: the day is removed if present, otherwise added. Removing the last day leaves an
     * empty set, which disables saving. Only the days are replaced.
     */
    public static final ReminderSettings withToggledDay(int day, ReminderSettings it) {
        return it.copy(
            it.getHour(),
            it.getMinute(),

            it.getDays().contains(Integer.valueOf(day))
                    ? SetsKt.minus(it.getDays(), Integer.valueOf(day))
                    : SetsKt.plus(it.getDays(), Integer.valueOf(day)),

            it.getSound(),
            it.getEnabled()
        );
    }

    /**
     * Resets the days to every day ReminderScheduler lists, turned into a set so duplicates
     * collapse.
     */
    public static final ReminderSettings withDefaultDays(ReminderSettings it) {
        return it.copy(
            it.getHour(),
            it.getMinute(),

            CollectionsKt.toSet((Iterable) ReminderScheduler.INSTANCE.getDaysOfWeek()),

            it.getSound(),
            it.getEnabled()
        );
    }

    /**
     * Does nothing without a binding or a loaded state; otherwise it redraws every part of the
     * screen from state.
     */
    private final void renderState() {
        FragmentReminderTimeBinding binding = (FragmentReminderTimeBinding) getBinding();
        if (binding != null) {
            ReminderSettings settings = this.state;
            if (settings == null) {
                return;
            }
            // The switch is set only when it differs, because a real change fires the listener
            // from onViewCreated, which updates state and renders again.
            if (binding.switchReminder.isChecked() != settings.getEnabled()) {
                binding.switchReminder.setChecked(settings.getEnabled());
            }
            // A disabled reminder dims the time and schedule sections to half opacity but does not
            // disable their clicks.
            float alpha = settings.getEnabled() ? 1.0f : 0.5f;
            binding.timeSection.setAlpha(alpha);
            binding.scheduleSection.setAlpha(alpha);
            binding.tvSelectedTime.setText(formatTime(TuplesKt.to(Integer.valueOf(settings.getHour()), Integer.valueOf(settings.getMinute()))));

            for (Pair entry : CollectionsKt.<Pair>listOf(
                TuplesKt.to(binding.optionMorning, presetTimes.get(0)),
                TuplesKt.to(binding.optionAfternoon, presetTimes.get(1)),
                TuplesKt.to(binding.optionEvening, presetTimes.get(2))
            )) {
                Object first = entry.getFirst();
                first.getClass();
                View preset = (LinearLayout) first;
                Pair time = (Pair) entry.getSecond();
                // A preset is highlighted only on an exact hour and minute match: 20:30 selects
                // evening, while 20:35 leaves all three unselected.
                boolean selected = ((Number) time.getFirst()).intValue() == settings.getHour()
                        && ((Number) time.getSecond()).intValue() == settings.getMinute();
                preset.setBackgroundResource(selected ? DrawableRes.bg_welcome_option_selected : DrawableRes.bg_welcome_option_default);
                preset.setSelected(selected);
            }

            for (Map.Entry entry : (Set<Map.Entry>) this.dayViews.entrySet()) {
                int day = ((Number) entry.getKey()).intValue();
                ((TextView) entry.getValue()).setSelected(settings.getDays().contains(day));
            }

            String time = formatTime(TuplesKt.to(settings.getHour(), settings.getMinute()));
            // The summary has three cases. No days gives the pick-a-day prompt. As many days as
            // ReminderScheduler lists gives the every-day text. Otherwise the plural string gets
            // the count and the time, for example 3 days with "09:00".
            binding.tvSummary.setText(settings.getDays().isEmpty() ? getString(StringResources.reminder_pick_day)
                    : settings.getDays().size() == ReminderScheduler.INSTANCE.getDaysOfWeek().size()
                    ? getString(StringResources.reminder_summary_every_day, time)
                    : getResources().getQuantityString(R.plurals.reminder_summary_days, settings.getDays().size(),
                            Integer.valueOf(settings.getDays().size()), time));
            // An empty day set turns the summary to the error color, signalling why Save is off.
            binding.tvSummary.setTextColor(binding.getRoot().getContext()
                    .getColor(settings.getDays().isEmpty() ? ColorIds.ds_error_text : ColorIds.ds_on_surface_variant));
            // Save is disabled for an empty day set, matching the same guard in saveReminder.
            binding.btnSave.setEnabled(!((Collection) settings.getDays()).isEmpty());
        }
    }

    /**
     * Runs action on the current state and stores the returned copy; with a null state the action
     * never runs.
     */
    private final void updateState(Function1 action) {
        ReminderSettings settings = this.state;
        this.state = settings != null ? (ReminderSettings) action.invoke(settings) : null;
    }

    /**
     * Hides the banner when the permission is held. Otherwise its title, body and button text
     * switch between the "off" and "blocked" wording.
     */
    public final void updatePermissionUi() {
        FragmentReminderTimeBinding binding = (FragmentReminderTimeBinding) getBinding();
        if (binding != null) {
            boolean hasPermission = hasNotificationPermission();
            // The banner shows only when permission is missing.
            binding.notificationBanner.setVisibility(!hasPermission ? View.VISIBLE : View.GONE);
            if (hasPermission) {
                return;
            }
            boolean blocked = isNotificationBlocked();
            binding.tvNotificationTitle.setText(blocked ? StringResources.reminder_notifications_blocked : StringResources.reminder_notifications_off);
            binding.tvNotificationBody.setText(blocked ? StringResources.reminder_notifications_blocked_body : StringResources.reminder_notifications_off_body);
            binding.btnNotificationAction.setText(blocked ? StringResources.reminder_open_settings : StringResources.reminder_allow_notifications);
        }
    }

    /**
     * Zero-pads both parts to two digits, so (9, 0) gives "09:00" and (20, 30) gives "20:30".
     */
    public final String formatTime(Pair time) {
        String str = "%02d:%02d";
        Object[] objArr = new Object[2];

        Object g = time.getFirst();
        objArr[0] = g;

        Object h = time.getSecond();
        objArr[1] = h;

        return String.format(str, Arrays.copyOf(objArr, objArr.length));
    }

    /**
     * True only on API 33 or newer, after a request has returned, when the system no longer offers
     * a rationale. After a completed request, that means the dialog will not be shown again.
     */
    public final boolean isNotificationBlocked() {
        return Build.VERSION.SDK_INT >= 33 && this.permissionRequested && !shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
    }

    /**
     * Below API 33 there is no runtime notification permission, so it counts as granted. A
     * fragment without a context also reports true, which hides the banner.
     */
    public final boolean hasNotificationPermission() {
        Context context = getContext();
        if (context == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            // 0 is PackageManager.PERMISSION_GRANTED, so any other value means the permission is
            // missing.
            if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * When the permission is blocked, or below API 33 where no dialog exists, this opens the app's
     * system notification settings. Otherwise it launches the permission dialog.
     */
    public final void handleNotificationAction() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (isNotificationBlocked() || Build.VERSION.SDK_INT < 33) {
            startActivity(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName()));
        } else {
            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
    }

    /**
     * Settings are saved and scheduled before any permission prompt, so the choice persists
     * whatever the user answers. A disabled reminder closes the screen at once. For an enabled
     * reminder that still needs the permission, the method launches the request and returns; the
     * launcher callback only refreshes the banner, so proceed() is not reached on that path.
     */
    public final void saveReminder() {
        ReminderSettings settings = this.state;
        if (settings == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (settings.getDays().isEmpty()) {
            return;
        }
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("reminder_save", null);
        ReminderScheduler reminderScheduler = ReminderScheduler.INSTANCE;
        reminderScheduler.saveSettings(context, settings);
        // The mask 2 marks the second parameter as defaulted, so the 0L passed here is not used.
        ReminderScheduler.scheduleReminder$default(reminderScheduler, context, 0L, 2, null);
        if (settings.getEnabled()) {
            if (!hasNotificationPermission() && !isNotificationBlocked() && Build.VERSION.SDK_INT >= 33) {
                this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            }
            this.scheduler.proceed();
            return;
        }
        close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the permission on resume, since the user may have changed it in the system
        // settings that handleNotificationAction opens.
        updatePermissionUi();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("reminder_time_page", null);
        // State is loaded only when null, so unsaved edits survive the view being recreated while
        // this fragment instance lives.
        if (this.state == null) {
            ReminderScheduler reminderScheduler = ReminderScheduler.INSTANCE;
            Context context2 = view.getContext();
            context2.getClass();
            this.state = reminderScheduler.loadSettings(context2);
        }
        FragmentReminderTimeBinding binding = (FragmentReminderTimeBinding) getBinding();
        if (binding == null) {
            return;
        }
        // Captures the original top and bottom padding once, so each insets pass adds the bar
        // sizes to that base instead of stacking on the previous pass.
        Pair initialPadding = TuplesKt.to(
            Integer.valueOf(binding.getRoot().getPaddingTop()),
            Integer.valueOf(binding.getRoot().getPaddingBottom())
        );
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            v.getClass();
            insets.getClass();
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            bars.getClass();

            v.setPadding(
                v.getPaddingLeft(),
                ((Number) initialPadding.getFirst()).intValue() + bars.top,
                v.getPaddingRight(),
                ((Number) initialPadding.getSecond()).intValue() + bars.bottom
            );

            return insets;
        });
        // Asks for an insets dispatch so the listener runs even if insets were already delivered.
        ViewCompat.requestApplyInsets(binding.getRoot());
        binding.btnBack.setOnClickListener(v -> onViewCreated$lambda$16$lambda$8(this, (View) v));
        binding.switchReminder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.updateState(current -> access$copyWithEnabled(isChecked, (ReminderSettings) current));
            this.renderState();
        });

        for (Pair entry : CollectionsKt.<Pair>listOf(
            TuplesKt.to(binding.optionMorning, presetTimes.get(0)),
            TuplesKt.to(binding.optionAfternoon, presetTimes.get(1)),
            TuplesKt.to(binding.optionEvening, presetTimes.get(2))
        )) {
            Object first = entry.getFirst();
            first.getClass();
            View preset = (LinearLayout) first;
            Pair time = (Pair) entry.getSecond();
            preset.setOnClickListener(v -> {
                this.updateState(current -> withPresetTime(time, (ReminderSettings) current));
                this.renderState();
            });
        }

        binding.tvMorningTime.setText(formatTime((Pair) presetTimes.get(0)));
        binding.tvAfternoonTime.setText(formatTime((Pair) presetTimes.get(1)));
        binding.tvEveningTime.setText(formatTime((Pair) presetTimes.get(2)));
        binding.timePickerCard.setOnClickListener(v -> onViewCreated$lambda$16$lambda$10(this, (View) v));
        // Tied to the view lifecycle, so the listener goes away with the view. The key matches the
        // one TimePickerBottomSheet uses for its result.
        getChildFragmentManager().setFragmentResultListener("time_picker_sheet", getViewLifecycleOwner(), (requestKey, result) -> onViewCreated$lambda$16$lambda$13(this, requestKey, result));

        Context context = binding.getRoot().getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        DateFormat dayFormatter = new SimpleDateFormat("EEE", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();

        // Clears the container so it holds only the day labels built below.
        binding.weekDaysContainer.removeAllViews();

        Iterable daysOfWeek = (Iterable) ReminderScheduler.INSTANCE.getDaysOfWeek();

        // Capacity is at least 16; the insertion-ordered map keeps the days in ReminderScheduler's
        // order.
        Map createdDayViews = new LinkedHashMap<Integer, View>(
            RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(daysOfWeek, 10)), 16)
        );

        for (Object day : daysOfWeek) {
            int dayNumber = ((Number) day).intValue();
            // Inflated without attaching, because the label is added to the container explicitly
            // after it is set up.
            View dayView = inflater.inflate(AppResourceIds.item_reminder_week_day, binding.weekDaysContainer, false);
            dayView.getClass();

            TextView textView;
            textView = (TextView) dayView;

            // Day numbers map 1 = Sunday to 7 = Saturday.
            calendar.set(Calendar.DAY_OF_WEEK, dayNumber);

            // The day name uses the default locale's short form. The label shows its first two
            // characters (for example "Mon" becomes "Mo"), while the full form goes into the
            // content description.
            String label = dayFormatter.format(calendar.getTime());
            label.getClass();

            String shortLabel = StringsKt.take(label, 2);
            textView.setText(shortLabel);
            textView.setContentDescription(label);
            textView.setOnClickListener(v -> {
                this.updateState(current -> withToggledDay(dayNumber, (ReminderSettings) current));
                this.renderState();
            });
            binding.weekDaysContainer.addView(textView);
            // Keyed by the original day element, which renderState reads back as a number.
            createdDayViews.put(day, textView);
        }

        // Published only after every label exists, so renderState never sees a partial map.
        this.dayViews = createdDayViews;
        binding.btnEveryDay.setOnClickListener(v -> {
            this.updateState(current -> withDefaultDays((ReminderSettings) current));
            this.renderState();
        });

        binding.btnNotificationAction.setOnClickListener(v -> onV(this, (View) v));

        binding.btnSave.setOnClickListener(v -> onViewCreated$lambda$16$lambda$14(this, (View) v));

        // The first render runs only after all listeners and day views are in place.
        renderState();
    }

    public static void onV(ReminderTimeFragment this$0, View view) {
        this$0.handleNotificationAction();
    }
}
