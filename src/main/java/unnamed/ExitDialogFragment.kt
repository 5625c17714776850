/*
 * Runs the app's exit sequence around a rating dialog. requestExit shows this dialog, whose
 * confirm and cancel buttons report a Boolean as a fragment result under "exit_dialog_result". On
 * true, showExitFlow puts an overlay into the window's decor view and may show an interstitial
 * gated by remote config. showExitPanel then runs a three-second progress bar and timer that end
 * the process unless the skip button does so first. Tapping a star redraws the row, and four or
 * more stars opens the store listing.
 */
package unnamed

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class ExitDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView, so onViewCreated, updateStars and getStarViews must only run after it.
     */
    private lateinit var binding: ExitDialogBinding

    override fun getTheme(): Int =
        StyleResources.Theme_AppCompat_Dialog

    companion object {

        /**
         * finishAffinity finishes this task's activities, then exitProcess(0) stops the process,
         * so nothing after a call to closeApp runs.
         */
        fun closeApp(activity: FragmentActivity) {
            activity.finishAffinity()
            exitProcess(0)
        }

        fun showExitFlow(activity: FragmentActivity) {

            val binding = ExitAdBinding.inflate(activity.layoutInflater)

            // If the decor view is not a ViewGroup there is nowhere to attach the overlay, so the
            // app closes at once.
            val root = activity.window.decorView as? ViewGroup
                ?: return closeApp(activity)

            // Keep the ad view clear of the system bars
            c3c.t0(binding.adView) { view, insets ->
                val bars = insets.g(iec.s.i())
                view.setPadding(view.paddingLeft, bars.b, view.paddingRight, bars.d)
                insets
            }

            // Stays null when the remote flag is off or the factory result is not an
            // InterstitialAdBase; the trailing lambda given to the factory closes the app if it is
            // invoked.
            var ad: InterstitialAdBase? = null

            if (RemoteConfigManager.getBoolean("exit_interstitial_enable")) {
                ad = InterstitialFactory("app_lovin_interstitial_id").create(
                    activity,
                    "exit_interstitial_enable",
                    null
                ) { closeApp(activity) } as? InterstitialAdBase
            }

            ad?.setReportOnShow(false)

            // Also false when ad is null, which sends control to the else branch; inside, ad is
            // known to be non-null. Index 0 places the overlay beneath the decor view's existing
            // children.
            if (ad?.adHost is AdActivityHost.Ready) {
                root.addView(binding.root, 0)
                // adView is attached to root only when it has no parent, because adding a view
                // that already has a parent throws.
                ad.setOnShowStart {
                    root.removeView(binding.adView)
                    if (binding.adView.parent == null) {
                        root.addView(binding.adView)
                    }
                }
                // showExitPanel is passed as the callback for this show call, so the countdown
                // only starts through the ad.
                ad.show(activity, "exit_interstitial") {
                    showExitPanel(activity, binding)
                }
            } else {
                // Without a ready ad the overlay goes on top and the countdown starts immediately.
                root.addView(binding.root)
                showExitPanel(activity, binding)
            }
        }

        fun showExitPanel(
            activity: FragmentActivity,
            binding: ExitAdBinding
        ) {

            binding.image.animateEntry()

            val scope = activity.lifecycleScope

            // Launched in the activity's lifecycleScope, so it is cancelled if the activity is
            // destroyed; after 3000 ms it closes the app unless the activity is already finishing.
            val timer = scope.launch {

                delay(3000)

                if (activity.isFinishing) return@launch

                closeApp(activity)

            }

            binding.skipButton.visibility = View.VISIBLE

            // Runs the progress from 0 to 1000 over the same 3000 ms as the timer, so the bar
            // completes when the timer fires.
            ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 1000)
                .setDuration(3000)
                .start()

            binding.skipButton.setOnClickListener {

                // Cancels the pending timer before closing, so the close is not triggered a second
                // time.
                timer.cancel()

                if (activity.isFinishing) return@setOnClickListener

                closeApp(activity)

            }
        }

        fun requestExit(activity: FragmentActivity) {
            // On true, the window is reconfigured through the calls below before showExitFlow
            // starts; on false, only the single mfc(...).g call runs.
            showExitDialog(activity) { leaveApp ->
                if (leaveApp) {
                    hdc.b(
                        activity.window,
                        false
                    )

                    val insets =
                        mfc(
                            activity.window,
                            activity.window.decorView
                        )

                    insets.a(iec.s.g())

                    insets.f(2)

                    showExitFlow(activity)
                } else {
                    mfc(
                        activity.window,
                        activity.window.decorView
                    ).g(
                        iec.s.g()
                    )
                }
            }
        }

        fun showExitDialog(
            activity: FragmentActivity,
            onDecision: (Boolean) -> Unit
        ) {

            val fragmentManager = activity.supportFragmentManager

            fragmentManager.y("exit_dialog_result")

            // The listener is tied to the activity's lifecycle and is registered before the dialog
            // is shown, so a result from the buttons or onCancel reaches onDecision; a bundle
            // without the key reads as false.
            fragmentManager.setFragmentResultListener(
                "exit_dialog_result",
                activity
            ) { requestKey, bundle ->
                if (requestKey == "exit_dialog_result") {
                    onDecision(
                        bundle.getBoolean("exit_dialog_result", false)
                    )
                    fragmentManager.z("exit_dialog_result")
                    fragmentManager.y("exit_dialog_result")
                }
            }

            // A new dialog is created on each call and added under the tag "app_exit_dialog".
            ExitDialogFragment()
                .show(
                    activity.supportFragmentManager,
                    "app_exit_dialog"
                )
        }
    }

    /**
     * Sends false, so the caller's callback still gets a decision when the dialog is cancelled.
     */
    override fun onCancel(
        di: DialogInterface
    ) {
        parentFragmentManager.setFragmentResult(
            "exit_dialog_result",
            bundleOf(
                "exit_dialog_result" to false
            )
        )

        super.onCancel(di)
    }

    /**
     * The dialog ignores outside touches. The wrap-content layout set here is replaced by the
     * full-screen layout in onStart.
     */
    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog =
        super.onCreateDialog(savedInstanceState)
            .apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                window?.apply {
                    setLayout(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setGravity(Gravity.CENTER)
                }
            }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            ExitDialogBinding.inflate(
                inflater,
                container,
                false
            )

        return binding.root
    }

    /**
     * Runs every time the fragment starts: the window fills the screen with a transparent
     * background and a 50% dim behind it.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {

            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setBackgroundDrawableResource(
                android.R.color.transparent
            )

            setDimAmount(0.50f)

            DialogWindowStyle.applyTo(this)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        // Star i is described as, and selects, i + 1 stars, so the first star means a rating of 1.
        getStarViews().forEachIndexed { i, image ->
            image.contentDescription =
                resources.getQuantityString(
                    PluralResources.exit_cd_stars,
                    i + 1,
                    i + 1
                )
            image.setOnClickListener {
                updateStars(i + 1)
            }
        }

        // Sends true to the listener registered in showExitDialog, then closes the dialog.
        binding.confirmButton.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                "exit_dialog_result",
                bundleOf(
                    "exit_dialog_result" to true
                )
            )

            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                "exit_dialog_result",
                bundleOf(
                    "exit_dialog_result" to false
                )
            )

            dismiss()
        }
    }

    /**
     * With value 3, stars 0 to 2 are drawn on and the rest off, and a thank-you toast follows;
     * with 4 or 5 the store listing opens instead.
     */
    private fun updateStars(
        value: Int
    ) {

        getStarViews().forEachIndexed { i, image ->
            image.setImageResource(
                if (i < value)
                    DrawableResources.ic_rate_star_on
                else
                    DrawableResources.ic_rate_star_off
            )
        }

        // Returns after redrawing the stars if the fragment is no longer attached to a context.
        val context =
            context ?: return

        if (value >= 4) {
            val packageName =
                context.packageName

            // The market URI is tried first; if starting it throws, for example when no app
            // handles it, the web listing for the same package is opened.
            runCatching {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "market://details?id=$packageName".toUri()
                    )
                )
            }.onFailure {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=$packageName".toUri()
                    )
                )
            }

        } else {
            Toast.makeText(
                context,
                StringResources.exit_rate_thanks,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Children that are not ImageViews are skipped, so a star's index is its position among the
     * ImageViews, not among all of the container's children.
     */
    private fun getStarViews(): List<ImageView> {
        return (
                0 until binding.starContainer.childCount
        ).mapNotNull { index ->
            binding.starContainer.getChildAt(index)
                    as? ImageView
        }
    }
}
