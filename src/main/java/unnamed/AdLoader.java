package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

public interface AdLoader {
    void loadBanner(Activity activity, LinearLayout container, BannerAdView bannerAdView, String adId, Action action);

    boolean showAd(Activity activity, LifecycleOwner lifecycleOwner, String adId, String tag, boolean force, Runnable callback);

    BaseAdController getBannerListener();

    BaseAdController getInterstitialListener();

    /**
     * The default only throws on a null activity. The other arguments are ignored.
     */
    default void prepareBanner(Activity activity, LinearLayout container, String adId, Action action) {
        activity.getClass();
    }
}
