/*
 * Shows a full-screen dialog after a failed fast-repeat round and reports the user's choice back
 * through a one-argument callback. Companion.show builds the dialog with "correct", "total" and
 * "lives" arguments, stores the callback and shows it under a fixed tag. onViewCreated fills in
 * the stats and wires the two buttons. Each button logs an analytics event, sets shouldRetry and
 * dismisses the dialog, and onDismiss then passes shouldRetry to the callback.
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

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FastRepeatFailBinding;
import unnamed.StringResources;

public final class FastRepeatFailDialog extends DialogFragment {

    public static final FastRepeatFailDialog.Companion Companion = new FastRepeatFailDialog.Companion((DefaultConstructorMarker)null);
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every later use checks it
     * for null.
     */
    public FastRepeatFailBinding binding;
    /**
     * Called from onDismiss on every dismissal, not only on button taps.
     */
    public Function1<? super Boolean, Unit> dismissCallback;
    /**
     * Stays false unless Try again is tapped, so a dismissal by any other route reports false to
     * the callback.
     */
    public boolean shouldRetry;

    @Override
    public int getTheme() {
        return R.style.WeLandeLor_FullScreenDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToParent leaves it to the fragment manager to add the returned
        // root view.
        this.binding = FastRepeatFailBinding.inflate(inflater, container, false);
        FastRepeatFailBinding inflated = this.binding;
        ConstraintLayout root = inflated.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the dialog holds no views once its view hierarchy is gone.
        this.binding = null;
        super.onDestroyView();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs before super.onDismiss, so the callback sees the choice while the fragment is still
        // attached.
        Function1<? super Boolean, Unit> callback = this.dismissCallback;
        if (callback != null) {
            callback.invoke(this.shouldRetry);
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireArguments throws if no bundle is set; show always sets one.
        Bundle args = this.requireArguments();
        FastRepeatFailBinding statsBinding = this.binding;
        if (statsBinding != null) {
            // For example, correct 7 and total 10 are passed as the two format arguments of
            // fast_repeat_stat_value.
            statsBinding.tvCorrectValue.setText(this.getString(StringResources.fast_repeat_stat_value, new Object[]{ args.getInt("correct"), args.getInt("total") }));
            // Lives are shown out of a fixed maximum of 3
            statsBinding.tvLivesValue.setText(this.getString(StringResources.fast_repeat_stat_value, new Object[]{ args.getInt("lives"), 3 }));
            statsBinding.tvBody.setText(this.getString(StringResources.fast_repeat_fail_body, new Object[]{ 3 }));
        }

        FastRepeatFailBinding buttonsBinding = this.binding;
        if (buttonsBinding != null) {
            View homeButton = buttonsBinding.btnHome;
            if (homeButton != null) {
                homeButton.setOnClickListener(clicked -> onHomeClicked$lambda$0(this, clicked));
            }
        }

        buttonsBinding = this.binding;
        if (buttonsBinding != null) {
            View tryAgainButton = buttonsBinding.btnTryAgain;
            if (tryAgainButton != null) {
                tryAgainButton.setOnClickListener(clicked -> onTryAgainClicked$lambda$1(this, clicked));
            }
        }

    }

    public static void onHomeClicked$lambda$0(FastRepeatFailDialog dialog, View view) {
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("fast_repeat_home_clicked", (Bundle)null);
        // Set before dismiss because dismiss triggers onDismiss, which reads the flag.
        dialog.shouldRetry = false;
        dialog.dismiss();
    }

    public static void onTryAgainClicked$lambda$1(FastRepeatFailDialog dialog, View view) {
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("fast_repeat_try_again_clicked", (Bundle)null);
        dialog.shouldRetry = true;
        dialog.dismiss();
    }

    public static final void setDismissCallback(FastRepeatFailDialog dialog, Function1<? super Boolean, Unit> callback) {
        dialog.dismissCallback = callback;
    }

    public static final class Companion {
        public Companion() {
        }

        public final void show(FragmentManager fm, int correct, int total, int lives, Function1<? super Boolean, Unit> callback) {
            // Skips showing when state is already saved, where a fragment transaction would throw,
            // and when a dialog under the same tag is already registered.
            if (!fm.isStateSaved() && fm.findFragmentByTag("fast_repeat_fail_dialog") == null) {
                FastRepeatFailDialog dialog = new FastRepeatFailDialog();
                // These keys must match the ones read in onViewCreated; for example correct 7,
                // total 10, lives 0.
                dialog.setArguments(BundleKt.bundleOf(TuplesKt.to("correct", correct), TuplesKt.to("total", total), TuplesKt.to("lives", lives)));
                // The callback is stored in a field, not in the arguments bundle.
                FastRepeatFailDialog.setDismissCallback(dialog, callback);
                dialog.show(fm, "fast_repeat_fail_dialog");
            }

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
