/*
 * Shows songs in a two-column grid and lets the user play a song that is already stored, or
 * download it first. The list comes from an activity-scoped view model: onViewCreated observes it
 * and starts loadSongs, and showResult switches between the grid and an error or empty state.
 * showSongs marks songs that are already stored as ready. A tap goes to openSong, which either
 * shows an interstitial and then opens the player, or gates and starts a download. The download's
 * status flow drives the adapter and a progress dialog, and retryRequested links the dialog to the
 * download that is running.
 */
package lib.module.languagevideobook.presentation.songslist

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.helper.ads.library.core.utils.showInterstitial
import com.helper.ads.library.core.utils.showInterstitialFromFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.module.languagevideobook.MediaType
import lib.module.languagevideobook.R
import lib.module.languagevideobook.VideoBookMainActivity
import lib.module.languagevideobook.bindRetry
import lib.module.languagevideobook.databinding.VideoBookDownloadingDialogBinding
import lib.module.languagevideobook.databinding.VideoBookModuleFragmentSongsListBinding
import lib.module.languagevideobook.setHeaderValue
import lib.module.languagevideobook.setLoadingVisible
import lib.module.languagevideobook.setupHeader
import lib.module.languagevideobook.show
import lib.module.languagevideobook.showEmpty
import lib.module.languagevideobook.showError
import lib.module.languagevideobook.toLanguageName
import unnamed.AdFlow
import unnamed.BaseFragment
import unnamed.ItemStatus
import unnamed.PaddingUtils
import unnamed.RewardGate
import unnamed.VideoBookViewModel
import unnamed.VideoListAdapter
import unnamed.VideoListItem
import unnamed.isAlive
import unnamed.navigateWhenResumed

