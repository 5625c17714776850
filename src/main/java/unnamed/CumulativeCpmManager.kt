/*
 * Keeps two running sums in one preferences file: a lifetime total that revenue() reports, and a
 * pending amount that addRevenue clears each time it reports a batch. A third key keeps the
 * complete event to a single send.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit

/** Gives the ad revenue earned so far, in USD. */
interface RevenueProvider {
    fun revenue(): Float
}

/**
 * Adds up the ad revenue of this install (USD) and reports it in steps: once the revenue since the
 * last report reaches the remote threshold ("adjust_cumulative_cpm_threshold", USD), the remote
 * Adjust event ("adjust_cumulative_cpm_event") is sent with that amount. Also remembers whether the
 * one-off complete event has been sent.
 */
class CumulativeCpmManager(context: Context) : RevenueProvider {
    private val prefs = context.getSharedPreferences("com.helper.ads.cumulative_cpm", Context.MODE_PRIVATE)

    override fun revenue() = prefs.getFloat(KEY_TOTAL, 0f)

    fun shouldReportCompleteEvent() = !prefs.getBoolean(KEY_COMPLETE_REPORTED, false)

    fun markCompleteEventReported() = prefs.edit { putBoolean(KEY_COMPLETE_REPORTED, true) }

    fun addRevenue(revenue: Double, onThreshold: (adjustId: String, totalRevenue: Float) -> Unit) {
        // Revenue is stored as a Float, so the Double is narrowed and small fractions may round.
        val pending = prefs.getFloat(KEY_PENDING, 0f) + revenue.toFloat()
        prefs.edit {
            putFloat(KEY_TOTAL, revenue() + revenue.toFloat())
            putFloat(KEY_PENDING, pending)
        }
        val event = RemoteConfigManager.getString("adjust_cumulative_cpm_event")
        // With a missing or non-numeric threshold the revenue is still saved but nothing is
        // reported, and the pending amount keeps growing.
        val threshold = RemoteConfigManager.getString("adjust_cumulative_cpm_threshold").toFloatOrNull() ?: return
        // A blank event name also holds the amount back for a later call.
        if (event.isBlank() || pending < threshold) return
        // Example: with a threshold of 0.05, a pending 0.03 plus 0.04 gives 0.07, so 0.07 is
        // reported and pending starts again at 0.
        prefs.edit { putFloat(KEY_PENDING, 0f) }
        onThreshold(event, pending)
    }

    private companion object {
        const val KEY_TOTAL = "total_revenue"
        const val KEY_PENDING = "pending_revenue"
        const val KEY_COMPLETE_REPORTED = "complete_event_reported"
    }
}
