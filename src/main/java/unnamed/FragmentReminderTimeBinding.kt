/*
 * Gives the reminder settings screen typed access to its on/off switch, a notification-permission
 * banner, three preset time rows, a time picker card and a weekday schedule section. Every field
 * is resolved in the constructor with requireViewById, so a layout missing any id fails when the
 * binding is built. JvmField and JvmStatic let Java callers use the views as fields and call
 * inflate statically.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of fragment_reminder_time that ReminderTimeFragment binds. */
class FragmentReminderTimeBinding private constructor(private val root: View) : ViewBinding {
    @JvmField val btnBack: View = requireViewById(root, R.id.btnBack)
    /**
     * Typed as CompoundButton, so a Switch, a SwitchMaterial or a CheckBox in the layout all fit.
     */
    @JvmField val switchReminder: CompoundButton = requireViewById(root, R.id.switchReminder)
    /**
     * The banner and its title, body and action text are separate fields, each looked up from the
     * root, not from inside the banner.
     */
    @JvmField val notificationBanner: View = requireViewById(root, R.id.notificationBanner)
    @JvmField val tvNotificationTitle: TextView = requireViewById(root, R.id.tvNotificationTitle)
    @JvmField val tvNotificationBody: TextView = requireViewById(root, R.id.tvNotificationBody)
    @JvmField val btnNotificationAction: TextView = requireViewById(root, R.id.btnNotificationAction)
    @JvmField val timeSection: View = requireViewById(root, R.id.timeSection)
    /**
     * Each preset is a LinearLayout row paired with a TextView below that shows its time: Morning
     * with tvMorningTime, and so on.
     */
    @JvmField val optionMorning: LinearLayout = requireViewById(root, R.id.optionMorning)
    @JvmField val optionAfternoon: LinearLayout = requireViewById(root, R.id.optionAfternoon)
    @JvmField val optionEvening: LinearLayout = requireViewById(root, R.id.optionEvening)
    @JvmField val tvMorningTime: TextView = requireViewById(root, R.id.tvMorningTime)
    @JvmField val tvAfternoonTime: TextView = requireViewById(root, R.id.tvAfternoonTime)
    @JvmField val tvEveningTime: TextView = requireViewById(root, R.id.tvEveningTime)
    @JvmField val timePickerCard: View = requireViewById(root, R.id.timePickerCard)
    @JvmField val tvSelectedTime: TextView = requireViewById(root, R.id.tvSelectedTime)
    @JvmField val scheduleSection: View = requireViewById(root, R.id.scheduleSection)
    /**
     * A LinearLayout, so the day buttons are its children rather than separate fields.
     */
    @JvmField val weekDaysContainer: LinearLayout = requireViewById(root, R.id.weekDaysContainer)
    @JvmField val btnEveryDay: View = requireViewById(root, R.id.btnEveryDay)
    @JvmField val tvSummary: TextView = requireViewById(root, R.id.tvSummary)
    @JvmField val btnSave: View = requireViewById(root, R.id.btnSave)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentReminderTimeBinding {
            val root = inflater.inflate(AppResourceIds.fragment_reminder_time, parent, false)
            // A null parent leaves the root unattached even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return FragmentReminderTimeBinding(root)
        }
    }
}
