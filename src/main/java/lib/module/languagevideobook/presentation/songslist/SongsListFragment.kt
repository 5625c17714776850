package lib.module.languagevideobook.presentation.songslist

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.helper.ads.library.core.utils.showInterstitial
import com.helper.ads.library.core.utils.showInterstitialFromFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.module.languagevideobook.VideoBookMainActivity
import unnamed.AdsApplication
import unnamed.BaseFragment
import unnamed.DownloadDialogBinding
import unnamed.DownloadState
import unnamed.Drawables
import unnamed.ModuleScreen
import unnamed.PlayGate
import unnamed.Song
import unnamed.SongsAdapter
import unnamed.Strings
import unnamed.VideoBookModuleFragmentSongsListBinding
import unnamed.VideoBookViewModel
import unnamed.applySystemBarInsets
import unnamed.isAvailable
import unnamed.languageDisplayName
import unnamed.safeNavigate
import unnamed.setHeaderValue
import unnamed.setOnRetryClick
import unnamed.setupHeader
import unnamed.showEmpty
import unnamed.showError
import unnamed.showLoading
import unnamed.showView

class SongsListFragment :
    BaseFragment<VideoBookModuleFragmentSongsListBinding>(VideoBookModuleFragmentSongsListBinding::inflate) {
    private var dialog: Dialog? = null
    private var loadingDialogBinding: DownloadDialogBinding? = null
    private var retryRequested = false
    private val viewModel: VideoBookViewModel by activityViewModels()

    private val adapter =
        SongsAdapter { songsAdapter, song, position -> openSong(songsAdapter, song, position) }

    override fun initViews(): VideoBookModuleFragmentSongsListBinding? {
        binding?.let { binding ->
            setupHeader(binding.header, ModuleScreen.SONGS)
            // Hidden until the content-language lookup in onViewCreated finds at least one
            // language.
            binding.header.languageButton.visibility = View.GONE
            binding.header.languageButton.setOnClickListener { openLanguage(it) }
            binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 2)
            // The adapter is a fragment field that outlives the view, so it is attached only when
            // the RecyclerView has none yet.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = adapter
            }
            return binding
        }
        return null
    }

    override fun onDestroyView() {
        // Dismissed first so the dialog does not outlive the fragment's view.
        dismissDialog()
        // Detaches the long-lived adapter and layout manager so they hold no reference to the
        // destroyed view.
        binding?.recyclerView?.apply {
            layoutManager = null
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.applySystemBarInsets()
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.setLanguage(viewModel.getAppLanguage())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.header?.languageButton?.let { languageButton ->
                languageButton.visibility =
                    if (viewModel.getContentLanguages().isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedLanguage.collectLatest {
                // "multilingual", in any letter case, gets its own localized label; every other
                // value goes through languageDisplayName.
                val text = if (it.equals("multilingual", true)) {
                    getString(Strings.video_book_module_multilingual)
                } else languageDisplayName(it)
                binding?.header?.let { header ->
                    setHeaderValue(header, Strings.video_book_module_content_language_value, text)
                }
            }
        }
        // Shown before observing: if songsResult already holds a value, showResult runs at once
        // and hides the loading view again.
        binding?.loadingLayout?.showLoading(true)
        viewModel.songsResult.observe(viewLifecycleOwner, ::showResult)
        viewModel.loadSongs()
    }

    //region private
    private fun showResult(result: Result<List<Song>>) {
        binding?.loadingLayout?.showLoading(false)
        binding?.errorLayout?.setOnRetryClick(::retryLoad)
        val list = result.getOrNull()

        // A success with a null or empty list falls through to the empty state; only a failure
        // shows the error state with retry.
        if (result.isSuccess && !list.isNullOrEmpty()) {
            binding?.viewSwitcher?.showView(binding?.recyclerView)
            // Cleared first so a reload replaces the list instead of appending to it.
            adapter.clear()
            adapter.addAll(list)
            showSongs(list)
        } else {
            if (result.isFailure) {
                binding?.stateLayout?.showError(::retryLoad)
            } else {
                binding?.stateLayout?.showEmpty(
                    Strings.video_book_module_songs_coming_soon,
                    Strings.video_book_module_songs_empty_body,
                    Drawables.video_book_module_ds_illus_empty_songs
                )
            }
            binding?.viewSwitcher?.showView(binding?.stateLayout?.root)
        }
    }

    fun showSongs(songs: List<Song>) {
        // Read once, before the coroutine starts, so every lookup below uses the same language
        // even if the selection changes meanwhile.
        val selectedLang = viewModel.selectedLanguage.value
        viewLifecycleOwner.lifecycleScope.launch {
            // Songs with no downloaded entry for that language keep their current adapter state.
            songs.map { song ->
                viewModel.getDownloadedSong(song.id, selectedLang)?.let { item ->
                    adapter.updateState(song.id, DownloadState.SUCCESS(song.id))
                    item.localPath?.let { adapter.setLocalPath(song.id, it) }
                }
            }
        }
    }

    private fun openSong(songsAdapter: SongsAdapter, item: Song, position: Int) {
        // A downloaded song plays after an interstitial; any other song downloads directly for
        // purchasers, or only after a rewarded ad reports success.
        if (songsAdapter.getState(item.id) is DownloadState.SUCCESS) {
            val currentActivity = activity
            if (currentActivity.isAvailable() && currentActivity is VideoBookMainActivity) {
                showInterstitialFromFragment(
                    currentActivity.configKeys?.interstitialEnableKey,
                    "songs_navigate_clicked"
                ) {
                    playSong(item)
                }
            }
        } else {
            val currentActivity = activity
            if (currentActivity.isAvailable() && currentActivity is VideoBookMainActivity) {
                if (CoreSharedPreferences.purchaseIsActive) {
                    downloadSong(songsAdapter, item, position)
                } else {
                    (currentActivity.application as? AdsApplication)?.showRewardedAd(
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

    fun downloadSong(songsAdapter: SongsAdapter, item: Song, position: Int) {
        // Cleared at the start of every download so a dialog the user closed earlier can show
        // again for this one.
        retryRequested = false
        songsAdapter.updateState(item.id, DownloadState.LOADING(item.id))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.downloadSong(item).collectLatest {
                when (it) {
                    is DownloadState.SUCCESS -> {
                        Firebase.analytics.logEvent("songs_download_completed", null)
                        dismissDialog()
                        songsAdapter.updateState(item.id, it)
                        val currentActivity = activity
                        if (currentActivity.isAvailable() && currentActivity is VideoBookMainActivity) {
                            // Playback after a download waits on PlayGate and starts only when it
                            // reports success.
                            PlayGate.requestPlay(currentActivity) { success ->
                                if (success) {
                                    playSong(item)
                                }
                            }
                        }
                    }

                    is DownloadState.LOADING -> {
                        Firebase.analytics.logEvent("songs_download_started", null)
                        // LOADING may arrive several times; showDialog ignores the calls after the
                        // first.
                        showDialog()
                    }

                    is DownloadState.ERROR -> {
                        dismissDialog()
                        songsAdapter.updateState(item.id, it)
                        Toast.makeText(
                            requireContext(),
                            Strings.video_book_module_could_not_downloaded,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    is DownloadState.UNZIPPING -> {
                        // Unzipping is shown through the adapter state, not the dialog.
                        dismissDialog()
                        songsAdapter.updateState(item.id, it)
                    }
                }
                it.toString()
            }
        }

    }

    private fun openLanguage(view: View) {
        Firebase.analytics.logEvent("songs_content_language_clicked", null)
        val currentActivity = activity
        if (currentActivity.isAvailable() && currentActivity is VideoBookMainActivity) {
            currentActivity.showInterstitial(
                currentActivity.configKeys?.interstitialEnableKey,
                "SONGS_CONTENT_LANGUAGE_CLICKED_INTERS"
            ) {
                safeNavigate(SongsListDirections.actionToContentLanguage(source = "songs"))
            }
        }
    }

    fun playSong(item: Song) {
        Firebase.analytics.logEvent("songs_play_clicked", null)
        safeNavigate(SongsListDirections.playSongs(item.id, item.title, "songs"))
    }
    //endregion
    //region dialog
    private fun showDialog() {
        // Returns early when a dialog is already up, so repeated LOADING emissions never stack
        // dialogs, or when the user closed it during this download.
        if (dialog != null || retryRequested) return
        context?.let { ctx ->
            dialog = Dialog(ctx)
        }
        dialog?.let { dialog ->
            DownloadDialogBinding.inflate(layoutInflater).apply {
                loadingDialogBinding = this
                dialog.setContentView(root)
                // Touches outside do not close the dialog; only back, hide or close do.
                dialog.setCanceledOnTouchOutside(false)
                // A back-press cancel counts as a user close, like the two buttons.
                dialog.setOnCancelListener {
                    onDialogClosed()
                }
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // setPadding takes pixels, so this is 32 px on each side, not 32 dp.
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

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
        loadingDialogBinding = null
    }
    //endregion
    private fun retryLoad() {
        // The error view is hidden before loading is shown; showResult picks the visible state
        // again when the new result arrives.
        binding?.errorLayout?.root?.visibility = View.GONE
        binding?.loadingLayout?.showLoading(true)
        viewModel.loadSongs()
    }

    companion object
}
