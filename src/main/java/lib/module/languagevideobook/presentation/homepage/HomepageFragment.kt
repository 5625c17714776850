/*
 * Shows the video-book home screen: a two-column grid of books, entry buttons for learning and
 * translating, and a native ad slot. Book lists come from a HomepageViewModel shared with the
 * activity; each Result is drawn into either the grid or an empty view. A tapped book either opens
 * behind an interstitial when already downloaded, or runs an ad and then a download whose state
 * flow drives a loading dialog, the grid row and a confirm dialog. After the first list commit, a
 * one-time spotlight points at the first row's download icon until a preference records that it
 * was dismissed.
 */
package lib.module.languagevideobook.presentation.homepage

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import resources.R
import com.helper.ads.library.core.utils.AdUtils
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.helper.ads.library.core.utils.NativeAdUtils
import download.DownloadState
import analytics.AnalyticsLogger
import reporting.ReadingSource
import tracking.EventTracker
import translation.TranslateSource
import common.AdsApplication
import common.Navigation
import common.ViewUtils
import spotlight.Spotlight
import target.Effect
import target.Margin
import target.SpotlightTarget
import shape.RoundedRectShape
import units.Dimens
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.module.languagevideobook.VideoBookMainActivity
import databinding.DownloadSpotBinding
import databinding.HomepageBinding
import databinding.LoadingDialogBinding
import model.BookItem
import model.BookItemPlaceholder
import base.BaseFragment
import ui.ConfirmDialog
import ui.HomepageViewModel
import adapters.BookAdapter

class HomepageFragment : BaseFragment<HomepageBinding>(HomepageBinding::inflate) {

    /**
     * Scoped to the activity, so the list state and ready flag outlive this fragment's view and
     * are shared with other fragments of that activity.
     */
    private val viewModel: HomepageViewModel by activityViewModels()

    /**
     * Created once per fragment instance and reattached to each new RecyclerView; onDestroyView
     * detaches it so that reattaching works.
     */
    private lateinit var layoutManager: GridLayoutManager

    /**
     * Built with the fragment, not the view, so the submitted list survives view recreation;
     * clicks are forwarded with the adapter and the row position.
     */
    private val adapter = BookAdapter { instance, item, position ->
        handleItemClick(instance, item, position)
    }

    /**
     * Current spotlight, kept so that back presses and resetHighlight can dismiss it.
     */
    private var highlight: Spotlight? = null
    private var spotlightShown = false
    /**
     * Loading dialog and its binding are non-null only while a download's Started state is being
     * shown; dismissLoadingDialog clears both.
     */
    private var loadingDialog: Dialog? = null
    private var loadingBinding: LoadingDialogBinding? = null

