/*
 * Runs an onboarding screen: a ViewPager2 filled from a subclass-supplied page set, with a back
 * button, auto-advancing pages, analytics events and interstitial-ad gating before the next
 * activity opens. onCreate sets up a full-screen window and inflates the binding, then lets the
 * subclass build its views and wires up the pager. It then uses the launch mode to decide whether
 * onboarding shows at all; if not, it leaves at once through finishOnboarding(false). When the ad
 * manager's callback fires, interstitialReady is set and updatePage is called again, the same
 * refresh that runs on every page selection and on resume. The auto-slide job is rescheduled on
 * each selection and on resume, and cancelled on pause.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.R
import com.helper.ads.library.core.utils.CoreSharedPreferences
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

abstract class OnboardingActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; viewPager and every helper below read it, so they must not run before
     * onCreate inflates the layout.
     */
    private lateinit var binding: ActivityOnboardingBinding
    /**
     * createAdapter is called only once, on first use, which is normally the setAdapter call in
     * onCreate.
     */
    private val pages by lazy { createAdapter() }
    private val analytics by lazy { Firebase.analytics }
    /**
     * Guards finishOnboarding so a second call, such as a double tap on a finish button, does
     * nothing.
     */
    private var navigating = false
    /**
     * Set only in onInterstitialReady and never cleared; every updatePage call receives it.
     */
    private var interstitialReady = false
    /**
     * Holds the pending slide so it can be cancelled before rescheduling and on pause.
     */
    private var autoSlideJob: Job? = null
    private var lastTapTime = 0L
    private var tapCount = 0
    /**
     * Built during construction with this activity; onCreate invokes it with an empty lambda 500
     * ms after setup.
     */
    private var completionCallback = NotificationHelper.companion.requestPermissionForTutorial(this)

    /**
     * Lazy so the same instance is registered in onCreate and unregistered in onDestroy.
     */
    private val pageChangeCallback by lazy { PageChangeCallback() }
    private val pageTransformer by lazy { createPageTransformer() }

    protected abstract fun createAdapter(): OnBoardingPages
    protected abstract fun getAutoSlideDurationKey(): String?
    protected abstract fun updatePage(position: Int, isLast: Boolean, isInterstitialReady: Boolean)
    protected abstract fun getNextActivityClass(): Class<*>
    protected abstract fun getAdUnitId(): String
    protected abstract fun getAdManager(): BaseAdController?
    protected abstract fun initViews()
    protected open fun getBackIconResId(): Int = R.drawable.def_on_boarding_back
    protected open fun getAnalyticsPrefix(): String = "on_boarding"
    protected open fun shouldSkipOnFirstSession(): Boolean = false

    protected val isInterstitialReady: Boolean get() = interstitialReady
    protected val viewPager: ViewPager2 get() = binding.viewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the default prefix this logs "on_boarding_start".
        Firebase.analytics.logEvent("${getAnalyticsPrefix()}_start", null)
        enableEdgeToEdge()

        WindowCompat.getInsetsController(window, window.decorView).apply {
            hide(WindowInsetsCompat.Type.systemBars())
            systemBarsBehavior = 2
        }

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs after setContentView, so the subclass may call inflateIntoTop, inflateIntoBottom
        // and applyLayoutParams, which all need binding.
        initViews()

        binding.btnBack.apply {
            setImageResource(getBackIconResId())
            setOnClickListener { viewPager.setCurrentItem(viewPager.currentItem - 1, true) }
        }
        // Hidden tap area: a long press marks it, then seven taps within two seconds of the first one call AdManager
        if (PremiumChecker.check(this)) {
            binding.hiddenTapArea.apply {
                setOnClickListener { v ->
                    if (v.background is ColorDrawable) {
                        // lastTapTime changes only when a count restarts, so the window is
                        // measured from the first tap. Example: a first tap at 1000 ms counts as
                        // 1, taps before 3000 ms add to the count, and a tap at 3000 ms or later
                        // starts over at 1.
                        if (lastTapTime <= 0 || Date().time - 2000 >= lastTapTime) {
                            lastTapTime = Date().time
                            tapCount = 1
                        } else {
                            tapCount++
                            if (tapCount > 6) {
                                AdManager.getInstance().open(context)
                            }
                        }
                    }
                }
                setOnLongClickListener { v ->
                    v.background = ColorDrawable(Color.RED)
                    true
                }
                visibility = View.VISIBLE
            }
        } else {
            binding.hiddenTapArea.visibility = View.GONE
        }

        viewPager.apply {
            registerOnPageChangeCallback(pageChangeCallback)
            setPageTransformer(pageTransformer)
            // Keeps one neighbouring page laid out on each side while swiping.
            setOffscreenPageLimit(1)
            // When the flag is false, pages move only from code: the back button, the back press,
            // auto-slide or the subclass.
            setUserInputEnabled(RemoteConfigManager.getBoolean("on_boarding_user_input_enable"))
            setAdapter(pages.adapter())
        }

        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                // The callback is always enabled, so on the first page a back press only logs an
                // event and never closes the activity.
                override fun handleOnBackPressed() {
                    val pos = viewPager.currentItem
                    if (pos > 0) {
                        viewPager.setCurrentItem(pos - 1, true)
                    } else {
                        Firebase.analytics.logEvent("ON_BOARDING_BACK_PRESSED", null)
                    }
                }
            })

        // Checked after the pager is wired; returning here skips ad setup and the delayed
        // callback.
        if (!shouldShowOnboarding()) {
            finishOnboarding(false)
            return
        }

        getAdManager()?.let { adMgr ->
            if (RemoteConfigManager.getBoolean("on_boarding_inters_enabled")) {
                preloadAd()
            }

            val durationKey = getAutoSlideDurationKey()
            // A null key gives a null timeout, and a configured value of 0 is also turned into
            // null.
            val timeout = durationKey?.let {
                RemoteConfigManager.getLong(it).takeIf { v -> v != 0L }
            }
            adMgr.showAdOrRun(
                this,
                this,
                "on_boarding_inters_enabled",
                timeout
            ) { onInterstitialReady() }
        }

        // Starts the flow controller for the subclass ad unit whether or not an ad manager exists.
        AdFlowController.getInstance().start(getAdUnitId())

        lifecycleScope.launch {
            delay(500)
            // If the lifecycle scope is cancelled during the delay, the callback is not invoked.
            ensureActive()
            completionCallback.invoke {}
        }
    }

    /**
     * Marks the ad ready and calls the hook, then refreshes the current page so the subclass can
     * change its UI, and publishes true on EventHub.
     */
    private fun onInterstitialReady() {
        interstitialReady = true
        onInterstitialShowing()
        val currentItem = viewPager.currentItem
        updatePage(currentItem, pages.isLast(currentItem), isInterstitialReady)
        EventHub.getInstance().publish(true)
    }

    protected open fun onInterstitialShowing() {
    }

    protected open fun preloadAd() {
    }

    private fun navigateToMain() {
        CoreSharedPreferences.tryInit(this)
        // Records that main was shown, copies the incoming extras to the next activity, then
        // finishes so back does not return here.
        CoreSharedPreferences.updateFirstSessionShowMain()
        val intent = Intent(this, getNextActivityClass())
        this.intent.extras?.let { intent.putExtras(it) }
        startActivity(intent)
        finish()
    }

    private fun createPageTransformer() = ViewPager2.PageTransformer { page, position ->
        val recyclerView = page.parent as? androidx.recyclerview.widget.RecyclerView ?: return@PageTransformer
        // Finds the page's view holder through its RecyclerView parent; pages whose holder is not
        // a TransformableHolder are left untouched.
        val holder = recyclerView.findContainingViewHolder(page) as? PageTransformers.TransformableHolder
        holder?.applyTransform(position)
    }

    protected inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(pos: Int) {
            // Logs, for example, "on_boarding_page_2", shows the back button from the second page
            // on, then refreshes the page and restarts the slide timer.
            analytics.logEvent("${getAnalyticsPrefix()}_page_$pos", null)
            binding.btnBack.visibility = if (pos > 0) View.VISIBLE else View.GONE
            updatePage(pos, pages.isLast(pos), isInterstitialReady)
            scheduleAutoSlide()
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@OnboardingActivity.onPageScrolled(position, positionOffset)
        }
    }

    protected open fun onPageScrolled(position: Int, positionOffset: Float) {
    }

    protected fun shouldShowOnboarding(): Boolean {
        // In "none" mode onboarding never shows. "once" reads the flag with a default of true and
        // then writes false, so the first call returns true and later ones return false. "daily"
        // shows once at least 86,400,000 ms have passed since the last saved time, and the time is
        // saved only when it shows. Any other mode always shows.
        val mode = RemoteConfigManager.getString("on_boarding_launch_mode")
        return when (mode) {
            "none" -> false
            "once" -> {
                val isFirst = CoreSharedPreferences.pref?.getBoolean(FIRST_OPEN_KEY, true)
                markFirstOpenDone()
                isFirst == true
            }

            "daily" -> {
                // The default of 0 means the 24-hour check passes on the first launch.
                val lastTime = CoreSharedPreferences.pref?.getLong(LAST_OPEN_TIME_KEY, 0L)
                val nowTime = Calendar.getInstance().timeInMillis
                val time24h = 24 * 60 * 60 * 1000L
                if (nowTime - lastTime!! >= time24h) {
                    saveLastOpenTime(nowTime)
                    return true
                }
                false
            }

            else -> true
        }
    }

    protected fun markFirstOpenDone() {
        CoreSharedPreferences.pref?.edit {
            putBoolean(FIRST_OPEN_KEY, false)
        }
    }

    protected fun saveLastOpenTime(time: Long) {
        CoreSharedPreferences.pref?.edit {
            putLong(LAST_OPEN_TIME_KEY, time)
        }
    }

    private fun scheduleAutoSlide() {
        // Cancelling first leaves at most one pending slide. The method returns without scheduling
        // when the adapter is empty, pos is outside pages.items(), or the page does not
        // auto-slide.
        autoSlideJob?.cancel()
        val vp = viewPager
        val pos = vp.currentItem
        val count = vp.adapter?.itemCount ?: 0
        if (count <= 0) return

        val page = pages.items().getOrNull(pos) ?: return
        if (!page.isAutoSlide()) return
        // A page's own duration is used as milliseconds. Otherwise the config value is taken as
        // seconds: 3 gives 3000 ms, and 0 falls back to 5000 ms.
        val delayMs = page.autoSlideDuration() ?: run {
            val seconds = RemoteConfigManager.getLong("on_boarding_auto_slide_duration")
            if (seconds == 0L) 5000L else seconds * 1000
        }

        autoSlideJob = lifecycleScope.launch {
            delay(delayMs)
            // pos was captured when the job was scheduled, so the slide targets the page after the
            // one shown at that time.
            vp.setCurrentItem(pos + 1, true)
        }
    }

    protected fun applyLayoutParams(block: (FrameLayout.LayoutParams) -> Unit) {
        val lp = binding.btnBack.layoutParams
        // Reuses the back button's FrameLayout params, or creates new ones, lets block edit them,
        // then reassigns them so the change is applied.
        val params = (lp as? FrameLayout.LayoutParams) ?: FrameLayout.LayoutParams(binding.btnBack.context, null)
        block(params)
        binding.btnBack.layoutParams = params
    }

    protected fun inflateIntoTop(inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding): ViewBinding {
        val ctx = binding.topContainer
        val inflater = LayoutInflater.from(ctx.context)
        // Passes the container as parent with attachToRoot false so the root's layout params
        // resolve against it, then adds the root explicitly.
        val view = inflate(inflater, ctx, false)
        ctx.addView(view.root)
        return view
    }

    protected fun inflateIntoBottom(inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding): ViewBinding {
        val ctx = binding.bottomContainer
        val inflater = LayoutInflater.from(ctx.context)
        // Same steps as inflateIntoTop, but into bottomContainer.
        val view = inflate(inflater, ctx, false)
        ctx.addView(view.root)
        return view
    }

    protected fun finishOnboarding(showInterstitial: Boolean = true) {
        if (navigating) return
        navigating = true

        val adMgr = getAdManager()
        Firebase.analytics.logEvent("${getAnalyticsPrefix()}_end", null)

        val proceedToHome = Runnable {
            navigateToMain()
        }

        CoreSharedPreferences.tryInit(this)

        // On a first session with skipping enabled, it goes straight home and shows no ad.
        if (shouldSkipOnFirstSession() && CoreSharedPreferences.getIsFirstSession()) {
            proceedToHome.run()
            return
        }

        if (showInterstitial && adMgr != null) {
            // If the result is not a LoadedInterstitial, no show-start hook is set; showNative
            // still receives proceedToHome as its continuation.
            val ad = adMgr.getInterstitialAd(this, "on_boarding_inters_enabled", null, null) as? LoadedInterstitial

            ad?.setOnShowStart {
                onInterstitialDismissed()
            }

            adMgr.showNative(
                this,
                "on_boarding_inters_enabled",
                getAnalyticsPrefix(),
                proceedToHome
            )

        } else {
            // With no ad to show, the flow controller is turned off before leaving.
            AdFlowController.getInstance().setEnabled(false)
            proceedToHome.run()
        }
    }

    private fun onInterstitialDismissed() {
        // Runs when the ad starts showing. It re-enables the flow controller only when the config
        // flag is on and the interstitial was ready.
        val canShow = RemoteConfigManager.getBoolean("on_boarding_inters_enabled")
        AdFlowController.getInstance().setEnabled(canShow && isInterstitialReady)
    }

    override fun onResume() {
        super.onResume()
        val currentItem = viewPager.currentItem
        // Paired with onPause: refreshes the page and restarts the timer that onPause cancelled.
        updatePage(currentItem, pages.isLast(currentItem), isInterstitialReady)
        scheduleAutoSlide()
    }

    override fun onDestroy() {
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        autoSlideJob?.cancel()
        autoSlideJob = null
    }

    companion object {
        /**
         * Keys in CoreSharedPreferences.pref, used by the "once" and "daily" launch modes.
         */
        private const val FIRST_OPEN_KEY = "FirstOpen"

        private const val LAST_OPEN_TIME_KEY = "LastOpenTime"
    }
}
