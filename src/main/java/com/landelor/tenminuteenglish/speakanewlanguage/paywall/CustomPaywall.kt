/*
 * Builds a subscription paywall screen for a SelnodexFlow and runs it until the user dismisses it.
 * createView inflates the layout on the main thread, switches the window to edge-to-edge bars and
 * pads the content for system insets. One MutableStateFlow of PaywallState ties the screen
 * together: button handlers write to it, and a collector shows the loading overlay, reveals
 * content or tears the screen down. Plan cards are redrawn from PlanSelector's options flow.
 * makePurchase and restorePurchase turn Selnodex callbacks into suspend results, and on success
 * they pass the premium access flag and customer id to the network object.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.paywall

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexFlow
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.ResultCallback
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.library.subscribeadaptyv3.AdaptySubscribe
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.PaywallBinding
import unnamed.PlanItemBinding
import unnamed.SubscribeBase
import unnamed.SubscriptionUserInfo
import unnamed.fade
import unnamed.pulse

@Keep
class CustomPaywall(private val network: AdaptySubscribe) : SubscribeBase<SelnodexFlow>(network) {

    override val requireProducts: Boolean = true

    /**
     * Window bar values taken before the paywall changes them, so restoreSystemBars can put the
     * window back exactly as it was.
     */
    data class SystemBarSnapshot(
        val statusBarColor: Int,
        val navigationBarColor: Int,
        val lightStatusBars: Boolean,
        val lightNavigationBars: Boolean,
        val decorFitsSystemWindows: Boolean
    )

    @SuppressLint("SetTextI18n")
    override suspend fun createView(
        activity: ComponentActivity,
        placementId: String,
        flow: SelnodexFlow,
        products: List<SelnodexPaywallProduct>?,
        placementType: String,
        onComplete: (View?) -> Unit
    ) {
        /**
         * Every screen starts in Idle with the loading overlay hidden; the buttons below are the
         * only writers of this state.
         */
        val state = MutableStateFlow<PaywallState>(PaywallState.Idle)
        val planSelector = PlanSelector(PlanSelector.Period.WEEK)
        /**
         * With null products the call returns before logging analytics or inflating anything, and
         * onComplete is never invoked.
         */
        products ?: return
        planSelector.setProducts(products)

        Firebase.analytics.logEvent("paywall_seen", null)

        /**
         * withContext waits for every coroutine launched inside it, so createView stays suspended
         * until Dismissed cancels both long-running collectors; only then does this job complete
         * and the completion handler below run.
         */
        withContext(Dispatchers.Main) {
            val binding = PaywallBinding.inflate(activity.layoutInflater)
            // The snapshot must be taken before applyPaywallSystemBars; swapping the two lines
            // would capture the paywall's own transparent values and restore those instead.
            val originalSystemBars = activity.window.captureSystemBars()
            activity.window.applyPaywallSystemBars()
            // The bars are put back when this screen ends, both on dismissal and when its show is
            // cancelled (a back press).
            coroutineContext.job.invokeOnCompletion { activity.window.restoreSystemBars(originalSystemBars) }

            // Base paddings are read once, so each insets pass adds to the layout's original value
            // instead of to the last result. For example, a top of 16px with a 66px inset stays at
            // 82px however often insets arrive.
            val footerBasePaddingBottom = binding.footer.paddingBottom
            val headerBasePaddingTop = binding.header.paddingTop

            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                applyInsets(
                    binding = binding,
                    headerPaddingTop = headerBasePaddingTop,
                    footerPaddingBottom = footerBasePaddingBottom,
                    insets = insets
                )
            }

            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Asks for a fresh insets pass once the root is in a window, so the listener
                    // runs with that window's real insets.
                    ViewCompat.requestApplyInsets(view)
                }

                override fun onViewDetachedFromWindow(view: View) = Unit
            })

            // Dismisses with no analytics event, unlike the close button.
            binding.dismissButton.setOnClickListener {
                state.value = PaywallState.Dismissed
            }

            binding.logo.fade()

            binding.continueButton.pulse()

            binding.closeButton.setOnClickListener {
                Firebase.analytics.logEvent("paywall_close", null)
                state.value = PaywallState.Dismissed
            }

            binding.restoreButton.setOnClickListener {
                Firebase.analytics.logEvent("paywall_restore", null)

                // Runs on Main inside the withContext scope. Any successful restore closes the
                // screen, even when no active premium level is found; only an error returns to
                // Idle.
                launch {
                    state.value = PaywallState.Loading(showProgress = true)
                    val restored = restorePurchase(activity)
                    state.value = if (restored) PaywallState.Dismissed else PaywallState.Idle
                }
            }

            binding.continueButton.setOnClickListener {
                Firebase.analytics.logEvent("paywall_continue", null)
                // With no selected option or no product behind it, the tap does nothing, though
                // the continue event has already been logged.
                val selectedOption = planSelector.selectedOption() ?: return@setOnClickListener
                val selectedProduct = selectedOption.product() ?: return@setOnClickListener

                launch {
                    state.value = PaywallState.Loading(showProgress = true)
                    val purchased = makePurchase(activity, selectedProduct)
                    // A user cancellation or an error both return to Idle, which hides the overlay
                    // so the user can try again.
                    state.value = if (purchased) PaywallState.Purchased else PaywallState.Idle
                }
            }

            // The job is kept so the Dismissed branch can cancel this collector; otherwise it
            // would keep the withContext block alive.
            val optionsFlowJob = launch {
                val inflater = LayoutInflater.from(binding.plansContainer.context)
                var planBindings = emptyList<PlanItemBinding>()
                planSelector.optionsFlow().collectLatest { options ->
                    if (options.size != binding.plansContainer.childCount) {
                        planBindings = options.map {
                            PlanItemBinding.inflate(inflater, binding.plansContainer, false).also { planBinding ->
                                planBinding.title.isSelected = true
                                planBinding.subtitle.isSelected = true
                                planBinding.price.isSelected = true
                                
                                // 4dp in pixels; at density 2.75 that is 11px on each side. Width
                                // 0 with weight 1 shares the row equally between the cards.
                                val planMargin = (4 * planBinding.root.resources.displayMetrics.density).toInt()
                                val layoutParams = LinearLayout.LayoutParams(
                                    0,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    weight = 1f
                                    marginStart = planMargin
                                    marginEnd = planMargin
                                }
                                binding.plansContainer.addView(
                                    planBinding.root,
                                    layoutParams
                                )
                            }
                        }
                    }
                    planBindings.forEachIndexed { index, planBinding ->
                        val option = options.getOrNull(index) ?: return@forEachIndexed
                        // The listener is set again on every emission so it holds the option
                        // object from the latest list.
                        planBinding.card.setOnClickListener {
                            planSelector.select(option)
                        }
                        planBinding.card.setBackgroundResource(if (option.isSelected) R.drawable.bg_lesson_option_selected else R.drawable.bg_lesson_option_default)
                        // For example, 108dp at density 2.0 gives a card height of 216px.
                        val planHeight = (PLAN_HEIGHT_DP * planBinding.card.resources.displayMetrics.density).toInt()
                        planBinding.card.layoutParams = planBinding.card.layoutParams.apply {
                            height = planHeight
                        }
                        planBinding.card.isSelected = option.isSelected
                        // INVISIBLE rather than GONE keeps the badge's space, so cards with and
                        // without a badge line up.
                        planBinding.badge.visibility = if (option.hasBadge()) View.VISIBLE else View.INVISIBLE
                        planBinding.title.setTextColor(
                            planBinding.title.context.getColor(
                                if (option.isSelected) R.color.ds_primary_pressed else R.color.ds_on_surface_variant
                            )
                        )
                        val optionTitle = option.title(planBinding.title.context)
                        planBinding.title.text = optionTitle
                        // Only the selected option rewrites the continue label; if none is
                        // selected, the label keeps its last text.
                        if (option.isSelected) {
                            binding.continueButton.text = binding.continueButton.context.getString(
                                R.string.paywall_continue_with,
                                optionTitle
                            )
                        }
                        planBinding.subtitle.text = option.subtitle()
                        planBinding.price.text = option.price(planBinding.price.context)
                    }
                }
            }

            launch {
                state.collectLatest { currentState ->
                    when (currentState) {
                        // Neither Loading nor Purchased cancels anything, so only this branch lets
                        // createView return and the bars be restored.
                        PaywallState.Dismissed -> {
                            // The cancel() below ends this collector, so later state changes are
                            // not observed.
                            optionsFlowJob.cancel()
                            // stops this state collector as well
                            cancel()
                        }
                        is PaywallState.Loading -> {
                            // The overlay is shown whatever the value of showProgress.
                            binding.loadingView.isVisible = true
                        }
                        PaywallState.Idle -> {
                            binding.loadingView.isVisible = false
                        }
                        // Hides the overlay and fades contentView in from alpha 0 over 250 ms; the
                        // screen stays open afterwards.
                        PaywallState.Purchased -> {
                            binding.loadingView.isVisible = false
                            binding.contentView.isVisible = true
                            binding.contentView.alpha = 0f
                            binding.contentView.animate()
                                .alpha(1f)
                                .setDuration(250)
                                .start()
                        }
                    }
                }
            }

            // Hands over the root once every listener and collector is wired; the block then
            // suspends until its child coroutines finish.
            onComplete.invoke(binding.root)
        }
    }

    /**
     * Draws the layout behind transparent bars. Status bar icons are set for a dark background and
     * navigation bar icons for a light one.
     */
    private fun Window.applyPaywallSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(this, false)
        statusBarColor = android.graphics.Color.TRANSPARENT
        navigationBarColor = android.graphics.Color.TRANSPARENT

        WindowCompat.getInsetsController(this, decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = true
        }
    }

    /**
     * decorView.fitsSystemWindows is read as the value to pass back to setDecorFitsSystemWindows
     * when restoring.
     */
    private fun Window.captureSystemBars(): SystemBarSnapshot {
        val controller = WindowCompat.getInsetsController(this, decorView)
        return SystemBarSnapshot(
            statusBarColor = statusBarColor,
            navigationBarColor = navigationBarColor,
            lightStatusBars = controller.isAppearanceLightStatusBars,
            lightNavigationBars = controller.isAppearanceLightNavigationBars,
            decorFitsSystemWindows = decorView.fitsSystemWindows
        )
    }

    private fun Window.restoreSystemBars(snapshot: SystemBarSnapshot) {
        WindowCompat.setDecorFitsSystemWindows(this, snapshot.decorFitsSystemWindows)
        statusBarColor = snapshot.statusBarColor
        navigationBarColor = snapshot.navigationBarColor

        WindowCompat.getInsetsController(this, decorView).apply {
            isAppearanceLightStatusBars = snapshot.lightStatusBars
            isAppearanceLightNavigationBars = snapshot.lightNavigationBars
        }
    }

    /**
     * Reapplies all inset-driven spacing from fixed base values and returns the insets unconsumed,
     * so child views still receive them.
     */
    private fun applyInsets(
        binding: PaywallBinding,
        headerPaddingTop: Int,
        footerPaddingBottom: Int,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Holds system bar insets; only its top edge is used, for the header and the top margins
        // below.
        val navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.header.setPadding(
            binding.header.paddingLeft,
            headerPaddingTop + navigationBarsInsets.top,
            binding.header.paddingRight,
            binding.header.paddingBottom
        )

        val metrics = binding.root.resources.displayMetrics
        // Sits 10dp above the inset edge; for a 66px inset at density 2.75 that is 66 − 27 = 39px.
        // The value goes negative when the inset is smaller than 10dp.
        val topMarginAdjustment = navigationBarsInsets.top - (10f * metrics.density).toInt()
        val closeParams = binding.backButton.layoutParams as FrameLayout.LayoutParams
        closeParams.topMargin = topMarginAdjustment
        binding.backButton.layoutParams = closeParams

        val logoParams = binding.logo.layoutParams as FrameLayout.LayoutParams
        logoParams.topMargin = topMarginAdjustment
        binding.logo.layoutParams = logoParams

        val titleParam = binding.title.layoutParams as FrameLayout.LayoutParams
        // Places the title 20% of the screen height below the top inset; a 2000px-high screen with
        // a 66px inset gives 466px.
        titleParam.topMargin =
            navigationBarsInsets.top + (metrics.heightPixels * 0.2f).toInt()
        binding.title.layoutParams = titleParam

        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Whichever is larger wins, so an open keyboard lifts the footer above it; with an IME
        // bottom of 800px and a navigation bar of 48px, 800px is added to the base padding.
        val bottomContentSpace = maxOf(imeBottom, navBarBottom)
        binding.footer.setPadding(
            binding.footer.paddingLeft,
            binding.footer.paddingTop,
            binding.footer.paddingRight,
            footerPaddingBottom + bottomContentSpace
        )
        return insets
    }

    /**
     * An Error or a user cancellation resumes with false. A Success records the returned profile
     * through network.updateUserInfo and resumes with true.
     */
    suspend fun makePurchase(
        activity: ComponentActivity,
        product: SelnodexPaywallProduct
    ): Boolean = suspendCancellableCoroutine { continuation ->
        Selnodex.makePurchase(activity, product, callback = object : ResultCallback<SelnodexResult<SelnodexPurchaseResult>> {
            override fun onResult(result: SelnodexResult<SelnodexPurchaseResult>) {
                when (result) {
                    is SelnodexResult.Error -> continuation.resume(false)
                    is SelnodexResult.Success -> {
                        when (val purchaseResult = result.value) {
                            SelnodexPurchaseResult.UserCanceled -> continuation.resume(false)
                            SelnodexPurchaseResult.Pending -> Unit
                            is SelnodexPurchaseResult.Success -> {
                                // The purchase is recorded from the profile it returns.
                                val premiumLevel = purchaseResult.profile.accessLevels["premium"]
                                network.updateUserInfo(activity, SubscriptionUserInfo(premiumLevel?.isActive ?: false, purchaseResult.profile.customerUserId))
                                continuation.resume(true)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Resumes with false only on an Error, after a failure toast. Every Success records the
     * profile and resumes with true, whether or not premium turns out to be active.
     */
    suspend fun restorePurchase(activity: ComponentActivity): Boolean =
        suspendCancellableCoroutine { continuation ->
            Selnodex.restorePurchases(object : ResultCallback<SelnodexResult<SelnodexProfile>> {
                override fun onResult(result: SelnodexResult<SelnodexProfile>) {
                    when (result) {
                        is SelnodexResult.Error -> {
                            // Toasts are posted through runOnUiThread so they show on the main
                            // thread whichever thread delivers the callback.
                            activity.runOnUiThread {
                                Toast.makeText(activity, R.string.restore_failed, Toast.LENGTH_LONG).show()
                            }
                            continuation.resume(false)
                        }
                        is SelnodexResult.Success -> {
                            val premiumLevel = result.value.accessLevels["premium"]
                            network.updateUserInfo(activity, SubscriptionUserInfo(premiumLevel?.isActive ?: false, result.value.customerUserId ))
                            activity.runOnUiThread {
                                Toast.makeText(
                                    activity,
                                    if (premiumLevel?.isActive == true) R.string.library_core_subs_restored else R.string.library_core_subs_not_found,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            continuation.resume(true)
                        }
                    }
                }
            })
        }

    /**
     * Screen states written by the button handlers and read by the collector in createView.
     */
    sealed interface PaywallState {
        data class Loading(val showProgress: Boolean) : PaywallState
        object Idle : PaywallState
        object Purchased : PaywallState
        object Dismissed : PaywallState
    }

    private companion object {
        /**
         * Fixed card height in dp, converted to pixels for every card on each options emission.
         */
        const val PLAN_HEIGHT_DP = 108
    }
}
