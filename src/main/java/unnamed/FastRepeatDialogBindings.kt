/*
 * Two hand-written ViewBindings for the fast-repeat result dialogs. Both take the stat and body
 * views by the same ids and differ only in their two buttons. Each inflates its layout unattached,
 * casts the root to ConstraintLayout and resolves every view once, when the binding is built.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of dialog_fast_repeat_success (FastRepeatSuccessDialog). */
class FastRepeatSuccessBinding private constructor(private val root: ConstraintLayout) : ViewBinding {
    @JvmField val tvCorrectValue: TextView = requireViewById(root, R.id.stat_correct)
    @JvmField val tvLivesValue: TextView = requireViewById(root, R.id.stat_lives)
    @JvmField val tvBody: TextView = requireViewById(root, R.id.body)
    @JvmField val btnExit: View = requireViewById(root, R.id.exit)
    @JvmField val btnContinue: View = requireViewById(root, R.id.next)

    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FastRepeatSuccessBinding {
            // The cast throws ClassCastException if the dialog layout's root is not a
            // ConstraintLayout.
            val root = inflater.inflate(AppResourceIds.dialog_fast_repeat_success, parent, false) as ConstraintLayout
            // With attachToParent true but no parent, the view just stays detached.
            if (attachToParent) parent?.addView(root)
            return FastRepeatSuccessBinding(root)
        }
    }
}

/** The views of dialog_fast_repeat_fail (FastRepeatFailDialog). */
class FastRepeatFailBinding private constructor(private val root: ConstraintLayout) : ViewBinding {
    /**
     * Uses the same ids as the success dialog, so both layouts must define stat_correct,
     * stat_lives and body.
     */
    @JvmField val tvCorrectValue: TextView = requireViewById(root, R.id.stat_correct)
    @JvmField val tvLivesValue: TextView = requireViewById(root, R.id.stat_lives)
    @JvmField val tvBody: TextView = requireViewById(root, R.id.body)
    @JvmField val btnHome: View = requireViewById(root, R.id.home)
    @JvmField val btnTryAgain: View = requireViewById(root, R.id.try_again)

    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FastRepeatFailBinding {
            // Inflated the same way as the success binding; only the layout and the buttons
            // differ.
            val root = inflater.inflate(AppResourceIds.dialog_fast_repeat_fail, parent, false) as ConstraintLayout
            if (attachToParent) parent?.addView(root)
            return FastRepeatFailBinding(root)
        }
    }
}
