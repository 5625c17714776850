/*
 * Inflates or binds the rewarded dialog's layout and checks that all seven child views exist; a
 * missing one fails with its resource name.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** View binding for the rewarded dialog (dialog_fragment_rewarded); every view is required. */
class RewardedDialogBinding private constructor(
    val root: View,
    val titleText: TextView,
    val bodyText: TextView,
    val loadingView: View,
    val watchButton: View,
    val errorView: View,
    val doneButton: View,
    val cancelButton: View
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RewardedDialogBinding {
            // Inflated unattached and added by hand, so the view returned is the layout's own root
            // rather than the parent.
            val view = inflater.inflate(AppResourceIds.dialog_fragment_rewarded, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        fun bind(view: View): RewardedDialogBinding {
            // getResourceName gives the full package:type/entry name, so the message points at the
            // exact missing layout id.
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // errorView is bound to btn_retry and doneButton to btn_subs, so when editing the
            // layout, find these views by their ids rather than by their field names.
            return RewardedDialogBinding(
                view,
                required(ResourceIds2.title),
                required(ResourceIds2.desc),
                required(ResourceIds2.loading),
                required(ResourceIds2.btn_watch_ads),
                required(ResourceIds2.btn_retry),
                required(ResourceIds2.btn_subs),
                required(ResourceIds2.btn_no_thanks)
            )
        }
    }
}
