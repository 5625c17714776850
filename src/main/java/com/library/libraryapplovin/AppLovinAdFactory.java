/*
 * Connects the AppLovin MAX and AdMost SDKs to the shared ad-network initializer. The create
 * methods wrap an ad unit id in an AppLovin-specific ad object. The init methods read keys from
 * remote config, start an SDK and report an AdInitState through the given callback. initNetwork
 * runs initApplovin, whose result goes through completeInit or an early Fail into onInitResult;
 * that method logs a Firebase event and, on success, sets the Adjust id as the user id before it
 * forwards the state. The RemoteConfigManager debug flag controls the AdMost id, the creative
 * debugger, test devices and verbose logging.
 */
package com.library.libraryapplovin;

import admost.sdk.base.AdMost;
import admost.sdk.base.AdMostConfiguration;
import admost.sdk.listener.AdMostInitListener;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.os.BundleKt;

import com.adjust.sdk.Adjust;
import com.applovin.mediation.MaxSegment;
import com.applovin.mediation.MaxSegmentCollection;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.helper.ads.library.core.utils.CoreSharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.AdError;
import unnamed.AdLogger;
import unnamed.AdNetworkInitializer;
import unnamed.AdNetworkInitializer.AdInitState;
import unnamed.AdapterConfig;
import unnamed.AppLovinBanner;
import unnamed.AppLovinBannerAdapter;
import unnamed.AppLovinInterstitialManager;
import unnamed.AppLovinNativeAdAdapter;
import unnamed.AppLovinOpenAdLoader;
import unnamed.AppLovinRewardedAd;
import unnamed.ConsentManager;
import unnamed.PromoProvider;
import unnamed.PurchaseData;
import unnamed.RemoteConfigManager;

@Keep
public final class AppLovinAdFactory extends AdNetworkInitializer {
    
    /**
     * Passes the flag straight to AppLovin's user-consent setting, so true records that the user
     * has given consent.
     */
    @Override
    public void canRequestAds(boolean canRequest) {
        AppLovinPrivacySettings.setHasUserConsent(canRequest);
    }
    
