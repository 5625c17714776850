/*
 * Loads a 250 dp MREC-format MaxAdView for this adapter's ad unit and hands the caller a
 * ConstraintLayout holding the loaded view. loadAd reads the context from a weak reference and
 * stops if it is gone. It records the start time, adds content URL extras from remote config when
 * that value is not blank, and registers revenue and ad listeners before starting the load. The
 * anonymous listener reaches instance members through the static helpers. ecpm holds the scaled
 * revenue after a successful load and is reset to null after any load or display failure.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.lang.ref.WeakReference;
import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class AppLovinBannerAdapter extends BaseAdAdapter {

    /**
     * Revenue times 1000, truncated to int, from the last successful load; null after
     * onAdLoadFailed or onAdDisplayFailed, and null before any load.
     */
    public Integer ecpm;
    /**
     * Pixel height converted from 250 dp, written at the start of each loadAd call.
     */
    public int adHeight;
    public final String networkName;

    public AppLovinBannerAdapter(String adTag) {
        super(adTag);
        this.networkName = "APP_LOVIN";
    }

    public static final ConstraintLayout attachAdView(AppLovinBannerAdapter adapter, ConstraintLayout layout, View adView) {
        return adapter.addAdView(layout, adView);
    }

    public static final void reportLoadState(AppLovinBannerAdapter adapter, AdEvent.LoadState state, long startTime, Double revenue) {
        adapter.sendAdEvent(state, startTime, revenue);
    }

    public static final void log(AppLovinBannerAdapter adapter, String message) {
        adapter.log(message);
    }

    public static final void updateEcpm(AppLovinBannerAdapter adapter, Integer ecpm) {
        adapter.ecpm = ecpm;
    }

    /**
     * Adds revenue scaled by 1000 to the running total, then passes the ad to AdRevenueReporter;
     * for example, revenue 0.003 adds 3.0.
     */
    public static final void onRevenuePaid(AppLovinBannerAdapter adapter, MaxAd ad) {
        adapter.addRevenue(ad.getRevenue() * 1000.0);
        AdRevenueReporter.report(adapter, ad);
    }

    @Override
    public void loadAd(final WeakReference contextRef, final Function1 onAdLoaded, final Function2 onLoadFailed) {
        final Context context = resolveContext(contextRef);
        // With no context, neither callback is invoked, so the caller gets no result for this
        // request.
        if (context == null) {
            return;
        }
        setAdHeight(AppLovinSdkUtils.dpToPx(context, 250));
        // Epoch milliseconds at request time; onAdLoaded passes it as the start time of the LOADED
        // event.
        final long time = new Date().getTime();
        final MaxAdView maxAdView = new MaxAdView(getAdUnitId(), MaxAdFormat.MREC);
        String string = RemoteConfigManager.INSTANCE.getString("app_lovin_ad_parameter_content_url");
        // Both content URL parameters are set only for a non-blank config value.
        if (!StringsKt.isBlank(string)) {
            maxAdView.setExtraParameter("content_url", string);
            maxAdView.setExtraParameter("google_content_url", string);
        }
        // A container without a parent; on load attachAdView places the ad view into this root.
        final ConstraintLayout root = new ConstraintLayout(context);
        // Revenue callbacks go through onRevenuePaid and are separate from the load listener
        // below.
        maxAdView.setRevenueListener(ad -> onRevenuePaid(this, ad));
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                log(AppLovinBannerAdapter.this, ":onClick " + ad.getNetworkName());
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                updateEcpm(AppLovinBannerAdapter.this, null);
                // A display failure passes the error message as the second callback argument,
                // while a load failure passes the ad unit id instead.
                onLoadFailed.invoke(Integer.valueOf(error.getCode()), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                updateEcpm(AppLovinBannerAdapter.this, null);
                onLoadFailed.invoke(Integer.valueOf(error.getCode()), adUnitId);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                long startTime = time;
                // Revenue is scaled by 1000; for example, 0.0042 becomes 4.2, which is reported as
                // a Double and stored as ecpm 4 after int truncation.
                double revenue = ad.getRevenue() * 1000;
                reportLoadState(AppLovinBannerAdapter.this, AdEvent.LoadState.LOADED, startTime, Double.valueOf(revenue));
                updateEcpm(AppLovinBannerAdapter.this, Integer.valueOf((int) revenue));
                // The callback receives the container returned by attachAdView, not the MaxAdView
                // itself.
                onAdLoaded.invoke(attachAdView(AppLovinBannerAdapter.this, root, maxAdView));
            }
        });
        // Runs only after both listeners are attached, so early results are not missed.
        maxAdView.loadAd();
    }

    @Override
    public String getNetworkName() {
        return this.networkName;
    }

    public void setAdHeight(int i) {
        this.adHeight = i;
    }
}
