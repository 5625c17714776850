/*
 * Shows the module's book list in a two-column grid. A view flipper switches between the loading,
 * error, empty and list children as results arrive from the shared view model's last request. Each
 * result is sorted, filtered to downloaded books when that tab is active, and handed to the
 * adapter. Tapping a book either opens it, or offers to read online behind an interstitial or to
 * watch a rewarded ad and download it; the download's state flow then drives a modal dialog and
 * updates the item in place. After the first list submission on the all tab, the first item's
 * download icon gets a one-time spotlight whose back callback dismisses the overlay.
 */
package lib.module.languagereadingmodule.presentation.homepage

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.AdLifecycleUtils
import com.helper.ads.library.core.utils.AdManager
import com.hyy.highlightpro.HighlightPro
import com.hyy.highlightpro.parameter.Constraints
import com.hyy.highlightpro.parameter.HighlightParameter
import com.hyy.highlightpro.parameter.MarginOffset
import com.hyy.highlightpro.shape.RectShape
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import lib.module.languagereadingmodule.LanguageReadingMainActivity
import lib.module.languagereadingmodule.R
import unnamed.ItemStatus
import unnamed.BaseFragment
import unnamed.BookReadyPrompt
import unnamed.ConfirmDialogBinding
import unnamed.CoreInfoUtils
import unnamed.DimenUtils
import unnamed.DownloadingPopupBinding
import unnamed.HomepageBinding
import unnamed.ItemAdapter
import unnamed.LanguageReadingBookModel
import unnamed.PremiumChecker
import unnamed.ReadingModuleViewModel
import unnamed.RemoteConfigManager
import unnamed.SpotlightBinding
import unnamed.SpotlightPrefs
import unnamed.navigateWhenResumed

/**
 * The binding comes from BaseFragment through HomepageBinding::inflate and is read as a nullable
 * property, so most methods here return early or do nothing once the view is gone.
 */
class HomepageFragment : BaseFragment<HomepageBinding>(HomepageBinding::inflate) {

    /**
     * Activity-scoped, so this screen shares translation state, language flows and downloads with
     * the module's other fragments.
     */
    private val viewModel by activityViewModels<ReadingModuleViewModel>()
    /**
     * Pulses the loading layout's alpha; showFlipperChild starts or cancels it, and onDestroyView
     * releases it.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Kept across view recreation and reattached in initViews; onDestroyView detaches it from the
     * old RecyclerView so it can be attached to the new one.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Last sorted, unfiltered result; null until the first successful result, and refreshList does
     * nothing while it is null.
     */
    private var items: List<LanguageReadingBookModel>? = null
    /**
     * True means the downloaded tab is active: only books in the Success state are listed and the
     * spotlight is not scheduled.
     */
    private var learnTabSelected = false
    /**
     * Set by scrollToItem so onAdsReady schedules the spotlight at most once per fragment
     * instance, not on every list submission.
     */
    private var scrollRequested = false
    private lateinit var highlight: HighlightPro
    /**
     * Ids with a download flow still running; add returning false stops a second startDownload for
     * the same book, and the id is removed on any state other than InProgress.
     */
    private val downloadingIds = mutableSetOf<Int>()
    private var dialog: Dialog? = null
    private var dialogBinding: DownloadingPopupBinding? = null
    /**
     * Set when the user closes or cancels the download dialog, so later InProgress emissions do
     * not reopen it; startDownload clears it for the next download.
     */
    private var dialogDismissed: Boolean = false
    /**
     * elapsedRealtime when the download dialog opened, read by ensureMinimumAdDelay.
     */
    private var dialogOpenedAt: Long = 0L
    /**
     * Created with the fragment rather than the view, so it survives view recreation. A downloaded
     * book opens directly; otherwise the confirm dialog offers reading online (primary) or a
     * rewarded ad followed by a download (secondary).
     */
    private val adapter = ItemAdapter { itemAdapter, item, position ->
        if (item.downloadState is ItemStatus.Success) {
            openLearnScreen(item)
        } else {
            showConfirmDialog(
                onPrimary = { setAdForKeepReadingClicked(item) },
                onSecondary = { onWatchAdsRequested(itemAdapter, item, position) }
            )
        }
    }

