/*
 * Inflates the time picker sheet and looks up its two wheels and its set button at creation;
 * JvmField and JvmStatic let Java callers read them as plain fields and call inflate statically.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of sheet_time_picker that TimePickerBottomSheet binds. */
class TimePickerSheetBinding private constructor(private val root: View) : ViewBinding {
    /**
     * A missing id throws from requireViewById while the binding is built, not later on first use.
     */
    @JvmField val hourWheel: RecyclerView = requireViewById(root, R.id.hourWheel)
    @JvmField val minuteWheel: RecyclerView = requireViewById(root, R.id.minuteWheel)
    @JvmField val btnSet: TextView = requireViewById(root, R.id.btnSet)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TimePickerSheetBinding {
            val root = inflater.inflate(AppResourceIds.sheet_time_picker, parent, false)
            // Added by hand after an unattached inflate, so the binding's root is the sheet's own
            // view.
            if (attachToParent) parent?.addView(root)
            return TimePickerSheetBinding(root)
        }
    }
}
