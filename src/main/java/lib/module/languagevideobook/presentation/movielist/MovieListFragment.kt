package lib.module.languagevideobook.presentation.movielist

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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.helper.ads.library.core.utils.CoreSharedPreferences
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.module.languagevideobook.R
import lib.module.languagevideobook.VideoBookMainActivity
import unnamed.AnalyticsHub
import unnamed.BaseBindingFragment
import unnamed.BubbleBinding
import unnamed.DownloadStatus
import unnamed.HeaderItem
import unnamed.Insets
import unnamed.LanguageVideoBook
import unnamed.LoadingDialogBinding
import unnamed.MediaType
import unnamed.MovieAdapter
import unnamed.PostDownloadDialog
import unnamed.PurchaseProvider
import unnamed.RoundedRectangle
import unnamed.Spotlight
import unnamed.SwipeDirection
import unnamed.VideoBookModuleFragmentMovieListBinding
import unnamed.VideoBookViewHolderTarget
import unnamed.VideoBookViewModel
import unnamed.bindRefresh
import unnamed.bindRetry
import unnamed.dpToPx
import unnamed.dpToPxInt
import unnamed.eventLogger
import unnamed.insetPadding
import unnamed.isAlive
import unnamed.navigateWhenResumed
import unnamed.setHeaderValue
import unnamed.setLoadingVisible
import unnamed.setupHeader
import unnamed.show
import unnamed.toLanguageName

/**
 * Lists movie books in a two-column grid, handles loading and empty states and the download flow,
 * and points a one-time spotlight at the first item's download button.
 */
