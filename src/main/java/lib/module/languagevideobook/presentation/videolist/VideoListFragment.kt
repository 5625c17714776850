/*
 * Shows a two-column grid of videos that the user can play once stored or download first.
 * onViewCreated shows the loading state, observes the view model's video list and asks it to load.
 * handleResult switches between the grid, the error state and the empty state, then
 * loadLanguageVideos marks items already stored for the current video language. A tap on a stored
 * item plays it after the rewarded ad helper runs; other items download right away with an active
 * purchase, or after a completed rewarded request. startDownload collects a status flow that
 * drives the item's badge and one shared progress dialog, whose reappearance is gated by
 * isDismissed.
 */
package lib.module.languagevideobook.presentation.videolist

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.AdLifecycleUtils
import com.helper.ads.library.core.utils.CoreSharedPreferences
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.module.languagevideobook.MediaType
import lib.module.languagevideobook.R
import lib.module.languagevideobook.VideoBookMainActivity
import lib.module.languagevideobook.bindRefresh
import lib.module.languagevideobook.bindRetry
import lib.module.languagevideobook.databinding.VideoBookDownloadingDialogBinding
import lib.module.languagevideobook.databinding.VideoBookModuleFragmentVideoListBinding
import lib.module.languagevideobook.setHeaderValue
import lib.module.languagevideobook.setLoadingVisible
import lib.module.languagevideobook.setupHeader
import unnamed.BaseFragment
import unnamed.ItemStatus
import unnamed.PremiumChecker
import unnamed.VideoBookViewModel
import unnamed.VideoListAdapter
import unnamed.VideoListItem
import unnamed.PaddingUtils
import unnamed.AdFlow
import unnamed.RewardGate
import unnamed.navigateWhenResumed
import java.util.Locale

