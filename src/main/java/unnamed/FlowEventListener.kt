/*
 * Connects a paywall flow's UI events to a suspended coroutine and to the subscription manager.
 * The continuation passed in is resumed when the user closes the flow, when products fail to load,
 * or after a successful restore, and this lets the caller waiting in
 * SubscriptionFlowManager.createView carry on. Purchase and restore results are checked for an
 * active "premium" access level, which is then passed to manager.subscribe through updateUserInfo.
 * Successful purchases that carry a store Purchase also report their purchase data, and all other
 * events go to the default listener.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.activity.ComponentActivity
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.listeners.SelnodexFlowDefaultEventListener
import com.android.billingclient.api.Purchase
import com.landelor.tenminuteenglish.speakanewlanguage.R
import kotlinx.coroutines.CancellableContinuation
import java.util.Objects
import kotlin.coroutines.resume

class FlowEventListener(
    private val continuation: CancellableContinuation<Unit>,
    private val manager: SubscriptionFlowManager,
    private val activity: ComponentActivity,
    private val tag: String
) : SelnodexFlowDefaultEventListener() {

    override fun onActionPerformed(action: SelnodexUI.Action, context: Context) {
        when (action) {
            is SelnodexUI.Action.Close -> {
                // A Close can arrive after a restore has already resumed the continuation, and
                // resuming a CancellableContinuation twice throws IllegalStateException, so this
                // guard is needed.
                if (!continuation.isCompleted) continuation.resume(Unit)
            }

            else -> {
                super.onActionPerformed(action, context)
            }
        }
    }

    override fun onLoadingProductsFailure(
        error: SelnodexError,
        context: Context
    ): Boolean {
        // Ends the wait in createView when products can't be loaded, even though no view
        // interaction has happened.
        continuation.resume(Unit)
        return false
    }

    override fun onPurchaseFinished(
        purchaseResult: SelnodexPurchaseResult,
        product: SelnodexPaywallProduct,
        context: Context
    ) {
        if (purchaseResult is SelnodexPurchaseResult.Success) {
            // Premium is true only when the "premium" entry exists and is active, so a missing key
            // counts as not subscribed.
            val premium = (purchaseResult.profile.accessLevels["premium"])?.isActive == true
            manager.subscribe.updateUserInfo(activity, SubscriptionUserInfo(premium, purchaseResult.profile.customerUserId))

            // When there is no store Purchase, only the user info is updated.
            // Objects.requireNonNull throws a NullPointerException if the JSON or signature is
            // null.
            purchaseResult.purchase?.let { purchase: Purchase ->
                manager.subscribe.onPurchaseSuccess(
                    context,
                    product.productDetails,
                    PurchaseData(
                        Objects.requireNonNull(purchase.originalJson),
                        Objects.requireNonNull(purchase.signature),
                        product.price.amount.toDouble(),
                        product.price.currencyCode
                    ),
                    tag
                )
            }
        }
        // The default handling runs for every result, successful or not, and only after the
        // manager has been updated.
        super.onPurchaseFinished(purchaseResult, product, context)
    }

    override fun onRestoreSuccess(profile: SelnodexProfile, context: Context) {
        // Uses the same rule as for purchases: a missing or inactive "premium" level means not
        // subscribed.
        val isSubscribe = (profile.accessLevels["premium"])?.isActive == true

        Toast.makeText(
            activity,
            if (isSubscribe) R.string.library_core_subs_restored else R.string.library_core_subs_not_found,
            Toast.LENGTH_LONG
        ).show()

        manager.subscribe.updateUserInfo(activity, SubscriptionUserInfo(isSubscribe, profile.customerUserId))

        super.onRestoreSuccess(profile, context)

        // Resumes only after the toast and the user-info update, so the caller continues with the
        // restore state already recorded.
        if (!continuation.isCompleted) continuation.resume(Unit)
    }
}
