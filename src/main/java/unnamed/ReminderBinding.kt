/*
 * Looks up every view of the reminder screen once, when the binding is created, with the streak
 * section as a nested holder, so the activity reads fields instead of searching the view tree.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of activity_reminder that ReminderActivity binds; [streak] is its layout_reminder_streak. */
class ReminderBinding private constructor(private val root: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException for a missing id, so a layout without any of
     * these views fails when the binding is built.
     */
    val footer: View = requireViewById(root, R.id.footer)
    val sessionChip: TextView = requireViewById(root, R.id.sessionChip)
    val closeButton: View = requireViewById(root, R.id.closeButton)
    val image: View = requireViewById(root, R.id.image)
    val practiseButton: View = requireViewById(root, R.id.practiseButton)
    val snoozeButton: View = requireViewById(root, R.id.snoozeButton)
    val streak = Streak(requireViewById(root, R.id.streak))

    override fun getRoot(): View = root

    class Streak(root: View) {
        val days: TextView = requireViewById(root, R.id.days)
        val grow: TextView = requireViewById(root, R.id.grow)
        val weekDays: LinearLayout = requireViewById(root, R.id.weekDays)
    }

    companion object {
        /**
         * Inflated with no parent and not attached, so the caller must set the root as its content
         * itself.
         */
        fun inflate(inflater: LayoutInflater): ReminderBinding =
            ReminderBinding(inflater.inflate(AppResourceIds.activity_reminder, null, false))
    }
}
