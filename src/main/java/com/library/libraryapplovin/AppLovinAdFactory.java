package com.library.libraryapplovin;

import admost.sdk.base.AdMost;
import admost.sdk.base.AdMostConfiguration;
import admost.sdk.listener.AdMostInitListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.applovin.mediation.MaxSegment;
import com.applovin.mediation.MaxSegmentCollection;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.helper.ads.library.core.utils.CoreSharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import unnamed.Action;
import unnamed.AdError;
import unnamed.AdNetworkInitializer;
import unnamed.AdNetworkInitializer.AdInitState;
import unnamed.AdapterConfig;
import unnamed.AnalyticsFactory;
import unnamed.AnalyticsProvider;
import unnamed.AppLovinBanner;
import unnamed.AppLovinBannerAdapter;
import unnamed.AppLovinInterstitialManager;
import unnamed.AppLovinNativeAdAdapter;
import unnamed.AppLovinOpenAdLoader;
import unnamed.AppLovinRewardedAd;
import unnamed.BundleBuilder;
import unnamed.CollectionUtils;
import unnamed.ConsentDialogs;
import unnamed.ConsentReader;
import unnamed.DevLog;
import unnamed.Logger;
import unnamed.ObjectsUtil;
import unnamed.PairHelper;
import unnamed.PremiumChecker;
import unnamed.PromoProvider;
import unnamed.PurchaseData;
import unnamed.RemoteConfigManager;
import unnamed.ScoredAd;
import unnamed.StringUtils;
import unnamed.Unit;

@Keep
public final class AppLovinAdFactory extends AdNetworkInitializer {
    
    @Override
    public void canRequestAds(boolean canRequest) {
        // The consent flag goes straight to AppLovin's privacy settings and is not stored here.
        AppLovinPrivacySettings.setHasUserConsent(canRequest);
    }
    
    @Override
    public @NonNull AppLovinOpenAdLoader createAppOpen(@NonNull String id) {
        return new AppLovinOpenAdLoader(id);
    }
    
    @Override
    public @NonNull AppLovinBanner createBanner(@NonNull String id) {
        return new AppLovinBanner(id);
    }
    
    @Override
    public @NonNull AppLovinInterstitialManager createInterstitial(@NonNull String id) {
        return new AppLovinInterstitialManager(id);
    }
    
    @Override
    public @NonNull AppLovinBannerAdapter createMRec(@NonNull String id) {
        return new AppLovinBannerAdapter(id);
    }
    
    @Override
    public @NonNull AppLovinNativeAdAdapter createNative(@NonNull String id, @NonNull AdapterConfig config) {
        return new AppLovinNativeAdAdapter(id, config);
    }
    
    @Override
    public @NonNull AppLovinRewardedAd createRewarded(@NonNull String id) {
        return new AppLovinRewardedAd(id);
    }
    
    @Override
    public void initAdMost(@NonNull Activity activity, @NonNull Action onMsg) {
        // Premium users get a fixed AdMost app id. Everyone else gets the id from remote config.
        String admostId = PremiumChecker.isPremium(activity)
                ? "YOUR_ADMOST_TEST_APP_ID"
                : RemoteConfigManager.INSTANCE.getString("admost_app_id");
        // A blank id returns without calling onMsg, so the caller never receives an init state.
        if (StringUtils.isNullOrBlank(admostId)) {
            return;
        }
        // Exceptions thrown while building the configuration or calling init are reported as
        // Failed with code -1.
        try {
            AdMostConfiguration adMostConfiguration = new AdMostConfiguration.Builder(activity, admostId).build();
            AdMost.getInstance().init(adMostConfiguration, new AdMostInitListener() {
                @Override
                public void onInitCompleted() {
                    Logger.INSTANCE.info("APP_LOVIN", "Admost sdk init success");
                    onMsg.invoke(AdInitState.Ready.INSTANCE);
                }
                
                @Override
                public void onInitFailed(int error) {
                    Logger.INSTANCE.error("APP_LOVIN", "APP_LOVIN " + admostId + " sdk init fail with " + error + " code");
                    // The AdMost error code is passed through unchanged as the AdError code.
                    onMsg.invoke(new AdInitState.Failed(
                            new AdError("APP_LOVIN", error, null)
                    ));
                }
            });
        } catch (Exception e) {
            onMsg.invoke(new AdInitState.Failed(
                    new AdError("APP_LOVIN", -1, e)
            ));
        }
    }
    
    
    @Override
    public void initNetwork(@NonNull Activity activity, @NonNull Action onMsg) {
        // AppLovin starts only when the Application implements PromoProvider. Otherwise only a log
        // is written and onMsg is never called.
        if (activity.getApplication() instanceof PromoProvider) {
            // The creative debugger is on only for premium users. It is set before init starts.
            AppLovinSdk.getInstance(activity).getSettings().setCreativeDebuggerEnabled(PremiumChecker.isPremium(activity));
            // Wraps onMsg so analytics and the user id are handled before the caller sees the
            // state.
            initApplovin(activity, state -> AppLovinAdFactory.onInitResult(onMsg, activity, (AdInitState) state));
        } else {
            DevLog.error("App should implement CpmListener");
        }
    }
    
