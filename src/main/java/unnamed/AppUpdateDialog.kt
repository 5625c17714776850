/*
 * Runs a paged dialog through loading, has-update, updating and go-home pages, and only code moves
 * the pager. Its arguments carry a rewarded-ad id, a Config of colors and texts, and the
 * has-update flag, which show sets to true on the first call and on every third one after. The
 * adapter asks for pages through onPageRequested, which may first go through a rewarded ad.
 * smoothScrollToPage moves the pager while a TouchBlocker swallows touches, and pageChangeCallback
 * reacts to the page that is reached.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.helper.ads.library.core.utils.showRewardedInFragment
import com.landelor.tenminuteenglish.speakanewlanguage.R
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The update check (the Profile tab's "check for updates"): checking, then every third time an
 * update to run (with a progress), otherwise straight to up to date.
 */
class AppUpdateDialog : DialogFragment() {

    /**
     * Null when the bundle was not passed. Then no background tint is applied, and the close icon
     * falls back to white.
     */
    private val config by lazy {
        // Read once, on first use, from the arguments that show wrote.
        arguments?.getBundle("app_update_config")?.let { Config.read(it) }
    }

    /**
     * Built on first use from the has-update flag (false when absent), the config (possibly null)
     * and onPageRequested, through which the pages ask to move.
     */
    private val adapter by lazy {
        ProgressCardAdapter(
            arguments?.getBoolean("app_update_dialog_has_update", false) ?: false,
            config,
            ::onPageRequested
        )
    }

    private var binding: UpdateDialogBinding? = null

    override fun getTheme(): Int {
        return R.style.CoreLib_FullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept only between onCreateView and onDestroyView. Code that runs later
        // reads it through a null check.
        return UpdateDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Detaches the adapter and callback so the pager holds nothing of this fragment after its
        // view is gone.
        binding?.pager?.run {
            adapter = null
            unregisterOnPageChangeCallback(pageChangeCallback)
        }
        binding = null
        super.onDestroyView()
    }

    /**
     * Reacts to each selected page: it sets whether the dialog can be cancelled, then acts on the
     * loading and updating pages.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Only the first two pages can be dismissed by back or outside touch. Later pages
            // cannot.
            setCancelable(position < 2)
            // A selection reported while the pager is still dragging or settling gets no page
            // action. Only a selection reported while idle does.
            binding?.pager
                ?.takeIf { it.scrollState == ViewPager2.SCROLL_STATE_IDLE }
                ?.run {
                    // Only the loading and updating pages act here. The other pages wait for a
                    // request from the adapter.
                    when (position) {
                        PAGE_LOADING -> {
                            // Tied to the view's lifecycle, so the delay is cancelled when the
                            // view is destroyed.
                            viewLifecycleOwner.lifecycleScope.launch {
                                // Two seconds on the loading page before it moves on to
                                // PAGE_HAS_UPDATE.
                                delay(2000)
                                // Re-checked after the delay, so a page change during the wait is
                                // not overridden.
                                if (binding?.pager?.currentItem == PAGE_LOADING && binding?.pager?.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                                    binding?.pager?.smoothScrollToPage(PAGE_HAS_UPDATE)
                                }
                            }
                        }

                        PAGE_UPDATING -> {
                            // ViewPager2's first child is its RecyclerView. If the holder is not
                            // bound yet, no animation starts.
                            val progressViewHolder =
                                (this[0] as? RecyclerView)?.findViewHolderForAdapterPosition(
                                    PAGE_UPDATING
                                ) as? ProgressCardAdapter.ProgressViewHolder
                            // The animation starts only from this callback, so it runs each time
                            // the pager arrives idle on PAGE_UPDATING.
                            progressViewHolder?.startProgressAnimation()
                        }
                    }
                }
        }
    }


    /**
     * Attached for the length of one programmatic scroll. It reads a flag shared with that
     * scroll's scroller instead of keeping state of its own.
     */
    private class TouchBlocker(private val scrollFlag: ScrollFlag) : RecyclerView.OnItemTouchListener {

        /**
         * Touches that the blocker intercepts arrive here and are dropped, so the RecyclerView
         * never acts on them.
         */
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

        override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) = Unit

        /**
         * Swallows every touch while the flag is set, so the programmatic scroll cannot be
         * interrupted.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return scrollFlag.enabled
        }
    }

    /**
     * The blocker of the scroll now running, or null when no programmatic scroll is active. It is
     * kept across calls so that a new scroll can remove the previous scroll's blocker.
     */
    private var scrollTouchListener: RecyclerView.OnItemTouchListener? = null

