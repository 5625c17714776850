/*
 * Hand-written ViewBinding for dialog_list: it looks up the three views once, when it is built,
 * and exposes the inflated root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat.requireViewById
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of dialog_list that DialogListFragment binds: the topic list and its Continue button. */
class DialogListBinding private constructor(private val root: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException when the layout lacks the id, so a missing
     * view fails at inflate time rather than on first use.
     */
    val optionList: RecyclerView = requireViewById(root, R.id.recycler_dialogs)
    val bottomContainer: View = requireViewById(root, R.id.ll_container)
    val continueButton: Button = requireViewById(root, R.id.btn_done)

    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogListBinding {
            // Always inflated unattached and added to parent only when asked; a null parent with
            // attachToParent true just skips the add.
            val root = inflater.inflate(R.layout.dialog_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return DialogListBinding(root)
        }
    }
}
