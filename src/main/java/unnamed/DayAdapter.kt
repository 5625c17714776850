/*
 * Shows learning days as one flat list; submitWeeks flattens the week lists in order, and rows
 * come only from the layout manager. Diffing keys days by date, so the same date in a new
 * submission is updated in place rather than added as a new item. Each bind sets the texts, the
 * today mark, the activated state and an accessibility description.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.data.model.LearningDay

/**
 * The history calendar's days, seven to a row: weekday, day of month and a mark on today. A day
 * with learned words is activated (drawn as done). [onClick] gets the day and its position.
 */
class DayAdapter(private val onClick: (LearningDay, Int) -> Unit) :
    ListAdapter<LearningDay, DayAdapter.Holder>(DayDiff) {

    class Holder(val binding: ListItemHistoryDayBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows the [weeks] day by day; [onCommitted] runs once the list holds them. */
    fun submitWeeks(weeks: List<List<LearningDay>>, onCommitted: () -> Unit) =
        submitList(weeks.flatten(), onCommitted)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ListItemHistoryDayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val day = getItem(position)
        val root = holder.binding.root
        /**
         * dayName gets the day of the month and dayOfWeek gets the weekday, whatever the ids
         * suggest.
         */
        holder.binding.dayName.text = day.dayOfMonth
        holder.binding.dayOfWeek.text = day.dayOfWeek
        holder.binding.today.isVisible = day.isCurrentDay
        root.isActivated = day.words.isNotEmpty()
        /**
         * Order matters: a day with words counts as done even when it is today, and today is never
         * called upcoming or missed.
         */
        val state = when {
            day.words.isNotEmpty() -> R.string.progress_cd_day_done
            day.isCurrentDay -> R.string.progress_cd_day_today
            // Compared with the clock at bind time: a date later than now is upcoming, and any
            // earlier day without words is missed.
            day.date.time > System.currentTimeMillis() -> R.string.progress_cd_day_upcoming
            else -> R.string.progress_cd_day_missed
        }
        /**
         * The description string takes the day of the month as its only format argument.
         */
        root.contentDescription = root.context.getString(state, day.dayOfMonth)
        /**
         * bindingAdapterPosition is read at click time, so it is still right after items move
         * without a rebind, and it can be NO_POSITION (-1) while the row is being removed.
         */
        root.setOnClickListener { onClick(day, holder.bindingAdapterPosition) }
    }

    private object DayDiff : DiffUtil.ItemCallback<LearningDay>() {
        /**
         * Identity is the date alone; areContentsTheSame then relies on LearningDay's equals to
         * spot changed words or a changed today flag.
         */
        override fun areItemsTheSame(oldItem: LearningDay, newItem: LearningDay) = oldItem.date == newItem.date

        override fun areContentsTheSame(oldItem: LearningDay, newItem: LearningDay) = oldItem == newItem
    }
}
