/*
 * Bottom sheet for choosing a playback speed from 0.5 to 2.0, changed in 0.25 steps or by four
 * preset buttons. Apply sends the speed to onSpeedSelected and closes the sheet. currentSpeed is
 * the shared state: every handler changes it, then updateSpeedUi redraws the preset selection and
 * the label. The binding exists only from onCreateView to onDestroyView, and onViewCreated wires
 * the listeners and draws the first state inside that window.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class PlaybackSpeedDialogFragment extends BottomSheetDialogFragment {
   public static final PlaybackSpeedDialogFragment.Companion Companion = new PlaybackSpeedDialogFragment.Companion(null);
   /**
    * Null outside the view's lifetime; getBinding returns it unchecked, so code that uses the
    * binding must run only while the view exists.
    */
   public PlaybackSpeedDialogBinding _binding;
   public final float initialSpeed;
   public final Function1<? super Float, Unit> onSpeedSelected;
   public float currentSpeed;
   public final float minSpeed;
   public final float maxSpeed;
   public final float speedStep;

   public PlaybackSpeedDialogFragment(float initialSpeed, Function1<? super Float, Unit> onSpeedSelected) {
      super();
      this.initialSpeed = initialSpeed;
      this.onSpeedSelected = onSpeedSelected;
      this.currentSpeed = initialSpeed;
      this.minSpeed = 0.5F;
      this.maxSpeed = 2.0F;
      this.speedStep = 0.25F;
   }

   /** The framework recreates the dialog through this; with no caller to tell, it closes. */
   public PlaybackSpeedDialogFragment() {
      this(1.0F, null);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // With no callback, apply would have nowhere to send the speed, so the sheet closes at once.
      if (this.onSpeedSelected == null) {
         this.dismiss();
      }
   }

   /**
    * Runs on show; the cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
    * Clearing the sheet container's background leaves only the inflated layout's own drawing.
    */
   public static void clearSheetBackground(DialogInterface dialog) {
      View bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
      if (bottomSheet != null) {
         bottomSheet.setBackground(null);
      }

   }

   public final PlaybackSpeedDialogBinding getBinding() {
      return this._binding;
   }

   /**
    * Presets are matched by exact float equality, which works because 0.25 steps from 1.0 land
    * exactly on 0.5, 1.5 and 2.0. The label shows 1.0 as 1x and anything else with two decimals,
    * e.g. 1.25x or 0.50x; commas become dots because String.format follows the default locale.
    */
   public final void updateSpeedUi() {
      View halfSpeedButton = this.getBinding().halfSpeedButton;
      float speed = this.currentSpeed;
      halfSpeedButton.setSelected(speed == 0.5F);
      this.getBinding().normalSpeedButton.setSelected(this.currentSpeed == 1.0F);
      this.getBinding().onePointFiveButton.setSelected(this.currentSpeed == 1.5F);
      this.getBinding().doubleSpeedButton.setSelected(this.currentSpeed == 2.0F);
      TextView speedValueText = this.getBinding().speedValueText;
      float displayedSpeed = this.currentSpeed;
      speedValueText.setText(displayedSpeed == 1.0F ? "1x"
              : StringsKt.replace(String.format("%.2fx", Arrays.copyOf(new Object[]{displayedSpeed}, 1)), ",", ".", false));
   }

   private final void setSpeed(float speed) {
      this.currentSpeed = speed;
      this.updateSpeedUi();
   }

   public final PlaybackSpeedDialogBinding bindClickListeners() {
      final PlaybackSpeedDialogFragment fragment = this;
      PlaybackSpeedDialogBinding binding = this.getBinding();
      binding.closeButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            fragment.dismiss();
         }
      });
      binding.decreaseButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            float speed = fragment.currentSpeed;
            float minSpeed = fragment.minSpeed;
            // Steps down only while above the minimum and clamps at it: 0.75 goes to 0.5, and at
            // 0.5 a tap does nothing.
            if (speed > minSpeed) {
               fragment.currentSpeed = RangesKt.coerceAtLeast(speed - fragment.speedStep, minSpeed);
               fragment.updateSpeedUi();
            }

         }
      });
      binding.increaseButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            float speed = fragment.currentSpeed;
            float maxSpeed = fragment.maxSpeed;
            // Mirror of decrease: 1.75 goes to 2.0, and at 2.0 a tap does nothing.
            if (speed < maxSpeed) {
               fragment.currentSpeed = RangesKt.coerceAtMost(speed + fragment.speedStep, maxSpeed);
               fragment.updateSpeedUi();
            }

         }
      });
      binding.halfSpeedButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            fragment.setSpeed(0.5F);
         }
      });
      binding.normalSpeedButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            fragment.setSpeed(1.0F);
         }
      });
      binding.onePointFiveButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            fragment.setSpeed(1.5F);
         }
      });
      binding.doubleSpeedButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            fragment.setSpeed(2.0F);
         }
      });
      binding.applyButton.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            // The callback gets the speed before dismiss closes the sheet; closing any other way
            // reports nothing.
            fragment.onSpeedSelected.invoke(fragment.currentSpeed);
            fragment.dismiss();
         }
      });
      return binding;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      dialog.setOnShowListener(PlaybackSpeedDialogFragment::clearSheetBackground);
      return dialog;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated unattached, because the fragment framework adds the returned root to the
      // container itself.
      this._binding = PlaybackSpeedDialogBinding.inflate(inflater, container, false);
      LinearLayout root = this.getBinding().getRoot();
      return root;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.bindClickListeners();
      this.updateSpeedUi();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Dropped here because the fragment can outlive its view; no use of the binding may follow.
      this._binding = null;
   }

   public static final class Companion {
      public Companion() {
         super();
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
