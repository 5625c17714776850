/*
 * Sends analytics events, each paired with a revenue value, through the injected sender, with
 * event names and thresholds taken from remote config. After the config fetch completes, it adds
 * the startup wait to the stored total running time. It then registers a process lifecycle
 * observer that adds foreground time on pause and, on resume, fires running-time events whose
 * thresholds are reached or schedules the rest. Home events go out only once the given activity
 * class is freshly created, and fullscreen-show events fire from a CoreSharedPreferences listener.
 * EventStore keeps totals and sent markers in shared preferences, so once-only events stay sent
 * across launches.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.helper.ads.library.core.utils.CoreSharedPreferences
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AdjustEventTracker(
    application: Application,
    private val revenueProvider: RevenueProvider,
    private val activityClass: Class<*>,
    private val eventSender: (key: String, revenue: Float) -> Unit
) {

    private val store = EventStore(application)
    /**
     * Set only when the target activity is created without saved state; sendHomeEvents returns
     * early until then.
     */
    private var initialized = false
    /**
     * Both stay null until the config fetch completes, and also when the config value is blank.
     */
    private var homeFirstEvent: String? = null
    private var showedHomeEvent: String? = null

    init {
        // Taken before the fetch so the time spent waiting for remote config counts toward the
        // total running time.
        val startedAt = Date()
        CoreSharedPreferences.tryInit(application)
        // The listener runs whether the fetch succeeds or fails, using whatever config values are
        // active then.
        Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener {
            startTracking(startedAt, loadRunningTimeEvents())
            homeFirstEvent = readHomeFirstEvent()
            showedHomeEvent = readShowedHomeEvent()
            // Covers the activity being created before the fetch finished; the call on activity
            // creation covers the reverse order, so whichever happens second sends.
            sendHomeEvents()
            scheduleFullscreenEvents()
        }
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // A non-null saved state means a recreation, which must not count as a new home
                // visit.
                if (activity::class.java == activityClass && savedInstanceState == null) {
                    initialized = true
                    sendHomeEvents()
                    // Unregistering makes only the first fresh creation trigger home events.
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        })
    }

    /**
     * One Job serves every resume; pausing cancels its children, so delayed sends scheduled in one
     * foreground session are dropped when the app leaves the foreground.
     */
    private fun ProcessLifecycleOwner.Companion.observeLifecycle(
        onResume: CoroutineScope.() -> Unit,
        onPause: () -> Unit
    ) {
        val job = Job()
        get().lifecycle.addObserver(ResumePauseObserver(onResume, this, job, onPause))
    }

    /**
     * For example, key "adjust_event_art_90" yields a 90000 ms threshold paired with that key's
     * config string, and keys whose suffix is not a number are dropped.
     */
    private fun loadRunningTimeEvents(): List<Pair<Long, String>> = Firebase.remoteConfig
        .getKeysByPrefix("adjust_event_art_")
        .mapNotNull {
            // The part after the "adjust_event_art_" prefix is the running time in seconds.
            it
                .substring(17)
                .toLongOrNull()
                ?.let { seconds ->
                    seconds * 1000 to Firebase.remoteConfig.getString(it)
                }
        }

    private fun readHomeFirstEvent(): String? = Firebase.remoteConfig
        .getString("adjust_event_home_first")
        .let { if (it.isBlank()) null else it }

    private fun readShowedHomeEvent(): String? = Firebase.remoteConfig
        .getString("adjust_event_showed_home")
        .let { if (it.isBlank()) null else it }

    /**
     * Checking before sending and marking after keeps each key to at most one send across
     * launches; if the sender throws, the key stays unsent.
     */
    private fun sendRunningTimeEvent(key: String) {
        if (store.isRunningTimeUnsent(key)) {
            eventSender(key, revenueProvider.revenue())
            store.markRunningTimeSent(key)
        }
    }

    private fun sendHomeEvents() {
        if (!initialized) return
        homeFirstEvent
            ?.let { event ->
                if (store.isHomeFirstUnsent()) {
                    eventSender(event, revenueProvider.revenue())
                    store.markHomeFirstSent()
                }
            }
        // Sent on every call, carrying only revenue gained since the last send: stored 1.0 and
        // current 2.5 sends 1.5 and stores 2.5, and the first send uses the default of 0.
        showedHomeEvent?.let { event ->
            val revenue = revenueProvider.revenue()
            eventSender(event, (revenue - store.getLastHomeRevenue()))
            store.setLastHomeRevenue(revenue)
        }
    }

    private fun startTracking(
        startedAt: Date,
        events: List<Pair<Long, String>>
    ) {
        store.addRunningTime(Date().time - startedAt.time)
        var resumedAt = Date()
        // On each resume, thresholds already reached fire at once, with already-sent ones skipped
        // by the store, and later ones wait for the gap: a total of 40000 against a 90000
        // threshold waits 50000 ms.
        ProcessLifecycleOwner.observeLifecycle(
            onResume = {
                resumedAt = Date()
                val totalTime = store.getTotalRunningTime()
                events.filter { it.first <= totalTime }.forEach {
                    sendRunningTimeEvent(it.second)
                }
                events
                    .filter { it.first > totalTime }
                    .forEach { event ->
                        val delayMillis = (event.first - totalTime).coerceAtLeast(0L)
                        // Launched in the lifecycle scope combined with the shared job, so a pause
                        // cancels the wait and the next resume re-evaluates the threshold against
                        // the updated total.
                        launch {
                            Log.e("adjust_event", "waiting for ${event.second}, ${event.first} => $delayMillis")
                            delay(delayMillis)
                            sendRunningTimeEvent(event.second)
                        }.apply {
                            // A null cause means the delay finished and the send ran; otherwise
                            // the coroutine was cancelled, normally by a pause.
                            invokeOnCompletion {
                                fun Throwable?.logCompletion() {
                                    val action = when (this) {
                                        null -> "completed "
                                        else -> "canceled  "
                                    }
                                    Log.e("adjust_event", "$action${event.second}")
                                }

                                it.logCompletion()
                            }
                        }
                    }
            },
            onPause = {
                store.addRunningTime(Date().time - resumedAt.time)
            }
        )
    }

    /**
     * The comma-separated config names are keyed by position, and each listener callback sends
     * every not-yet-sent name whose position is at most the reported value: for "a,b,c" and value
     * 1, both a and b are sent.
     */
    private fun scheduleFullscreenEvents() {
        val events = Firebase.remoteConfig
            .getString("adjust_fullscreen_show_event")
            .split(",")
            .mapIndexed { index, event -> index to event }
        // When every entry is blank, no listener is registered.
        if (events.all { it.second.isBlank() }) return
        CoreSharedPreferences.addFullscreenItemShowListener { event ->
            events
                .filter { it.first <= event }
                .forEach {
                    if (store.isFullscreenUnsent(it.second)) {
                        eventSender(it.second, revenueProvider.revenue())
                        store.markFullscreenSent(it.second)
                    }
                }
        }
    }

    /**
     * Sent markers are stored as string sets in a private preferences file, and the home-first
     * flag as a boolean.
     */
    private class EventStore(context: Context) {

        companion object {
            private const val PREFS_NAME = "com.helper.ads.adjust_event_manager"
            private const val KEY_TOTAL_RUNNING_TIME = "total_running_time"
            private const val KEY_SENT_RUNNING_TIME_EVENTS = "sent_running_time_events"
            private const val KEY_SENT_FULLSCREEN_SHOW_EVENTS = "sent_fullscreen_show_events"
            private const val KEY_SENT_HOME_FIRST = "sent_home_first"
            private const val KEY_LAST_HOME_REVENUE = "last_home_revenue"
        }

        private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        fun getTotalRunningTime(): Long = prefs.getLong(KEY_TOTAL_RUNNING_TIME, 0L)

        fun isRunningTimeUnsent(key: String): Boolean {
            // orEmpty guards a null return from getStringSet.
            val sent = prefs.getStringSet(KEY_SENT_RUNNING_TIME_EVENTS, emptySet()).orEmpty()
            return key !in sent
        }

        fun isFullscreenUnsent(key: String): Boolean {
            val sent = prefs.getStringSet(KEY_SENT_FULLSCREEN_SHOW_EVENTS, emptySet()).orEmpty()
            return key !in sent
        }

        fun isHomeFirstUnsent(): Boolean = !prefs.getBoolean(KEY_SENT_HOME_FIRST, false)

        fun addRunningTime(delta: Long) {
            val total = getTotalRunningTime()
            // The total is read and then written back as the sum, and the edit applies
            // asynchronously.
            prefs.edit { putLong(KEY_TOTAL_RUNNING_TIME, total + delta) }
        }

        fun markRunningTimeSent(key: String) {
            val sent = prefs.getStringSet(KEY_SENT_RUNNING_TIME_EVENTS, emptySet()).orEmpty()
            if (key !in sent) {
                // A new set is written because the set returned by getStringSet must not be
                // modified in place.
                prefs.edit { putStringSet(KEY_SENT_RUNNING_TIME_EVENTS, sent.toMutableSet().apply { add(key) }) }
            }
        }

        fun markFullscreenSent(key: String) {
            val sent = prefs.getStringSet(KEY_SENT_FULLSCREEN_SHOW_EVENTS, emptySet()).orEmpty()
            if (key !in sent) {
                prefs.edit { putStringSet(KEY_SENT_FULLSCREEN_SHOW_EVENTS, sent.toMutableSet().apply { add(key) }) }
            }
        }

        fun markHomeFirstSent() {
            prefs.edit { putBoolean(KEY_SENT_HOME_FIRST, true) }
        }

        fun getLastHomeRevenue(): Float = prefs.getFloat(KEY_LAST_HOME_REVENUE, 0f)

        fun setLastHomeRevenue(revenue: Float) {
            prefs.edit { putFloat(KEY_LAST_HOME_REVENUE, revenue) }
        }
    }
}
