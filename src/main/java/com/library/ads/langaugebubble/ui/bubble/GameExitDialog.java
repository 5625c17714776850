/*
 * Full-screen dialog that asks whether to leave the game and reports the choice to a host fragment
 * through the fragment result API. Companion.showIn registers a one-shot listener on the host for
 * REQUEST_KEY and shows the dialog in the host's parent fragment manager. Each button calls
 * sendResultAndDismiss, which posts a bundle whose RESULT_EXIT boolean is true only for the exit
 * button, then dismisses. Because the dialog and the listener use the same fragment manager, the
 * result reaches the registered callback, which removes itself before invoking onResult.
 */
package com.library.ads.langaugebubble.ui.bubble;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;

import androidx.core.os.BundleKt;

import com.library.ads.langaugebubble.R;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.GameExitDialogBinding;

public final class GameExitDialog extends DialogFragment {
  public static final Companion Companion = new Companion(null);

  /**
   * The literal "GameExitDialog.Result" used in showIn must stay equal to this key, or the
   * listener would never receive the result.
   */
  private static final String REQUEST_KEY = "GameExitDialog.Result";

  private static final String RESULT_EXIT = "GameExitDialog.ExitKey";

  /**
   * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the dialog's
   * view exists.
   */
  public GameExitDialogBinding binding;

  @Override // androidx.fragment.app.DialogFragment
  public int getTheme() {
    return R.style.CoreLib_FullScreenDialog;
  }

  @Override // androidx.fragment.app.Fragment
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    this.binding = GameExitDialogBinding.inflate(inflater, container, false);
    GameExitDialogBinding gameExitDialogBinding = this.binding;
    if (gameExitDialogBinding != null) {
      return gameExitDialogBinding.getRoot();
    }
    return null;
  }

  @Override // androidx.fragment.app.Fragment
  public void onDestroyView() {
    super.onDestroyView();
    this.binding = null;
  }

  /**
   * The back and cancel buttons both report false, meaning stay in the game; only the exit button
   * reports true.
   */
  public static final void onBackClicked(GameExitDialog dialog, View it) {
    dialog.sendResultAndDismiss(false);
  }

  public static final void onExitClicked(GameExitDialog dialog, View it) {
    dialog.sendResultAndDismiss(true);
  }

  public static final void onCancelClicked(GameExitDialog dialog, View it) {
    dialog.sendResultAndDismiss(false);
  }

  @Override // androidx.fragment.app.Fragment
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    GameExitDialogBinding it = this.binding;
    if (it != null) {
      it.backButton.setOnClickListener(new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view2) {
          GameExitDialog.onBackClicked(GameExitDialog.this, view2);
        }
      });
      it.exitButton.setOnClickListener(new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view2) {
          GameExitDialog.onExitClicked(GameExitDialog.this, view2);
        }
      });
      it.cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view2) {
          GameExitDialog.onCancelClicked(GameExitDialog.this, view2);
        }
      });
    }
  }

  /**
   * The result is set before dismissing. dismissAllowingStateLoss also dismisses when the host's
   * state has already been saved.
   */
  public final void sendResultAndDismiss(boolean exit) {
    FragmentKt.setFragmentResult(this, REQUEST_KEY, BundleKt.bundleOf(TuplesKt.to(RESULT_EXIT, Boolean.valueOf(exit))));
    dismissAllowingStateLoss();
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Does nothing if a dialog with this tag is already in the manager, so repeated taps cannot
     * stack dialogs. The old listener and any pending result are cleared first, so a stale result
     * cannot fire the new callback right away.
     */
    public final void showIn(@NonNull Fragment fragment, @NonNull Function1<? super Boolean, Unit> onResult) {
      FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
      FragmentManager fm = parentFragmentManager;
      // Only one exit dialog at a time
      if (fm.findFragmentByTag("GameExitDialog") != null) {
        return;
      }
      FragmentKt.clearFragmentResultListener(fragment, "GameExitDialog.Result");
      FragmentKt.clearFragmentResult(fragment, "GameExitDialog.Result");
      FragmentKt.setFragmentResultListener(fragment, "GameExitDialog.Result",
          (requestKey, result) -> onFragmentResult(fragment, onResult, requestKey, result));
      new GameExitDialog().show(fm, "GameExitDialog");
    }

    /**
     * Ignores other keys. For this key it unregisters itself before calling onResult, so each
     * showIn call delivers at most one answer. A missing flag reads as false.
     */
    public static Unit onFragmentResult(Fragment fragment, Function1<? super Boolean, Unit> onResult, String key, Bundle result) {
      if (Intrinsics.areEqual(key, GameExitDialog.REQUEST_KEY)) {
        FragmentKt.clearFragmentResultListener(fragment, GameExitDialog.REQUEST_KEY);
        onResult.invoke(Boolean.valueOf(result.getBoolean(GameExitDialog.RESULT_EXIT, false)));
      }
      return Unit.INSTANCE;
    }
  }
}
