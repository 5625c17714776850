/*
 * Wraps one private SharedPreferences file for the whole process. init or tryInit must run first.
 * Until then pref is null, every getter returns its default (false, true for the first session, 0
 * for counts) and every setter silently does nothing. The one exception is setPurchaseState, which
 * initializes on its own. Writes go through the core-ktx edit block, which applies them in memory
 * at once and writes them to disk in the background.
 */
package com.helper.ads.library.core.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Calendar

/**
 * The app's own state that the ad, paywall and start code share: the purchase state, the first
 * session, the app-open count, the rate prompt and the attribution flag.
 *
 * The first session lasts until the main screen has been shown and the app has been started again:
 * updateFirstSessionShowMain records that main was shown, and the next splash
 * (updateFirstSessionInSplash) ends the first session.
 */
object CoreSharedPreferences {
    private const val PREFS_NAME = "core_shared_preferences"
    private const val KEY_PURCHASE_ACTIVE = "purchase_is_active"
    private const val KEY_FIRST_SESSION = "is_first_session"
    private const val KEY_MAIN_SHOWN = "main_shown"
    private const val KEY_APP_OPEN_COUNT = "app_open_count"
    private const val KEY_RATE_COUNT = "rate_count"
    private const val KEY_RATE_LAST_OPEN_DAY = "rate_last_open_day"
    private const val KEY_USER_NON_ORGANIC = "user_non_organic"

    @JvmStatic
    var pref: SharedPreferences? = null
        private set

    private val fullscreenItemShowListeners = mutableListOf<(Int) -> Unit>()

    @JvmStatic
    fun init(context: Context) {
        // Uses the application context, so the stored preferences keep no Activity alive.
        pref = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun tryInit(context: Context) {
        // Guard that makes repeated calls harmless: only the first one opens the file.
        if (pref == null) init(context)
    }

    /** True while the user's subscription is active: every ad and paywall reads it. */
    @JvmStatic
    val purchaseIsActive: Boolean
        get() = pref?.getBoolean(KEY_PURCHASE_ACTIVE, false) ?: false

    @JvmStatic
    fun setPurchaseState(context: Context, active: Boolean) {
        // Initializes itself, so a purchase result that arrives before init is still stored.
        tryInit(context)
        pref?.edit { putBoolean(KEY_PURCHASE_ACTIVE, active) }
    }

    @JvmStatic
    fun getIsFirstSession(): Boolean = pref?.getBoolean(KEY_FIRST_SESSION, true) ?: true

    @JvmStatic
    fun updateFirstSessionInSplash() {
        // Once is_first_session has been written as false, nothing here sets it back to true.
        if (pref?.getBoolean(KEY_MAIN_SHOWN, false) == true) {
            pref?.edit { putBoolean(KEY_FIRST_SESSION, false) }
        }
    }

    @JvmStatic
    fun updateFirstSessionShowMain() {
        pref?.edit { putBoolean(KEY_MAIN_SHOWN, true) }
    }

    @JvmStatic
    fun getAppOpenCount(): Int = pref?.getInt(KEY_APP_OPEN_COUNT, 0) ?: 0

    @JvmStatic
    fun incrementAppOpenCount() {
        // Reads the stored count and writes it plus one, so 3 becomes 4; with no stored value it
        // starts from 0 and writes 1.
        pref?.edit { putInt(KEY_APP_OPEN_COUNT, getAppOpenCount() + 1) }
    }

    @JvmStatic
    val rateCount: Int
        get() = pref?.getInt(KEY_RATE_COUNT, 0) ?: 0

    @JvmStatic
    fun setRateCount(count: Int) {
        pref?.edit { putInt(KEY_RATE_COUNT, count) }
    }

    /** Records today (the day of the year) as the last day the rate prompt was opened. */
    @JvmStatic
    fun updateRateLastOpenDay() {
        // DAY_OF_YEAR counts from 1, so 1 February is stored as 32.
        pref?.edit { putInt(KEY_RATE_LAST_OPEN_DAY, Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) }
    }

    @JvmStatic
    val userNonOrganic: Boolean
        get() = pref?.getBoolean(KEY_USER_NON_ORGANIC, false) ?: false

    @JvmStatic
    fun setUserNonOrganic(nonOrganic: Boolean) {
        pref?.edit { putBoolean(KEY_USER_NON_ORGANIC, nonOrganic) }
    }

    /**
     * The AppLovin MAX segment (its key and values) that the ad network starts with. Nothing in
     * the app assigns the user a segment, so there is none.
     */
    @JvmStatic
    val applovinSegmentDetails: Pair<Int, List<Int>>?
        get() = null

    /** The listener receives the number of full-screen items shown so far. */
    @JvmStatic
    fun addFullscreenItemShowListener(listener: (Int) -> Unit) {
        fullscreenItemShowListeners += listener
    }
}
