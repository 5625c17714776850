/*
 * Shows a full-screen dialog after a passed fast-repeat round and reports back whether the user
 * wants to continue. Companion.show passes the "correct", "total" and "lives" counts as arguments,
 * stores the callback and shows the dialog under a fixed tag. onViewCreated shows the stats, picks
 * a full or partial success message and wires the Exit and Continue buttons. Each button sets
 * shouldContinue and dismisses the dialog, and onDismiss hands that flag to the callback.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.fastrepeat;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import androidx.core.os.BundleKt;

import com.landelor.tenminuteenglish.speakanewlanguage.R;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FastRepeatSuccessBinding;
import unnamed.StringResources;

public final class FastRepeatSuccessDialog extends DialogFragment {

    public static final FastRepeatSuccessDialog.Companion Companion = new FastRepeatSuccessDialog.Companion((DefaultConstructorMarker)null);
    /**
     * Null outside the view lifecycle, so each use is guarded.
     */
    public FastRepeatSuccessBinding binding;
    public Function1<? super Boolean, Unit> dismissCallback;
    /**
     * Defaults to false, so a dismissal that does not go through Continue reports false.
     */
    public boolean shouldContinue;

    @Override
    public int getTheme() {
        return R.style.WeLandeLor_FullScreenDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds the returned root
        // itself.
        this.binding = FastRepeatSuccessBinding.inflate(inflater, container, false);
        FastRepeatSuccessBinding inflated = this.binding;
        ConstraintLayout root = inflated.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Dropped before super so the destroyed views are not kept alive.
        this.binding = null;
        super.onDestroyView();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback fires on every dismissal and receives the current shouldContinue value.
        Function1<? super Boolean, Unit> callback = this.dismissCallback;
        if (callback != null) {
            callback.invoke(this.shouldContinue);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws if arguments are missing; show always supplies them.
        Bundle args = this.requireArguments();
        FastRepeatSuccessBinding statsBinding = this.binding;
        if (statsBinding != null) {
            statsBinding.tvCorrectValue.setText(this.getString(StringResources.fast_repeat_stat_value, new Object[]{ args.getInt("correct"), args.getInt("total") }));
            // Lives are shown out of a fixed maximum of 3
            statsBinding.tvLivesValue.setText(this.getString(StringResources.fast_repeat_stat_value, new Object[]{ args.getInt("lives"), 3 }));
            int correct = args.getInt("correct");
            int total = args.getInt("total");
            // A perfect round uses the plain success text. Otherwise the counts go into the
            // partial text: for example, 8 of 10 correct gives fast_repeat_success_partial with 8
            // and 10.
            statsBinding.tvBody.setText(
                    correct == total
                            ? this.getString(StringResources.fast_repeat_success_body)
                            : this.getString(StringResources.fast_repeat_success_partial, new Object[]{correct, total})
            );
        }

        FastRepeatSuccessBinding buttonsBinding = this.binding;
        if (buttonsBinding != null) {
            View exitButton = buttonsBinding.btnExit;
            if (exitButton != null) {
                exitButton.setOnClickListener(clicked -> onExitClicked$lambda$0(this, clicked));
            }
        }

        buttonsBinding = this.binding;
        if (buttonsBinding != null) {
            View continueButton = buttonsBinding.btnContinue;
            if (continueButton != null) {
                continueButton.setOnClickListener(clicked -> onContinueClicked$lambda$1(this, clicked));
            }
        }

    }

    public static void onExitClicked$lambda$0(FastRepeatSuccessDialog dialog, View view) {
        // Must be set before dismiss, since dismiss leads to onDismiss reading it.
        dialog.shouldContinue = false;
        dialog.dismiss();
    }

    public static void onContinueClicked$lambda$1(FastRepeatSuccessDialog dialog, View view) {
        dialog.shouldContinue = true;
        dialog.dismiss();
    }

    public static final void setDismissCallback(FastRepeatSuccessDialog dialog, Function1<? super Boolean, Unit> callback) {
        dialog.dismissCallback = callback;
    }

    public static final class Companion {
        public Companion() {
        }

        public final void show(FragmentManager fm, int correct, int total, int lives, Function1<? super Boolean, Unit> callback) {
            // Does nothing when the fragment manager has saved state or a dialog with this tag
            // already exists, so a second call cannot stack a second dialog.
            if (!fm.isStateSaved() && fm.findFragmentByTag("fast_repeat_success_dialog") == null) {
                FastRepeatSuccessDialog dialog = new FastRepeatSuccessDialog();
                // Keys must match those read in onViewCreated.
                dialog.setArguments(BundleKt.bundleOf(TuplesKt.to("correct", correct), TuplesKt.to("total", total), TuplesKt.to("lives", lives)));
                FastRepeatSuccessDialog.setDismissCallback(dialog, callback);
                dialog.show(fm, "fast_repeat_success_dialog");
            }

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
