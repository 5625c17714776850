/*
 * Wraps the ad slot view as a view binding and looks up no child views.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** The "translate to" picker's medium-rectangle slot: the ad's container. */
class RecContainerBinding private constructor(private val root: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = root

    companion object {
        /**
         * The cast throws ClassCastException if the view passed in is not a LinearLayout.
         */
        @JvmStatic
        fun bind(root: View): RecContainerBinding = RecContainerBinding(root as LinearLayout)
    }
}