class MovieListFragment :
    BaseBindingFragment<VideoBookModuleFragmentMovieListBinding>(VideoBookModuleFragmentMovieListBinding::inflate) {
    private val viewModel: VideoBookViewModel by activityViewModels()
    private var spotlight: Spotlight? = null
    private var spotlightShown = false

    private var loadingDialog: Dialog? = null
    private var dialogBinding: LoadingDialogBinding? = null
    private var dialogDismissed = false

    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Created once per fragment and kept across view recreations: onDestroyView detaches it, and
     * setupBinding attaches it again.
     */
    private val adapter = MovieAdapter { movieAdapter, languageBook, position ->
        onClickedDownload(movieAdapter, languageBook, position)
    }
    /**
     * Starts enabled, but it is only added to the dispatcher in onSpotlightStarted and removed in
     * markSpotlightDisplayed, so back finishes the spotlight instead of leaving the screen.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Registered while the spotlight is shown.
                spotlight?.finish()
            }
        }

    private fun createGridLayoutManager(context: Context): GridLayoutManager {
        val gridSpanCount = 2
        val gridLayoutManager = GridLayoutManager(context, gridSpanCount)
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // An item equal to HeaderItem.create() fills the whole row and every other item
                // fills one cell. With the header at 0, items 1 and 2 share the second row.
                override fun getSpanSize(position: Int): Int =
                    if (adapter.items.getOrNull(position) == HeaderItem.create()) {
                        // Reads spanCount at call time, so the header stays full width even if the
                        // span count changes.
                        gridLayoutManager.spanCount
                    } else {
                        1
                    }
            }
        return gridLayoutManager
    }

    private fun onTranslateClicked(view: View) {
        eventLogger(AnalyticsHub).logEvent("video_book_translate_clicked", null)
        navigateWhenResumed(MovieListDirections.toTranslateAction())
    }

    override fun setupBinding(): VideoBookModuleFragmentMovieListBinding? {
        val binding = binding ?: return null
        setupHeader(binding.header, MediaType.MOVIES)
        binding.recyclerView.apply {
            // Reuses the manager kept from an earlier view; a new one is only built the first
            // time.
            layoutManager = gridLayoutManager ?: createGridLayoutManager(context).also {
                gridLayoutManager = it
            }
            // This is the RecyclerView's adapter, so the fragment's adapter is attached only when
            // none is set.
            if (adapter == null) {
                adapter = this@MovieListFragment.adapter
            }
        }

        return binding
    }

    private fun showSpotlight(position: Int) {
        val context = context ?: return
        // Null when the item is not laid out, which is why showSpotlightDelayed scrolls first and
        // then waits.
        val viewHolder = binding?.recyclerView?.findViewHolderForAdapterPosition(position)
        val bubbleBinding = BubbleBinding.inflate(LayoutInflater.from(context), null, false)
        if (viewHolder != null) {
            val itemView = viewHolder.itemView
            val newSpotlight =
                Spotlight
                    .with(this)
                    .target {
                        createSpotlightBuilder(itemView, bubbleBinding)
                    }.onStarted {
                        onSpotlightStarted()
                    }.onEnded {
                        markSpotlightDisplayed()
                    }.backgroundColor(Color.parseColor("#80000000"))

            spotlight = newSpotlight
            newSpotlight.start()
        } else {
            Log.e("Spotlight", "ViewHolder at position $position is null")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.insetPadding()
        // loading is shown until the first result arrives
        binding?.loadingLayout?.setLoadingVisible(viewModel.movies.value == null)
        viewModel.movies.observe(viewLifecycleOwner) { data ->
            handleUiState(data)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Refresh events are handled only while resumed. collectLatest cancels the handler
            // still running when a newer event arrives, and only true triggers a reload.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.refreshEvents.collectLatest {
                    if (it) {
                        viewModel.loadMovies()
                    }
                }
            }
        }

        binding?.header?.imgSwitchButton?.setOnClickListener {
            onTranslateClicked(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.contentLanguage.collectLatest { language ->
                binding?.header?.let { header ->
                    setHeaderValue(
                        header,
                        R.string.video_book_module_content_language_value,
                        language?.toLanguageName() ?: "",
                    )
                }
            }
        }

        val adLayout = view.findViewById<LinearLayout>(R.id.ad_layout)

        val activity = activity
        if (isAlive(activity) && activity is VideoBookMainActivity) {
            com.helper.ads.library.core.utils.c.a.g(activity, adLayout, activity.getConfigKeys()?.mRecEnableKey, null)
        }
    }

    private fun showSpotlightDelayed(position: Int = 0) {
        clearSpotlight()
        spotlightShown = true
        binding?.recyclerView?.layoutManager?.scrollToPosition(position)

        // The 500 ms delay lets the scroll finish so the view holder exists. Counting the 300 ms
        // in maybeShowSpotlight, the spotlight starts about 800 ms after the list is submitted.
        binding?.recyclerView?.postDelayed({
            showSpotlight(position)
        }, 500)
    }

    private fun createSpotlightBuilder(
        view: View,
        binding: BubbleBinding,
    ): VideoBookViewHolderTarget =
        VideoBookViewHolderTarget.Builder()
            .target(view.findViewById(R.id.img_download))
            .shape(RoundedRectangle(dpToPx(2f), dpToPx(2f), 20f))
            .directions(listOf(SwipeDirection.Up, SwipeDirection.Down))
            .container(binding.root)
            .inset(Insets(dpToPxInt(0), dpToPxInt(10), dpToPxInt(0), dpToPxInt(0)))
            .build()

    private fun clearSpotlight() {
        spotlight?.let {
            it.finish()
            spotlightShown = false
        }
    }

    private fun dismissDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
        dialogBinding = null
    }

    /**
     * Any result hides loading. A failure gives null from getOrNull, so it shows the empty layout,
     * the same as an empty list.
     */
    private fun handleUiState(rv: Result<List<LanguageVideoBook>>) {
        binding?.loadingLayout?.setLoadingVisible(false)
        binding?.errorLayout?.bindRetry(::retryLoad)
        binding?.emptyLayout?.bindRefresh(::retryLoad)

        val languageBooks = rv.getOrNull()

        if (languageBooks.isNullOrEmpty()) {
            binding?.viewSwitcher?.show(binding?.emptyLayout?.root)
        } else {
            binding?.viewSwitcher?.show(binding?.recyclerView)

            languageBooks.sortedBy { it.id % 3 }
            val activity = activity
            if (isAlive(activity) && activity is VideoBookMainActivity) {
                // The spotlight check runs from the submit callback, after the adapter has the new
                // items.
                adapter.submit(languageBooks) {
                    maybeShowSpotlight()
                }
            }
        }
    }

    private fun maybeShowSpotlight() {
        // A missing preferences object counts as not shown. The flag is written when the spotlight
        // ends.
        val hasSpotlightShown = CoreSharedPreferences.pref?.getBoolean("download_spot_displayed", false) ?: false
        if (!hasSpotlightShown) {
            binding?.recyclerView?.postDelayed(
                {
                    showSpotlightDelayed()
                },
                300,
            )
        }
    }

    private fun onClickedDownload(
        adapter: MovieAdapter,
        languageBook: LanguageVideoBook,
        position: Int
    ) {
        // Downloaded books open through the ad helper, with openBook as the continuation. Other
        // books download only with an active purchase or after a successful purchase flow.
        if (languageBook.downloadStatus is DownloadStatus.DownloadSuccess) {
            val activity = activity
            if (isAlive(activity) && activity is VideoBookMainActivity) {
                val openBook = Runnable { openReadingBook(languageBook) }
                val currentActivity = this.activity
                if (currentActivity != null && isAlive(currentActivity) && currentActivity is VideoBookMainActivity) {
                    com.helper.ads.library.core.utils.b.g(
                        this,
                        currentActivity.getConfigKeys()?.interstitialEnableKey,
                        "video_book_navigate_clicked",
                        openBook,
                    )
                }
            }
        } else {
            val activity = activity
            if (isAlive(activity) && activity is VideoBookMainActivity) {
                if (CoreSharedPreferences.purchaseIsActive) {
                    startDownload(adapter, languageBook, position)
                } else {
                    (activity.application as? PurchaseProvider)?.launchPurchase(
                        activity, null, "video_book_download_clicked",
                    ) { result ->
                        if (result) {
                            startDownload(adapter, languageBook, position)
                        }
                    }
                }
            }
        }
    }

    private fun startDownload(
        adapter: MovieAdapter,
        languageBook: LanguageVideoBook,
        position: Int,
    ) {
        // Each new download clears suppression, so its loading dialog can appear again.
        dialogDismissed = false
        languageBook.downloadStatus = DownloadStatus.Downloading(languageBook.id)
        viewLifecycleOwner.lifecycleScope.launch {
            // Every Downloading emission calls showLoadingDialog, which creates at most one dialog
            // at a time.
            viewModel.downloadMovie(languageBook).collectLatest { uiState ->
                when (uiState) {
                    is DownloadStatus.Downloading -> {
                        eventLogger(AnalyticsHub).logEvent("reading_book_download_started", null)
                        showLoadingDialog()
                    }

                    is DownloadStatus.DownloadSuccess -> {
                        eventLogger(AnalyticsHub).logEvent("reading_book_download_completed", null)
                        dismissDialog()
                        languageBook.downloadStatus = uiState
                        // Reloads the list and also redraws this position so its status shows
                        // straight away.
                        viewModel.loadMovies()
                        adapter.refreshItem(position)

                        val activity = activity
                        if (isAlive(activity) && activity is VideoBookMainActivity) {
                            PostDownloadDialog.show(activity) { result ->
                                if (result) {
                                    openReadingBook(languageBook)
                                }
                            }
                        }
                    }

                    is DownloadStatus.DownloadError -> {
                        dismissDialog()
                        Toast.makeText(
                            requireContext(),
                            R.string.video_book_module_could_not_downloaded,
                            Toast.LENGTH_SHORT,
                        ).show()
                        languageBook.downloadStatus = uiState
                        adapter.updateItem(languageBook)
                    }

                    is DownloadStatus.InstallSuccess -> {
                        dismissDialog()
                        languageBook.downloadStatus = uiState
                        adapter.updateItem(languageBook)
                    }
                }
            }
        }
    }

    private fun openReadingBook(languageBook: LanguageVideoBook) {
        eventLogger(AnalyticsHub).logEvent("reading_book_learn_clicked", null)
        // A null name is selected as an empty string.
        viewModel.selectMovie(languageBook.name ?: "")
        navigateWhenResumed(MovieListDirections.toBookFragmentAction(languageBook.id))
    }

    private fun retryLoad() {
        binding?.errorLayout?.root?.visibility = View.GONE
        binding?.loadingLayout?.setLoadingVisible(true)
        viewModel.loadMovies()
    }

    private fun showLoadingDialog() {
        // Once the user closes, hides or cancels the dialog, later Downloading emissions of the
        // same download do not reopen it.
        if (loadingDialog == null && !dialogDismissed) {
            // No context means no dialog, and the block below is skipped.
            loadingDialog = context?.let { Dialog(it) }
            loadingDialog?.let {
                dialogBinding = LoadingDialogBinding.inflate(layoutInflater)

                it.setContentView(dialogBinding!!.root)

                it.setCanceledOnTouchOutside(false)
                it.setOnCancelListener {
                    suppressDialog()
                }
                it.window?.setBackgroundDrawableResource(android.R.color.transparent)
                it.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // These paddings are raw pixels, not dp.
                it.window?.decorView?.setPadding(32, 32, 32, 32)
                dialogBinding?.closeButton?.setOnClickListener {
                    suppressDialog()
                }
                dialogBinding?.hideButton?.setOnClickListener {
                    suppressDialog()
                }

                it.show()
            }
        }
    }

    private fun suppressDialog() {
        dialogDismissed = true
        dismissDialog()
    }

    override fun onDestroyView() {
        // The dialog is not tied to the view lifecycle, so it is dismissed here. The layout
        // manager and adapter are detached because the fragment keeps both across views.
        dismissDialog()
        binding?.recyclerView?.run {
            layoutManager = null
            adapter = null
        }
        binding = null
        super.onDestroyView()
    }

    private fun onSpotlightStarted() {
        val activity = activity
        if (isAlive(activity) && activity != null) {
            // Registered against the view lifecycle, so the callback is also dropped when the view
            // is destroyed.
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        }
    }

    private fun markSpotlightDisplayed() {
        // After this flag is set, maybeShowSpotlight never starts the spotlight again.
        CoreSharedPreferences.pref?.edit()?.putBoolean("download_spot_displayed", true)?.apply()
        spotlightShown = true
        val activity = activity
        if (isAlive(activity) && activity != null) {
            backPressedCallback.remove()
        }
    }

    companion object
}
