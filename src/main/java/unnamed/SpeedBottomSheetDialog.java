/*
 * Bottom sheet that lets the user pick a playback speed between 0.5 and 2.0, either with four
 * preset buttons or by stepping 0.25 up or down, and reports the choice to a callback. The binding
 * is created in onCreateView, wired and rendered in onViewCreated and cleared in onDestroyView, so
 * getBinding and updateUi work only in between. currentSpeed is the one state every handler
 * changes, and each change is followed by updateUi, which marks the matching preset and shows the
 * value as text.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import lib.module.languagevideobook.databinding.SpeedDialogBinding;

/**
 * BottomSheet dialog for selecting the playback speed.
 *
 * The chosen speed is passed to the callback when the done button is tapped.
 */
public final class SpeedBottomSheetDialog extends BottomSheetDialogFragment {

    public static final Companion Companion = new Companion(null);

    public final float SPEED_MIN = 0.5f;
    public final float SPEED_MAX = 2.0f;
    /**
     * 0.25 is exact in binary floating point, so stepping from 1.0 lands exactly on 0.5, 1.5 and
     * 2.0 and the equality checks in updateUi match.
     */
    public final float SPEED_STEP = 0.25f;

    public final float initialSpeed;
    public final Function1<Float, Unit> onSpeedChanged;

    public SpeedDialogBinding binding;
    public float currentSpeed;

    /**
     * @param initialSpeed Initial playback speed.
     * @param onSpeedChanged Called with the new speed when the done button is tapped.
     */
    public SpeedBottomSheetDialog(
            float initialSpeed,
            Function1<Float, Unit> onSpeedChanged) {
        super();
        this.initialSpeed = initialSpeed;
        this.onSpeedChanged = onSpeedChanged;
        this.currentSpeed = initialSpeed;
    }

    /** The framework recreates the dialog through this; with no caller to tell, it closes. */
    public SpeedBottomSheetDialog() {
        this(1.0f, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onSpeedChanged is final and set only by the constructor, so null here means the
        // no-argument constructor was used.
        if (onSpeedChanged == null) {
            dismiss();
        }
    }

    /** Clears the background of the bottom sheet container. */
    public static void removeBackground(DialogInterface dialog) {
        DialogInterface sheetDialog = dialog;

        // The dialog built by BottomSheetDialogFragment is a BottomSheetDialog, so this cast holds
        // for the show listener set in onCreateDialog; design_bottom_sheet is the sheet's
        // container view.
        View bottomSheet = ((BottomSheetDialog) sheetDialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackground(null);
        }
    }

    /**
     * Used by the preset buttons; unlike the step handlers it sets the value without clamping.
     */
    private final void setSpeed(float speed) {
        currentSpeed = speed;
        updateUi();
    }

    public static final void onCloseClick(SpeedBottomSheetDialog $this, View view) {
        $this.dismiss();
    }

    public static final void onDecreaseClick(SpeedBottomSheetDialog $this, View view) {
        // Does nothing at or below the minimum; otherwise it steps down and clamps, so 0.6 would
        // become 0.35 and then 0.5.
        if ($this.currentSpeed > $this.SPEED_MIN) {
            $this.currentSpeed = RangesKt.coerceAtLeast(
                    $this.currentSpeed - $this.SPEED_STEP,
                    $this.SPEED_MIN);
            $this.updateUi();
        }
    }

    public static final void onIncreaseClick(SpeedBottomSheetDialog $this, View view) {
        // Mirror of the decrease step: 1.9 would become 2.15 and be clamped to 2.0.
        if ($this.currentSpeed < $this.SPEED_MAX) {
            $this.currentSpeed = RangesKt.coerceAtMost(
                    $this.currentSpeed + $this.SPEED_STEP,
                    $this.SPEED_MAX);
            $this.updateUi();
        }
    }

    public static final void onSpeedHalfClick(SpeedBottomSheetDialog $this, View view) {
        $this.setSpeed(0.5f);
    }

    public static final void onSpeedNormalClick(SpeedBottomSheetDialog $this, View view) {
        $this.setSpeed(1.0f);
    }

    public static final void onSpeedOneHalfClick(SpeedBottomSheetDialog $this, View view) {
        $this.setSpeed(1.5f);
    }

    public static final void onSpeedDoubleClick(SpeedBottomSheetDialog $this, View view) {
        $this.setSpeed(2.0f);
    }

    public static final void onDoneClick(SpeedBottomSheetDialog $this, View view) {
        $this.onSpeedChanged.invoke($this.currentSpeed);
        $this.dismiss();
    }

    private final void updateUi() {
        View view = getBinding().speedHalfButton;
        // At most one preset is marked selected; a stepped value such as 0.75 or 1.25 selects
        // none.
        view.setSelected(currentSpeed == 0.5f);
        getBinding().speedNormalButton.setSelected(currentSpeed == 1.0f);
        getBinding().speedOneHalfButton.setSelected(currentSpeed == 1.5f);
        getBinding().speedDoubleButton.setSelected(currentSpeed == 2.0f);

        // "1x" at normal speed, else two decimals with "," replaced by ".".
        TextView textView = getBinding().speedText;
        // String.format uses the default locale, which may write a decimal comma: 1.25 becomes
        // "1,25x" there and "1.25x" after the replace.
        String text = currentSpeed == 1.0f
                ? "1x"
                : StringsKt.replace(
                String.format("%.2fx", new Object[]{Float.valueOf(currentSpeed)}),
                ",",
                ".",
                false);

        textView.setText(text);
    }

    public final SpeedDialogBinding getBinding() {
        SpeedDialogBinding binding = this.binding;
        // getClass on a null reference throws NullPointerException, so a call outside the view's
        // lifetime fails here.
        binding.getClass();
        return binding;
    }

    /**
     * Each lambda captures this dialog and routes a click to the matching static handler.
     */
    public final SpeedDialogBinding bindListeners() {
        SpeedDialogBinding $this$apply = getBinding();

        SpeedBottomSheetDialog speedBottomSheetDialog = this;
        $this$apply.closeButton.setOnClickListener(view -> onCloseClick(speedBottomSheetDialog, view));
        $this$apply.decreaseButton.setOnClickListener(view -> onDecreaseClick(speedBottomSheetDialog, view));
        $this$apply.increaseButton.setOnClickListener(view -> onIncreaseClick(speedBottomSheetDialog, view));
        $this$apply.speedHalfButton.setOnClickListener(view -> onSpeedHalfClick(speedBottomSheetDialog, view));
        $this$apply.speedNormalButton.setOnClickListener(view -> onSpeedNormalClick(speedBottomSheetDialog, view));
        $this$apply.speedOneHalfButton.setOnClickListener(view -> onSpeedOneHalfClick(speedBottomSheetDialog, view));
        $this$apply.speedDoubleButton.setOnClickListener(view -> onSpeedDoubleClick(speedBottomSheetDialog, view));
        $this$apply.doneButton.setOnClickListener(view -> onDoneClick(speedBottomSheetDialog, view));

        return $this$apply;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getClass();
        // removeBackground runs each time the dialog is shown.
        dialog.setOnShowListener(SpeedBottomSheetDialog::removeBackground);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment adds the returned root
        // itself.
        binding = SpeedDialogBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so dropping the binding releases the view tree;
        // getBinding throws until onCreateView runs again.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired before the first render, and both rely on the binding set in
        // onCreateView.
        bindListeners();
        updateUi();
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
