/*
 * Shows the all-words-learned dialog and returns the user's choice through a callback held in a
 * field, not in the arguments. Only show sets that callback, so a copy the system restores after
 * recreation has none and closes itself. The category name travels in the arguments and fills the
 * description's format string.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.landelor.tenminuteenglish.speakanewlanguage.R

/**
 * Tells that every word of a category is known or learned and offers fast repeat (the result
 * true) or the way home (false).
 */
class ProcessCompleteDialog : DialogFragment() {

    private var onResult: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppResourceIds.dialog_all_words_learned, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recreated by the system without the caller's callback: nothing to answer to.
        if (onResult == null) {
            dismiss()
            return
        }
        view.findViewById<TextView>(R.id.desc)!!.text =
            getString(R.string.all_words_learned_desc, arguments?.getString(KEY_CATEGORY).orEmpty())
        view.findViewById<View>(R.id.fast_repeat)!!.setOnClickListener { finish(true) }
        view.findViewById<View>(R.id.home)!!.setOnClickListener { finish(false) }
    }

    private fun finish(left: Boolean) {
        // Copied before dismiss and called after it, so the caller is answered once the dialog is
        // already closing.
        val callback = onResult
        dismiss()
        callback?.invoke(left)
    }

    companion object {
        fun show(manager: FragmentManager, categoryName: String?, onResult: (Boolean) -> Unit) {
            ProcessCompleteDialog().apply {
                this.onResult = onResult
                // Kept in arguments so it survives recreation, unlike the callback.
                arguments = bundleOf(KEY_CATEGORY to categoryName)
            }.show(manager, "process_complete")
        }

        private const val KEY_CATEGORY = "category"
    }
}
