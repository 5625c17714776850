/*
 * Sets up the application: it starts the analytics, config and notification SDKs, builds one
 * app-open overlay ad, and wires it to the process and activity lifecycles. The overlay is
 * attached when MainActivity is created, follows each started activity, and resumes only after the
 * app returns from the background. The class also serves the learning modules' host interfaces.
 * Word quizzes are built from the injected content repository and the language settings, and every
 * purchase-or-reward gate goes through showInterstitialOrPaywall. Many interface methods only
 * delegate to a few shared ones.
 */
package com.landelor.tenminuteenglish.speakanewlanguage

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.facebook.ads.AdSettings
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.landelor.tenminuteenglish.speakanewlanguage.paywall.CustomPaywall
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import unnamed.*

/**
 * Application entry point.
 *
 * Responsibilities:
 * - SDK initializations (Facebook Audience Network, attribution)
 * - Ad infrastructure wiring (overlay ads, foreground observer)
 * - Database instance for translation service
 * - User language preference for translation
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App(), PromoProvider, AppCallbacks, AppHost, WordProvider, LanguageProvider, HeroStatsSource, Translator,
    RewardGate {

    // Hilt injects these fields during super.onCreate(), and the word and language methods below
    // read them, so those methods must not run before that.
    @Inject
    lateinit var wordsDao: ContentRepository

    @Inject
    lateinit var languageManager: Settings2

    override fun onCreate() {
        super.onCreate()

        // SDKs start before the overlay is built. The overlay and observer are made once and
        // shared through the callbacks for the life of the process.
        initializeSdk()

        val overlay = createOverlayAd()
        val observer = ForegroundObserver(overlay)

        registerActivityLifecycleCallbacks(
            AppActivityCallbacks(
                overlay = overlay,
                observer = observer
            )
        )
    }

    private fun initializeSdk() {
        Lightning.init(this)
        AdjustTracker.init(this, "YOUR_ADJUST_APP_TOKEN", null, MainActivity::class.java)
        RemoteConfigManager.init(applicationContext, RemoteConfigDefaults.getDefaults())
        NotificationHelper.init(applicationContext, DrawableRes.ic_status_notification)
        AdSettings.setDataProcessingOptions(emptyArray())
    }

    private fun createOverlayAd(): OverlayAd {
        val placement = AppOpenPlacement("app_lovin_app_open_id")

        return OverlayAd.Builder(
            placement,
            "app_lovin_interstitial_enable",
        ).apply {
            setPersistent(true)
            setBackgroundColor(Color.TRANSPARENT)
            setAnimResId(R.anim.core_slide_out_bottom)
            setOnViewAdded { }
        }.build()
    }

    /**
     * Foreground observer that resumes the ad when app enters foreground.
     */
    class ForegroundObserver(
        private val overlay: OverlayAd
    ) : DefaultLifecycleObserver {

        /**
         * The flag starts false, so the onStart sent when the observer is first added, or on first
         * launch, does not resume the overlay.
         */
        private val hasBeenInBackground = AtomicBoolean(false)

        override fun onStop(owner: LifecycleOwner) {
            hasBeenInBackground.set(true)
        }

        override fun onStart(owner: LifecycleOwner) {
            // compareAndSet clears the flag as it reads it. One stop followed by one start gives
            // exactly one onResume, even if onStart arrives more than once.
            if (hasBeenInBackground.compareAndSet(true, false)) {
                overlay.onResume()
            }
        }
    }

    /**
     * Manages overlay ad lifecycle across activities.
     */
    class AppActivityCallbacks(
        private val overlay: OverlayAd,
        private val observer: ForegroundObserver
    ) : Application.ActivityLifecycleCallbacks {

        /**
         * Until a MainActivity exists, started activities are not handed to the overlay.
         */
        private val mainActivityCreated = AtomicBoolean(false)
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is MainActivity) {
                mainActivityCreated.set(true)
                overlay.initViews(activity)
                // The observer is added only here, so background tracking covers the time a
                // MainActivity is alive.
                ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            if (mainActivityCreated.get()) {
                // Every activity started after MainActivity becomes the overlay's current
                // activity, including activities other than MainActivity.
                overlay.setCurrentActivity(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) = Unit

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            if (activity is MainActivity) {
                // Clearing the flag and removing the observer stop both paths from reaching the
                // overlay before its view is detached.
                mainActivityCreated.set(false)

                ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)

                overlay.detachView()
            }
        }
    }

    override fun bindActivity(activity: AppCompatActivity) = Unit

    override fun getPromoConfig(): StaticNotificationParams {
        return StaticNotificationParams(
            DrawableRes.ic_status_notification,
            StringResources.notification_def_title,
            StringResources.notification_def_body
        )
    }

    override fun getLanguageIndex(code: String): Int {
        // The code is wrapped in a Locale, and the result is whatever flag resource the catalog
        // returns for it.
        val locale = Locale(code)
        return Settings2.catalog.getFlagResource(locale)
    }

    // Picks four distinct wrong translations to go with the correct one.
    override suspend fun loadWordPairs(language: String?, topic: String?): WordPairs? {
        // Only the target language's code is used to look up translations.
        val targetLanguage = languageManager.resolveTargetLanguage().language

        val correct = wordsDao.getRandomWordDetail(language.orEmpty(), topic.orEmpty(), targetLanguage) ?: return null

        // Up to 12 random words are fetched. Example: if one is the correct word and the rest
        // cover only 3 distinct other translations, fewer than 4 remain and the method returns
        // null. With 8 distinct ones, the first 4 are kept.
        val wrongOptions = wordsDao.getRandomWords(language.orEmpty(), topic.orEmpty(), limit = 12)
            .filter { word ->
                word.wordId != correct.wordId &&
                    word.translated != correct.translated
            }
            .distinctBy { it.translated }
            .take(4)
            .map { it.translated }

        // A quiz needs exactly four wrong answers, so a thin topic yields null rather than a
        // shorter list.
        if (wrongOptions.size < 4) return null

        return WordPairs(
            word = correct.word,
            correctTranslation = correct.translated,
            wrongTranslations = wrongOptions
        )
    }

    override suspend fun loadLanguageWords(): List<TranslatedWord> {
        val current = languageManager.resolveTargetLanguage().language
        // Words are looked up by target language and native language, in that order.
        val items = wordsDao
            .getKnownOrLearnedWords(current, languageManager.resolveNativeLanguage().language)

        return items
    }

    override fun showInterstitialOrPaywall(
        activity: FragmentActivity,
        data: Bundle?,
        analyticsPlacement: String,
        callback: (Boolean) -> Unit
    ) {
        // The ad path runs only for non-subscribers when remote config enables it; otherwise the
        // callback gets true at once. The callback is only ever called with true.
        if (!CoreSharedPreferences.purchaseIsActive && RemoteConfigManager.getBoolean("app_lovin_interstitial_enable")) {
            RewardedAdFragment.show(
                activity,
                placement = ""
            ) { result ->
                when (result) {
                    is RewardedAdFragment.RewardResult.Completed -> {
                        // A completed but unrewarded ad leaves the callback uncalled.
                        if (result.isRewarded) {
                            callback(true)
                        }
                    }

                    RewardedAdFragment.RewardResult.Dismissed -> {
                        val selnodex = SubscriptionManager.getInstance()
                        selnodex.setSubscribed(true)
                        selnodex.presentPaywall(
                            activity,
                            "selnodex_paywall_id",
                            "main_rewarded",
                            CustomPaywall::class.java
                        ) {
                            // After the paywall closes, the callback fires only if a purchase is
                            // now active.
                            if (CoreSharedPreferences.purchaseIsActive) {
                                callback(true)
                            }
                        }
                    }
                }
            }
            return
        }
        callback(true)
    }

    /** The video book's purchase-or-reward step (its RewardGate): the same step as the other modules'. */
    override fun requestRewarded(activity: Activity, preferenceKey: String?, analyticsKey: String, callback: (Boolean) -> Unit) =
        showInterstitialOrPaywall(activity as FragmentActivity, null, analyticsKey, callback)

    override fun logRevenue(price: Double) {
        // The same price goes to both the revenue logger and the attribution tracker's impression
        // event.
        RevenueLogger.log(price)
        AdjustTracker.onImpression(price, "YOUR_ADJUST_EVENT_TOKEN_1", "YOUR_ADJUST_EVENT_TOKEN_2")
    }

    override fun getLanguagePairFlow(): Pair<String, String> {
        // The current value is read once; later changes are not followed.
        val pair = languageManager
            .selectedLanguages
            .value

        // The pair is ordered native first, target second.
        return pair.nativeLanguage.language to
            pair.targetLanguage.language
    }

    // The language bubble game's host interfaces, served by the methods above.
    override fun getLanguages(): Pair<String, String> = getLanguagePairFlow()

    override fun getLanguageDrawable(code: String): Int = getLanguageIndex(code)

    override suspend fun randomTranslation(from: String, to: String): WordPairs? = loadWordPairs(from, to)

    override fun currentLanguages(): Pair<String, String> = getLanguagePairFlow()

    override suspend fun loadPack(from: String, to: String): WordPairs? = loadWordPairs(from, to)

    // The count is the size of the known-or-learned list for the current language pair, which is
    // never null.
    override suspend fun wordCount(): Int? = loadLanguageWords().size

    override suspend fun loadHeroStats(from: String, to: String): WordPairs? = loadWordPairs(from, to)
}
