/*
 * Shows a two-column grid of movie books loaded through a view model shared with the activity,
 * with a header naming the target language and an ad slot. Each translation result reaches
 * handleUiState, which switches between the empty view and the grid, submits the list to one
 * adapter kept across view recreations, and may then schedule a one-time spotlight over the first
 * item's download icon. Tapping an item opens its book after a possible interstitial; otherwise,
 * once a purchase or a rewarded ad allows it, a download starts and its status flow drives a
 * dismissable loading dialog, the item's status and a follow-up dialog.
 */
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
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.AdLifecycleUtils
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.hyy.highlightpro.HighlightPro
import com.hyy.highlightpro.parameter.Constraints
import com.hyy.highlightpro.parameter.HighlightParameter
import com.hyy.highlightpro.parameter.MarginOffset
import com.hyy.highlightpro.shape.RectShape
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.module.languagevideobook.HeaderItem
import lib.module.languagevideobook.MediaType
import lib.module.languagevideobook.MovieAdapter
import lib.module.languagevideobook.PostDownloadDialog
import lib.module.languagevideobook.R
import lib.module.languagevideobook.VideoBookMainActivity
import lib.module.languagevideobook.bindRefresh
import lib.module.languagevideobook.bindRetry
import lib.module.languagevideobook.databinding.VideoBookBubbleBinding
import lib.module.languagevideobook.databinding.VideoBookDownloadingDialogBinding
import lib.module.languagevideobook.databinding.VideoBookModuleFragmentMovieListBinding
import lib.module.languagevideobook.dpToPx
import lib.module.languagevideobook.dpToPxInt
import lib.module.languagevideobook.setHeaderValue
import lib.module.languagevideobook.setLoadingVisible
import lib.module.languagevideobook.setupHeader
import lib.module.languagevideobook.show
import lib.module.languagevideobook.toLanguageName
import unnamed.BaseFragment
import unnamed.ItemStatus
import unnamed.LanguageVideoBook
import unnamed.PaddingUtils
import unnamed.RewardGate
import unnamed.VideoBookViewModel
import unnamed.isAlive
import unnamed.navigateWhenResumed

