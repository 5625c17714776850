/*
 * Loads and shows AppLovin MAX app-open ads for the AppOpenAd base class. The public loadAd resets
 * the reload budget and calls the two-argument loadAd. That method builds a MaxAppOpenAd, attaches
 * load and revenue listeners, stores the accepted MaxAd in ad and passes the MaxAppOpenAd to
 * onSuccess. show asks the tracker whether to skip the stored ad: on a skip it destroys the ad,
 * resets state, starts the next load and runs onDismiss at once; otherwise the base show runs.
 * loadAndShow routes display callbacks to tracking and to onDismiss before showing.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import java.lang.ref.WeakReference;
import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Loads and shows AppLovin app-open ads. A loaded ad that the tracker rejects is destroyed and
 * replaced, at most three times per load.
 */
public final class AppLovinOpenAdLoader extends AppOpenAd {

  /**
   * Fixed network label that getNetworkName returns.
   */
  public final String adSource;
  /**
   * The MaxAd from the last accepted load; show passes it to the tracker, and a skipped show sets
   * it to null.
   */
  public MaxAd ad;
  /**
   * Reloads already made in the current load; onAdLoaded stops reloading once it reaches 3.
   */
  public int loadCount;

  public AppLovinOpenAdLoader(String debugName) {
    super(debugName);
    this.adSource = "APP_LOVIN";
  }

  @Override
  public String getNetworkName() {
    return adSource;
  }

  @Override
  public void loadAd(
      WeakReference activityRef,
      Function1 onSuccess,
      Function2 onError) {
    // This reset gives each load a fresh budget of three reloads. loadAgain goes
    // straight to loadAd, so retries do not reset the count.
    loadCount = 0;
    loadAd(onSuccess, onError);
  }

  @Override
  public void loadAndShow(AdActivityHost.Loaded loadedAd, Activity activity, String placement,
      Function0 onDismiss) {
    // These getClass calls throw NullPointerException at once if an argument is null.
    loadedAd.getClass();
    activity.getClass();
    onDismiss.getClass();

    ((MaxAppOpenAd) loadedAd.getAd()).setListener(new AdClickListener() {
      @Override
      public void onAdClicked(MaxAd ad) {
        ad.getClass();
        logMessage(AppLovinOpenAdLoader.this, ":onClicked " + "APP_LOVIN");
      }

      @Override
      public void onAdDisplayed(MaxAd ad) {
        ad.getClass();

        AdTracker.INSTANCE.trackDisplay(AppLovinOpenAdLoader.this.getAdType(), placement, ad);

        Number loadTime = loadedAd.getLoadTime();
        // Revenue for the display is tracked only when the loaded entry recorded a load time, and
        // that time is passed as the start.
        if (loadTime != null) {
          long startTime = loadTime.longValue();
          trackRevenue(AppLovinOpenAdLoader.this, AdEvent.LoadState.DISPLAY, startTime, ad.getRevenue());
        }
      }

      @Override
      public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        ad.getClass();
        error.getClass();
        // A failed display and a hidden ad both invoke onDismiss, so the caller continues in
        // either case.
        onDismiss.invoke();
      }

      @Override
      public void onAdHidden(MaxAd ad) {
        ad.getClass();
        onDismiss.invoke();
      }
    });