    @Override
    public void onSubscription(@NonNull PurchaseData purchase, @NonNull String source) {
        // The IAP is tagged with the source and the app-open count, e.g. source "settings" with
        // count 12 gives "settings_12".
        AdMost.getInstance().trackIAP(
                purchase.getProductId(),
                purchase.getCurrency(),
                purchase.getPrice(),
                purchase.getTransactionId(),
                new String[]{source + "_" + CoreSharedPreferences.INSTANCE.getAppOpenCount()},
                false
        );
    }
    
    @Override
    public void requireConsent(@NonNull Activity a, @NonNull Action onConsent) {
        // With an active purchase, consent resolves to false and no dialog is shown.
        if (CoreSharedPreferences.INSTANCE.getPurchaseIsActive()) {
            onConsent.invoke(Boolean.FALSE);
            return;
        }
        ConsentDialogs.Companion.showConsentFlow(a, onConsent);
    }
    
    @Override
    public void showConsentDialog(@NonNull Activity a, boolean canShowAd, @NonNull Action onConsent) {
        // A remote flag picks the Google dialog. Stored consent of true with no ad allowed gives
        // false. Otherwise the result waits for AdMost's privacy listener.
        if (RemoteConfigManager.INSTANCE.getBoolean("google_consent_dialog")) {
            ConsentDialogs.Companion.showConsent(a, canShowAd, onConsent);
        } else if (ObjectsUtil.equals(new ConsentReader(a).getValue(), Boolean.TRUE) && !canShowAd) {
            onConsent.invoke(false);
        } else {
            AdMost.getInstance().setPrivacyConsentListener(a, consent -> resolveConsent(canShowAd, a, onConsent, consent));
        }
    }
    
    @Override
    public void showDebuggerPanel(@NonNull Context context) {
        AppLovinSdk.getInstance(context).showMediationDebugger();
    }
    
    /**
     * The SDK configuration is ignored; this always reports Ready.
     */
    public static void completeInit(@NonNull Action next, @NonNull AppLovinSdkConfiguration config) {
        next.invoke(AdInitState.Ready.INSTANCE);
    }
    
    public static void resolveConsent(boolean canShowAd, @NonNull Activity a, @NonNull Action onConsent, String cons) {
        // False only when no ad is allowed, the user is not premium, and consent is null or
        // "None"; any other case gives true.
        if (!canShowAd && !PremiumChecker.isPremium(a) && (cons == null || ObjectsUtil.equals(cons, "None"))) {
            onConsent.invoke(false);
        } else {
            onConsent.invoke(true);
        }
    }
    