    /**
     * Each create method builds a new object on every call and caches nothing, so two calls with
     * the same id give two separate instances.
     */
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
        // Native ads are the only type that also receive the adapter config along with the id.
        return new AppLovinNativeAdAdapter(id, config);
    }
    
    @Override
    public @NonNull AppLovinRewardedAd createRewarded(@NonNull String id) {
        return new AppLovinRewardedAd(id);
    }
    
    @Override
    public void initAdMost(@NonNull Activity activity, @NonNull Function1 onMsg) {
        // Debug builds get a fixed AdMost app id. Release builds get the id from remote config.
        String admostId = RemoteConfigManager.isDebug
                ? "YOUR_ADMOST_TEST_APP_ID"
                : RemoteConfigManager.INSTANCE.getString("admost_app_id");
        // When the id is null or blank, the method returns without calling onMsg, so the caller
        // gets no state from this path.
        if (admostId == null || StringsKt.isBlank(admostId)) {
            return;
        }
        // Any exception thrown while the config is built or init starts is reported as Fail with
        // code -1 and the exception as the cause; it is not rethrown.
        try {
            AdMostConfiguration adMostConfiguration = new AdMostConfiguration.Builder(activity, admostId).build();
            AdMost.getInstance().init(adMostConfiguration, new AdMostInitListener() {
                @Override
                public void onInitCompleted() {
                    AdLogger.INSTANCE.info("APP_LOVIN", "Admost sdk init success");
                    onMsg.invoke(AdInitState.Ready.INSTANCE);
                }
                
                @Override
                public void onInitFailed(int error) {
                    AdLogger.INSTANCE.error("APP_LOVIN", "APP_LOVIN " + admostId + " sdk init fail with " + error + " code");
                    // The int error code from AdMost becomes the AdError code, and no cause is
                    // attached.
                    onMsg.invoke(new AdInitState.Fail(
                            new AdError("APP_LOVIN", error, null)
                    ));
                }
            });
        } catch (Exception e) {
            onMsg.invoke(new AdInitState.Fail(
                    new AdError("APP_LOVIN", -1, e)
            ));
        }
    }
    
    
    @Override
    public void initNetwork(@NonNull Activity activity, @NonNull Function1 onMsg) {
        // Init runs only when the Application implements PromoProvider. Otherwise an error is
        // logged and onMsg is never called.
        if (activity.getApplication() instanceof PromoProvider) {
            // The creative debugger is on only in debug builds. It is set before init starts.
            AppLovinSdk.getInstance(activity).getSettings().setCreativeDebuggerEnabled(RemoteConfigManager.isDebug);
            // Every state from initApplovin, success or blank-key failure, passes through
            // onInitResult before it reaches onMsg.
            initApplovin(activity, state -> AppLovinAdFactory.onInitResult(onMsg, activity, (AdInitState) state));
        } else {
            AdLogger.INSTANCE.error("APP_LOVIN", "App should implement CpmListener");
        }
    }
    
    @Override
    public void onSubscription(@NonNull PurchaseData purchase, @NonNull String source) {
        // Reports the purchase to AdMost with one tag made from the source and the app-open count.
        // For example, source "paywall" with count 3 gives "paywall_3".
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
    public void requireConsent(@NonNull Activity a, @NonNull Function1 onConsent) {
        // When a purchase is active, onConsent gets false at once and no consent request is made.
        if (CoreSharedPreferences.INSTANCE.getPurchaseIsActive()) {
            onConsent.invoke(Boolean.FALSE);
            return;
        }
        // Otherwise ConsentManager asks for consent with canShowAd set to false.
        ConsentManager.requestConsent(a, false, onConsent);
    }
    
    @Override
    public void showConsentDialog(@NonNull Activity a, boolean canShowAd, @NonNull Function1 onConsent) {
        // There are three paths. If the remote flag is on, ConsentManager handles the request. If
        // it is off, stored consent is TRUE and ads are not allowed, onConsent gets false
        // directly. In every other case the result waits for AdMost's privacy listener and is
        // turned into a boolean by resolveConsent.
        if (RemoteConfigManager.INSTANCE.getBoolean("google_consent_dialog")) {
            ConsentManager.requestConsent(a, canShowAd, onConsent);
        } else if (Intrinsics.areEqual(ConsentManager.readStoredConsent(a), Boolean.TRUE) && !canShowAd) {
            onConsent.invoke(false);
        } else {
            AdMost.getInstance().setPrivacyConsentListener(a, consent -> resolveConsent(canShowAd, a, onConsent, consent));
        }
    }
    
    @Override
    public void showDebuggerPanel(@NonNull Context context) {
        // Opens AppLovin's mediation debugger for the given context.
        AppLovinSdk.getInstance(context).showMediationDebugger();
    }
    
    /**
     * Runs when AppLovin initialize completes and reports Ready whatever the configuration holds.
     */
    public static void completeInit(@NonNull Function1 next, @NonNull AppLovinSdkConfiguration config) {
        next.invoke(AdInitState.Ready.INSTANCE);
    }
    
    /**
     * Turns AdMost's consent string into the boolean for onConsent. For example, with canShowAd
     * false, a release build and cons "None", onConsent gets false; the same inputs with canShowAd
     * true give true.
     */
    public static void resolveConsent(boolean canShowAd, @NonNull Activity a, @NonNull Function1 onConsent, String cons) {
        // False only when no ad is allowed, the build is not a debug build, and consent is null or
        // "None"; any other case gives true.
        if (!canShowAd && !RemoteConfigManager.isDebug && (cons == null || Intrinsics.areEqual(cons, "None"))) {
            onConsent.invoke(false);
        } else {
            onConsent.invoke(true);
        }
    }
    
    public static Unit onInitResult(Function1 callback, Activity activity, AdInitState s) {
        // The event name depends only on whether the state is Ready. Any Fail logs
        // APPLOVIN_INIT_FAIL.
        String e = s instanceof AdInitState.Ready ? "APPLOVIN_INIT_SUCCESS" : "APPLOVIN_INIT_FAIL";
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(e, null);
        if (s instanceof AdInitState.Ready) {
            // Once the Adjust id is delivered, it becomes both the AppLovin user identifier and
            // the Firebase user id.
            Adjust.getAdid(adId -> {
                AppLovinSdk.getInstance(activity).getSettings().setUserIdentifier(adId);
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).setUserId(adId);
            });
        }
        // The state is forwarded without waiting for the Adjust lookup to finish.
        callback.invoke(s);
        return Unit.INSTANCE;
    }
    
    /**
     * Logs the start, checks the SDK key, builds the MAX segment collection, adds debug-only test
     * devices and verbose logging, and then starts AppLovin with the result routed to
     * completeInit.
     */
    private final void initApplovin(final Activity activity, final Function1 callback) {
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("APPLOVIN_INIT_START", null);
        String sdkKey = RemoteConfigManager.INSTANCE.getString("app_lovin_sdk_key");
        if (sdkKey == null || StringsKt.isBlank(sdkKey)) {
            // A missing or blank key reports Fail with code 1, and the SDK is never initialized.
            callback.invoke(new AdInitState.Fail(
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
        // tryInit with the activity is called before any of the preference reads below.
        sp.tryInit(activity);
        // The pair's first value is the segment key and the second is its values. For example, (5,
        // [1, 2]) logs id 5 and items "1,2", then adds segment 5 with values [1, 2].
        Pair<Integer, List<Integer>> segmentGrp = sp.getApplovinSegmentDetails();
        if (segmentGrp != null) {
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(
                    "max_segment_success",
                    BundleKt.bundleOf(
                            TuplesKt.to("is_first_session", String.valueOf(sp.getIsFirstSession())),
                            TuplesKt.to("id", segmentGrp.getFirst()),
                            TuplesKt.to("items", CollectionsKt.joinToString(segmentGrp.getSecond(), ",", "", "", -1, "...", item -> String.valueOf(item)))
                    )
            );
            meta.addSegment(new MaxSegment(
                    ((Number) segmentGrp.getFirst()).intValue(),
                    (List) segmentGrp.getSecond()
            ));
        } else {
            // With no stored segment details, only the unknown event is logged and the collection
            // is built empty.
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(
                    "max_segment_unknown",
                    BundleKt.bundleOf(
                            TuplesKt.to("is_first_session", String.valueOf(sp.getIsFirstSession()))
                    )
            );
        }
        MaxSegmentCollection segmentCollection = meta.build();
        // The key that was checked above is the one used for init, with "max" as the mediation
        // provider.
        AppLovinSdkInitializationConfiguration.Builder cfg = AppLovinSdkInitializationConfiguration.builder(sdkKey)
                .setMediationProvider("max")
                .setSegmentCollection(segmentCollection);
        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        // Test devices apply only to debug builds. A ";"-separated list with one valid UUID and
        // one other entry yields one test device.
        if (RemoteConfigManager.isDebug) {
            String remoteTestIds = RemoteConfigManager.INSTANCE.getString("app_lovin_test_device_ids");
            if (remoteTestIds != null && !StringsKt.isBlank(remoteTestIds)) {
                Collection<String> devices = new ArrayList<>();
                // The split has no limit, so "a;;b" gives three entries. The empty one fails UUID
                // parsing and is dropped.
                for (String deviceId : StringsKt.split(remoteTestIds, new String[]{";"}, false, 0)) {
                    // keep only entries that parse as UUIDs
                    try {
                        UUID.fromString(deviceId);
                    } catch (IllegalArgumentException e) {
                        continue;
                    }
                    devices.add(deviceId);
                }
                // The list is set even when no entry was a valid UUID, in which case it is empty.
                cfg.setTestDeviceAdvertisingIds(CollectionsKt.toMutableList(devices));
            }
        }
        // Verbose logging must be set before initialize to cover startup. It is on only in debug
        // builds.
        sdk.getSettings().setVerboseLogging(RemoteConfigManager.isDebug);
        // The initialize completion forwards the caller's callback through completeInit.
        sdk.initialize(cfg.build(), config -> completeInit(callback, config));
    }
}
