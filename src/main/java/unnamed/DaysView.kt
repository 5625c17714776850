/*
 * Rebuilds the week row from scratch on every bind. It clears the container, then inflates one
 * view per WeekDay in list order, and maps each DayState to a background drawable and a caption.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** Fills the reminder screen's week row with one item_reminder_day per day. */
object DaysView {
    @JvmStatic
    fun bind(container: ViewGroup, days: List<WeekDay>) {
        // Clearing first lets bind be called again with new days without doubling the row.
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        for (day in days) {
            // Inflated unattached so that the container's layout params apply; the view is added
            // by hand once it is filled.
            val item = inflater.inflate(AppResourceIds.item_reminder_day, container, false)
            item.requireViewById<TextView>(R.id.dayName).text = day.label
            // The when covers every case of the sealed DayState, so a new state will not compile
            // until it gets a mark here.
            val (mark, caption) = when (val state = day.state) {
                DayState.Today -> DrawableRes.bg_reminder_day_today to container.context.getString(StringResources.reminder_today)
                is DayState.Upcoming -> DrawableRes.bg_reminder_week_day to state.time.orEmpty()
                DayState.Before -> DrawableRes.bg_reminder_day_locked to ""
                DayState.Done -> DrawableRes.bg_reminder_day_done to container.context.getString(StringResources.reminder_done)
                DayState.Missed -> DrawableRes.bg_reminder_day_missed to container.context.getString(StringResources.reminder_missed)
            }
            item.requireViewById<View>(R.id.dayMark).setBackgroundResource(mark)
            item.requireViewById<TextView>(R.id.dayCaption).text = caption
            container.addView(item)
        }
    }
}
