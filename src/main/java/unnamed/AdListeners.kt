/*
 * Gives MAX listeners empty bodies for the callbacks a role ignores, so a subclass implements only
 * the rest.
 */
package unnamed

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/** A MAX listener for a showing ad: display, hide and click matter, load results go elsewhere. */
abstract class AdClickListener : MaxAdListener {
    /**
     * Subclasses still implement onAdDisplayed, onAdHidden, onAdClicked and onAdDisplayFailed.
     */
    override fun onAdLoaded(ad: MaxAd) = Unit
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) = Unit
}

/** A MAX listener for a loading ad: only the load result matters. */
abstract class AdLoadListener : MaxAdListener {
    /**
     * Subclasses still implement onAdLoaded and onAdLoadFailed.
     */
    override fun onAdDisplayed(ad: MaxAd) = Unit
    override fun onAdHidden(ad: MaxAd) = Unit
    override fun onAdClicked(ad: MaxAd) = Unit
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = Unit
}