    /**
     * Used when the last request yields no list; unlike the offline empty state it shows the image
     * and the retry button.
     */
    fun showErrorState(): HomepageBinding? {
        val b = binding ?: return null
        b.imgState.isVisible = true

        b.tvStateTitle.setText(R.string.language_reading_module_error_title)
        b.tvStateBody.setText(R.string.language_reading_module_error_body)

        b.btnRetry.isVisible = true

        showFlipperChild(b.stateLayout)
        return b
    }

    /**
     * Used when the list to show is empty, including a downloaded tab with no finished downloads;
     * retry is hidden because there is nothing to re-request.
     */
    fun showEmptyOfflineState(): HomepageBinding? {
        val b = binding ?: return null

        b.imgState.isVisible = false

        b.tvStateTitle.setText(R.string.language_reading_module_offline_empty_title)
        b.tvStateBody.setText(R.string.language_reading_module_offline_empty_body)

        b.btnRetry.isVisible = false

        showFlipperChild(b.stateLayout)
        return b
    }

    /**
     * Called for each new view; restores tab selection from learnTabSelected and reattaches the
     * retained layout manager and adapter.
     */
    override fun initViews(): HomepageBinding? {
        val b = binding ?: return null

        b.btnBack.setOnClickListener {
            requireActivity().finish()
        }

        b.btnLearn.setOnClickListener {
            Firebase.analytics.logEvent("reading_book_learn_clicked", null)

            AdLifecycleUtils.showInterstitial(
                this,
                viewModel.getConfigKeys()?.interstitialEnableKey,
                "LEARN_CLICKED_INTERS",
            ) {
                // Runs in the interstitial helper's completion callback, so navigation follows the
                // ad step.
                navigateWhenResumed(
                    HomepageDirections.companion.toLearnFragmentAction()
                )
            }
        }

        b.tabAll.setOnClickListener { setLearnTabSelected(false) }
        b.tabDownloaded.setOnClickListener { setLearnTabSelected(true) }
        b.tabAll.isSelected = !learnTabSelected
        b.tabDownloaded.isSelected = learnTabSelected

        // Shows the loading child before asking for a new translation; the outcome arrives through
        // the getLastRequest observer, which replaces the loading child.
        b.btnRetry.setOnClickListener {
            showFlipperChild(b.loadingLayout.root)
            viewModel.translateCurrent()
        }

        b.btnOfflineRetry.setOnClickListener {
            b.offlineBanner.visibility = View.GONE
            showFlipperChild(b.loadingLayout.root)
            viewModel.translateCurrent()
        }
        val rv = b.rvBooks
        // Reuses the grid built for an earlier view so its span lookup, bound to the
        // fragment-level adapter, is not rebuilt.
        val lm = gridLayoutManager ?: createGridLayoutManager(rv.context).also {
            gridLayoutManager = it
        }
        rv.layoutManager = lm
        // Leaves an adapter already attached to this RecyclerView in place.
        if (rv.adapter == null) rv.adapter = adapter

        return b
    }

