/*
 * Base for network adapters that show ad views: a subclass implements loadAd, gets a Context
 * through resolveContext and can place the loaded view with addAdView. The ad type defaults to
 * MREC, and the binder is kept untyped for the subclass to interpret.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import java.lang.ref.WeakReference

/**
 * A view ad (banner, MREC or native) of one ad unit: the network subclass loads its ad view
 * ([loadAd]) and hands it over placed in a container ([addAdView]).
 */
abstract class BaseAdAdapter @JvmOverloads constructor(
    adUnitId: String,
    private val adType: AdType = AdType.MREC,
    private val adViewBinder: Any? = null
) : AdUnitBase(adUnitId) {

    override fun getAdType() = adType

    /** How a native ad is laid out, in the network's own terms. */
    fun getAdViewBinder() = adViewBinder

    /**
     * A loaded view goes to onAdLoaded; a failure goes to onLoadFailed with a code and a message.
     */
    abstract fun loadAd(contextRef: WeakReference<Context>, onAdLoaded: (View) -> Unit, onLoadFailed: (Int, String) -> Unit)

    /**
     * Returns null once the caller's Context is gone; otherwise it stores that context's
     * application context in the base's context.
     */
    fun resolveContext(contextRef: WeakReference<Context>): Context? =
        contextRef.get()?.also { context = it.applicationContext }

    fun addAdView(root: ConstraintLayout, adView: View): ConstraintLayout {
        // Full width and content height; the caller sets any constraints on the view.
        root.addView(adView, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }
}

/** How a native ad is laid out: its layout, which holds the views the network fills. */
class AdapterConfig(val layoutResId: Int)
