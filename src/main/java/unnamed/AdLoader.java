package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The ad observer (the main screen): AdManager hands it the app's interstitial requests and view ads.
 */
public interface AdLoader {
    void loadBanner(Activity activity, LinearLayout container, NativeAdType bannerAdView, String adId, Function1<? super Boolean, Unit> action);

    boolean showAd(Activity activity, LifecycleOwner lifecycleOwner, String adId, String tag, boolean force, Runnable callback);

    BaseAdController rewardedManager();

    BaseAdController interstitialManager();

    /**
     * The default only throws on a null activity. The other arguments are ignored.
     */
    default void prepareBanner(Activity activity, LinearLayout container, String adId, Function1<? super Boolean, Unit> action) {
        activity.getClass();
    }
}