    /**
     * Registered only while a spotlight target is active, so back closes the overlay instead of
     * leaving the screen.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            highlight?.dismiss()
        }
    }

    override fun setupBinding(): HomepageBinding? {
        binding?.apply {
            backButton.setOnClickListener { requireActivity().finish() }
            learnButton.setOnClickListener {
                AnalyticsLogger.get(source = ReadingSource).logEvent("video_book_learn_clicked", null)
                AdUtils.showInterstitial(this@HomepageFragment, viewModel.configKeys?.interstitialEnableKey, "LEARN_CLICKED_INTERS") {
                    Navigation.navigate(this@HomepageFragment, HomepageNavigation.toLearn())
                }
            }

            // Initialize layoutManager once based on the RecyclerView context
            val rv = recyclerView
            // The lateinit survives view recreation, so a fresh manager is made only on the first
            // view.
            if (!this@HomepageFragment::layoutManager.isInitialized) {
                layoutManager = createLayoutManager(rv.context)
            }
            rv.layoutManager = layoutManager

            // Keeps an adapter that is already set rather than attaching it again.
            if (rv.adapter == null) {
                rv.adapter = adapter
            }

            return this
        }

        return null
    }

    /**
     * The dialog is closed first so that its window does not outlive the view; the manager and
     * adapter are then detached from the old RecyclerView before the binding is dropped.
     */
    override fun onDestroyView() {
        dismissLoadingDialog()
        binding?.recyclerView?.apply {
            layoutManager = null
            this.adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are tied to the view lifecycle; each time ready emits true the list is
        // reloaded, and the new result arrives through uiState.
        viewModel.uiState.observe(viewLifecycleOwner) { renderState(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ready.collectLatest { isReady ->
                if (isReady) {
                    viewModel.reloadHomepage()
                }
            }
        }

        // Set before the activity check below, which may return early and skip only the ad.
        binding?.translateButton?.setOnClickListener {
            EventTracker.get(source = TranslateSource).logEvent("video_book_translate_clicked", null)
            Navigation.navigate(this@HomepageFragment, HomepageNavigation.toTranslate())
        }

        val adLayout = view.findViewById<LinearLayout>(R.id.ad_layout)
        val activity = activity
        // The native ad needs configKeys from VideoBookMainActivity, so any other or finishing
        // host gets no ad.
        if (!ViewUtils.isAlive(activity) || activity !is VideoBookMainActivity) return

        NativeAdUtils.showMediumRec(
            activity,
            adLayout,
            activity.configKeys?.mRecEnableKey,
            null
        )
    }

    // ---------------- State ----------------
    private fun renderState(result: Result<List<BookItem>>) {
        // A success with a null list and a failure both fall through to the empty view.
        if (result.isSuccess) {
            val books = result.getOrNull()
            if (books != null) {
                binding?.viewSwitcher?.let { viewSwitcher ->
                    ViewUtils.showView(viewSwitcher, binding?.recyclerView)
                }

                books.sortedWith(compareBy { it.id % 3 })
                val activity = activity
                if (!ViewUtils.isAlive(activity) || activity !is VideoBookMainActivity) return
                // The completion callback runs after the diff is committed, so the rows exist
                // before the spotlight delays start counting.
                adapter.submitList(books) {
                    showDownloadSpot()
                }
            } else {
                binding?.viewSwitcher?.let { viewSwitcher ->
                    ViewUtils.showView(viewSwitcher, binding?.emptyView)
                }
            }
        } else {
            binding?.viewSwitcher?.let { viewSwitcher ->
                ViewUtils.showView(viewSwitcher, binding?.emptyView)
            }
        }
    }

    // ---------------- Spotlight ----------------
    private fun showDownloadSpot() {
        // Once the spotlight has been dismissed this flag is stored, and later list commits skip
        // the tutorial.
        val isDisplayed = CoreSharedPreferences.getPref()?.getBoolean("download_spot_displayed", false) == true
        if (isDisplayed) return

        // About 300 ms here plus 500 ms after the scroll lets the grid lay out rows before a view
        // holder is looked up.
        binding?.recyclerView?.postDelayed({ scrollAndHighlight() }, 300)
    }

    private fun scrollAndHighlight(position: Int = 0) {
        position.toString()
        // Dismisses any earlier spotlight so only one overlay is active.
        resetHighlight()
        spotlightShown = true
        binding?.recyclerView?.layoutManager?.scrollToPosition(position)

        binding?.recyclerView?.postDelayed({ showSpotlight(position) }, 500)
    }

    private fun showSpotlight(position: Int) {
        // Null when the row is not laid out yet; then nothing is shown and an error is logged.
        val vh = binding?.recyclerView?.findViewHolderForAdapterPosition(position)

        val overlayBinding = DownloadSpotBinding.inflate(
            LayoutInflater.from(context), null, false
        )

        // The anchor is the row's download icon; the overlay layout is placed 10 dp below it with
        // pulse and glow effects over a half-transparent black background.
        vh?.let { holder ->
            highlight = Spotlight.Builder.from(this)
                .target {
                    SpotlightTarget.Builder()
                        .setAnchor(holder.itemView.findViewById(R.id.img_download))
                        .setShape(
                            RoundedRectShape(
                                cornerRadius = Dimens.dp(2f),
                                padding = Dimens.dp(2f),
                                radiusRatio = 20f
                            )
                        )
                        .effects(listOf(Effect.Pulse, Effect.Glow))
                        .setOverlay(overlayBinding.root)
                        .margin(Margin(Dimens.dp(0), Dimens.dp(10), Dimens.dp(0), Dimens.dp(0)))
                        .build()
                }
                .onTargetStart {
                    val activity = activity
                    if (!ViewUtils.isAlive(activity) || activity == null) return@onTargetStart

                    // Bound to viewLifecycleOwner, so the callback is also dropped automatically
                    // when the view is destroyed.
                    activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
                }
                .onDismiss {
                    // Saving the flag here means a spotlight that is never dismissed will show
                    // again on a later list commit.
                    CoreSharedPreferences.getPref()?.edit()?.putBoolean("download_spot_displayed", true)?.apply()
                    spotlightShown = true

                    val activity = activity
                    if (!ViewUtils.isAlive(activity) || activity == null) return@onDismiss
                    backCallback.remove()
                }
                .backgroundColor(Color.parseColor("#80000000"))


            highlight?.start()
        } ?: Log.e("Spotlight", "ViewHolder at position $position is null")
    }

    /**
     * Only clears spotlightShown when a spotlight exists; the highlight reference itself is kept.
     */
    private fun resetHighlight() {
        highlight?.let {
            it.dismiss()
            spotlightShown = false
        }
    }

    // ---------------- Click Handling ----------------
    private fun handleItemClick(instance: BookAdapter, item: BookItem, position: Int) {
        val state = item.state
        // Downloaded books open behind an interstitial; any other state needs the application's ad
        // first, and the download starts only when that ad reports true.
        if (state is DownloadState.Completed) {
            val activity = activity
            if (!ViewUtils.isAlive(activity) || activity !is VideoBookMainActivity) return

            AdUtils.showInterstitial(this, activity.configKeys?.interstitialEnableKey, "video_book_navigate_clicked") {
                openReadingItem(item)
            }
        } else {
            val activity = activity
            if (!ViewUtils.isAlive(activity) || activity !is VideoBookMainActivity) return

            // If the application is not an AdsApplication, the tap does nothing.
            val adsApplication = activity.application as? AdsApplication
            adsApplication?.showAd(activity, null, "video_book_download_clicked") { result ->
                if (result) {
                    startDownload(instance, item, position)
                }
            }
        }
    }

    // ---------------- Download / Ads ----------------
    fun startDownload(bookAdapter: BookAdapter, item: BookItem, position: Int) {
        // The item is marked Started locally before the flow emits, with its Int id widened to
        // Long.
        item.updateState(DownloadState.Started(item.id.toLong()))
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so destroying the view stops collecting the
            // download states.
            viewModel.prepareDownload(item).collectLatest { state ->
                when (state) {
                    is DownloadState.Started -> {
                        AnalyticsLogger.get(source = ReadingSource).logEvent("reading_book_download_started", null)
                        // Started shows the progress dialog, which ignores repeated Started
                        // emissions while it is visible.
                        showLoadingDialog()
                    }

                    is DownloadState.Completed -> {
                        AnalyticsLogger.get(source = ReadingSource).logEvent("reading_book_download_completed", null)
                        dismissLoadingDialog()
                        item.updateState(state)
                        // Completion reloads the list from the view model and also redraws the
                        // tapped row by position, then asks whether to open the book now.
                        viewModel.reloadHomepage()
                        bookAdapter.refreshItem(position)
                        val activity = activity
                        if (ViewUtils.isAlive(activity) && activity is VideoBookMainActivity) {
                            ConfirmDialog.show(activity) { openNow ->
                                if (openNow) {
                                    openReadingItem(item)
                                }
                            }
                        }
                    }

                    is DownloadState.Failed -> {
                        dismissLoadingDialog()
                        Toast.makeText(requireContext(), R.string.video_book_module_could_not_downloaded, Toast.LENGTH_SHORT).show()
                        item.updateState(state)
                        bookAdapter.updateItem(item)
                    }

                    is DownloadState.Cancelled -> {
                        dismissLoadingDialog()
                        item.updateState(state)
                        bookAdapter.updateItem(item)
                    }
                }
                state.toString()
            }
        }
    }

    fun openReadingItem(item: BookItem) {
        AnalyticsLogger.get(source = ReadingSource).logEvent("reading_book_learn_clicked", null)

        // A null path is passed as an empty string before navigating by id.
        viewModel.markOpened(item.path ?: "")

        Navigation.navigate(this, HomepageNavigation.toReading(item.id))
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
        loadingBinding = null
    }

    private fun showLoadingDialog() {
        // Prevents a second dialog when Started arrives again.
        if (loadingDialog?.isShowing == true) return

        // With no context, loadingDialog is set to null and nothing is shown.
        val dialog = context?.let { Dialog(it) }
        loadingDialog = dialog
        if (dialog != null) {
            val dialogBinding = LoadingDialogBinding.inflate(layoutInflater)
            loadingBinding = dialogBinding
            dialog.setContentView(dialogBinding.root)
            // Not cancelable, so back and outside taps leave it open; only the cancel button
            // closes it.
            dialog.setCancelable(false)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Padding is in raw pixels, not dp.
            dialog.window?.decorView?.setPadding(32, 32, 32, 32)

            // Closes the dialog only; the collection started in startDownload keeps running.
            dialogBinding.cancelButton.setOnClickListener {
                dismissLoadingDialog()
            }

            animateProgress(dialogBinding)
            dialog.show()
        }
    }

    // Progress animation
    fun animateProgress(dialogBinding: LoadingDialogBinding) {
        // The bar fills in time, not with real download progress: 40 steps of 50 ms add 98 / 40 =
        // 2.45 each, about 2 seconds in total. For example, after 10 steps the value is 24.5,
        // which shows as 24.
        viewLifecycleOwner.lifecycleScope.launch {
            val maxProgress = 98
            val steps = 40
            val stepValue = maxProgress / steps.toDouble()
            var progressValue = 0.0

            repeat(steps) {
                delay(50)
                progressValue += stepValue
                val roundedProgress = progressValue.toInt()
                if (roundedProgress <= maxProgress) {
                    dialogBinding.progressBar.progress = roundedProgress
                }
            }
            // The summed doubles can end just under 98, which would truncate to 97, so the bar is
            // pinned to 98 at the end.
            dialogBinding.progressBar.progress = maxProgress
        }
    }

    private fun createLayoutManager(context: Context): GridLayoutManager {
        val spanCount = 2
        return GridLayoutManager(context, spanCount).apply {
            // Placeholder entries take the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // An item equal to the result of BookItemPlaceholder.create() spans both columns;
                // every other row takes one. An out-of-range position gives null from getOrNull.
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.currentList.getOrNull(position) == BookItemPlaceholder.create())
                        this@apply.spanCount else 1
                }
            }
        }
    }

    companion object
}
