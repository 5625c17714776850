/*
 * Drives the splash screen: a four-page tip carousel that advances itself, plus the choice of ad,
 * main screen and onboarding screen that BaseSplashActivity uses. createContentView inflates the
 * layout, adds four clickable dots and calls showPage(0). showPage then posts autoAdvanceRunnable,
 * which calls showPage again, so the pages loop every 3.5 seconds. Dot clicks and onPageSelected
 * remove the pending runnable before jumping to a page, so only one loop runs. onDestroy removes
 * it and nulls the binding.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.view.ViewGroupKt;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.helper.ads.library.core.utils.CoreSharedPreferences;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.onboarding.OnBoardingActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.AdController;
import unnamed.InterstitialSplashAd;
import unnamed.AppLovinAdManager;
import unnamed.WindowUtils;
import unnamed.ActivitySplashBinding;
import unnamed.DrawableRes;
import unnamed.AnimationUtils;
import unnamed.BaseSplashActivity;
import unnamed.SplashAppOpenAd;
import unnamed.StringResources;

public final class SplashActivity extends BaseSplashActivity {
    public static final Companion Companion = new Companion(null);
    public ActivitySplashBinding binding;
    public int currentPage;
    /**
     * Picks four of the twelve tip strings in random order, fresh for each activity instance.
     */
    public final List tips = CollectionsKt.take(CollectionsKt.shuffled(CollectionsKt.listOf(Integer.valueOf(StringResources.did_you_know_these_1), Integer.valueOf(StringResources.did_you_know_these_2), Integer.valueOf(StringResources.did_you_know_these_3), Integer.valueOf(StringResources.did_you_know_these_4), Integer.valueOf(StringResources.did_you_know_these_5), Integer.valueOf(StringResources.did_you_know_these_6), Integer.valueOf(StringResources.did_you_know_these_7), Integer.valueOf(StringResources.did_you_know_these_8), Integer.valueOf(StringResources.did_you_know_these_9), Integer.valueOf(StringResources.did_you_know_these_10), Integer.valueOf(StringResources.did_you_know_these_11), Integer.valueOf(StringResources.did_you_know_these_12))), 4);
    /**
     * Advances one page. It reaches showPage, which posts this runnable again, so it forms the
     * repeating loop.
     */
    public final Runnable autoAdvanceRunnable = () -> advancePage(this);

    public static void advancePage(SplashActivity splashActivity) {
        splashActivity.showPage(splashActivity.currentPage + 1);
    }

    /**
     * currentPage keeps growing. The tip is picked with i % tips.size() and the dot with i % 4, so
     * page 5 shows tip 1 and highlights dot 1. Both wrap the same way because tips has four
     * entries.
     */
    public final void showPage(int i) {
        this.currentPage = i;
        final ActivitySplashBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        binding.tipText.setText(((Number) this.tips.get(i % this.tips.size())).intValue());
        // Converts dp to pixels. The current dot is 18dp wide and the others 6dp, all 24dp tall
        // with a 6dp end margin. At density 2.0 the current dot is 36 pixels wide.
        final float f = getResources().getDisplayMetrics().density;
        LinearLayout tipDots = binding.tipDots;
        int i2 = 0;
        for (Iterator iterator = ViewGroupKt.getChildren(tipDots).iterator(); iterator.hasNext();) {
            Object obj = iterator.next();
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            View view = (View) obj;
            boolean current = i2 == i % 4;
            view.setBackgroundResource(DrawableRes.bg_splash_dot);
            view.setAlpha(current ? 1.0f : 0.3f);
            view.setSelected(current);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ((current ? 18 : 6) * f), (int) (24 * f));
            layoutParams.setMarginEnd((int) (6 * f));
            view.setLayoutParams(layoutParams);
            i2 = i3;
        }
        // Every call schedules the next page, so a caller that jumps directly must first remove
        // the pending post.
        binding.tipText.postDelayed(this.autoAdvanceRunnable, 3500L);
    }

    @Override
    public Class getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public Class getOnBoardingActivityClass() {
        return OnBoardingActivity.class;
    }

    @Override
    public void onPageSelected(int i) {
        ActivitySplashBinding binding = this.binding;
        if (binding != null) {
            // A pager selection is handled like a dot tap, which cancels the pending advance.
            onTipDotClick(this, i, binding.tipText);
        }
    }

    @Override
    public AdController createAd() {
        // The first session gets an interstitial, later sessions an app-open ad. Each uses its own
        // unit-id key and timeout key.
        if (CoreSharedPreferences.INSTANCE.getIsFirstSession()) {
            return new InterstitialSplashAd(new AppLovinAdManager("app_lovin_interstitial_id"), "splash_interstitial_timeout");
        }
        return new SplashAppOpenAd(new AppLovinAdManager("app_lovin_app_open_id"), "splash_app_open_timeout");
    }

    @Override
    public int getBackgroundResId() {
        return DrawableRes.background_window;
    }

    @Override
    public FrameLayout createContentView() {
        final ActivitySplashBinding inflate = ActivitySplashBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        // Creates four dots to match the four tips. Each dot's description reads as its 1-based
        // position out of 4.
        for (int i = 0; i < 4; i++) {
            LinearLayout linearLayout = inflate.tipDots;
            View view = new View(inflate.getRoot().getContext());
            view.setContentDescription(getString(StringResources.splash_cd_tip, i + 1, 4));
            final int index = i;
            view.setOnClickListener(v -> onTipDotClick(this, index, v));
            linearLayout.addView(view);
        }
        // Draws the first page and starts the auto-advance loop.
        showPage(0);
        ShapeableImageView splashImage = inflate.splashImage;
        AnimationUtils.animateIn(splashImage, 0L);
        FrameLayout root = inflate.getRoot();
        return root;
    }

    public static final void onTipDotClick(SplashActivity splashActivity, int i, View view) {
        ActivitySplashBinding binding = splashActivity.binding;
        if (binding != null) {
            View tipText = binding.tipText;
            if (tipText != null) {
                // Cancels the queued advance so showPage below does not add a second loop
                // alongside it.
                tipText.removeCallbacks(splashActivity.autoAdvanceRunnable);
            }
        }
        splashActivity.showPage(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Runs before super.onCreate with dark styles for both system bars.
        EdgeToEdge.enable(this, SystemBarStyle.Companion.dark(0), SystemBarStyle.Companion.dark(0));
        super.onCreate(bundle);
        WindowUtils.configure(this);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // false requests light bar icons over the dark splash background.
        insetsController.setAppearanceLightStatusBars(false);
        insetsController.setAppearanceLightNavigationBars(false);
    }

    @Override
    public void onDestroy() {
        ActivitySplashBinding binding = this.binding;
        if (binding != null) {
            View tipText = binding.tipText;
            if (tipText != null) {
                // Stops the loop so no page advance is queued after the activity is gone.
                tipText.removeCallbacks(this.autoAdvanceRunnable);
            }
        }
        this.binding = null;
        super.onDestroy();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