class VideoListFragment :
    BaseFragment<VideoBookModuleFragmentVideoListBinding>(
        VideoBookModuleFragmentVideoListBinding::inflate,
    ) {
    /**
     * Scoped to the activity, so every fragment of the same activity shares this view model
     * instance.
     */
    private val viewModel: VideoBookViewModel by activityViewModels()

    /**
     * Created once per fragment instance, so it outlives view recreation; onDestroyView detaches
     * it and initViews attaches it again.
     */
    private val adapter =
        VideoListAdapter { adapter, item, position ->
            val isCompleted = adapter.getStatus(item.id) is ItemStatus.Success

            // An item reaches Success either through loadLanguageVideos finding it stored or
            // through a finished download.
            if (isCompleted) {
                val act = activity
                if (PremiumChecker.isValid(act) && act is VideoBookMainActivity) {
                    // The status is read again when the action runs, not captured at tap time.
                    val action = Runnable {
                        val status = adapter.getStatus(item.id)
                        playVideo(item, status)
                    }

                    activity?.let { activity ->
                        if (PremiumChecker.isValid(activity) && activity is VideoBookMainActivity) {
                            val keys = activity.configKeys
                            // Playback is passed as the action to the ad helper rather than called
                            // here, so it starts only through that helper.
                            AdLifecycleUtils.showRewardedInFragment(
                                fragment = this,
                                prefId = keys?.interstitialEnableKey,
                                sharedPreKey = "video_list_navigate_clicked",
                                action = action,
                            )
                        }
                    }
                }
            } else {
                val act = activity
                if (PremiumChecker.isValid(act) && act is VideoBookMainActivity) {
                    // An active purchase skips the rewarded request entirely.
                    if (CoreSharedPreferences.purchaseIsActive) {
                        startDownload(adapter, item, position)
                    } else {
                        (act.application as? RewardGate)?.requestRewarded(
                            activity = act,
                            preferenceKey = null,
                            analyticsKey = "video_list_download_clicked",
                        ) { completed ->
                            if (completed) {
                                startDownload(adapter, item, position)
                            }
                        }
                    }
                }
            }
        }

    // Set once the user closes the download dialog; it stays hidden until a new download starts.
    private var isDismissed: Boolean = false

    /**
     * Set together with dialogBinding in showDialog and cleared together in dismissDialog;
     * non-null means a dialog is currently shown.
     */
    private var dialog: Dialog? = null
    private var dialogBinding: VideoBookDownloadingDialogBinding? = null

    /**
     * The layout manager is replaced on every call, while the adapter is attached only when the
     * RecyclerView has none.
     */
    override fun initViews(): VideoBookModuleFragmentVideoListBinding? {
        binding?.apply {
            setupHeader(toolbar, MediaType.VIDEOS)
            // The content-language button opens the picker (back is the header's own).
            toolbar.languageButton.setOnClickListener {
                openContentLanguage()
            }
            recycler.layoutManager = GridLayoutManager(recycler.context, 2)
            if (recycler.adapter == null) {
                recycler.adapter = adapter
            }
        }
        return binding
    }

    /**
     * Logs the click, then continues only for a valid VideoBookMainActivity; -1 and "video" are
     * passed to the picker as they stand.
     */
    private fun openContentLanguage() {
        Firebase.analytics.logEvent("video_book_content_language_clicked", null)

        val act = activity
        if (!PremiumChecker.isValid(act) || act !is VideoBookMainActivity) return

        val keys = act.configKeys
        AdLifecycleUtils.showRewarded(
            activity = act,
            prefId = keys?.interstitialEnableKey,
            sharedPreKey = "CONTENT_LANGUAGE_CLICKED_INTERS",
        ) {
            navigateWhenResumed(VideoListDirections.companion.createToLanguage(-1, "video"))
        }
    }

    /**
     * The dialog is dismissed before the view goes, and the fragment-held adapter is detached so
     * it does not stay bound to a destroyed RecyclerView.
     */
    override fun onDestroyView() {
        dismissDialog()
        binding?.recycler?.apply {
            layoutManager = null
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding?.root?.let { root -> PaddingUtils.setInsetPadding(root, true, true) }

        // The source language arrives asynchronously, so adapter.lang may be set after the list
        // has already been submitted.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.lang = viewModel.getSourceLanguage()
        }

        binding?.loadingState?.setLoadingVisible(true)

        // The observer is tied to the view lifecycle; loadVideos below produces the result that
        // reaches handleResult.
        viewModel.getVideos().observe(viewLifecycleOwner) { handleResult(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest replaces the header text on each language change; for example "fr"
            // with an English system locale shows "French", and "multilingual" in any letter case
            // uses the string resource.
            viewModel.getVideoLanguage().collectLatest { ttsLang ->
                val systemLocale = resources.configuration.locales[0]
                val value =
                    if (ttsLang.equals("multilingual", ignoreCase = true)) {
                        getString(R.string.video_book_module_multilingual)
                    } else {
                        Locale.forLanguageTag(ttsLang).getDisplayName(systemLocale)
                    }

                binding?.toolbar?.let { toolbar ->
                    setHeaderValue(toolbar, R.string.video_book_module_content_language_value, value)
                }
            }
        }

        viewModel.loadVideos()
    }

    /**
     * Loading is hidden first, and the retry and refresh handlers are bound again on every result.
     */
    private fun handleResult(result: Result<List<VideoListItem>>) {
        binding?.loadingState?.setLoadingVisible(false)
        binding?.errorState?.bindRetry(::retryLoad)
        binding?.emptyState?.bindRefresh(::retryLoad)

        val list = result.getOrNull()
        // A failed result shows the error state with retry; an empty list the empty state.
        if (result.isSuccess && !list.isNullOrEmpty()) {
            binding?.switcher?.let { switcher -> PremiumChecker.showOnly(switcher, binding?.recycler) }
            // Clearing states first drops badges from a previous list; loadLanguageVideos then
            // sets Success again for the items already stored.
            adapter.clearStates()
            adapter.submitList(list)
            loadLanguageVideos(list)
        } else {
            binding?.switcher?.let { switcher ->
                PremiumChecker.showOnly(
                    switcher = switcher,
                    firstShow = if (result.isFailure) binding?.errorState?.root else binding?.emptyState?.root,
                )
            }
        }
    }

    /**
     * The new result comes back through the LiveData observer into handleResult, which hides the
     * loading state again.
     */
    private fun retryLoad() {
        binding?.errorState?.root?.visibility = View.GONE
        binding?.loadingState?.setLoadingVisible(true)
        viewModel.loadVideos()
    }

    /**
     * The language is read once, when the list arrives; a later language change updates only the
     * header, not these statuses.
     */
    private fun loadLanguageVideos(videos: List<VideoListItem>) {
        val lang = viewModel.getVideoLanguage().value
        viewLifecycleOwner.lifecycleScope.launch {
            // Items are looked up one after another in a single coroutine; a non-null result means
            // the video is stored for that language.
            videos.forEach { video ->
                viewModel
                    .getVideo(video.id, lang)
                    ?.also { bookVideo ->
                        adapter.setStatus(video.id, ItemStatus.Success(video.id))
                        // The stored video path is handed to the adapter as the item's image path.
                        bookVideo.videoPath?.also { imagePath -> adapter.setImagePath(video.id, imagePath) }
                    }
            }
        }
    }

    fun playVideo(
        item: VideoListItem,
        status: ItemStatus,
    ) {
        // Only item.id and item.language are used to build the navigation arguments.
        Firebase.analytics.logEvent("video_list_play_clicked", null)
        // The player finds the downloaded video by its id and the video language.
        navigateWhenResumed(VideoListDirections.companion.createToVideoPlayer(item.id.toLong(), item.language, "video"))
    }

    private fun showDialog() {
        // At most one dialog at a time, and none after the user closed it, until startDownload
        // clears isDismissed.
        if (dialog != null || isDismissed) return
        val ctx = context ?: return
        dialog = Dialog(ctx)
        dialogBinding = VideoBookDownloadingDialogBinding.inflate(layoutInflater)
        dialog?.apply {
            setContentView(dialogBinding?.root!!)
            setCanceledOnTouchOutside(false)
            // Cancelling, for example with back, counts the same as pressing close or hide.
            setOnCancelListener { dismissDialogForever() }
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            // The padding is in raw pixels, not density-scaled.
            window?.decorView?.setPadding(32, 32, 32, 32)
        }

        dialogBinding?.apply {
            closeButton.setOnClickListener { dismissDialogForever() }
            hideButton.setOnClickListener { dismissDialogForever() }
        }

        dialog?.show()
    }

    fun startDownload(
        adapter: VideoListAdapter,
        item: VideoListItem,
        position: Int,
    ) {
        // Clearing the flag lets this download show the dialog even if an earlier one was closed;
        // every call launches its own collector, but they all share the one dialog and flag.
        isDismissed = false
        // The item shows InProgress at once, before the flow emits anything.
        adapter.setStatus(item.id, ItemStatus.InProgress(item.id))

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.collectVideos(item).collectLatest { status ->
                when (status) {
                    is ItemStatus.Success -> {
                        Firebase.analytics.logEvent("video_list_download_completed", null)
                        dismissDialog()
                        adapter.setStatus(item.id, status)

                        val act = activity
                        if (PremiumChecker.isValid(act) && act is VideoBookMainActivity) {
                            // The video plays only if the ad flow reports completed; otherwise the
                            // item simply stays at Success.
                            AdFlow.showAd(
                                activity = act,
                                action = { completed ->
                                    if (completed) {
                                        playVideo(item, status)
                                    }
                                },
                            )
                        }
                    }

                    is ItemStatus.Error -> {
                        // Every terminal status dismisses the dialog and writes the status into
                        // the adapter; only Error also shows a toast.
                        dismissDialog()
                        adapter.setStatus(item.id, status)
                        Toast
                            .makeText(
                                requireContext(),
                                R.string.video_book_module_could_not_downloaded,
                                Toast.LENGTH_SHORT,
                            ).show()
                    }

                    is ItemStatus.Cancelled -> {
                        dismissDialog()
                        adapter.setStatus(item.id, status)
                    }

                    is ItemStatus.InProgress -> {
                        Firebase.analytics.logEvent("video_list_download_started", null)
                        // Repeated InProgress emissions are harmless, because showDialog returns
                        // early when a dialog exists or was dismissed.
                        showDialog()
                    }

                    is ItemStatus.Idle -> Unit
                }
            }
        }
    }

    /**
     * Clearing both references lets showDialog build a fresh dialog next time.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
        dialogBinding = null
    }

    /**
     * Unlike dismissDialog, this keeps the dialog hidden for the rest of the current download.
     */
    private fun dismissDialogForever() {
        // The flag is set before dismissing so later InProgress emissions in this download do not
        // reopen the dialog.
        isDismissed = true
        dismissDialog()
    }
}
