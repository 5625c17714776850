/*
 * Lets a subclass decide whether products are needed and how the screen is built, while this base
 * fetches in a fixed order: the paywall first, since getProducts takes it as an argument.
 */
package unnamed

import android.view.View
import androidx.activity.ComponentActivity
import com.selnodex.models.SelnodexPaywallProduct

/**
 * A paywall screen that a PaywallManager shows. showRequest gets the placement's paywall (and its
 * products when requireProducts) through the manager, then createView builds the screen, hands its
 * view to onComplete and stays suspended until the screen is dismissed.
 */
abstract class SubscribeBase<T>(private val paywallManager: PaywallManager) {

    abstract val requireProducts: Boolean

    /** Loads the placement's paywall, and its products when they are required, into the manager's cache. */
    open suspend fun cacheRequest(placement: String) {
        val paywall = paywallManager.getPaywall(placement)
        // Called only for its caching effect; the loaded products are dropped here.
        if (requireProducts) paywallManager.getProducts(placement, paywall)
    }

    abstract suspend fun createView(
        activity: ComponentActivity,
        placementId: String,
        flow: T,
        products: List<SelnodexPaywallProduct>?,
        placementType: String,
        onComplete: (View?) -> Unit
    )

    @Suppress("UNCHECKED_CAST")
    suspend fun showRequest(
        activity: ComponentActivity,
        placement: String,
        placementType: String,
        onComplete: (View?) -> Unit
    ) {
        // This is an unchecked cast to the subclass's paywall type, so a mismatch shows up only
        // where createView uses flow.
        val paywall = paywallManager.getPaywall(placement) as T
        // Null when requireProducts is false, so createView must accept null products.
        val products = if (requireProducts) paywallManager.getProducts(placement, paywall) else null
        createView(activity, placement, paywall, products as List<SelnodexPaywallProduct>?, placementType, onComplete)
    }
}
