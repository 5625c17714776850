/*
 * Shows a full-screen dialog that the user cannot cancel, loads an ad, lets the user watch it and
 * reports at most one RewardResult to the caller. show() hands the activity, placement and
 * callback straight to a new instance, so a recreated dialog has none of them and closes.
 * onViewCreated starts retryLoad, which prepares an interstitial on the video book screen and a
 * rewarded ad elsewhere. The ad callbacks switch between the watch button, error view and loading
 * view through the view's lifecycle scope. Every exit goes through notifyResult, whose flag keeps
 * any later result from reaching the caller.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.helper.ads.library.core.utils.AdLifecycleUtils
import com.landelor.tenminuteenglish.speakanewlanguage.R
import kotlinx.coroutines.launch

internal class RewardedAdFragment : DialogFragment() {

    /**
     * Completed carries whether the reward was earned; Dismissed is sent only by the done button.
     */
    interface RewardResult {
        data class Completed(val isRewarded: Boolean) : RewardResult
        object Dismissed : RewardResult
    }

    companion object {
        fun show(
            activity: Activity,
            placement: String,
            onResult: (RewardResult) -> Unit,
        ) {
            // Each early return still answers the caller with Completed(false), so a caller
            // waiting on onResult always gets a result.
            if (activity !is FragmentActivity) {
                onResult(RewardResult.Completed(false))
                return
            }
            val manager = activity.supportFragmentManager
            // Committing after the state is saved would throw, and the tag check keeps a second
            // dialog from stacking on one already shown.
            if (manager.isStateSaved || manager.findFragmentByTag("paywall_rewarded_dialog") != null) {
                onResult(RewardResult.Completed(false))
                return
            }
            // The fields are set directly rather than through arguments, which is why onCreate
            // treats a missing onResult as a recreated dialog.
            val fragment = RewardedAdFragment().apply {
                this.activity = activity
                this.placement = placement
                this.onResult = onResult
            }
            fragment.show(manager, "paywall_rewarded_dialog")
        }
    }

    /**
     * Set only between onCreateView and onDestroyView; every view update goes through binding?. so
     * it does nothing once the view is gone.
     */
    private var binding: RewardedDialogBinding? = null
    private var activity: FragmentActivity? = null
    private var placement: String = ""
    private var onResult: ((RewardResult) -> Unit)? = null
    /**
     * Set by the first notifyResult call; for example, after the cancel button reports
     * Completed(false), a late ad callback's result is dropped.
     */
    private var resultDelivered = false
    /**
     * Counts retryLoad calls, including the automatic first one from onViewCreated.
     */
    private var retryCount = 0
    /**
     * Counts rewarded ad presentations in showRewardedAd, separately from retryCount.
     */
    private var loadAttempts = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that the framework recreates has no caller to report to, so it closes.
        if (onResult == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The translucent theme together with the MATCH_PARENT layout makes the dialog cover the
        // whole window.
        val dialog = ComponentDialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back presses are handled by the callback below instead, which reports Completed(false)
        // before closing.
        dialog.setCancelable(false)
        dialog.onBackPressedDispatcher.addCallback(this) {
            notifyResult(RewardResult.Completed(false))
            dialog.dismiss()
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = RewardedDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val activity = activity ?: return
        // RenderEffect exists only from API 31; for example, 24dp becomes a 72px blur radius on a
        // screen with density 3.0.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val blurRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
                context?.resources?.displayMetrics
            )
            activity.window.decorView.setRenderEffect(
                RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP)
            )
        }
    }

    /**
     * Clears the blur before stopping, so the activity does not stay blurred after the dialog goes
     * away.
     */
    override fun onStop() {
        val activity = activity
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && activity != null) {
            activity.window.decorView.setRenderEffect(null)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts in the loading state with the watch button hidden; the retryLoad call below makes
        // the first attempt.
        isCancelable = false
        binding?.apply {
            watchButton.isVisible = false
            setErrorVisible(false)
            loadingView.isVisible = true
            watchButton.setOnClickListener {
                startRewardFlow()
            }
            // Each tap is another attempt, so after the automatic first one the user gets two more
            // before retryLoad gives up.
            errorView.setOnClickListener {
                retryLoad()
            }
            doneButton.setOnClickListener {
                notifyResult(RewardResult.Dismissed)
                dismiss()
            }
            cancelButton.setOnClickListener {
                notifyResult(RewardResult.Completed(false))
                dismiss()
            }
        }
        retryLoad()
    }

    private fun startRewardFlow() {
        val activity = activity ?: return

        // The video book screen unlocks through an interstitial instead of a rewarded ad
        if (activity.isVideoBook) {
            // Finishing the interstitial always counts as rewarded, since onFinished reports
            // Completed(true).
            AdLifecycleUtils.showInterstitial(
                activity = activity,
                placement = "app_lovin_interstitial_enable",
                source = placement,
                onFinished = {
                    notifyResult(RewardResult.Completed(true))
                    dismiss()
                }
            )
        } else {
            AppLovinAdManager("app_lovin_rewarded_id").loadRewarded(
                activity = activity,
                enableKey = "app_lovin_rewarded_enable",
                adUnitId = placement,
                callback = { rewarded ->
                    handleRewardResult(rewarded)
                }
            )
        }
    }

    private fun handleRewardResult(rewarded: Boolean) {
        // Reporting through the view's lifecycle scope runs the result and the dismissal on the
        // main thread, and skips both if the view is already destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            notifyResult(RewardResult.Completed(rewarded))
            dismiss()
        }
    }

    private fun retryLoad() {
        val activity = activity ?: return
        // Gives up after three attempts
        retryCount += 1
        // For example, the third tap on the error view makes retryCount 4, which reports
        // Completed(false), closes the dialog and shows a toast.
        if (retryCount > 3) {
            notifyResult(RewardResult.Completed(false))
            dismiss()
            Toast.makeText(activity, R.string.houston_have_a_problem, Toast.LENGTH_SHORT).show()
            return
        }

        // The video book screen passes prepareInterstitial as the block of showAdOrRunFallback;
        // other screens load a rewarded ad only when loadRewardedAd returns one.
        if (activity.isVideoBook) {
            AppLovinAdManager("app_lovin_interstitial_id").showAdOrRunFallback(
                activity = activity,
                lifecycleOwner = viewLifecycleOwner,
                enableKey = "app_lovin_interstitial_enable",
            ) {
                prepareInterstitial(activity)
            }
        } else {
            loadRewardedAd()?.let { ad ->
                showRewardedAd(ad)
            }
        }
    }

    private fun prepareInterstitial(activity: Activity) {
        // Kept as local lambdas so the same onFailed goes both to getInterstitialAd and to the
        // null and Error branches below.
        val onFailed = { showAdFailed() }
        val onReady = { showAdReady() }
        val controller = AppLovinAdManager("app_lovin_interstitial_id")
        val ad = controller.getInterstitialAd(
            activity,
            "app_lovin_interstitial_enable",
            null,
            onFailed,
        ) as? InterstitialAd
        // A null result, or an object that is not an InterstitialAd, shows the error view at once.
        if (ad == null) {
            onFailed()
            return
        }
        controller.showAdOrRunFallback(
            activity = activity,
            lifecycleOwner = viewLifecycleOwner,
            enableKey = "app_lovin_interstitial_enable",
        ) {
            // Only Loaded and Error change the views; any other state leaves the loading view
            // showing.
            val state = ad.state()
            if (state is AdActivityHost.Loaded) {
                onReady()
            } else if (state is AdActivityHost.Error) {
                onFailed()
            }
        }
    }

    private fun showAdFailed() {
        // Runs on the view's lifecycle scope so ad callbacks can call it; it is skipped once the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.apply {
                watchButton.isVisible = false
                setErrorVisible(true)
                loadingView.isVisible = false
            }
        }
    }

    private fun showAdReady() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.apply {
                watchButton.isVisible = true
                setErrorVisible(false)
                loadingView.isVisible = false
            }
        }
    }

    private fun loadRewardedAd(): RewardedAd? {
        val activity = activity ?: return null
        // Returns null without an activity or when the result is not a RewardedAd; showAdFailed is
        // passed as the ifPurchaseNotShowing callback.
        return (AppLovinAdManager(
            "app_lovin_rewarded_id",
        )).getRewardedAd(
            activity = activity,
            enableKey = "app_lovin_rewarded_enable",
            adStatusReporter = null,
            ifPurchaseNotShowing = { showAdFailed() },
        ) as? RewardedAd
    }

    private fun showRewardedAd(ad: RewardedAd) {
        val activity = activity ?: return
        binding?.apply {
            // Resets to the loading state for each presentation, so a retry from the error view
            // looks like the first load.
            watchButton.isVisible = false
            setErrorVisible(false)
            loadingView.isVisible = true
        }
        // Counted once per presentation; handleAdState closes the dialog when this exceeds three.
        // The ad is loaded, and handleAdState is told whether it is ready to watch.
        loadAttempts += 1
        ad.load(
            activity = activity,
            lifecycleOwner = viewLifecycleOwner,
            timeout = null,
            showWhenLoaded = false,
            onLoaded = { rewarded ->
                handleAdState(ad, rewarded)
            },
        )
    }

    /**
     * Three steps run in order: an AdError shows the error view, a state other than Loaded closes
     * the dialog after three presentations, and the rewarded flag then sets the views. The
     * launches run in order on the main thread, so the last one decides what stays visible.
     */
    private fun handleAdState(ad: RewardedAd, rewarded: Boolean) {
        val state = ad.state()
        if (state is AdActivityHost.Error && state.error is AdError) {
            viewLifecycleOwner.lifecycleScope.launch {
                binding?.apply {
                    watchButton.isVisible = false
                    setErrorVisible(true)
                    loadingView.isVisible = false
                }
            }
        }
        // Closes the dialog once the ad failed to load more than three times
        if (state !is AdActivityHost.Loaded) {
            viewLifecycleOwner.lifecycleScope.launch {
                // For example, a failed fourth presentation makes loadAttempts 4, which reports
                // Completed(false) and dismisses.
                if (loadAttempts > 3) {
                    notifyResult(RewardResult.Completed(false))
                    dismiss()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.apply {
                if (rewarded) {
                    watchButton.isVisible = true
                    setErrorVisible(false)
                    loadingView.isVisible = false
                } else {
                    watchButton.isVisible = false
                    setErrorVisible(true)
                    loadingView.isVisible = false
                }
            }
        }
    }

    private fun notifyResult(result: RewardResult) {
        if (resultDelivered) return
        // The flag is set before invoking, so a callback that sets off another exit path cannot
        // report a second time.
        resultDelivered = true
        onResult?.invoke(result)
    }

    /** The video book screen, matched by name: its module is built on its own. */
    private val Activity.isVideoBook: Boolean
        get() = javaClass.name == "lib.module.languagevideobook.VideoBookMainActivity"

    private fun setErrorVisible(visible: Boolean) {
        binding?.apply {
            errorView.isVisible = visible
            // The title and body swap between the failure texts and the normal dialog texts along
            // with the error view.
            titleText.setText(if (visible) StringResources.ad_failed_title else StringResources.rewarded_dialog_title)
            bodyText.setText(if (visible) StringResources.ad_failed_body else StringResources.rewarded_dialog_desc)
        }
    }

}
