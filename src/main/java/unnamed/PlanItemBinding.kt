/*
 * Inflates one paywall plan card and exposes its views for the caller to fill.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of layout_custom_paywall_product, one plan card of the paywall. */
class PlanItemBinding private constructor(val root: View) {
    val card: View = requireViewById(root, R.id.card)
    val badge: View = requireViewById(root, R.id.badge)
    val title: TextView = requireViewById(root, R.id.title)
    val subtitle: TextView = requireViewById(root, R.id.subtitle)
    val price: TextView = requireViewById(root, R.id.price)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlanItemBinding {
            // Always inflated with attachToRoot false, then added by hand when asked. The parent
            // still supplies layout params, and either way the returned binding wraps this same
            // root.
            val root = inflater.inflate(R.layout.layout_custom_paywall_product, parent, false)
            if (attachToParent) parent?.addView(root)
            return PlanItemBinding(root)
        }
    }
}