    /**
     * Scrolls to page so that the trip takes about duration ms however many pages it crosses, with
     * touches blocked until the scroller stops.
     */
    private fun ViewPager2.smoothScrollToPage(
        page: Int,
        duration: Int = 300,
        interpolator: Interpolator = DecelerateInterpolator()
    ) {
        // Relies on ViewPager2 keeping its RecyclerView as child 0 with a LinearLayoutManager;
        // either cast throws otherwise.
        val recyclerView = getChildAt(0) as RecyclerView
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Stopping a running scroll fires that scroller's onStop, which clears its flag and
        // blocker before the new ones are set.
        recyclerView.stopScroll()
        // Keeps at most one blocker attached to the RecyclerView.
        scrollTouchListener?.let(recyclerView::removeOnItemTouchListener)
        // A new flag for each scroll, so an older scroller's onStop clears only its own flag.
        val scrollFlag = ScrollFlag(true)
        val touchInterceptor = TouchBlocker(scrollFlag)
        scrollTouchListener = touchInterceptor
        recyclerView.addOnItemTouchListener(touchInterceptor)
        // Its speed is tuned to the page distance, and its onStop undoes the touch blocking.
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                val distance = abs(page - this@smoothScrollToPage.currentItem)
                // Guards against division by zero when the target is already the current page.
                val adjustedDistance = distance.coerceAtLeast(1)
                // The value is milliseconds per pixel, so the whole scroll takes about `duration`
                // ms. For example, 300 ms over 2 pages of 1080 px gives 300 / 2160 ≈ 0.139 ms per
                // pixel.
                val pixelsPerMillisecond = duration.toFloat() / (layoutManager.width * adjustedDistance)
                return pixelsPerMillisecond
            }

