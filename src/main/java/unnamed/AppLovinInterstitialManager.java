/*
 * Manages AppLovin MAX interstitials for a semicolon-separated list of ad unit ids, keeping one
 * AdSlot per unit in an AdCache keyed by id. loadAd calls loadAllAds, which runs loadInterstitial
 * for each unit without a loaded ad; each listener swaps the unit's slot for a SuccessState or
 * ErrorState copy. Once checkIdle finds every slot settled, loadOrReportError hands over a usable
 * ad or builds an error report. findBestLoadedAd picks the highest-revenue loaded ad, loadAndShow
 * marks its slot used, and destroyUsedAds later disposes of used slots so they are reloaded.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppLovinInterstitialManager extends InterstitialAdBase {

    /**
     * Counts reloads triggered by AdTracker.shouldReload across all units together; only loadAd
     * resets it to 0, and no reload is requested once it reaches 3.
     */
    public int loadAttempts;

    public final String networkName;

    /**
     * Maps each ad unit id to its current AdSlot; a null value means the unit has no live
     * interstitial, and loadAllAds will load it.
     */
    public final AdCache adCache;

    public AppLovinInterstitialManager(String adUnitIds) {
        super(adUnitIds);
        this.networkName = "APP_LOVIN";
        // Splits on ';', trims each part and drops empty ones, so "a; b ;;" yields the ids "a" and
        // "b"; if the cache ends up with size 0, loadAd reports code 511.
        Iterable parts = StringsKt.split(adUnitIds, new String[]{";"}, false, 0);
        ArrayList trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            trimmed.add(StringsKt.trim((CharSequence) part).toString());
        }
        Collection nonEmpty = new ArrayList<>();
        int size = trimmed.size();
        int i = 0;
        while (i < size) {
            Object item = trimmed.get(i);
            i++;
            if (((String) item).length() > 0) {
                nonEmpty.add(item);
            }
        }
        // createAdSlot returns null for every id, so any slot the cache builds through this
        // factory is null, which the rest of the class treats as a unit not yet loaded.
        Function1 slotFactory = adUnitId -> createAdSlot((String) adUnitId);
        this.adCache = new AdCache(nonEmpty, slotFactory);
    }

    /**
     * Used as the per-load callback from loadAllAds: action runs only when checkIdle reports every
     * slot present and out of IdleState. With two units both loading, the first finished load does
     * nothing and the second fires action.
     */
    public static Unit onReadyCallback(AppLovinInterstitialManager appLovinInterstitialManager, Function0 action) {
        appLovinInterstitialManager.checkIdle(allSettled -> runIfTrue(action, (Boolean) allSettled));
        return Unit.INSTANCE;
    }

    /**
     * The revenue is passed to addRevenue multiplied by 1000, so 0.002 becomes 2.0, before the ad
     * goes to AdRevenueReporter.
     */
    public static void reportRevenue(AppLovinInterstitialManager appLovinInterstitialManager, MaxAd maxAd) {
        appLovinInterstitialManager.log(":onAdRevenuePaid " + maxAd.getRevenue());
        appLovinInterstitialManager.addRevenue(maxAd.getRevenue() * 1000.0);
        AdRevenueReporter.report(appLovinInterstitialManager, maxAd);
    }

    public static AdSlot createAdSlot(String adUnitId) {
        return null;
    }

    /**
     * Runs after every slot has settled, when loadAd found no usable ad. If a loaded ad exists by
     * now, action receives Unit. Otherwise only the first slot in the cache's iteration order is
     * checked: if it failed, its own code is reported. If not, each failed slot becomes a
     * JSON-like fragment and the joined text is reported with code 512.
     */
    public static Unit loadOrReportError(AppLovinInterstitialManager appLovinInterstitialManager, Function1 action, Function2 function2) {
        String noMessage = null;
        if (selectBestAd(appLovinInterstitialManager, false, 1, null) != null) {
            action.invoke(Unit.INSTANCE);
        } else {
            Iterable values = (Iterable) appLovinInterstitialManager.adCache.getSlots().values();
            AdSlot adSlot = (AdSlot) CollectionsKt.firstOrNull(values);
            AdState state;
            if (adSlot != null) {
                state = adSlot.getState();
            } else {
                state = null;
            }

            AdState.ErrorState errorState = state instanceof AdState.ErrorState ? (AdState.ErrorState) state : null;

            if (errorState != null) {
                // The text carries the error message, then the slot's ad unit id, e.g. "error =
                // timeout, message = a".
                function2.invoke(errorState.getCode(), "error = " + errorState.getMessage() + ", message = " + (adSlot != null ? adSlot.getId() : noMessage));
            } else {
                Collection arrayList = new ArrayList<>();

                for (AdSlot slot : (Iterable<AdSlot>) values) {
                    String errorJson;

                    // Null, idle and loaded slots add nothing; a failed slot with a null message
                    // is reported as "unknown".
                    if ((slot != null ? slot.getState() : null) instanceof AdState.ErrorState) {
                        String message = ((AdState.ErrorState) slot.getState()).getMessage();
                        if (message == null) {
                            message = "unknown";
                        }
                        errorJson = "\"adUnitId\": \"" + slot.getId() + "\", \"errorCode\": " + ((AdState.ErrorState) slot.getState()).getCode() + ", \"message\": \"" + message + '"';
                    } else {
                        errorJson = null;
                    }

                    if (errorJson != null) {
                        arrayList.add(errorJson);
                    }
                }

                // Each fragment is wrapped in braces and joined without a limit, e.g. {"adUnitId":
                // "a", "errorCode": 5, "message": "x"}, {...}; with no failed slots the text is
                // "{}".
                String reasons = CollectionsKt.joinToString(arrayList, "}, {", "{", "}", -1, "...", null);
                function2.invoke(512, reasons);
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * These static helpers give the anonymous listeners in loadInterstitial and loadAndShow access
     * to this instance's cache, counter, logging and event sending.
     */
    public static final AdCache getAdCache(AppLovinInterstitialManager appLovinInterstitialManager) {
        return appLovinInterstitialManager.adCache;
    }

    public static final int getLoadAttempts(AppLovinInterstitialManager appLovinInterstitialManager) {
        return appLovinInterstitialManager.loadAttempts;
    }

    public static final void loadAdUnit(AppLovinInterstitialManager appLovinInterstitialManager, String adUnitId, Function0 action) {
        appLovinInterstitialManager.loadInterstitial(adUnitId, action);
    }

    public static final void trackAdEvent(AppLovinInterstitialManager appLovinInterstitialManager, AdEvent.LoadState loadState, long startTime, Double revenue) {
        appLovinInterstitialManager.sendAdEvent(loadState, startTime, revenue);
    }

    public static final void logMessage(AppLovinInterstitialManager appLovinInterstitialManager, String message) {
        appLovinInterstitialManager.log(message);
    }

    public static final void setLoadAttempts(AppLovinInterstitialManager appLovinInterstitialManager, int loadAttempts) {
        appLovinInterstitialManager.loadAttempts = loadAttempts;
    }

    /**
     * When bit 1 of mask is set, as at both call sites here, skipFiltered is forced to false, so
     * ads rejected by AdTracker.isFiltered still count as usable.
     */
    public static AdSlot selectBestAd(AppLovinInterstitialManager appLovinInterstitialManager, boolean skipFiltered, int mask, Object unused) {
        if ((mask & 1) != 0) {
            skipFiltered = false;
        }
        return appLovinInterstitialManager.findBestLoadedAd(skipFiltered);
    }

    public static final Unit runIfTrue(Function0 action, boolean condition) {
        if (condition) {
            action.invoke();
        }

        return Unit.INSTANCE;
    }

    /**
     * data must be a Unit or null, or the cast throws; every slot marked used is then destroyed.
     */
    @Override
    public void applyResult(Object data) {
        this.destroyUsedAds((Unit) data);
    }

    /**
     * Shows the highest-revenue loaded ad, skipping filtered ads only when AdTracker.canShow
     * allows this unit. With no candidate, the callback runs at once; otherwise it runs later,
     * from the display-failed or hidden event.
     */
    @Override
    public void loadAndShow(AdActivityHost.Loaded activityHost, Activity activity, String adUnitId, Function0 callback) {
        AdTracker tracker = AdTracker.INSTANCE;
        AdSlot slot = this.findBestLoadedAd(tracker.canShow(tracker.createInfo(this.getAdType(), adUnitId)));

        if (slot != null) {
            slot.getInterstitial().setListener(new AdClickListener() {
                @Override
                public void onAdClicked(MaxAd ad) {
                    logMessage(AppLovinInterstitialManager.this, ":onClicked APP_LOVIN");
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    AdTracker.INSTANCE.trackDisplay(AppLovinInterstitialManager.this.getAdType(), adUnitId, ad);

                    AdState state = slot.getState();
                    AdState.SuccessState success = state instanceof AdState.SuccessState ? (AdState.SuccessState) state : null;
                    if (success != null) {
                        AppLovinInterstitialManager.trackAdEvent(AppLovinInterstitialManager.this, AdEvent.LoadState.DISPLAY, success.getLoadedTime(), ad.getRevenue());
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    callback.invoke();
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    callback.invoke();
                }
            });

            // Mask 15 keeps id, timestamp, state and interstitial and sets isUsed to true, so
            // destroyUsedAds can dispose of this slot later; the cache entry is replaced before
            // showAd starts.
            adCache.put(slot.getId(), AdSlot.copyWithDefaults(slot, null, 0L, null, null, true, 15, null));
            slot.getInterstitial().showAd(adUnitId, activity);
        } else {
            callback.invoke();
        }
    }

    /**
     * Handles the case where ads are loaded and canShow allows the unit, but none passes the
     * filter. It then records a "show" event with the first loaded ad's network, destroys every
     * loaded interstitial, clears the entries, resets state, starts the next load and runs
     * runnable. Every other case goes to the base class show.
     */
    @Override
    public void show(Activity activity, String adUnitId, Runnable runnable) {
        AdTracker.Info trackingInfo = AdTracker.INSTANCE.createInfo(this.getAdType(), adUnitId);
        // Iterates a copy of the slot values, because entries are set to null inside the loop
        // below.
        Iterable slots = (Iterable) CollectionsKt.toList((Iterable) this.adCache.getSlots().values());
        ArrayList arrayList = new ArrayList<>();

        for (Object obj : slots) {
            if (obj != null && ((AdSlot) obj).getState() instanceof AdState.SuccessState) {
                arrayList.add(obj);
            }
        }

        if (this.getActivityHost() instanceof AdActivityHost.Loaded && !arrayList.isEmpty()) {
            AdTracker tracker = AdTracker.INSTANCE;
            if (tracker.canShow(trackingInfo) && this.findBestLoadedAd(true) == null) {

                AdState state = ((AdSlot) CollectionsKt.first(arrayList)).getState();
                String networkName = ((AdState.SuccessState) state).getAd().getNetworkName();
                tracker.track(trackingInfo.getFormat(), this.getAdType(), networkName, "show");

                int index = 0;

                for (int size = arrayList.size(); index < size; ++index) {

                    AdSlot slot = (AdSlot) arrayList.get(index);
                    slot.getInterstitial().setListener(null);
                    slot.getInterstitial().destroy();
                    this.adCache.put(slot.getId(), null);

                }

                this.resetState();
                this.loadNextAd(activity);
                if (runnable != null) {
                    runnable.run();
                }

                return;
            }
        }

        super.show(activity, adUnitId, runnable);
    }

    /**
     * Starts from true, so an empty cache counts as settled; true therefore means every slot
     * exists and has either loaded or failed.
     */
    public final void checkIdle(Function1 action) {
        Map slots = this.adCache.getSlots();
        boolean allSettled = true;

        if (!slots.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) slots.entrySet()) {
                if (entry.getValue() != null) {
                    AdSlot slot = (AdSlot) entry.getValue();
                    // a slot that is still loading (or missing) keeps the result false
                    if (!Intrinsics.areEqual(slot != null ? slot.getState() : null, AdState.IdleState.INSTANCE)) {
                        continue;
                    }
                }

                allSettled = false;
                break;
            }
        }

        action.invoke(allSettled);
    }

    /**
     * Collects (revenue, slot) pairs for slots whose SuccessState has a non-null ad, dropping ads
     * that AdTracker.isFiltered rejects when skipFiltered is true. Returns the slot with the
     * highest revenue, or null when none qualifies.
     */
    public final AdSlot findBestLoadedAd(boolean skipFiltered) {
        Iterable slots = (Iterable) CollectionsKt.toList((Iterable) this.adCache.getSlots().values());
        ArrayList adsLoaded = new ArrayList<>();

        Iterator slotsIterator = slots.iterator();

        while (slotsIterator.hasNext()) {
            AdSlot slot = (AdSlot) slotsIterator.next();
            Pair pair = null;

            // A unit that has not been loaded yet has no slot.
            AdState state = slot != null ? slot.getState() : null;
            AdState.SuccessState success = state instanceof AdState.SuccessState ? (AdState.SuccessState) state : null;
            if (success != null) {
                MaxAd ad = success.getAd();
                if (ad != null) {
                    if (skipFiltered && AdTracker.INSTANCE.isFiltered(ad)) {
                        ad = null;
                    }
                    if (ad != null) {
                        pair = new Pair<>(ad.getRevenue(), slot);
                    }
                }
            }

            if (pair != null) {
                adsLoaded.add(pair);
            }
        }

        // pick the loaded ad with the highest revenue
        Iterator pairIterator = adsLoaded.iterator();
        Object best;
        if (!pairIterator.hasNext()) {
            best = null;
        } else {
            best = pairIterator.next();
            if (pairIterator.hasNext()) {
                double bestScore = ((Number) ((Pair) best).getFirst()).doubleValue();

                do {
                    Object candidate = pairIterator.next();
                    double candidateScore = ((Number) ((Pair) candidate).getFirst()).doubleValue();
                    // The strict comparison keeps the earlier pair on ties: revenues 0.5, 1.2, 1.2
                    // select the second slot.
                    if (Double.compare(bestScore, candidateScore) < 0) {
                        best = candidate;
                        bestScore = candidateScore;
                    }
                } while (pairIterator.hasNext());
            }
        }

        Pair pair = (Pair) best;
        if (pair != null) {
            return (AdSlot) pair.getSecond();
        }

        return null;
    }

    /**
     * Loads every ad unit that has no loaded ad yet. If onReady is set, each finished load
     * checks whether all slots have settled and then fires onReady.
     */
    public final void loadAllAds(Function0 onReady) {
        Function0 callback = onReady != null ? (() -> onReadyCallback(this, onReady)) : null;

        for (Map.Entry entry : (Set<Map.Entry>) (Set) adCache.getSlots().entrySet()) {
            String adUnitId = (String) entry.getKey();
            AdSlot slot = (AdSlot) entry.getValue();
            // Null, idle and failed slots are all loaded again; only a slot holding a SuccessState
            // is left alone.
            if (slot != null && slot.getState() instanceof AdState.SuccessState) {
                continue;
            }

            // loadInterstitial replaces this entry with a fresh IdleState slot before its request
            // starts.
            loadInterstitial(adUnitId, callback);
        }
    }

    /**
     * Loads an AppLovin Interstitial Ad.
     */
    public final void loadInterstitial(String adUnitId, Function0 onLoaded) {
        MaxInterstitialAd interstitial = new MaxInterstitialAd(adUnitId);

        // A non-blank remote config value is passed under both extra parameter keys; a blank one
        // sets neither.
        String contentUrl = RemoteConfigManager.INSTANCE.getString("app_lovin_ad_parameter_content_url");
        if (!StringsKt.isBlank(contentUrl)) {
            interstitial.setExtraParameter("content_url", contentUrl);
            interstitial.setExtraParameter("google_content_url", contentUrl);
        }

        // An IdleState slot stamped with the request start time is stored before loading, so
        // checkIdle reports unsettled until a listener replaces it. This timestamp is later sent
        // with the LOADED event.
        this.adCache.put(adUnitId, new AdSlot(adUnitId, System.currentTimeMillis(), AdState.IdleState.INSTANCE, interstitial, false));
        interstitial.setListener(new AdLoadListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Reloads are allowed while the shared counter is 0, 1 or 2, so at most three per
                // loadAd across all units. On a reload, the loaded interstitial is destroyed and
                // the same unit is loaded again with the same onLoaded, which is not invoked for
                // the discarded ad.
                if (getLoadAttempts(AppLovinInterstitialManager.this) < 3) {
                    AdTracker tracker = AdTracker.INSTANCE;
                    if (tracker.shouldReload(ad, AppLovinInterstitialManager.this.getAdType())) {
                        int attempts = getLoadAttempts(AppLovinInterstitialManager.this);
                        setLoadAttempts(AppLovinInterstitialManager.this, attempts + 1);
                        AdType adType = AppLovinInterstitialManager.this.getAdType();
                        String networkName = ad.getNetworkName();
                        tracker.track("load", adType, networkName, "load");
                        interstitial.destroy();
                        loadAdUnit(AppLovinInterstitialManager.this, adUnitId, onLoaded);
                        return;
                    }
                }

                AdState.SuccessState success = new AdState.SuccessState(ad, System.currentTimeMillis());
                AdSlot cached = (AdSlot) getAdCache(AppLovinInterstitialManager.this).get(adUnitId);
                AdSlot slot;
                // Mask 27 keeps id, load timestamp, interstitial and isUsed from the cached slot
                // and replaces only the state. copyWithDefaults always returns a slot, so a new
                // one is built only when the cache holds none for this id.
                if (cached == null || (slot = AdSlot.copyWithDefaults(cached, null, 0L, success, null, false, 27, null)) == null) {
                    slot = new AdSlot(adUnitId, System.currentTimeMillis(), success, interstitial, false);
                }

                // The event carries the slot's timestamp, normally when the load request was
                // stored, not the time of success.
                trackAdEvent(AppLovinInterstitialManager.this, AdEvent.LoadState.LOADED, slot.getLoadTimeStamp(), ad.getRevenue());
                logMessage(AppLovinInterstitialManager.this, "AppLovin Interstitial loaded adUnitId=" + adUnitId + ", cpm=" + ad.getRevenue() + ", cpmPrecision=" + ad.getRevenuePrecision());
                getAdCache(AppLovinInterstitialManager.this).put(adUnitId, slot);
                if (onLoaded != null) {
                    onLoaded.invoke();
                }
            }

            // The failure is stored under the adUnitId this load was started with, not under
            // failedAdUnitId. onLoaded still runs, so the settle check counts the failure as
            // settled.
            @Override
            public void onAdLoadFailed(String failedAdUnitId, MaxError error) {
                AdState.ErrorState errorState = new AdState.ErrorState(error.getCode(), error.getMessage());
                AdCache cache = getAdCache(AppLovinInterstitialManager.this);
                String key = adUnitId;
                AdSlot cached = (AdSlot) getAdCache(AppLovinInterstitialManager.this).get(adUnitId);
                AdSlot slot;
                if (cached == null || (slot = AdSlot.copyWithDefaults(cached, null, 0L, errorState, null, false, 27, null)) == null) {
                    slot = new AdSlot(adUnitId, System.currentTimeMillis(), errorState, interstitial, false);
                }

                cache.put(key, slot);
                if (onLoaded != null) {
                    onLoaded.invoke();
                }
            }
        });

        // Each paid impression of this interstitial goes to reportRevenue.
        interstitial.setRevenueListener(maxAd -> reportRevenue(this, maxAd));

        interstitial.loadAd();
    }

    /**
     * Finds slots marked used by loadAndShow, removes their listener, destroys the interstitial
     * and sets the entry to null, so the next loadAllAds loads those units afresh. It iterates a
     * copy of the values because entries change inside the loop.
     */
    public void destroyUsedAds(Unit unit) {
        Iterable slots = (Iterable) CollectionsKt.toList((Iterable) this.adCache.getSlots().values());
        ArrayList arrayList = new ArrayList<>();

        for (Object obj : slots) {
            if (obj != null && ((AdSlot) obj).isUsed()) {
                arrayList.add(obj);
            }
        }

        int index = 0;

        for (int size = arrayList.size(); index < size; ++index) {
            AdSlot slot = (AdSlot) arrayList.get(index);
            slot.getInterstitial().setListener(null);
            slot.getInterstitial().destroy();
            this.adCache.put(slot.getId(), null);
        }
    }

    /**
     * Resets the reload counter first. A size-0 cache reports 511. If a usable ad is already
     * loaded, action runs at once and the remaining units reload without a callback. Otherwise
     * every unit loads and loadOrReportError decides once all slots settle.
     */
    @Override
    public void loadAd(WeakReference activityHost, Function1 action, Function2 function2) {
        this.loadAttempts = 0;
        if (this.adCache.size() == 0) {
            function2.invoke(511, "no valid adUnitId: \"" + this.getAdUnitId() + '"');
        } else {
            if (selectBestAd(this, false, 1, null) != null) {
                this.loadAllAds(null);
                action.invoke(Unit.INSTANCE);
            } else {
                this.loadAllAds(() -> loadOrReportError(this, action, function2));
            }
        }
    }

    @Override
    public String getNetworkName() {
        return this.networkName;
    }

    /**
     * Immutable record of one ad unit: its id, when its load was requested, its AdState, its
     * interstitial and whether it has been shown. Changes are made by putting a modified copy into
     * the cache.
     */
    public static final class AdSlot {

        public final String id;
        public final long loadTimeStamp;
        public final AdState state;
        public final MaxInterstitialAd interstitial;
        public final boolean isUsed;

        public AdSlot(String id, long loadTimeStamp, AdState state, MaxInterstitialAd interstitial, boolean isUsed) {
            this.id = id;
            this.loadTimeStamp = loadTimeStamp;
            this.state = state;
            this.interstitial = interstitial;
            this.isUsed = isUsed;
        }

        /**
         * Each set bit of mask takes that field from slot instead of the argument: 1 id, 2
         * timestamp, 4 state, 8 interstitial, 16 isUsed. So 15 changes only isUsed and 27 changes
         * only state.
         */
        public static AdSlot copyWithDefaults(AdSlot slot, String id, long loadTimeStamp, AdState state, MaxInterstitialAd interstitial, boolean isUsed, int mask, Object unused) {
            if ((mask & 1) != 0) {
                id = slot.id;
            }

            if ((mask & 2) != 0) {
                loadTimeStamp = slot.loadTimeStamp;
            }

            if ((mask & 4) != 0) {
                state = slot.state;
            }

            if ((mask & 8) != 0) {
                interstitial = slot.interstitial;
            }

            if ((mask & 16) != 0) {
                isUsed = slot.isUsed;
            }

            return slot.copy(id, loadTimeStamp, state, interstitial, isUsed);
        }

        public final AdSlot copy(String id, long loadTimeStamp, AdState state, MaxInterstitialAd interstitial, boolean isUsed) {
            return new AdSlot(id, loadTimeStamp, state, interstitial, isUsed);
        }

        public final AdState getState() {
            return this.state;
        }

        public final String getId() {
            return this.id;
        }

        public final MaxInterstitialAd getInterstitial() {
            return this.interstitial;
        }

        public final long getLoadTimeStamp() {
            return this.loadTimeStamp;
        }

        public final boolean isUsed() {
            return this.isUsed;
        }

        @Override
        public String toString() {
            return "AdSlot(id=" + this.id + ", loadTimeStamp=" + this.loadTimeStamp + ", ad=" + this.state + ", inters=" + this.interstitial + ", isUsed=" + this.isUsed + ')';
        }

        /**
         * Combines all five fields with the factor 31; state and interstitial are dereferenced, so
         * both must be non-null when hashing.
         */
        @Override
        public int hashCode() {
            int result = ((this.id.hashCode() * 31 + Long.hashCode(this.loadTimeStamp)) * 31 + this.state.hashCode()) * 31 + this.interstitial.hashCode();
            return result * 31 + Boolean.hashCode(this.isUsed);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof AdSlot)) {
                    return false;
                }

                AdSlot slot = (AdSlot) other;
                if (!Intrinsics.areEqual(this.id, slot.id)) {
                    return false;
                }

                if (this.loadTimeStamp != slot.loadTimeStamp) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.state, slot.state)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.interstitial, slot.interstitial)) {
                    return false;
                }

                return this.isUsed == slot.isUsed;
            }

            return true;
        }
    }

    /**
     * A slot holds IdleState while its load is pending, SuccessState once an ad arrived and
     * ErrorState after a failure.
     */
    public interface AdState {

        /**
         * Holds the MAX error code and message; the message may be null, which hashCode maps to 0.
         */
        final class ErrorState implements AdState {

            public final int code;
            public final String message;

            public ErrorState(int code, String message) {
                this.code = code;
                this.message = message;
            }

            public final int getCode() {
                return this.code;
            }

            public final String getMessage() {
                return this.message;
            }

            @Override
            public String toString() {
                return "Error(code=" + this.code + ", message=" + this.message + ')';
            }

            @Override
            public int hashCode() {
                return Integer.hashCode(this.code) * 31 + (this.message == null ? 0 : this.message.hashCode());
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (!(other instanceof ErrorState)) {
                        return false;
                    }

                    ErrorState errorState = (ErrorState) other;
                    if (this.code != errorState.code) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.message, errorState.message)) {
                        return false;
                    }
                }

                return true;
            }
        }

        /**
         * Holds the loaded MaxAd and the time the load completed. findBestLoadedAd ranks slots by
         * the ad's revenue, and loadAndShow sends loadedTime with the display event.
         */
        final class SuccessState implements AdState {

            public final MaxAd ad;

            public final long loadedTime;

            public SuccessState(MaxAd ad, long loadedTime) {
                this.ad = ad;
                this.loadedTime = loadedTime;
            }

            public final MaxAd getAd() {
                return ad;
            }

            public final long getLoadedTime() {
                return loadedTime;
            }

            @Override
            public String toString() {
                return "Success(ad=" + this.ad + ", loadedTime=" + this.loadedTime + ')';
            }

            @Override
            public int hashCode() {
                return this.ad.hashCode() * 31 + Long.hashCode(this.loadedTime);
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (!(other instanceof SuccessState)) {
                        return false;
                    }

                    SuccessState successState = (SuccessState) other;
                    if (!Intrinsics.areEqual(this.ad, successState.ad)) {
                        return false;
                    }

                    return this.loadedTime == successState.loadedTime;
                }

                return true;
            }
        }

        /**
         * A single shared instance that does not override equals, so checkIdle's comparison with
         * INSTANCE is an identity check.
         */
        final class IdleState implements AdState {
            public static final IdleState INSTANCE = new IdleState();
        }
    }
}