    ((MaxAppOpenAd) loadedAd.getAd()).showAd(placement);
  }

  @Override
  public void show(Activity activity, String placement,
      Runnable onDismiss) {
    activity.getClass();

    AdActivityHost adActivityHost = getActivityHost();

    MaxAd adForTracking = ad;
    // The normal show path runs unless the host holds a loaded ad, a MaxAd is stored and the
    // tracker asks to skip it.
    if (!(adActivityHost instanceof AdActivityHost.Loaded) || adForTracking == null
        || !AdTracker.INSTANCE.shouldSkipShow(adForTracking, getAdType(), placement)) {
      super.show(activity, placement, onDismiss);
      return;
    }

    String id = AdTracker.INSTANCE.createInfo(getAdType(), placement).getFormat();
    AdTracker.INSTANCE.track(
        id,
        getAdType(),
        adForTracking.getNetworkName(),
        "show"
    );

    AdActivityHost.Loaded ad = (AdActivityHost.Loaded) adActivityHost;

    ((MaxAppOpenAd) ad.getAd()).setListener(null);
    ((MaxAppOpenAd) ad.getAd()).destroy();
    this.ad = null;

    // The state is reset and a replacement load starts, so a later show has a fresh ad.
    resetState();
    loadNextAd(activity);

    // onDismiss may be null; when present it runs here because no ad was displayed.
    if (onDismiss != null) {
      onDismiss.run();
    }
  }

  public final void loadAd(Function1 onSuccess,
      Function2 onError) {
    // The request time is taken before loading and sent with the LOADED event.
    Date date = new Date();
    final long startTime = date.getTime();

    String unit = getAdUnitId();

    MaxAppOpenAd adViewHolder = new MaxAppOpenAd(unit);

    String parameter = RemoteConfigManager.INSTANCE
        .getString("app_lovin_ad_parameter_content_url");
    // The content URL is set under both extra-parameter keys, and only when the remote value is
    // non-empty.
    if (parameter != null && !parameter.isEmpty()) {
      adViewHolder.setExtraParameter("content_url", parameter);
      adViewHolder.setExtraParameter("google_content_url", parameter);
    }

    adViewHolder.setListener(new AdLoadListener() {
      @Override
      public void onAdLoaded(MaxAd ad) {
        ad.getClass();

        // Up to three times, drop an ad the tracker rejects and load a new one.
        if (loadCount < 3 && AdTracker.INSTANCE.shouldReload(ad, getAdType())) {
          loadCount +=  1;
          String networkName = ad.getNetworkName();
          AdTracker.INSTANCE.track("load", getAdType(), networkName, "load");
          // The rejected instance is destroyed, and loadAgain builds a new MaxAppOpenAd. Because
          // loadCount is checked before it is incremented, a load makes at most four network
          // requests: the first, then three reloads, and the fourth result is accepted even if
          // rejected.
          adViewHolder.destroy();
          AppLovinOpenAdLoader.loadAgain(AppLovinOpenAdLoader.this, onSuccess, onError);
        } else {
          // The stored MaxAd is what show later checks with the tracker.
          setAd(AppLovinOpenAdLoader.this, ad);

          long startTime1 = startTime;
          trackRevenue(AppLovinOpenAdLoader.this, AdEvent.LoadState.LOADED, startTime1, ad.getRevenue());

          // The callback receives the MaxAppOpenAd holder, not the MaxAd.
          onSuccess.invoke(adViewHolder);
        }
      }

      @Override
      public void onAdLoadFailed(String adUnitId, MaxError error) {
        adUnitId.getClass();
        error.getClass();

        // The error code is passed as is; the text combines the SDK message and the ad unit id.
        onError.invoke(error.getCode(), "error = " + error.getMessage() + ", message = " + adUnitId);
      }
    });

    adViewHolder.setRevenueListener(ad -> onRevenuePaid(AppLovinOpenAdLoader.this, ad));

    adViewHolder.loadAd();
  }

  public static final void loadAgain(AppLovinOpenAdLoader controller, Function1 onSuccess, Function2 onError) {
    controller.loadAd(onSuccess, onError);
  }

  public static final void trackRevenue(AppLovinOpenAdLoader controller, AdEvent.LoadState loadState, long startTime, Double adValue) {
    controller.sendAdEvent(loadState, startTime, adValue);
  }

  public static final void logMessage(AppLovinOpenAdLoader controller, String message) {
    controller.log(message);
  }

  @Override
  public void applyResult(Object ad) {
    // The argument must be a MaxAppOpenAd, or the cast throws ClassCastException.
    clearListener((MaxAppOpenAd) ad);
  }

  public void clearListener(MaxAppOpenAd appOpenAd) {
    appOpenAd.getClass();
    appOpenAd.setListener(null);
  }

  public static final void onRevenuePaid(AppLovinOpenAdLoader controller, MaxAd ad) {
    ad.getClass();
    controller.log(":onAdRevenuePaid" + " " + ad.getRevenue());
    // addRevenue gets the revenue times 1000, so 0.0025 becomes 2.5.
    controller.addRevenue(ad.getRevenue() * 1000);
    AdRevenueReporter.report(controller, ad);
  }

  public static final void setAd(AppLovinOpenAdLoader controller, MaxAd ad) {
    controller.ad = ad;
  }

  /**
   * Static accessors for loadCount on a given controller.
   */
  public static final int getLoadCount(AppLovinOpenAdLoader controller) {
    return controller.loadCount;
  }

  public static final void setLoadCount(AppLovinOpenAdLoader controller, int value) {
    controller.loadCount = value;
  }
}