class MovieListFragment :
    BaseFragment<VideoBookModuleFragmentMovieListBinding>(VideoBookModuleFragmentMovieListBinding::inflate) {
    /**
     * Scoped to the activity, so results and language state outlive this fragment's view.
     */
    private val viewModel: VideoBookViewModel by activityViewModels()
    /**
     * Held so that the back-press callback and clearSpotlight can dismiss the highlight currently
     * on screen.
     */
    private var spotlight: HighlightPro? = null
    private var spotlightShown = false

    private var loadingDialog: Dialog? = null
    private var dialogBinding: VideoBookDownloadingDialogBinding? = null
    /**
     * Set when the user closes the loading dialog, so later InProgress emissions of the same
     * download do not reopen it; startDownload clears it.
     */
    private var dialogDismissed = false

    /**
     * Like the adapter, kept across view recreations: initViews reuses it and onDestroyView only
     * detaches it.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Created once per fragment and kept across view recreations: onDestroyView detaches it, and
     * initViews attaches it again.
     */
    private val adapter = MovieAdapter { movieAdapter, languageBook, position ->
        onClickedDownload(movieAdapter, languageBook, position)
    }
    /**
     * Created enabled, but it only takes effect between onSpotlightStarted, which adds it, and
     * markSpotlightDisplayed, which removes it, so Back closes the spotlight instead of leaving
     * the screen.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Registered while the spotlight is shown.
                spotlight?.dismiss()
            }
        }

    /**
     * Header rows span the full width. With 2 spans, a position whose item equals
     * HeaderItem.create() gets span 2 and any other item gets 1, so books sit two per row. The
     * lookup reads adapter.items each time it is called, so it follows later submits.
     */
    private fun createGridLayoutManager(context: Context): GridLayoutManager {
        val gridSpanCount = 2
        val gridLayoutManager = GridLayoutManager(context, gridSpanCount)
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (adapter.items.getOrNull(position) == HeaderItem.create()) {
                        gridLayoutManager.spanCount
                    } else {
                        1
                    }
            }
        return gridLayoutManager
    }

    private fun onTranslateClicked(view: View) {
        Firebase.analytics.logEvent("video_book_translate_clicked", null)
        // Opens the translation screen once the fragment is resumed.
        navigateWhenResumed(MovieListDirections.companion.toTranslationAction(-1, "movie"))
    }

    /**
     * Returns null when there is no binding. Inside apply, the bare adapter is the RecyclerView's
     * property, so the fragment's adapter is attached only when the RecyclerView has none yet.
     */
    override fun initViews(): VideoBookModuleFragmentMovieListBinding? {
        val binding = binding ?: return null
        setupHeader(binding.header, MediaType.MOVIES)
        binding.recyclerView.apply {
            layoutManager = gridLayoutManager ?: createGridLayoutManager(context).also {
                gridLayoutManager = it
            }
            if (adapter == null) {
                adapter = this@MovieListFragment.adapter
            }
        }

        return binding
    }

    /**
     * The view holder is looked up at call time, so the item must already be laid out. If it is
     * not, the miss is only logged and no spotlight is shown.
     */
    private fun showSpotlight(position: Int) {
        val context = context ?: return
        val viewHolder = binding?.recyclerView?.findViewHolderForAdapterPosition(position)
        val bubbleBinding = VideoBookBubbleBinding.inflate(LayoutInflater.from(context), null, false)
        if (viewHolder != null) {
            val itemView = viewHolder.itemView
            val newSpotlight =
                HighlightPro
                    .with(this)
                    .setHighlightParameter {
                        createSpotlightBuilder(itemView, bubbleBinding)
                    }.setOnShowCallback {
                        onSpotlightStarted()
                    }.setOnDismissCallback {
                        markSpotlightDisplayed()
                    }.setBackgroundColor(Color.parseColor("#80000000"))

            spotlight = newSpotlight
            newSpotlight.show()
        } else {
            Log.e("Spotlight", "ViewHolder at position $position is null")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.let { PaddingUtils.setInsetPadding(it, true, true) }
        // loading is shown until the first result arrives
        binding?.loadingLayout?.setLoadingVisible(viewModel.getTranslationResult().value == null)
        viewModel.getTranslationResult().observe(viewLifecycleOwner) { data ->
            handleUiState(data)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Refresh events (each change of the pair of languages) are handled only while resumed.
            // collectLatest cancels the handler still running when a newer event arrives, and only
            // a pair with both languages set triggers a reload.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getCombined().collectLatest { (source, target) ->
                    if (viewModel.PairNullCheck().validatePair(source, target)) {
                        viewModel.translateContent()
                    }
                }
            }
        }

        binding?.header?.languageButton?.setOnClickListener {
            onTranslateClicked(it)
        }

        // The header text is updated on every target-language emission for the whole view
        // lifetime, not only while resumed; a null language shows an empty value.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getTargetLanguageState().collectLatest { language ->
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
        // The medium rectangle ad is requested only from a live VideoBookMainActivity; its enable
        // key may be null and is passed as is.
        if (activity.isAlive() && activity is VideoBookMainActivity) {
            AdLifecycleUtils.showMediumRec(activity, adLayout, activity.configKeys?.mRecEnableKey, null)
        }
    }

    /**
     * Clears any earlier highlight, scrolls the target row into place, then waits 500 ms so its
     * view holder exists before showSpotlight looks it up. Called from maybeShowSpotlight, the
     * spotlight appears about 800 ms after the submit callback.
     */
    private fun showSpotlightDelayed(position: Int = 0) {
        clearSpotlight()
        spotlightShown = true
        binding?.recyclerView?.layoutManager?.scrollToPosition(position)

        binding?.recyclerView?.postDelayed({
            showSpotlight(position)
        }, 500)
    }

    /**
     * Highlights the img_download view inside the item with a rectangle around it; the !! throws
     * if the item layout has no such view. The bubble sits below the highlight, aligned to its
     * start, with a 10 dp top margin.
     */
    private fun createSpotlightBuilder(
        view: View,
        binding: VideoBookBubbleBinding,
    ): HighlightParameter =
        HighlightParameter.Builder()
            .setHighlightView(view.findViewById<View>(R.id.img_download)!!)
            .setHighlightShape(RectShape(dpToPx(2f), dpToPx(2f), 20f))
            .setConstraints(Constraints.TopToBottomOfHighlight + Constraints.StartToStartOfHighlight)
            .setTipsView(binding.root)
            .setMarginOffset(MarginOffset(dpToPxInt(0), dpToPxInt(10), dpToPxInt(0), dpToPxInt(0)))
            .build()

    private fun clearSpotlight() {
        // spotlightShown is reset only when a spotlight object exists.
        spotlight?.let {
            it.dismiss()
            spotlightShown = false
        }
    }

    /**
     * Dropping the binding together with the dialog lets the next showLoadingDialog build a fresh
     * pair.
     */
    private fun dismissDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
        dialogBinding = null
    }

    /**
     * Runs for every result. A failure gives null from getOrNull, so failures and empty lists both
     * show the empty layout. The retry handlers are bound again each time.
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

            // The sort is stable and orders by remainder, e.g. ids 7, 5, 6 have remainders 1, 2, 0
            // and become 6, 7, 5; books with the same remainder keep their order.
            val sortedBooks = languageBooks.sortedBy { it.id % 3 }
            val activity = activity
            if (activity.isAlive() && activity is VideoBookMainActivity) {
                // The list is submitted only while the activity is alive, and the spotlight check
                // runs from the submit callback.
                adapter.submit(sortedBooks) {
                    maybeShowSpotlight()
                }
            }
        }
    }

    private fun maybeShowSpotlight() {
        // The flag is written when the spotlight is dismissed; with no preferences it reads as
        // false, so the spotlight is scheduled.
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
        // Downloaded items open directly behind a possible interstitial. Any other item downloads
        // at once with an active purchase, or only after the rewarded request reports true; if the
        // application is not a RewardGate, nothing happens.
        if (languageBook.status is ItemStatus.Success) {
            val activity = activity
            if (activity.isAlive() && activity is VideoBookMainActivity) {
                // The book is opened from a runnable passed to the interstitial helper.
                val openBook = Runnable { openReadingBook(languageBook) }
                val currentActivity = this.activity
                if (currentActivity != null && currentActivity.isAlive() && currentActivity is VideoBookMainActivity) {
                    AdLifecycleUtils.showInterstitial(
                        this,
                        currentActivity.configKeys?.interstitialEnableKey,
                        "video_book_navigate_clicked",
                        openBook,
                    )
                }
            }
        } else {
            val activity = activity
            if (activity.isAlive() && activity is VideoBookMainActivity) {
                if (CoreSharedPreferences.purchaseIsActive) {
                    startDownload(adapter, languageBook, position)
                } else {
                    (activity.application as? RewardGate)?.requestRewarded(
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

    /**
     * Marks the item InProgress before the flow emits anything. Collection is tied to the view
     * lifecycle, so destroying the view stops handling this download's updates.
     */
    private fun startDownload(
        adapter: MovieAdapter,
        languageBook: LanguageVideoBook,
        position: Int,
    ) {
        dialogDismissed = false
        languageBook.status = ItemStatus.InProgress(languageBook.id)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.downloadMovie(languageBook).collectLatest { uiState ->
                when (uiState) {
                    is ItemStatus.InProgress -> {
                        Firebase.analytics.logEvent("reading_book_download_started", null)
                        // Called on every InProgress emission, but showLoadingDialog builds a
                        // dialog only when none is open and the user has not closed one.
                        showLoadingDialog()
                    }

                    is ItemStatus.Success -> {
                        Firebase.analytics.logEvent("reading_book_download_completed", null)
                        dismissDialog()
                        // Stores the success status, reloads the content, and refreshes the row at
                        // the position captured when the item was tapped.
                        languageBook.status = uiState
                        viewModel.translateContent()
                        adapter.refreshItem(position)

                        val activity = activity
                        if (activity.isAlive() && activity is VideoBookMainActivity) {
                            // On a positive result from the post-download dialog, the new book
                            // opens.
                            PostDownloadDialog.show(activity) { result ->
                                if (result) {
                                    openReadingBook(languageBook)
                                }
                            }
                        }
                    }

                    is ItemStatus.Error -> {
                        dismissDialog()
                        Toast.makeText(
                            requireContext(),
                            R.string.video_book_module_could_not_downloaded,
                            Toast.LENGTH_SHORT,
                        ).show()
                        // Error and Cancelled update the row by item object rather than by
                        // position.
                        languageBook.status = uiState
                        adapter.updateItem(languageBook)
                    }

                    is ItemStatus.Cancelled -> {
                        dismissDialog()
                        languageBook.status = uiState
                        adapter.updateItem(languageBook)
                    }

                    is ItemStatus.Idle -> Unit
                }
            }
        }
    }

    private fun openReadingBook(languageBook: LanguageVideoBook) {
        Firebase.analytics.logEvent("reading_book_learn_clicked", null)
        navigateWhenResumed(MovieListDirections.companion.toBookFragmentAction(languageBook.id.toLong()))
    }

    /**
     * Hides the error view and shows loading; the new result reaches handleUiState through the
     * observer set up in onViewCreated.
     */
    private fun retryLoad() {
        binding?.errorLayout?.root?.visibility = View.GONE
        binding?.loadingLayout?.setLoadingVisible(true)
        viewModel.translateContent()
    }

    /**
     * Cancelling, the close button and the hide button all route to suppressDialog, and tapping
     * outside does not cancel the dialog.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null && !dialogDismissed) {
            loadingDialog = context?.let { Dialog(it) }
            loadingDialog?.let {
                dialogBinding = VideoBookDownloadingDialogBinding.inflate(layoutInflater)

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

    /**
     * The flag is set before dismissing, so InProgress updates of this download leave the dialog
     * closed.
     */
    private fun suppressDialog() {
        dialogDismissed = true
        dismissDialog()
    }

    /**
     * The dialog is closed with the view. The layout manager and adapter are detached because the
     * fragment keeps them and reattaches them in initViews.
     */
    override fun onDestroyView() {
        dismissDialog()
        binding?.recyclerView?.run {
            layoutManager = null
            adapter = null
        }
        super.onDestroyView()
    }

    /**
     * Tied to viewLifecycleOwner, so the callback is also removed when the view is destroyed.
     */
    private fun onSpotlightStarted() {
        val activity = activity
        if (activity.isAlive() && activity != null) {
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        }
    }

    /**
     * Persisting the flag stops maybeShowSpotlight from scheduling the spotlight again, even in
     * later sessions.
     */
    private fun markSpotlightDisplayed() {
        CoreSharedPreferences.pref?.edit()?.putBoolean("download_spot_displayed", true)?.apply()
        spotlightShown = true
        val activity = activity
        if (activity.isAlive() && activity != null) {
            backPressedCallback.remove()
        }
    }

    companion object
}
