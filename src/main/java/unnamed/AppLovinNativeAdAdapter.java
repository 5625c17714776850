/*
 * Loads AppLovin MAX native ads for one ad unit and hands the rendered view to the caller. loadAd
 * tears down any earlier loader and ad, then builds a new loader with optional content-URL extras
 * taken from remote config. It attaches revenue and native-ad listeners, then starts the load into
 * a view built from the binder given to the superclass. Those listeners share the nativeAd and
 * nativeAdLoader fields with loadAd, send load events and revenue, and set lastRevenue, which is
 * cleared to null on failure.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.lang.ref.WeakReference;
import java.util.Date;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class AppLovinNativeAdAdapter extends BaseAdAdapter {

    public Integer lastRevenue;
    public final String networkName = "APP_LOVIN";

    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;

    public AppLovinNativeAdAdapter(String adUnitId, AdapterConfig adapterConfig) {
        // The binder is built from the config's layout id and kept by the superclass; loadAd reads
        // it back through getAdViewBinder.
        super(adUnitId, AdType.NATIVE, new MaxNativeAdViewBinder.Builder(adapterConfig.getLayoutResId()).build());
    }

    public static final void setLastRevenue(AppLovinNativeAdAdapter adapter, Integer revenue) {
        adapter.lastRevenue = revenue;
    }

    public static final void reportRevenue(AppLovinNativeAdAdapter adapter, MaxAd ad) {
        // MAX revenue is scaled by 1000 before it is added, e.g. 0.0025 becomes 2.5.
        adapter.addRevenue(ad.getRevenue() * 1000.0);
        AdRevenueReporter.report(adapter, ad);
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }

    @Override
    public void loadAd(WeakReference contextWeakReferace, Function1 unitReadyCallback, Function2 errorCallback) {
        // With no context, nothing is loaded and neither callback fires.
        Context context = resolveContext(contextWeakReferace);
        if (context == null)
            return;

        Date start = new Date();

        // Destroying the earlier ad and loader first means a repeated loadAd call does not leave
        // them alive beside the new loader.
        if (nativeAdLoader != null) {
            if (nativeAd != null)
                nativeAdLoader.destroy(nativeAd);
            nativeAdLoader.destroy();
        }
        nativeAd = null;

        MaxNativeAdLoader adLoader = new MaxNativeAdLoader(getAdUnitId());
        nativeAdLoader = adLoader;

        String contentUrl = RemoteConfigManager.INSTANCE.getString("app_lovin_ad_parameter_content_url");
        // A blank remote value sets neither extra parameter.
        if (!StringsKt.isBlank(contentUrl)) {
            adLoader.setExtraParameter("content_url", contentUrl);
            adLoader.setExtraParameter("google_content_url", contentUrl);
        }

        adLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {
                reportRevenue(AppLovinNativeAdAdapter.this, maxAd);
            }
        });

        adLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView aView, MaxAd ad) {
                // A later load replaces the held ad, and the previous one is destroyed before it
                // is dropped.
                if (nativeAd != null)
                    adLoader.destroy(nativeAd);
                nativeAd = ad;

                double price = ad.getRevenue() * 1000;
                AppLovinNativeAdAdapter.this.sendAdEvent(AdEvent.LoadState.LOADED, start.getTime(), price);
                // The int cast truncates, e.g. revenue 0.0047 gives a price of 4.7 and a
                // lastRevenue of 4.
                setLastRevenue(AppLovinNativeAdAdapter.this, (int) price);

                // If MAX delivers no view, the ad is still kept and LOADED is still sent, but
                // unitReadyCallback is never called.
                if (aView != null) {
                    aView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));
                    unitReadyCallback.invoke(aView);
                }
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                setLastRevenue(AppLovinNativeAdAdapter.this, null);
                // errorCallback gets the MAX error code first, then the string that MAX passed to
                // this listener.
                errorCallback.invoke(maxError.getCode(), s);
            }

            @Override
            public void onNativeAdClicked(MaxAd maxAd) {
                log(":onClick " + maxAd.getNetworkName());
            }

            @Override
            public void onNativeAdExpired(MaxAd maxAd) {
                // Reload once the cached ad has expired
                adLoader.loadAd();
            }
        });

        Object adParam = getAdViewBinder();
        MaxNativeAdViewBinder binder = null;
        if (adParam instanceof MaxNativeAdViewBinder) {
            binder = (MaxNativeAdViewBinder) adParam;
        }

        // If the stored binder is not a MaxNativeAdViewBinder, no load starts and neither callback
        // fires, although the new loader has already replaced the old one.
        if (binder != null)
            adLoader.loadAd(new MaxNativeAdView(binder, context));
    }
}
