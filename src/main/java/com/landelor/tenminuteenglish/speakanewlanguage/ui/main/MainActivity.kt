/*
 * Hosts the app's bottom-navigation screens, applies the selected app language to its own context,
 * and places interstitial ads and paywalls around startup and tab switches. onCreate builds the
 * layout and an insets listener, wires navigation, registers a broadcast receiver and schedules
 * notifications. The startup callback goes through runOrDefer. While the start paywall is pending,
 * isInterstitialShowing holds that callback in hasPendingCallback until loadInterstitial calls
 * flushPendingCallback. A destination listener shows or hides the bottom bar, recomputes bottom
 * padding from the stored bottomInset, and switches the status bar icon style.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.helper.ads.library.core.utils.AdManager.AdDisplayController
import com.helper.ads.library.core.utils.AdManager
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.paywall.CustomPaywall
import com.landelor.tenminuteenglish.speakanewlanguage.util.DailyNotificationReceiver
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ActivityMainBinding
import unnamed.ActivitySetup
import unnamed.AdLoader
import unnamed.AdViewModel
import unnamed.AppLovinAdManager
import unnamed.BannerConfig
import unnamed.LoadedInterstitial
import unnamed.LoadedRewarded
import unnamed.MainHost
import unnamed.RemoteConfigManager
import unnamed.ReminderScheduler
import unnamed.NotificationHelper
import unnamed.ScopeProvider
import unnamed.StartupFlow
import unnamed.SubscriptionManager

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), AdLoader, MainHost {

    /**
     * Last bottom system-bar inset seen by the insets listener; updateBottomPadding applies it
     * only while the bottom bar is hidden.
     */
    private var bottomInset = 0
    /**
     * Set in onCreate when the start paywall is queued and cleared by flushPendingCallback; while
     * it is true, runOrDefer defers instead of running.
     */
    private var isInterstitialShowing = false
    /**
     * Records that runOrDefer was called while blocked, so flushPendingCallback invokes
     * resultCallback once afterwards.
     */
    private var hasPendingCallback = false
    private lateinit var binding: ActivityMainBinding

    /**
     * Holds the start and menu paywall flags that onCreate, showAd and showMenuPaywall read and
     * set.
     */
    private val viewModel: AdViewModel by viewModels()

    /**
     * Built on first use in onStart, after binding has been set in onCreate.
     */
    private val navListener by lazy { createNavListener(this) }

    /**
     * Switches to the categories tab; it is registered in onCreate and unregistered in onDestroy.
     */
    private val openPhrasalReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: android.content.Context,
            intent: Intent
        ) {
            binding.bottomNavigation.selectedItemId =
                R.id.categoriesFragment
        }
    }

    /**
     * Created during construction; runOrDefer and flushPendingCallback invoke it with an empty
     * result handler.
     */
    private val resultCallback = NotificationHelper.companion.requestPermissionForMain(this)

    /**
     * Returns true when an interstitial path is taken. Returns false when the activity is not a
     * ComponentActivity or the menu paywall was already shown; in that case onNextAction is not
     * run here, so the caller must continue on its own.
     */
    override fun showAd(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        adUnitId: String?,
        placement: String?,
        attemptLoadIfFail: Boolean,
        onNextAction: Runnable?
    ): Boolean {
        if (attemptLoadIfFail) {
            interstitialManager().showInterstitialWithPreload(
                activity,
                adUnitId,
                placement
            ) {
                onNextAction?.run()
            }
            // The preload path owns onNextAction; going on to the show path would run it again.
            return true
        }
        // Becomes true once the ad starts showing. From then on the before-show hook has handed
        // onNextAction to showMenuPaywall, so the completion block must not run it a second time.
        var shown = false
        if (activity is ComponentActivity && !viewModel.isMenuPaywallShown()) {
            (interstitialManager().getInterstitialAd(activity, adUnitId, null, null) as? LoadedInterstitial)?.apply {
                setOnShowStart { shown = true }
                setOnBeforeShow {
                    showMenuPaywall(
                        this@MainActivity,
                        this,
                        onNextAction,
                        activity
                    )
                }
            }
            interstitialManager().showInterstitial(activity, null, adUnitId, placement) {
                if (!shown) onNextAction?.run()
            }
            return true
        }
        return false
    }

    /**
     * Each call builds a new manager for the given key.
     */
    override fun interstitialManager(): AppLovinAdManager =
        AppLovinAdManager("app_lovin_interstitial_id")

    override fun rewardedManager(): AppLovinAdManager =
        AppLovinAdManager("app_lovin_rewarded_id")

    override fun loadBanner(
        activity: Activity,
        layout: LinearLayout?,
        config: BannerConfig,
        adUnitId: String?,
        action: ((Boolean) -> Unit)?
    ) {
        // No banner on main screen
    }

    /**
     * Settings come from an entry point because Hilt field injection has not run yet at this
     * stage. The base context is wrapped with the resolved language so resources load in it.
     */
    override fun attachBaseContext(newBase: android.content.Context?) {
        if (newBase == null) {
            super.attachBaseContext(null)
            return
        }
        val settings = EntryPointAccessors.fromApplication(newBase, ScopeProvider::class.java).settings()
        // Recreate when the selected app language changes
        lifecycleScope.launch {
            // Collects only while resumed and restarts on every resume. Only the language codes
            // are compared, so a region change such as en-US to en-GB does not recreate the
            // activity.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                settings.nativeLanguageFlow.collectLatest { newLang ->
                    val currentLocale = ConfigurationCompat.getLocales(resources.configuration)[0]
                    // If the configuration has no locale, currentLocale is null, the comparison is
                    // true and the activity recreates.
                    if (currentLocale?.language != newLang.language) {
                        recreate()
                    }
                }
            }
        }
        super.attachBaseContext(
            newBase.createLocaleContext(settings.resolveNativeLanguage())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent system bars (colour 0) are requested before super.onCreate so the window is
        // edge-to-edge from the start.
        enableEdgeToEdge(
            SystemBarStyle.light(0, 0),
            SystemBarStyle.dark(0)
        )
        super.onCreate(savedInstanceState)
        ActivitySetup.setUp(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Side padding is the system-bar inset plus the centring padding; top and bottom padding
        // are left as they are, and the bottom inset is kept for the nav host.
        ViewCompat.setOnApplyWindowInsetsListener(binding.content) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                sb.left + horizontalPaddingPx,
                v.paddingTop,
                sb.right + horizontalPaddingPx,
                v.paddingBottom
            )
            bottomInset = sb.bottom
            updateBottomPadding()
            // Returned unconsumed so child views still receive the insets.
            insets
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        val navController = navHostFragment.navController

        binding.bottomNavigation.setupWithNavController(navController)

        // Replaces the item listener that setupWithNavController installed, so every tap first
        // goes through the interstitial gate. The controller's own destination listener still
        // updates the checked item after navigation.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            onBottomNavItemSelected(this, navController, item)
        }

        binding.bottomNavigation.setOnItemReselectedListener(::onBottomNavReselected)

        // Not exported, so only broadcasts from inside the app with this action reach the
        // receiver.
        ContextCompat.registerReceiver(
            this,
            openPhrasalReceiver,
            IntentFilter("ACTION_OPEN_PHRASAL_WORDS"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        AdManager.Companion.setObserverFromAd(this)
        DailyNotificationReceiver.companion.scheduleDailyAlarm(this)
        ReminderScheduler.INSTANCE.scheduleReminder(this, System.currentTimeMillis())

        // The callback goes through runOrDefer so that it waits while the start paywall is open.
        StartupFlow.start(this) { runOrDefer() }
        loadRewardedAd()

        val prefs = CoreSharedPreferences
        // The start paywall is offered only to non-subscribers past their first session, only when
        // both remote flags are on, and only once, because the flag is marked before showing.
        if (!prefs.purchaseIsActive && !prefs.getIsFirstSession()) {
            if (RemoteConfigManager.getBoolean("subscribe_enable") &&
                !viewModel.isStartPaywallShown() &&
                RemoteConfigManager.getBoolean("show_paywall_after_tutor_inters")
            ) {
                viewModel.markStartPaywallShown()
                // Set before posting so that a startup callback arriving while the paywall is up
                // is deferred.
                isInterstitialShowing = true
                binding.root.post { showStartPaywall(this) }
            }
        }
    }

    override fun onDestroy() {
        this.unregisterReceiver(openPhrasalReceiver)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        binding.navHostContainer.findNavController().addOnDestinationChangedListener(navListener)
    }

    /**
     * Skipped for subscribers. Otherwise a LoadedRewarded handle is set to reload itself and
     * starts loading.
     */
    private fun loadRewardedAd() {
        val prefs = CoreSharedPreferences
        if (prefs.purchaseIsActive) return
        rewardedManager().getRewardedAd(this, "app_lovin_rewarded_enable", null, null)
            ?.let { handle ->
                if (handle is LoadedRewarded) {
                    handle.setAutoReload(true)
                    handle.load(this)
                }
            }
    }

    /**
     * Called from loadInterstitial after the start paywall closes. The flag is cleared first so
     * later runOrDefer calls run at once.
     */
    private fun flushPendingCallback() {
        isInterstitialShowing = false
        if (hasPendingCallback) {
            hasPendingCallback = false
            resultCallback { _ -> }
        }
    }

    fun runOrDefer() {
        // Wait until the start paywall has been closed
        if (isInterstitialShowing) {
            hasPendingCallback = true
            return
        }
        resultCallback { _ -> }
    }

    /**
     * Also changes the process-wide default Locale and the base context's configuration. Layout
     * direction follows the locale, for example right-to-left for Arabic.
     */
    private fun android.content.Context.createLocaleContext(locale: Locale): android.content.Context {
        Locale.setDefault(locale)
        val config = resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return createConfigurationContext(config)
    }

    /**
     * The nav host gets no bottom padding while the bottom bar is visible. When the bar is hidden,
     * it gets the system inset: a 48 px inset with a hidden bar gives 48 px of padding.
     */
    private fun updateBottomPadding() {
        val bottomNavVisible = binding.bottomNavigation.visibility == View.VISIBLE
        val navBarHeight = if (bottomNavVisible) 0 else bottomInset
        binding.navHostContainer.setPadding(
            binding.navHostContainer.paddingLeft,
            binding.navHostContainer.paddingTop,
            binding.navHostContainer.paddingRight,
            navBarHeight
        )
    }

    /**
     * Centres content no wider than 480dp. For example, 800dp gives (800−480)/2 = 160dp per side,
     * which at density 2.0 is 320 px. Widths of 480dp or less give 0, and integer division makes
     * 801dp also give 160dp.
     */
    private val horizontalPaddingPx: Int
        get() {
            val maxContentDp = MAX_CONTENT_WIDTH_DP
            val widthDp = resources.configuration.screenWidthDp
            if (widthDp <= maxContentDp) return 0
            val padDp = (widthDp - maxContentDp) / 2
            return (padDp * resources.displayMetrics.density).toInt()
        }

    companion object {
        private const val MAX_CONTENT_WIDTH_DP = 480

        /**
         * On these screens the status bar uses light icons; on every other screen it uses dark
         * icons. The summary screen is included even though it has no tab.
         */
        private val topLevelDestinations = setOf(
            R.id.categoriesFragment,
            R.id.practiceFragment,
            R.id.historyFragment,
            R.id.categorySummaryFragment,
            R.id.settingsFragment
        )

        /**
         * The bottom bar is visible only on these four destinations.
         */
        private val bottomNavDestinations = setOf(
            R.id.categoriesFragment,
            R.id.practiceFragment,
            R.id.historyFragment,
            R.id.settingsFragment
        )

        /**
         * When the paywall closes, loadInterstitial runs, which also releases any deferred startup
         * callback.
         */
        private fun showStartPaywall(activity: MainActivity) {
            SubscriptionManager.getInstance().apply {
                setSubscribed(true)
                presentPaywall(activity, "selnodex_paywall_id", "main", CustomPaywall::class.java) {
                    loadInterstitial(activity)
                }
            }
        }

        private fun loadInterstitial(activity: MainActivity) {
            // Flushed before loading so that the startup callback is not held while the ad loads.
            activity.flushPendingCallback()
            (AppLovinAdManager("app_lovin_interstitial_id").getInterstitialAd(
                activity,
                "app_lovin_interstitial_enable", null, null
            ) as? LoadedInterstitial)?.apply {
                setAutoReload(true)
                load(activity)
            }
        }

        /**
         * Runs from the before-show hook set in showAd. If the menu paywall was already shown, or
         * this is the first session, it continues at once. Otherwise it marks the flag, presents
         * the paywall and runs onNextAction when the paywall closes.
         */
        private fun showMenuPaywall(
            activity: MainActivity,
            interstitial: LoadedInterstitial,
            onNextAction: Runnable?,
            activity2: Activity
        ) {
            val wasShown = activity.viewModel.isMenuPaywallShown()
            val isFirstSession = CoreSharedPreferences.getIsFirstSession()

            if (wasShown || isFirstSession) {
                onNextAction?.run()
                return
            }

            activity.viewModel.setMenuPaywallShown(true)
            SubscriptionManager.getInstance().apply {
                setSubscribed(true)
                presentPaywall(
                    activity2 as ComponentActivity,
                    "selnodex_paywall_id",
                    "menu_click_paywall",
                    CustomPaywall::class.java
                ) {
                    onNextAction?.run()
                }
                // Clears the hook so this interstitial handle does not open the paywall again.
                interstitial.setOnBeforeShow(null)
            }
        }

        /**
         * The placement comes from the item's resource entry name, for example
         * "bottom_nav_settingsFragment". Returning false leaves the highlighted tab unchanged
         * until navigation actually happens.
         */
        private fun onBottomNavItemSelected(
            activity: MainActivity,
            navController: NavController,
            item: MenuItem
        ): Boolean {
            AdDisplayController.showInterstitialBeforeAction(
                activity,
                "app_lovin_interstitial_enable",
                "bottom_nav_${activity.resources.getResourceEntryName(item.itemId)}"
            ) {
                navigateToItem(item, navController)
            }
            return false
        }

        private fun navigateToItem(item: MenuItem, navController: NavController) {
            NavigationUI.onNavDestinationSelected(item, navController)
        }

        private fun onBottomNavReselected(item: MenuItem) {
            // Reselecting the current tab does nothing
        }

        /**
         * Toggles bottom bar visibility, then reapplies the bottom padding, because the padding
         * depends on that visibility.
         */
        private fun createNavListener(activity: MainActivity): NavController.OnDestinationChangedListener {
            return NavController.OnDestinationChangedListener { controller, destination, _ ->
                val isBottomNav = destination.id in bottomNavDestinations
                activity.binding.bottomNavigation.visibility =
                    if (isBottomNav) View.VISIBLE else View.GONE
                activity.updateBottomPadding()
                val insetsController = WindowCompat.getInsetsController(
                    activity.window,
                    activity.window.decorView
                )
                val isTopLevel = destination.id in topLevelDestinations
                insetsController.isAppearanceLightStatusBars = !isTopLevel
            }
        }
    }
}
