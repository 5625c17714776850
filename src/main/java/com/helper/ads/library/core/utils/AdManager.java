/*
 * Routes ad requests from screens to one replaceable AdLoader held in a static field, which the
 * static wrappers and the nested AdDisplayController both read. Before delegating, the display
 * methods check connectivity, an active purchase stored in CoreSharedPreferences, and a
 * remote-config flag named by the key. When a check fails, the caller's callback runs straight
 * away so the screen's flow continues. When the loader declines an interstitial, the loader's
 * interstitial controller is tried as a fallback. setObserver or setObserverFromAd must run before
 * any display call; until then requests fall through to their callbacks or do nothing.
 */
package com.helper.ads.library.core.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.AdFlowController;
import unnamed.AdLoader;
import unnamed.AdLogger;
import unnamed.AdStatusReporter;
import unnamed.BaseAdController;
import unnamed.CoreInfoUtils;
import unnamed.NativeAdType;
import unnamed.RemoteConfigManager;

// This class is responsible for managing the called ad functions
public abstract class AdManager {
    // holds the instance of the object to which ad function calls will be delegated
    public static AdLoader observer;
    /**
     * Stateless shared instance that the static wrappers call into; the marker constructor only
     * delegates to the no-argument one.
     */
    public static final AdDisplayController Companion = new AdDisplayController(null);

    /**
     * The controller reads the field again at each step, so replacing the loader takes effect on
     * the next call.
     */
    public static final AdLoader getObserver() {
        return observer;
    }

    public static final void setObserver(AdLoader adLoader) {
        observer = adLoader;
    }

    /**
     * Goes straight to the loader's banner preparation, so unlike showMrec it skips the purchase
     * and key checks.
     */
    public static final void showBanner(Activity activity, LinearLayout linearLayout, String key, Function1 action) {
        Companion.showBanner(activity, linearLayout, key, action);
    }

    /**
     * Routed through loadNative with the MREC type, so it is gated by purchase state and by the
     * key's remote flag.
     */
    public static final void showMrec(Activity activity, LinearLayout linearLayout, String key, Function1 action) {
        Companion.loadNative(activity, linearLayout, NativeAdType.MREC, key, action);
    }

    /**
     * Returns the loader's rewarded controller, or null when no loader is set.
     */
    public static final BaseAdController getDefaultHandler() {
        return Companion.getDefaultHandler();
    }

    // This section manages calls to the ad functions
    public static final class AdDisplayController {

        public AdDisplayController() {
        }