class SongsListFragment :
    BaseFragment<VideoBookModuleFragmentSongsListBinding>(VideoBookModuleFragmentSongsListBinding::inflate) {
    /**
     * Progress dialog for the current download, or null when none is open; dismissDialog resets it
     * to null.
     */
    private var dialog: Dialog? = null
    /**
     * Binding of the open dialog's content view, kept and cleared together with dialog.
     */
    private var loadingDialogBinding: VideoBookDownloadingDialogBinding? = null
    /**
     * Set when the user closes the progress dialog, checked by showDialog and reset at the start
     * of every downloadSong call.
     */
    private var retryRequested = false
    /**
     * Shared with the host activity, so its state outlives this fragment's view.
     */
    private val viewModel: VideoBookViewModel by activityViewModels()

    /**
     * Created once per fragment instance and reattached to each new view, so statuses and paths
     * set on it survive view recreation.
     */
    private val adapter =
        VideoListAdapter { songsAdapter, song, position -> openSong(songsAdapter, song, position) }

    /**
     * Returns null when there is no binding, so nothing is set up in that case.
     */
    override fun initViews(): VideoBookModuleFragmentSongsListBinding? {
        binding?.let { binding ->
            setupHeader(binding.header, MediaType.SONGS)
            // Hidden until onViewCreated finds out whether any book languages exist.
            binding.header.languageButton.visibility = View.GONE
            binding.header.languageButton.setOnClickListener { openLanguage(it) }
            binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 2)
            // Attaches the fragment-wide adapter only when the RecyclerView does not have one yet.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = adapter
            }
            return binding
        }
        return null
    }

    override fun onDestroyView() {
        // The dialog is closed before the view goes away, so it never outlives the view.
        dismissDialog()
        // The adapter lives as long as the fragment, so it is detached here to stop it pointing at
        // the destroyed RecyclerView.
        binding?.recyclerView?.apply {
            layoutManager = null
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.let { PaddingUtils.setInsetPadding(it, true, true) }
        // Each of these coroutines runs in the view's lifecycle scope and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.setLang(viewModel.getSourceLanguage())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.header?.languageButton?.let { languageButton ->
                languageButton.visibility =
                    if (viewModel.getBookLanguages().isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the handling of an older language value as soon as a newer one
            // arrives.
            viewModel.getSongLanguage().collectLatest {
                // "multilingual", in any letter case, gets its own localized label; every other
                // value goes through toLanguageName.
                val text = if (it.equals("multilingual", true)) {
                    getString(R.string.video_book_module_multilingual)
                } else it.toLanguageName()
                binding?.header?.let { header ->
                    setHeaderValue(header, R.string.video_book_module_content_language_value, text)
                }
            }
        }
        // Shown before observing: if the songs already hold a value, showResult runs at once
        // and hides the loading view again.
        binding?.loadingLayout?.setLoadingVisible(true)
        viewModel.getSongs().observe(viewLifecycleOwner, ::showResult)
        // Runs every time a view is created, so returning to this screen reloads the songs.
        viewModel.loadSongs()
    }

    //region private
    private fun showResult(result: Result<List<VideoListItem>>) {
        binding?.loadingLayout?.setLoadingVisible(false)
        // The retry action is bound again on every result.
        binding?.errorLayout?.bindRetry(::retryLoad)
        val list = result.getOrNull()

        if (result.isSuccess && !list.isNullOrEmpty()) {
            binding?.viewSwitcher?.show(binding?.recyclerView)
            // Statuses of the earlier list are cleared first, and the list is replaced, not
            // appended to.
            adapter.clearStates()
            adapter.submitList(list)
            showSongs(list)
        } else {
            if (result.isFailure) {
                binding?.stateLayout?.showError(::retryLoad)
            } else {
                binding?.stateLayout?.showEmpty(
                    R.string.video_book_module_songs_coming_soon,
                    R.string.video_book_module_songs_empty_body,
                    R.drawable.video_book_module_ds_illus_empty_songs
                )
            }
            binding?.viewSwitcher?.show(binding?.stateLayout?.root)
        }
    }

    /**
     * Reads the selected song language once, when called. For each song, a non-null result from
     * viewModel.getSong counts as stored locally: the song is marked Success, and its videoPath,
     * when present, becomes the image path. Songs with a null result keep the state that
     * clearStates left.
     */
    fun showSongs(songs: List<VideoListItem>) {
        val selectedLang = viewModel.getSongLanguage().value
        viewLifecycleOwner.lifecycleScope.launch {
            songs.map { song ->
                viewModel.getSong(song.id, selectedLang)?.let { item ->
                    adapter.setStatus(song.id, ItemStatus.Success(song.id))
                    item.videoPath?.let { adapter.setImagePath(song.id, it) }
                }
            }
        }
    }

    private fun openSong(songsAdapter: VideoListAdapter, item: VideoListItem, position: Int) {
        // A Success status means the song is already on the device, so it is played after the
        // interstitial. Any other status leads to a download.
        if (songsAdapter.getStatus(item.id) is ItemStatus.Success) {
            val currentActivity = activity
            if (currentActivity.isAlive() && currentActivity is VideoBookMainActivity) {
                showInterstitialFromFragment(
                    currentActivity.configKeys?.interstitialEnableKey,
                    "songs_navigate_clicked"
                ) {
                    playSong(item)
                }
            }
        } else {
            val currentActivity = activity
            if (currentActivity.isAlive() && currentActivity is VideoBookMainActivity) {
                // An active purchase skips the rewarded step. When the application is not a
                // RewardGate, the tap has no effect.
                if (CoreSharedPreferences.purchaseIsActive) {
                    downloadSong(songsAdapter, item, position)
                } else {
                    (currentActivity.application as? RewardGate)?.requestRewarded(
                        currentActivity,
                        null,
                        "songs_download_clicked"
                    ) { success ->
                        if (success) {
                            downloadSong(songsAdapter, item, position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the item InProgress before collecting, so the grid shows progress at once. Each status
     * the view model emits is then mapped onto the adapter, the dialog and analytics.
     */
    fun downloadSong(songsAdapter: VideoListAdapter, item: VideoListItem, position: Int) {
        retryRequested = false
        songsAdapter.setStatus(item.id, ItemStatus.InProgress(item.id))
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of an older status when a newer one arrives. The
            // collection stops when the view is destroyed.
            viewModel.downloadSong(item).collectLatest {
                when (it) {
                    is ItemStatus.Success -> {
                        Firebase.analytics.logEvent("songs_download_completed", null)
                        dismissDialog()
                        songsAdapter.setStatus(item.id, it)
                        val currentActivity = activity
                        if (currentActivity.isAlive() && currentActivity is VideoBookMainActivity) {
                            // Playback after a download waits on the rewarded step and starts only
                            // when it reports success.
                            AdFlow.showAd(currentActivity) { success ->
                                if (success) {
                                    playSong(item)
                                }
                            }
                        }
                    }

                    is ItemStatus.InProgress -> {
                        Firebase.analytics.logEvent("songs_download_started", null)
                        // showDialog returns at once if a dialog is already open, so repeated
                        // InProgress emissions reuse one dialog.
                        showDialog()
                    }

                    is ItemStatus.Error -> {
                        dismissDialog()
                        // The error status is stored on the item, so a later tap on it goes down
                        // the download path again.
                        songsAdapter.setStatus(item.id, it)
                        Toast.makeText(
                            requireContext(),
                            R.string.video_book_module_could_not_downloaded,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    is ItemStatus.Cancelled -> {
                        // A cancelled download is shown through the adapter state, not the dialog.
                        dismissDialog()
                        songsAdapter.setStatus(item.id, it)
                    }

                    is ItemStatus.Idle -> Unit
                }
                it.toString()
            }
        }

    }

    private fun openLanguage(view: View) {
        Firebase.analytics.logEvent("songs_content_language_clicked", null)
        val currentActivity = activity
        if (currentActivity.isAlive() && currentActivity is VideoBookMainActivity) {
            // Navigation to the language screen runs only in the interstitial's completion
            // callback.
            currentActivity.showInterstitial(
                currentActivity.configKeys?.interstitialEnableKey,
                "SONGS_CONTENT_LANGUAGE_CLICKED_INTERS"
            ) {
                navigateWhenResumed(SongsListDirections.companion.createToLanguage(-1, "songs"))
            }
        }
    }

    fun playSong(item: VideoListItem) {
        Firebase.analytics.logEvent("songs_play_clicked", null)
        // The player finds the downloaded song by its id and the song language.
        navigateWhenResumed(SongsListDirections.companion.createToVideoPlayer(item.id.toLong(), item.language, "songs"))
    }
    //endregion
    //region dialog
    private fun showDialog() {
        // Returns when a dialog is already open or the user has closed it during this download.
        if (dialog != null || retryRequested) return
        // Without a context no dialog is created, and the block below is skipped.
        context?.let { ctx ->
            dialog = Dialog(ctx)
        }
        dialog?.let { dialog ->
            VideoBookDownloadingDialogBinding.inflate(layoutInflater).apply {
                loadingDialogBinding = this
                dialog.setContentView(root)
                // Outside touches do not close the dialog. Back-press cancel, the hide button and
                // the close button all go through onDialogClosed, so each of them sets
                // retryRequested.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnCancelListener {
                    onDialogClosed()
                }
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The padding is 32 raw pixels, because setPadding takes pixel values.
                dialog.window?.decorView?.setPadding(32, 32, 32, 32)
                hideButton.setOnClickListener { onDialogClosed() }
                closeButton.setOnClickListener { onDialogClosed() }
                dialog.show()
            }
        }
    }

    // The user closed the dialog; it is not shown again until the next download starts.
    private fun onDialogClosed() {
        retryRequested = true
        dismissDialog()
    }

    /**
     * Can be called with no dialog open; it then only clears the fields. Every terminal download
     * status and onDestroyView call it.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
        loadingDialogBinding = null
    }
    //endregion
    private fun retryLoad() {
        binding?.errorLayout?.root?.visibility = View.GONE
        binding?.loadingLayout?.setLoadingVisible(true)
        viewModel.loadSongs()
    }

    companion object
}
