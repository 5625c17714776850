/*
 * A bottom sheet with two wheels for choosing an hour and a minute in five-minute steps; it
 * returns the choice to its parent as a fragment result. Companion.show opens it with "hour" and
 * "minute" arguments. onViewCreated restores the selection from saved state or from those
 * arguments, then builds both wheels with WheelPickerController. Each wheel change updates the
 * matching field and the Set button label. Tapping Set posts both values under "time_picker_sheet"
 * and dismisses the sheet.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import unnamed.AppResourceIds;
import unnamed.ColorIds;
import unnamed.StringResources;
import unnamed.TimePickerSheetBinding;
import unnamed.WheelPickerController;

public final class TimePickerBottomSheet extends BottomSheetDialogFragment {

    public static final Companion Companion = new Companion(null);
    public TimePickerSheetBinding binding;
    /**
     * These 20:30 defaults are overwritten in onViewCreated before either wheel is built.
     */
    public int selectedHour = 20;
    public int selectedMinute = 30;

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void show(FragmentManager fragmentManager, int hour, int minute) {
            fragmentManager.getClass();
            // Refuses to show once state is saved, since the commit would then throw, or when a
            // sheet with this tag already exists, so repeated taps cannot stack two sheets.
            if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag("time_picker_sheet") != null) {
                return;
            }

            Pair hourArg = TuplesKt.to("hour", hour);

            Pair minuteArg = TuplesKt.to("minute", minute);

            TimePickerBottomSheet sheet = new TimePickerBottomSheet();

            sheet.setArguments(BundleKt.bundleOf(hourArg, minuteArg));
            sheet.show(fragmentManager, "time_picker_sheet");
        }
    }

    public static void onViewCreated$lambda$7$lambda$1(TimePickerBottomSheet this$0, View it) {

        // The key and extra names match what ReminderTimeFragment listens for and reads back.
        FragmentKt.setFragmentResult(this$0, "time_picker_sheet", BundleKt.bundleOf(
            TuplesKt.to("hour", this$0.selectedHour), TuplesKt.to("minute", this$0.selectedMinute)));

        this$0.dismiss();
    }

    public static Unit onViewCreated$lambda$7$lambda$3(TimePickerBottomSheet this$0, int it) {
        // The wheel reports an index, which is scaled to minutes: index 7 gives 35.
        this$0.selectedMinute = it * 5;
        this$0.updateTimeLabel();
        return Unit.INSTANCE;
    }

    public static Unit onViewCreated$lambda$7$lambda$5(TimePickerBottomSheet this$0, int it) {
        // The hour wheel lists 0 to 23 in order, so the index is the hour itself.
        this$0.selectedHour = it;
        this$0.updateTimeLabel();
        return Unit.INSTANCE;
    }

    public final void updateTimeLabel() {
        TextView textView;
        TimePickerSheetBinding sheetBinding = this.binding;
        if (sheetBinding != null && (textView = sheetBinding.btnSet) != null) {
            Object[] args = {Integer.valueOf(this.selectedHour), Integer.valueOf(this.selectedMinute)};
            textView.setText(getString(StringResources.time_picker_set, String.format("%02d:%02d", Arrays.copyOf(args, args.length))));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        this.binding = TimePickerSheetBinding.inflate(inflater, container, false);

        if (this.binding != null) {
            return this.binding.getRoot();
        }

        return null;
    }

    @Override
    public void onDestroyView() {
        // The binding is dropped with the view, and updateTimeLabel checks it for null before use.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle it = outState;
        it.getClass();

        it.putInt("hour", this.selectedHour);
        it.putInt("minute", this.selectedMinute);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        // The sheet opens fully expanded (3 is STATE_EXPANDED), skips the collapsed state and
        // cannot be dragged.
        BottomSheetBehavior behavior = getDialog() instanceof BottomSheetDialog ? ((BottomSheetDialog) getDialog()).getBehavior() : null;

        if (behavior != null) {
            behavior.setSkipCollapsed(true);
            behavior.setState(3);
            behavior.setDraggable(false);
        }

        // Saved state takes priority over the arguments, so a wheel choice survives recreation.
        this.selectedHour = savedInstanceState != null ?
                savedInstanceState.getInt("hour") :
                this.requireArguments().getInt("hour");

        // The argument minute is rounded down to a multiple of 5 to land on a wheel entry: 37
        // becomes 35. Saved values are already multiples of 5.
        this.selectedMinute = savedInstanceState != null ?
                savedInstanceState.getInt("minute") :
                this.requireArguments().getInt("minute") / 5 * 5;

        TimePickerSheetBinding sheetBinding = this.binding;
        if (sheetBinding == null) {
            return;
        }

        int color = view.getContext().getColor(ColorIds.ds_primary_pressed);

        int color2 = view.getContext().getColor(ColorIds.lesson_wave_idle);

        RecyclerView hourWheel = sheetBinding.hourWheel;

        hourWheel.getClass();

        IntRange hourRange = new IntRange(0, 23);

        String str = "%02d";

        Iterable hours = hourRange;
        // Builds the 24 hour labels "00" through "23".
        int hourCount = CollectionsKt.collectionSizeOrDefault(hours, 10);
        ArrayList dest = new ArrayList(hourCount);
        Iterator hourIterator = hours.iterator();
        while (hourIterator.hasNext()) {
            dest.add(String.format(str, Arrays.copyOf(new Object[] {((IntIterator) hourIterator).nextInt()}, 1)));
        }

        int hour = this.selectedHour;
        int wheelItem = AppResourceIds.item_time_picker_wheel;
        Integer selected = color;
        Integer unselected = color2;
        Function1 onItemChanged$lambda$5 = current -> onViewCreated$lambda$7$lambda$5(this, (Integer) current);

        new WheelPickerController(hourWheel, dest, hour, wheelItem, selected, unselected, onItemChanged$lambda$5);

        RecyclerView minuteWheel = sheetBinding.minuteWheel;

        minuteWheel.getClass();

        // 0 until 60 in steps of 5 gives twelve labels, "00" through "55".
        IntRange minuteRange = RangesKt.until(0, 60);

        Iterable minuteSteps = RangesKt.step(minuteRange, 5);

        String str2 = "%02d";

        Iterable minutes = minuteSteps;
        int minuteCount = CollectionsKt.collectionSizeOrDefault(minutes, 10);
        ArrayList dest2 = new ArrayList(minuteCount);
        Iterator minuteIterator = minutes.iterator();
        while (minuteIterator.hasNext()) {
            dest2.add(String.format(str2, Arrays.copyOf(new Object[] {((IntIterator) minuteIterator).nextInt()}, 1)));
        }

        // The minute wheel is indexed by minute / 5, so 35 starts at index 7.
        int selected2 = this.selectedMinute / 5;
        int wheelItem2 = AppResourceIds.item_time_picker_wheel;
        Integer selectedColor2 = color;
        Integer unselectedColor2 = color2;
        Function1 onItemChanged$lambda$3 = current -> onViewCreated$lambda$7$lambda$3(this, (Integer) current);

        new WheelPickerController(minuteWheel, dest2, selected2, wheelItem2, selectedColor2, unselectedColor2, onItemChanged$lambda$3);

        // Sets the label once for the starting selection, before any wheel change arrives.
        updateTimeLabel();

        sheetBinding.btnSet.setOnClickListener(v -> onViewCreated$lambda$7$lambda$1(this, (View) v));
    }
}