    public static Unit onInitResult(Action callback, Activity activity, AdInitState s) {
        // Every state other than Ready is logged as a failure.
        String e = s instanceof AdInitState.Ready ? "APPLOVIN_INIT_SUCCESS" : "APPLOVIN_INIT_FAIL";
        AnalyticsFactory.create(AnalyticsProvider.INSTANCE).logEvent(e, null);
        if (s instanceof AdInitState.Ready) {
            // The Adjust id arrives asynchronously, so callback below may run before the user id
            // is set.
            Adjust.getAdid(adId -> {
                AppLovinSdk.getInstance(activity).getSettings().setUserIdentifier(adId);
                AnalyticsFactory.create(AnalyticsProvider.INSTANCE).setUserId(adId);
            });
        }
        callback.invoke(s);
        return Unit.INSTANCE;
    }
    
    private final void initApplovin(final Activity activity, final Action callback) {
        // The start event is logged even when the key turns out to be missing.
        AnalyticsFactory.create(AnalyticsProvider.INSTANCE).logEvent("APPLOVIN_INIT_START", null);
        String sdkKey = RemoteConfigManager.INSTANCE.getString("app_lovin_sdk_key");
        // A missing SDK key fails with code 1 and skips SDK initialisation.
        if (StringUtils.isNullOrBlank(sdkKey)) {
            callback.invoke(new AdInitState.Failed(
                    new AdError(
                            "APP_LOVIN",
                            1,
                            new Exception("sdk key not valid")
                    )
            ));
            return;
        }
        MaxSegmentCollection.Builder meta = MaxSegmentCollection.builder();
        CoreSharedPreferences sp = CoreSharedPreferences.INSTANCE;
        // Preferences are initialised with this activity before the segment and first-session
        // values are read.
        sp.tryInit(activity);
        ScoredAd segmentGrp = sp.getApplovinSegmentDetails();
        if (segmentGrp != null) {
            AnalyticsFactory.create(AnalyticsProvider.INSTANCE).logEvent(
                    "max_segment_success",
                    BundleBuilder.build(
                            PairHelper.of("is_first_session", String.valueOf(sp.getIsFirstSession())),
                            PairHelper.of("id", segmentGrp.getId()),
                            PairHelper.of("items", CollectionUtils.joinToString((Iterable) segmentGrp.getItems(), ",", null, null, 0, null, String::valueOf, 30, null))
                    )
            );
            // The id is read through Number, so any numeric type is accepted.
            meta.addSegment(new MaxSegment(
                    ((Number) segmentGrp.getId()).intValue(),
                    (List) segmentGrp.getItems()
            ));
        } else {
            // With no stored segment, init still goes ahead with an empty segment collection.
            AnalyticsFactory.create(AnalyticsProvider.INSTANCE).logEvent(
                    "max_segment_unknown",
                    BundleBuilder.build(
                            PairHelper.of("is_first_session", String.valueOf(sp.getIsFirstSession()))
                    )
            );
        }
        MaxSegmentCollection segmentCollection = meta.build();
        AppLovinSdkInitializationConfiguration.Builder cfg = AppLovinSdkInitializationConfiguration.builder(sdkKey)
                .setMediationProvider("max")
                .setSegmentCollection(segmentCollection);
        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        // Test devices apply only to premium users. A ";"-separated list with one valid UUID and
        // one other entry yields one test device.
        if (PremiumChecker.isPremium(activity)) {
            String remoteTestIds = RemoteConfigManager.INSTANCE.getString("app_lovin_test_device_ids");
            if (!StringUtils.isNullOrBlank(remoteTestIds)) {
                Collection<String> devices = new ArrayList<>();
                for (String deviceId : (Iterable<String>) StringUtils.split(remoteTestIds, new String[]{";"}, false, 0, 6, null)) {
                    // keep only entries that parse as UUIDs
                    try {
                        UUID.fromString(deviceId);
                    } catch (IllegalArgumentException e) {
                        continue;
                    }
                    devices.add(deviceId);
                }
                cfg.setTestDeviceAdvertisingIds(CollectionUtils.toMutableList(devices));
            }
        }
        // Verbose logging must be set before initialize to cover startup. It is on only for
        // premium users.
        sdk.getSettings().setVerboseLogging(PremiumChecker.isPremium(activity));
        // Completion goes through completeInit, which always reports Ready.
        sdk.initialize(cfg.build(), config -> completeInit(callback, config));
    }
}