            // Runs when the scroll ends or is stopped. It releases touches and removes this
            // scroller's blocker.
            override fun onStop() {
                super.onStop()
                scrollFlag.enabled = false
                recyclerView.removeOnItemTouchListener(touchInterceptor)
                scrollTouchListener = null
            }
        }
        // The layout manager ends any other running smooth scroller before it starts this one.
        smoothScroller.targetPosition = page
        layoutManager.startSmoothScroll(smoothScroller)
    }


    private fun onPageRequested(page: Int) {
        // The ad id that show stored, or null when none was given.
        val intersId = arguments?.getString("app_update_dialog_inters")
        // Pages above PAGE_GO_HOME close the dialog after the rewarded callback. PAGE_UPDATING is
        // reached only after its rewarded callback. All other pages scroll directly.
        if (page > PAGE_GO_HOME) {
            showRewardedInFragment(intersId, tag = "app_update_up_to_date") {
                dismiss()
            }
        } else if (page == PAGE_UPDATING) {
            showRewardedInFragment(intersId, tag = "app_update_update") {
                // The binding is null if the rewarded callback arrives after the view is gone, and
                // then nothing scrolls.
                binding?.pager?.smoothScrollToPage(PAGE_UPDATING)
            }
        } else {
            binding?.pager?.smoothScrollToPage(page)
        }
    }

    companion object {
        const val TAG = "app_update_dialog"

        private const val PAGE_LOADING = 0
        private const val PAGE_HAS_UPDATE = 1
        private const val PAGE_UPDATING = 2
        private const val PAGE_GO_HOME = 3

        /**
         * Builds the arguments and shows the dialog under TAG. The has-update flag reads showCount
         * before it is raised: calls one to four see 0, 1, 2 and 3, so the first and the fourth
         * show an update.
         */
        fun show(fm: FragmentManager, inters: String?, config: Config) {
            AppUpdateDialog().apply {
                arguments = bundleOf(
                    "app_update_dialog_inters" to inters,
                    "app_update_config" to config.toBundle(),
                    "app_update_dialog_has_update" to (showCount % 3 == 0)
                )
            }.show(fm, TAG)
            showCount += 1
        }

        /**
         * Held in the companion, so it counts shows across all dialogs of the process and starts
         * again from 0 on each process start.
         */
        private var showCount = 0
    }

    /**
     * Sets up the pager only while the binding exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // Without a config, the pager keeps the background from its layout.
        config?.let {
            binding.pager.backgroundTintList = ColorStateList.valueOf(it.backgroundColor)
        }
        // Swiping is off, so pages change only through smoothScrollToPage.
        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = adapter
        binding.pager.setPageTransformer(SlidePageTransformer())
        // Registered after the adapter is set, and unregistered in onDestroyView along with
        // clearing the adapter.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.closeButton.imageTintList =
            ColorStateList.valueOf(config?.closeIconTint ?: Color.WHITE)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Colors and resource ids that style and label the dialog's pages. It travels inside the
     * fragment arguments as a Bundle, so it is rebuilt from them when the fragment is re-created.
     */
    data class Config(
        @ColorInt val backgroundColor: Int,
        @ColorInt val tint: Int,
        @ColorInt val closeIconTint: Int,
        @ColorInt val unSelectedTint: Int,
        @ColorInt val textColor: Int,
        @DrawableRes val buttonDrawable: Int,
        @ColorInt val buttonTextColor: Int,
        @StringRes val loadingTitle: Int,
        @StringRes val loadingSubTitle: Int,
        @StringRes val hasUpdateTitle: Int,
        @DrawableRes val hasUpdateDrawable: Int,
        @StringRes val hasUpdateButtonText: Int,
        @StringRes val updatingTitle: Int,
        @StringRes val upToDateTitle: Int,
        @DrawableRes val upToDateDrawable: Int,
        @StringRes val upToDateButtonText: Int,
    ) {

        /**
         * Keys here must match those in read(). A missing key reads back as 0.
         */
        fun toBundle(): Bundle {
            return bundleOf(
                "app_update_dialog_bg" to backgroundColor,
                "app_update_tint" to tint,
                "app_update_close_icon_tint" to closeIconTint,
                "app_update_un_selected_tint" to unSelectedTint,
                "app_update_text_color" to textColor,
                "app_update_button_drawable" to buttonDrawable,
                "app_update_button_text_color" to buttonTextColor,
                "app_update_loadingTitle" to loadingTitle,
                "app_update_loadingSubTitle" to loadingSubTitle,
                "app_update_hasUpdateTitle" to hasUpdateTitle,
                "app_update_hasUpdateDrawable" to hasUpdateDrawable,
                "app_update_hasUpdateButtonText" to hasUpdateButtonText,
                "app_update_updatingTitle" to updatingTitle,
                "app_update_upToDateTitle" to upToDateTitle,
                "app_update_upToDateDrawable" to upToDateDrawable,
                "app_update_upToDateButtonText" to upToDateButtonText,
            )
        }

        /**
         * Named ConfigReader, so the dialog reaches it as Config.read.
         */
        companion object ConfigReader {
            fun read(bundle: Bundle): Config {
                return Config(
                    backgroundColor = bundle.getInt("app_update_dialog_bg"),
                    tint = bundle.getInt("app_update_tint"),
                    closeIconTint = bundle.getInt("app_update_close_icon_tint"),
                    unSelectedTint = bundle.getInt("app_update_un_selected_tint"),
                    textColor = bundle.getInt("app_update_text_color"),
                    buttonDrawable = bundle.getInt("app_update_button_drawable"),
                    buttonTextColor = bundle.getInt("app_update_button_text_color"),
                    loadingTitle = bundle.getInt("app_update_loadingTitle"),
                    loadingSubTitle = bundle.getInt("app_update_loadingSubTitle"),
                    hasUpdateTitle = bundle.getInt("app_update_hasUpdateTitle"),
                    hasUpdateDrawable = bundle.getInt("app_update_hasUpdateDrawable"),
                    hasUpdateButtonText = bundle.getInt("app_update_hasUpdateButtonText"),
                    updatingTitle = bundle.getInt("app_update_updatingTitle"),
                    upToDateTitle = bundle.getInt("app_update_upToDateTitle"),
                    upToDateDrawable = bundle.getInt("app_update_upToDateDrawable"),
                    upToDateButtonText = bundle.getInt("app_update_upToDateButtonText"),
                )
            }
        }
    }

    /**
     * Makes page changes look vertical: each page cancels the pager's sideways offset while it
     * fades and moves up or down. position is the page's offset from the centered page in page
     * widths: 0 is centered, -1 is one page to the left (the outgoing page when moving forward),
     * and 1 is one page to the right (the incoming page).
     */
    class SlidePageTransformer : ViewPager2.PageTransformer {

        override fun transformPage(view: View, position: Float) {
            // The page height, used for the vertical offsets below.
            val h = view.height.toFloat()
            if (position < -1) { // [-Infinity,-1)
                // Pages more than one page to the left are hidden.
                view.alpha = 0f

            } else if (position <= 0) { // [-1,0]
                // The outgoing page fades linearly. At position -0.5 its alpha is 0.5.
                view.alpha = 1 + position
                // Equals h * position / 4, which lifts the page by a quarter of its height at -1.
                view.translationY = h / 2 * position / 2
                // Cancels the pager's horizontal offset, so pages move vertically in place instead
                // of sliding sideways.
                view.translationX = -view.width * position
                (view as? ViewGroup)?.children?.forEach { child ->
                    child.translationY = child.y * position
                    view.alpha = (1 + position).pow(2)
                }

            } else if (position <= 1) { // (0,1]
                // The incoming page fades in linearly. At position 0.25 its alpha is 0.75.
                view.alpha = 1 - position
                // The incoming page starts half its height lower at position 1 and settles at 0.
                view.translationY = h * position / 2
                view.translationX = -view.width * position
                (view as? ViewGroup)?.children?.forEach { child ->
                    child.translationY = child.y * position
                    // Children fade more slowly than the page. At position 0.75 their alpha is
                    // sqrt(0.25) = 0.5.
                    child.alpha = sqrt((1 - position))
                }

            } else { // (1,+Infinity]
                // Pages more than one page to the right are hidden as well.
                view.alpha = 0f

            }
        }

    }

    private class ScrollFlag(var enabled: Boolean)

}
