/*
 * Inflates layout_custom_paywall and looks up its views once. The fields are named differently
 * from their ids: for example, footer is bottom_bar and logo is subs_diamond.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of layout_custom_paywall that CustomPaywall binds. */
class PaywallBinding private constructor(val root: FrameLayout) {
    /**
     * Each lookup runs in the constructor and throws if its id is missing from the layout.
     */
    val header: View = requireViewById(root, R.id.header)
    val footer: View = requireViewById(root, R.id.bottom_bar)
    val backButton: View = requireViewById(root, R.id.back)
    val closeButton: View = requireViewById(root, R.id.close)
    val logo: View = requireViewById(root, R.id.subs_diamond)
    val title: TextView = requireViewById(root, R.id.paywall_title)
    val plansContainer: LinearLayout = requireViewById(root, R.id.products_container)
    val continueButton: TextView = requireViewById(root, R.id.btn_subs)
    val restoreButton: View = requireViewById(root, R.id.restore)
    val loadingView: View = requireViewById(root, R.id.loading_container)
    val contentView: View = requireViewById(root, R.id.go_to_app_container)
    val dismissButton: View = requireViewById(root, R.id.go_to_app)

    /**
     * inflate is the only way to build a binding, since the constructor is private. The layout
     * root must be a FrameLayout or the cast throws, and with a null parent the root's own layout_
     * attributes are not applied.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PaywallBinding =
            PaywallBinding(inflater.inflate(R.layout.layout_custom_paywall, null, false) as FrameLayout)
    }
}
