/*
 * Base for interstitial ads: the constructor passes the string to AdDisplay, fixes the ad type to
 * INTERSTITIAL and the timeout to 15 seconds, and turns on reporting when shown.
 */
package unnamed;

public abstract class InterstitialAdBase extends AdDisplay implements VelocityTrackingSource {

    public final AdType adType;
    public final long timeoutSeconds;

    public InterstitialAdBase(String str) {
        super(str);
        this.adType = AdType.INTERSTITIAL;
        this.timeoutSeconds = 15;
        setReportOnShow(true);
    }

    @Override
    public long getTimeoutSeconds() {
        return this.timeoutSeconds;
    }

    @Override
    public AdType getAdType() {
        return this.adType;
    }
}