        public AdDisplayController(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Gates in this order: offline, then purchase, then the key flag, then the loader's showAd
         * with false, then the interstitial controller's showWithFrequency.
         */
        public void showInterstitialWithPreload(
                Activity activity,
                LifecycleOwner lifecycleOwner,
                String key,
                String tag,
                Runnable callback
        ) {
            AdFlowController stateManager = AdFlowController.getInstance();
            // When the flow controller reports loaded and enabled, the callback is wrapped so the
            // state update runs after it; otherwise the callback is used as given and may be null.
            Runnable effectiveCallback =
                    stateManager.isLoaded() && stateManager.isEnabled()
                            ? () -> runThenNotify(callback)
                            : callback;

            // When offline no ad can load, so the callback runs at once, without the state update.
            if (!CoreInfoUtils.INSTANCE.isOnline(activity)) {
                if (callback != null) {
                    callback.run();
                }
                return;
            }
            // The purchase check comes before the key check, so an active purchase is reported as
            // a purchase, never as a disabled key.
            if (!isPurchaseActive(activity)) {
                if (!isAdEnabled(key)) {
                    // A disabled key is reported against the tag before the flow continues.
                    AdStatusReporter reporter = new AdStatusReporter(tag);
                    reporter.reportAdDisabled();

                    if (effectiveCallback != null) {
                        effectiveCallback.run();
                    }

                } else {
                    AdLogger logger = AdLogger.INSTANCE;
                    String suffix = "";
                    // With tag "home" the log ends "with home tag"; with a null tag it ends after
                    // "with ".
                    logger.debug("CALLBACK", "showInterstitial Send to Observer with " + (tag != null ? tag + " tag" : suffix));

                    // With no loader the callback runs; if the callback is also null, nothing
                    // happens.
                    if (getObserver() == null) {
                        if (effectiveCallback != null) {
                            effectiveCallback.run();
                            return;
                        }

                    } else {
                        AdLoader adLoader = getObserver();
                        if (adLoader == null ||
                                !adLoader.showAd(activity, lifecycleOwner, key, tag, false, effectiveCallback)) {
                            logger.debug("CALLBACK", "showInterstitial observer not handled, showing default function with " +
                                    (tag != null ? tag + " tag" : suffix));

                            AdLoader defaultLoader = getObserver();
                            BaseAdController controller = defaultLoader != null ? defaultLoader.interstitialManager() : null;
                            if (controller != null) {
                                // showWithFrequency always receives a runnable, the empty noOp
                                // when the caller gave none.
                                Runnable fallback = effectiveCallback != null ? effectiveCallback : () -> noOp();
                                controller.showWithFrequency(activity, null, key, tag, fallback);
                                return;
                            }
                            // Reached when the loader declined and offers no interstitial
                            // controller, so the flow continues at once.
                            if (effectiveCallback != null) {
                                effectiveCallback.run();
                            }
                        }
                    }
                }
            } else {
                AdStatusReporter reporter = new AdStatusReporter(tag);
                reporter.reportPurchaseActive();

                if (effectiveCallback != null) {
                    effectiveCallback.run();
                }
            }
        }

        /**
         * Runs the callback first and then updates the flow controller, so the update also happens
         * when the callback is null.
         */
        public static final void runThenNotify(Runnable callback) {
            if (callback != null) {
                callback.run();
            }
            AdFlowController.getInstance().update(0, true);
        }

        /**
         * Empty body, used as the callback passed to showWithFrequency when the caller supplied
         * none.
         */
        public static final void noOp() {
        }

        /**
         * Same gating order as the preloading variant, but the runnable is used unwrapped, nothing
         * is reported for a disabled key, showAd gets true, and the fallback is showNative.
         */
        public void showInterstitial(Activity activity, LifecycleOwner lifecycleOwner,
                                     String key, String tag, Runnable runnable) {
            // When offline no ad can load, so the runnable runs at once.
            if (!CoreInfoUtils.INSTANCE.isOnline(activity)) {
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            if (!isPurchaseActive(activity)) {
                if (!isAdEnabled(key)) {
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    AdLogger logger = AdLogger.INSTANCE;
                    StringBuilder builder = new StringBuilder("showInterstitial Send to Observer with ")
                            .append(tag != null ? tag + " tag" : "");
                    String message = builder.toString();
                    logger.debug("CALLBACK", message);
                    if (getObserver() == null) {
                        if (runnable != null) {
                            runnable.run();
                        }
                    } else {
                        AdLoader adLoader = getObserver();
                        if (adLoader == null || !adLoader.showAd(activity, lifecycleOwner, key, tag, true, runnable)) {
                            AdLogger fallbackLogger = AdLogger.INSTANCE;
                            String fallbackMessage = "showInterstitial observer not handled, showing default function with " +
                                    (tag != null ? tag + " tag" : "");
                            fallbackLogger.debug("CALLBACK", fallbackMessage);
                            AdLoader fallbackLoader = getObserver();
                            // If there is no fallback controller, the runnable runs at once on
                            // this path.
                            if (fallbackLoader != null) {
                                BaseAdController controller = fallbackLoader.interstitialManager();
                                if (controller != null) {
                                    controller.showNative(activity, key, tag, runnable);
                                } else if (runnable != null) {
                                    runnable.run();
                                }
                            } else if (runnable != null) {
                                runnable.run();
                            }
                        }
                    }
                }
            } else {
                AdStatusReporter reporter = new AdStatusReporter(tag);
                reporter.reportPurchaseActive();
                if (runnable != null) {
                    runnable.run();
                }
            }
        }

        /**
         * Returns null both when the key is off or invalid and when no loader is set, so callers
         * cannot tell the two cases apart.
         */
        public BaseAdController getInterstitialHandler(String key) {
            if (isAdEnabled(key)) {
                AdLoader adLoader = getObserver();
                if (adLoader != null) {
                    return adLoader.interstitialManager();
                }
                return null;
            }
            return null;
        }

        public BaseAdController getDefaultHandler() {
            AdLoader adLoader = getObserver();
            if (adLoader != null) {
                return adLoader.rewardedManager();
            }
            return null;
        }

        /**
         * Calls tryInit with the context on every check before reading the purchase flag; a true
         * result is also logged.
         */
        public boolean isPurchaseActive(Context activity) {
            CoreSharedPreferences preferences = CoreSharedPreferences.INSTANCE;
            preferences.tryInit(activity);
            if (preferences.getPurchaseIsActive()) {
                AdLogger logger = AdLogger.INSTANCE;
                logger.debug("CALLBACK", "not handled cause is Purchase active");
                return true;
            }
            return false;
        }

        /**
         * There are no purchase or key checks here; with no loader the call is ignored and this
         * method never invokes the action.
         */
        public void showBanner(Activity activity, LinearLayout linearLayout,
                               String key, Function1 action) {
            AdLoader adLoader = getObserver();
            if (adLoader != null) {
                adLoader.prepareBanner(activity, linearLayout, key, action);
            }
        }


        public void loadNative(Activity activity, LinearLayout linearLayout,
                               NativeAdType nativeType, String key, Function1 action) {
            // Both conditions must hold; otherwise nothing loads and this method does not call the
            // action.
            if (!isPurchaseActive(activity) && isAdEnabled(key)) {
                AdLogger logger = AdLogger.INSTANCE;
                StringBuilder sb = new StringBuilder();
                // For MREC the log reads "loadNative MREC Send to Observer".
                sb.append("loadNative ").append(nativeType.name()).append(" Send to Observer");
                String message = sb.toString();
                logger.debug("CALLBACK", message);
                AdLoader adLoader = getObserver();
                if (adLoader != null) {
                    adLoader.loadBanner(activity, linearLayout, nativeType, key, action);
                }
            }
        }

        /**
         * Writes the same static field as AdManager.setObserver.
         */
        public void setObserverFromAd(AdLoader adLoader) {
            AdManager.setObserver(adLoader);
        }

        /** The interstitial gate of a screen's action: the interstitial, if any, shows first. */
        public static void showInterstitialBeforeAction(FragmentActivity activity, String key, String tag, Runnable action) {
            // The activity serves as both the Activity and the LifecycleOwner, and the request
            // goes through showInterstitial rather than the preloading variant.
            Companion.showInterstitial(activity, activity, key, tag, action);
        }

        /**
         * A null key is rejected silently, and a key shorter than three characters, such as "ab",
         * is logged as invalid; only then is remote config consulted, where a false value is also
         * logged.
         */
        public boolean isAdEnabled(String key) {
            if (key == null) {
                return false;
            }
            if (key.length() < 3) {
                AdLogger logger = AdLogger.INSTANCE;
                logger.error("CALLBACK", "Ad enable key is not valid key: " + key);
                return false;
            }
            boolean enabled = RemoteConfigManager.INSTANCE.getBoolean(key);
            if (!enabled) {
                AdLogger logger = AdLogger.INSTANCE;
                logger.error("CALLBACK", "Ad is not showing cause " + key + " is false");
                return false;
            }
            return true;
        }

    }
}
