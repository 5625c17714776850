/*
 * Keeps two callback queues beside the ad: plain callbacks for the next resume, and activity-keyed
 * event callbacks for after the ad closes. attachActivity adds a lifecycle observer that drains
 * the first queue and shows the ad. The close handler then drains the entries of the second queue
 * that match.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * An app-open ad. Besides loading and showing, it can follow an activity ([attachActivity]): when
 * that activity resumes with an ad loaded and resume callbacks waiting, these run, the ad shows, and
 * once it has closed the activity's "on_resumed" callbacks run. Callbacks run once.
 */
abstract class AppOpenAd(adUnitId: String) : AdDisplay(adUnitId) {
    private val resumeCallbacks = mutableListOf<() -> Unit>()
    /**
     * Activities are held weakly, so a queued callback does not keep its activity alive.
     */
    private val eventCallbacks = mutableListOf<Triple<WeakReference<Activity>, String, Runnable>>()
    private var retainOnResume = true

    override fun getAdType() = AdType.APP_OPEN

    fun getHost() = getActivityHost()

    fun addResumeCallback(callback: () -> Unit) {
        resumeCallbacks += callback
    }

    fun registerCallback(activity: Activity, event: String, callback: Runnable) {
        eventCallbacks += Triple(WeakReference(activity), event, callback)
    }

    /** False: follow the activity up to its first ad only. */
    fun setRetainOnResume(retainOnResume: Boolean) {
        this.retainOnResume = retainOnResume
    }

    fun attachActivity(activity: Activity) {
        // An activity that is not a LifecycleOwner is ignored. Each call adds another observer.
        val owner = activity as? LifecycleOwner ?: return
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // A resume with no waiting callbacks or no loaded ad does nothing, and the
                // observer stays for a later resume.
                if (resumeCallbacks.isEmpty() || getActivityHost() !is AdActivityHost.Loaded) return
                if (!retainOnResume) owner.lifecycle.removeObserver(this)
                // Copied and cleared before running, so callbacks added during the run wait for
                // the next resume.
                val callbacks = resumeCallbacks.toList()
                resumeCallbacks.clear()
                callbacks.forEach { it() }
                show(activity, "on_resume") { runEvent(activity, "on_resumed") }
            }
        })
    }

    private fun runEvent(activity: Activity, event: String) {
        // Matched by identity with the activity, so another instance of the same class does not
        // match.
        val due = eventCallbacks.filter { it.first.get() === activity && it.second == event }
        // Removed before running, so a callback that registers again is kept for a later event.
        eventCallbacks -= due.toSet()
        due.forEach { it.third.run() }
    }
}