    fun showConfirmDialog(
        onPrimary: () -> Unit,
        onSecondary: () -> Unit
    ) {
        // Builds a new Dialog each call; returns without showing anything when the fragment is
        // detached.
        val dialog = context?.let { Dialog(it) } ?: return

        ConfirmDialogBinding.inflate(layoutInflater).apply {
            dialog.setContentView(root)

            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The padding is in raw pixels, not dp.
            dialog.window?.decorView?.setPadding(32, 32, 32, 32)
            // Each button runs its callback before dismissing, so the callback still sees the
            // dialog's host fragment state.
            btnPrimary.setOnClickListener {
                onPrimary()
                dialog.dismiss()
            }

            btnSecondary.setOnClickListener {
                onSecondary()
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    private fun setLearnTabSelected(selected: Boolean) {
        // Tapping the already active tab does not re-filter or resubmit the list.
        if (learnTabSelected == selected) return

        learnTabSelected = selected
        binding?.tabAll?.isSelected = !selected
        binding?.tabDownloaded?.isSelected = selected
        refreshList()
    }
    /**
     * Example: items [A in Success, B in Idle] gives [A] on the downloaded tab and [A, B] on the
     * all tab. An empty result clears the adapter and shows the offline empty state.
     */
    private fun refreshList() {
        var currentItems = items ?: return

        if (learnTabSelected) {
            currentItems = currentItems.filter {
                it.downloadState is ItemStatus.Success
            }
        }

        if (currentItems.isEmpty()) {
            showEmptyOfflineState()
            adapter.replaceItems(emptyList())
            return
        }

        showFlipperChild(binding?.rvBooks)
        // onAdsReady runs once the adapter finishes applying the submitted list, so the spotlight
        // looks for rows that exist.
        adapter.submitItems(currentItems) {
            onAdsReady()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fades between alpha 1 and 0.45 every 800 ms, reversing forever; it starts at once
        // because the loading child is what the screen starts on.
        animator = binding?.loadingLayout?.root?.let { root ->
            ObjectAnimator.ofFloat(root, View.ALPHA, 1f, 0.45f).apply {
                duration = 800
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
        }
        // Observe the items
        viewModel.getLastRequest().observe(viewLifecycleOwner) { result ->
            val list = result.getOrNull()
            // A failed result hides the offline banner so it does not show on top of the error
            // state.
            if (list == null) {
                binding?.offlineBanner?.visibility = View.GONE
                showErrorState()
                return@observe
            }

            val sorted = list.sortedWith(RecommendationComparator())
            items = sorted
            // Show offline hint
            val ctx = context
            // The banner appears only when a context exists and the device reports being offline
            // while a list was still delivered.
            binding?.offlineBanner?.visibility = if (ctx != null && !CoreInfoUtils.isOnline(ctx)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            refreshList()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeEntries().collectLatest { savedWords ->
                binding?.btnLearn?.text =
                    getString(R.string.language_reading_module_saved_count, savedWords.size)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.targetLanguageFlow.collectLatest { languageCode ->
                val languageName = languageCode?.let { getLanguageDisplayName(it) } ?: ""
                val label = getString(R.string.language_reading_module_translate_to, languageName)
                binding?.tvTranslateTo?.let { textView ->
                    // Bold the language name inside the label
                    val styled = SpannableString(label)
                    // indexOf finds the first occurrence. For a label "Translate to French" and
                    // name "French", start is 13 and the span covers 13 until 19.
                    val start = label.indexOf(languageName)
                    if (languageName.isNotEmpty() && start >= 0) {
                        styled.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            start + languageName.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    textView.text = styled
                }
                binding?.mrecLayout?.tvLoading?.text = if (languageName.isEmpty()) {
                    getString(R.string.language_reading_module_mrec_loading_text)
                } else {
                    getString(R.string.language_reading_module_switching_to, languageName)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A true emission re-runs the translation for the current book list; false is ignored.
            viewModel.languagePairFlow.collectLatest { refresh ->
                if (refresh) {
                    viewModel.translateCurrent()
                }
            }
        }

        // Translate book
        binding?.btnTranslate?.setOnClickListener {
            Firebase.analytics.logEvent("reading_book_translate_clicked", null)

            // Navigates with -1 as the translation argument.
            val translateRunnable = Runnable {
                navigateWhenResumed(HomepageDirections.companion.toTranslationAction(-1))
            }
            val activity = activity
            // When the check fails or the host is another activity, the click only logs the event.
            if (PremiumChecker.isAvailable(activity) && activity is LanguageReadingMainActivity) {
                AdLifecycleUtils.showInterstitial(
                    this,
                    activity.configKeys?.interstitialEnableKey,
                    "translate_book",
                    translateRunnable
                )
            }
        }


        val adContainer = view.findViewById<LinearLayout>(R.id.ad_layout)
        val adActivity = activity
        // The same gate as the other ad calls decides whether the MREC is loaded into ad_layout.
        if (PremiumChecker.isAvailable(adActivity) && adActivity is LanguageReadingMainActivity) {
            AdManager.showMrec(
                adActivity,
                adContainer,
                adActivity.configKeys?.mRecEnableKey,
                null
            )
        }
    }

    private fun onAdsReady() {
        // Skipped on the downloaded tab, after a spotlight has been requested, or when the view is
        // gone.
        if (learnTabSelected || scrollRequested || view == null) return
        val ctx = context ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Spotlight the first item until the spotlight has been shown once
            if (!SpotlightPrefs.isSpotlightShown(ctx)) {
                // The 300 ms post on the RecyclerView gives the new rows time to lay out before
                // scrollToItem looks up a view holder.
                binding?.rvBooks?.postDelayed({ scrollToItem() }, 300)
            }
        }
    }

    private fun createGridLayoutManager(context: Context) : GridLayoutManager {
        val spanCount = 2
        val gm = GridLayoutManager(context, spanCount)

        // The EMPTY sentinel row spans both columns and every other row spans one. Example: [book,
        // EMPTY, book] gives spans 1, 2, 1; a position past the list end gives null from
        // getOrNull, so 1.
        gm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val _items = adapter.currentItems
                return if (_items.getOrNull(position) == LanguageReadingBookModel.EMPTY) gm.spanCount else 1
            }
        }

        return gm
    }

    private fun onWatchAdsRequested(itemAdapter: ItemAdapter, item: LanguageReadingBookModel, position: Int) {
        // Offline, only a toast is shown and no ad or download starts; online, the download starts
        // from the rewarded ad's callback.
        AdLifecycleUtils.showRewardedWithCallback(this) { ctx ->
            if (!CoreInfoUtils.isOnline(ctx)) {
                Toast.makeText(ctx, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
                return@showRewardedWithCallback
            }
            val activity = this.activity

            if (PremiumChecker.isAvailable(activity) && activity is LanguageReadingMainActivity) {
                AdLifecycleUtils.showRewardedAd(
                    activity,
                    activity.configKeys?.interstitialEnableKey,
                    "reading_book_watch_ads_clicked"
                ) {
                    startDownload(itemAdapter, item, position)
                }
            }
        }
    }

    class RecommendationComparator : Comparator<LanguageReadingBookModel> {
        override fun compare(
            o1: LanguageReadingBookModel,
            o2: LanguageReadingBookModel
        ): Int {
            // Orders by id modulo 3. Example: ids 4, 3, 5 give keys 1, 0, 2, so the order is 3, 4,
            // 5; sortedWith is stable, so ids with equal keys keep their incoming order.
            return compareValues(o1.id % 3, o2.id % 3)
        }
    }
    fun startDownload(itemAdapter: ItemAdapter, item: LanguageReadingBookModel, position: Int) {
        if (view == null) return
        // Set.add returns false when the id is already downloading, which makes repeated taps a
        // no-op.
        if (!downloadingIds.add(item.id)) return
        dialogDismissed = false

        // Marks the item as in progress before the flow emits, so the click listener treats it as
        // not downloaded until Success arrives.
        item.downloadState = ItemStatus.InProgress(item.id)
        lifecycleScope.launch {
            viewModel.downloadModel(item).collectLatest { state ->
                if (state !is ItemStatus.InProgress) downloadingIds.remove(item.id)

                when (state) {
                    is ItemStatus.Success -> {
                        Firebase.analytics.logEvent("reading_book_download_completed", null)
                        // Suspends inside the collector before dismissing. Example: a dialog
                        // opened 1200 ms ago waits 1800 ms more; one already past 3000 ms
                        // continues at once.
                        ensureMinimumAdDelay()
                        dismissDownloadDialog()
                        item.downloadState = state
                        // Re-requests the list so the next getLastRequest result carries the new
                        // download state for filtering.
                        viewModel.translateCurrent()
                        // Uses the position captured at click time to refresh only that row's
                        // icon.
                        itemAdapter.updateIcon(position)
                        val activity = activity
                        if (PremiumChecker.isAvailable(activity) && activity is LanguageReadingMainActivity) {
                            // Offers to open the finished book; declining leaves the user on the
                            // list.
                            BookReadyPrompt.show(activity) { confirmed ->
                                if (confirmed) {
                                    openLearnScreen(item)
                                }
                            }
                        }
                    }
                    is ItemStatus.Error -> {
                        dismissDownloadDialog()
                        Toast.makeText(
                            requireContext(),
                            R.string.language_reading_module_could_not_downloaded,
                            Toast.LENGTH_SHORT
                        ).show()
                        item.downloadState = state
                        itemAdapter.updateItem(item)
                    }
                    is ItemStatus.Cancelled -> {
                        dismissDownloadDialog()
                        item.downloadState = state
                        itemAdapter.updateItem(item)
                    }
                    is ItemStatus.InProgress -> {
                        Firebase.analytics.logEvent("reading_book_download_started", null)
                        // Called on every InProgress emission; showDownloadDialog's guard keeps it
                        // to one dialog per download.
                        showDownloadDialog(item.langCode)
                    }
                    // A download never reports the not-downloaded state.
                    is ItemStatus.Idle -> Unit
                }
            }
        }
    }

    private fun openLearnScreen(item: LanguageReadingBookModel) {
        // Logs the same event name as the learn button.
        Firebase.analytics.logEvent("reading_book_learn_clicked", null)

        navigateWhenResumed(HomepageDirections.companion.toBookFragmentAction(item.id.toLong()))
    }

    private fun setAdForKeepReadingClicked(
        item: LanguageReadingBookModel
    ) {
        val activity = this.activity
        // When the gate fails or the host differs, the primary button does nothing beyond
        // dismissing the dialog.
        if (PremiumChecker.isAvailable(activity) && activity is LanguageReadingMainActivity) {
            AdLifecycleUtils.showInterstitialForActivity(
                activity,
                activity.configKeys?.interstitialEnableKey,
                "keep_reading_online_clicked"
            ) {
                onKeepReadingAdClosed(item, activity)
            }
        }
    }

    private fun onKeepReadingAdClosed(item: LanguageReadingBookModel, activity: LanguageReadingMainActivity) {
        // The book may have finished downloading since the dialog opened; in that case it opens
        // without the MREC step.
        if (item.downloadState is ItemStatus.Success) {
            openLearnScreen(item)
            return
        }
        // A missing config key or missing key name gives false, so the MREC overlay is hidden
        // again at once instead of waiting.
        val mrecEnabled = activity.configKeys?.mRecEnableKey?.let {
            RemoteConfigManager.getBoolean(it)
        } ?: false
        showMrecThen(mrecEnabled) {
            openLearnScreen(item)
        }
    }

    // Keeps the download dialog on screen for at least three seconds
    private suspend fun ensureMinimumAdDelay() {
        // Without an open dialog there is nothing to hold, including after the user cancelled it.
        if (dialog == null) return
        val elapsed = SystemClock.elapsedRealtime() - dialogOpenedAt
        val remaining = 3000 - elapsed

        if (remaining > 0) {
            delay(remaining)
        }
    }

    private fun getLanguageDisplayName(code: String): String {
        // Example: "es" with an English default locale gives "Spanish"; titlecasing the first
        // character covers locales whose language names are lowercase.
        val locale = Locale.forLanguageTag(code)
        return locale.getDisplayLanguage(Locale.getDefault())
            .replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }

    private fun showDownloadDialog(language: String?) {
        // One dialog at a time, and none after the user dismissed it during this download.
        if (dialog != null || dialogDismissed) return
        // Recorded before the null-context check, so the timestamp is set even if no dialog is
        // created.
        dialogOpenedAt = SystemClock.elapsedRealtime()
        dialog = context?.let { Dialog(it) }
        dialog?.let { dialog ->
            val dialogBinding = DownloadingPopupBinding.inflate(layoutInflater).also {
                this@HomepageFragment.dialogBinding = it
            }

            dialog.setContentView(dialogBinding.root)
            dialog.setCanceledOnTouchOutside(false)
            // Back or any other cancel counts as a user dismissal, just like the close and done
            // buttons.
            dialog.setOnCancelListener {
                cancelDownloadDialog()
            }
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.decorView?.setPadding(32, 32, 32, 32)

            // These handlers only hide the dialog; the download flow in startDownload keeps
            // running and still updates the item.
            dialogBinding.close.setOnClickListener {
                cancelDownloadDialog()
            }

            dialogBinding.btnDone.setOnClickListener {
                cancelDownloadDialog()
            }
            // Shows the language code passed in; the field is hidden when the code is null or
            // empty, and is selected because marquee scrolling in a TextView needs it.
            dialogBinding.txtBookName.text = language
            dialogBinding.txtBookName.isSelected = true
            dialogBinding.txtBookName.isVisible = !language.isNullOrEmpty()
            val activity = this.requireActivity()
            // When the gate fails, the dialog object is still kept, so the guard above blocks
            // further attempts for this download.
            if (PremiumChecker.isAvailable(activity)) dialog.show()
        }
    }

    private fun showMrecThen(isShowExtraDelay: Boolean, onViewComplete: () -> Unit) {
        // Example: if showMrec returns after 1200 ms, the overlay waits up to 3800 ms more or
        // until the close button completes viewJob, then hides and runs the callback. Without the
        // extra delay it hides right away.
        viewLifecycleOwner.lifecycleScope.launch {
            val hostActivity = activity
            if (PremiumChecker.isAvailable(hostActivity) && hostActivity is LanguageReadingMainActivity) {
                // Tells the host activity an MREC overlay is up; hideMrecAction and onDestroyView
                // clear the flag again.
                hostActivity.setMrecShowing(true)
            }
            binding?.mrecLayout?.root?.isVisible = true
            val viewJob = CompletableDeferred<Unit>()
            binding?.mrecLayout?.btnClose?.setOnClickListener {
                viewJob.complete(Unit)
            }
            var mStartTime = Date().time
            if (isShowExtraDelay) {
                val adContainer = binding?.mrecLayout?.adContainer
                val adActivity = activity
                if (PremiumChecker.isAvailable(adActivity) && adActivity is LanguageReadingMainActivity) {
                    AdManager.showMrec(
                        adActivity,
                        adContainer,
                        adActivity.configKeys?.mRecEnableKey,
                        null
                    )
                }
                val elapsed = Date().time - mStartTime
                if (elapsed < 5000) {
                    // The close button ends the wait early
                    withTimeoutOrNull(5000 - elapsed) {
                        viewJob.await()
                    }
                }
            }
            withContext(Dispatchers.Main) {
                hideMrecAction(onViewComplete)
            }
        }
    }

    private fun hideMrecAction(onViewComplete: () -> Unit) {
        // Hides the overlay and clears the host flag before running the continuation, so
        // navigation starts from a clean screen.
        binding?.mrecLayout?.root?.isVisible = false
        val activity = activity
        if (PremiumChecker.isAvailable(activity) && activity is LanguageReadingMainActivity) {
            activity.setMrecShowing(false)
        }
        onViewComplete()
    }

    private fun cancelDownloadDialog() {
        // Unlike dismissDownloadDialog, this marks the dismissal as the user's choice so progress
        // emissions do not reopen the dialog.
        dialogDismissed = true
        dismissDownloadDialog()
    }
    private fun dismissDownloadDialog() {
        // Clearing both references lets showDownloadDialog create a fresh dialog and binding for
        // the next download.
        dialog?.dismiss()
        dialog = null

        dialogBinding = null
    }
    private fun showFlipperChild(child: View?) {
        val b = binding ?: return
        PremiumChecker.showChild(b.viewFlipper, child)

        // The pulse runs only while the loading child is shown; otherwise alpha returns to 1 so
        // the layout is not left half-faded.
        if (child == b.loadingLayout.root) {
            animator?.start()
        } else {
            animator?.cancel()
            b.loadingLayout.root.alpha = 1f
        }
    }

    // Scrolls to the item and spotlights it after a short delay
    fun scrollToItem(
        position: Int = 0
    ) {
        // Dismisses any earlier spotlight first so two overlays never stack.
        highlightClear()
        scrollRequested = true

        val binding = binding ?: return
        binding.rvBooks.layoutManager?.scrollToPosition(position)
        // The 500 ms post lets the scroll finish so a view holder exists for the position.
        binding.rvBooks.postDelayed({
            highlightItem(position)
        }, 500)
    }
    fun highlightItem(position: Int) {
        // Skip if fragment is not attached or visible
        if (!isAdded || !isResumed) return

        var inflater: LayoutInflater? = null
        try {
            inflater = binding?.root?.context?.let { LayoutInflater.from(it) }
        } catch (e: Exception) {

            inflater = null
        }
        if (inflater == null) return
        // A holder that has not been laid out gives up with a log; the shown flag is not set then.
        val spotlightView = binding?.rvBooks
            ?.findViewHolderForAdapterPosition(position)
            ?: run {
                Log.e("Spotlight", "ViewHolder at position $position is null")
                return
            }

        // Inflate custom overlay for spotlight
        val highlightOverlay = SpotlightBinding.inflate(
            inflater,
            null,
            false
        )
        // The show and dismiss callbacks add and remove the back callback, so back closes the
        // overlay only while it is visible.
        spotlightView.let { target ->
            highlight = HighlightPro.with(this)
                .setHighlightParameter {
                    buildSpotlightTarget(target.itemView, highlightOverlay)
                }
                .setOnShowCallback {
                    registerBackCallback()
                }
                .setOnDismissCallback { unregisterBackCallback() }
                .setBackgroundColor(Color.parseColor("#80000000")) // Semi-transparent overlay
            highlight.show()
        }
    }

    private fun highlightClear() {
        if (::highlight.isInitialized) {
            highlight.dismiss()
        }
    }

    /**
     * Runs when the overlay appears; it stores the shown flag so onAdsReady skips the spotlight in
     * later sessions, then adds the back callback tied to the view lifecycle.
     */
    fun registerBackCallback() {
        val ctx = context
        if (ctx != null) {
            // Remember that the spotlight has been shown
            lifecycleScope.launch {
                SpotlightPrefs.setSpotlightShown(ctx, true)
            }
        }

        val activity = activity
        if (PremiumChecker.isAvailable(activity) && activity != null) {
            activity.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backCallback
            )
        }
    }

    fun unregisterBackCallback() {
        val activity = activity

        if (PremiumChecker.isAvailable(activity) && activity != null) {
            // Runs on overlay dismissal, so back returns to normal handling.
            backCallback.remove()
        }
    }

    /**
     * Enabled from creation; it takes over back presses only while it is added to the dispatcher,
     * and dismissing the highlight triggers its own removal.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (::highlight.isInitialized) {
                highlight.dismiss()
            }
        }
    }

    /**
     * Highlights the row's img_download view with a rounded rectangle and places the tip overlay
     * under it, aligned to its start, with a 10 dp top margin.
     */
    fun buildSpotlightTarget(targetView: View, binding: SpotlightBinding): HighlightParameter {
        return HighlightParameter.Builder()
            .setHighlightView(targetView.findViewById<View>(R.id.img_download)!!)
            .setHighlightShape(
                RectShape(
                    DimenUtils.dpToPx(2f),
                    DimenUtils.dpToPx(2f),
                    20f,
                )
            )
            .setConstraints(
                Constraints.StartToStartOfHighlight + Constraints.TopToBottomOfHighlight
            )
            .setTipsView(binding.root)

            .setMarginOffset(
                MarginOffset(
                    DimenUtils.dpToPxInt(0),
                    DimenUtils.dpToPxInt(10),
                    DimenUtils.dpToPxInt(0),
                    DimenUtils.dpToPxInt(0),
                )
            )
            .build()
    }

    override fun onDestroyView() {
        // Stops the infinite pulse before the loading view is released.
        animator?.cancel()
        animator = null
        val activity = activity
        if (PremiumChecker.isAvailable(activity) && activity is LanguageReadingMainActivity) {
            activity.setMrecShowing(false)
        }
        // Drops the download dialog with its binding; the download flow itself is not cancelled
        // here.
        dismissDownloadDialog()
        // Detaching the retained layout manager and adapter lets them be attached to the next
        // view's RecyclerView, since a layout manager can belong to only one at a time.
        binding?.rvBooks?.layoutManager = null
        binding?.rvBooks?.adapter = null

        // BaseFragment clears the binding before Fragment's own teardown, so no callback touches the
        // old view afterwards.
        super.onDestroyView()
    }

    companion object
}
