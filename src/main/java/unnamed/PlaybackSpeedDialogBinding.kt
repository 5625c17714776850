/*
 * A hand-written ViewBinding for the playback speed dialog: inflate builds the root, and the
 * private constructor looks up each control once. @JvmField lets Java code read the views as plain
 * fields, for example closeButton instead of getCloseButton().
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of playback_speed_dialog that PlaybackSpeedDialogFragment binds. */
class PlaybackSpeedDialogBinding private constructor(private val root: LinearLayout) : ViewBinding {
    /**
     * Every lookup throws when the binding is built if the layout lacks its id, so a renamed id
     * fails on the first inflate.
     */
    @JvmField val closeButton: View = requireViewById(root, R.id.btn_close)
    @JvmField val speedValueText: TextView = requireViewById(root, R.id.txt_current_speed)
    @JvmField val decreaseButton: View = requireViewById(root, R.id.btn_decrease)
    @JvmField val increaseButton: View = requireViewById(root, R.id.btn_increase)
    @JvmField val halfSpeedButton: View = requireViewById(root, R.id.btn_speed_05)
    @JvmField val normalSpeedButton: View = requireViewById(root, R.id.btn_speed_normal)
    @JvmField val onePointFiveButton: View = requireViewById(root, R.id.btn_speed_15)
    @JvmField val doubleSpeedButton: View = requireViewById(root, R.id.btn_speed_2)
    @JvmField val applyButton: View = requireViewById(root, R.id.btn_done)

    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlaybackSpeedDialogBinding {
            // The layout root must be a LinearLayout or this cast throws. The parent only supplies
            // layout params unless attachToParent adds the view to it.
            val root = inflater.inflate(R.layout.playback_speed_dialog, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return PlaybackSpeedDialogBinding(root)
        }
    }
}
