/*
 * Shows an app-open ad on a splash screen. It loads the ad with an optional value taken from
 * remote config and gives the loader a callback that opens the target activity, copying the splash
 * intent's extras and finishing the splash. It also completes the controller through the callback
 * given to getAppOpenAd and, when an ad is returned, in its before-show hook.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class SplashAppOpenAd extends AdController {

    public final BaseAdController adUnitManager;
    public final String adUnitId;

    public SplashAppOpenAd(BaseAdController adUnitManager, String adUnitId) {
        adUnitManager.getClass();
        this.adUnitManager = adUnitManager;
        this.adUnitId = adUnitId;
    }

    @Override
    public void showAd(FragmentActivity activity, String adId, final Class targetActivity) {
        // getClass() calls act as null checks on each argument.
        activity.getClass();
        adId.getClass();
        targetActivity.getClass();
        // Only in a debug build, an ad id containing "inters" ends the call before any load or
        // navigation. Locale.ROOT keeps the lowercasing independent of the
        // device locale.
        if (RemoteConfigManager.isDebug) {
            String lowerCase = this.adUnitManager.getAdUnitId().toLowerCase(Locale.ROOT);
            lowerCase.getClass();
            // The id was already lowercased, so "INTERS" also matches despite ignoreCase being
            // false.
            if (StringsKt.contains(lowerCase, "inters", false)) {
                DebugLog.log(null, "Used AppOpen ad for Splash but an Interstitial Id was given.");
                return;
            }
        }

        // adUnitId is used here as a remote config key. A null key or a stored 0 passes null,
        // while 3000 passes Long 3000.
        String configKey = this.adUnitId;
        Long delay = null;
        if (configKey != null) {
            long value = RemoteConfigManager.INSTANCE.getLong(configKey);
            if (value != 0) {
                delay = Long.valueOf(value);
            }
        }
        this.adUnitManager.loadAppOpen(activity, activity, adId, delay, "splash", () -> startActivityAndFinish(activity, targetActivity));

        AppOpenAd appOpenAd = this.adUnitManager.getAppOpenAd(activity, adId, () -> proceedToNext(this));
        // The before-show hook is set only when there is an ad; without one, the splash completes
        // only through the callback above.
        AppOpenAd showableAdUnit = appOpenAd;
        if (showableAdUnit != null) {
            showableAdUnit.setOnBeforeShow(() -> proceedToNextUnit(this));
        }
    }

    /**
     * finish closes the splash, so back navigation does not return to it.
     */
    public static void startActivityAndFinish(FragmentActivity activity, Class targetActivity) {
        Intent intent = new Intent(activity, targetActivity);
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    public static void proceedToNext(SplashAppOpenAd splashAd) {
        splashAd.complete();
    }

    /**
     * Same as proceedToNext, but returns Unit so it fits a Kotlin function-typed callback.
     */
    public static Unit proceedToNextUnit(SplashAppOpenAd splashAd) {
        splashAd.complete();
        return Unit.INSTANCE;
    }
}
