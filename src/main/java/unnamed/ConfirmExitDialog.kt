/*
 * Shows a two-button confirm dialog whose texts come from Type, stored in the arguments by
 * ordinal; show hands over the callbacks. Leave clears onCancel, dismisses and then runs
 * onConfirm, while every cancel path ends in onCancel.
 */
package unnamed

import android.content.DialogInterface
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
 * Asks before a running lesson or fast-repeat round is left. Leave runs onConfirm; Stay, back and a
 * tap outside run onCancel. The callbacks live only in this instance: a recreated dialog just closes.
 */
class ConfirmExitDialog : DialogFragment() {

    enum class Type(val title: Int, val body: Int, val leave: Int, val stay: Int) {
        FastRepeat(R.string.fast_repeat_exit_title, R.string.fast_repeat_exit_body, R.string.fast_repeat_exit_leave, R.string.lesson_exit_stay),
        Lesson(R.string.lesson_exit_title, R.string.lesson_exit_body, R.string.lesson_exit_leave, R.string.lesson_exit_stay),
    }

    /**
     * Plain fields, not arguments: the system's recreation of the fragment loses them, which
     * onViewCreated checks for.
     */
    private var onCancel: (() -> Unit)? = null
    private var onConfirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(AppResourceIds.dialog_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing onConfirm marks a recreated instance, which closes at once instead of offering
        // buttons that would do nothing.
        if (onConfirm == null) {
            dismiss()
            return
        }
        // Reading back by ordinal relies on the enum keeping the order it had when show stored it.
        val type = Type.entries[requireArguments().getInt("type")]
        view.requireViewById<TextView>(R.id.title).setText(type.title)
        view.requireViewById<TextView>(R.id.desc).setText(type.body)
        view.requireViewById<TextView>(R.id.yes).apply {
            setText(type.leave)
            setOnClickListener {
                val confirm = onConfirm
                // Cleared first, so a cancel that arrives while the dialog closes cannot also run
                // the Stay callback.
                onCancel = null
                dismiss()
                confirm?.invoke()
            }
        }
        view.requireViewById<TextView>(R.id.no).apply {
            setText(type.stay)
            // Cancel rather than dismiss, so Stay reaches onCancel below the same way back and a
            // tap outside do.
            setOnClickListener { dialog?.cancel() }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, type: Type, onCancel: () -> Unit, onConfirm: () -> Unit) {
            // Showing after the state is saved would throw, and an existing tag means a dialog is
            // already up, for example after a double tap.
            if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
            ConfirmExitDialog().apply {
                arguments = bundleOf("type" to type.ordinal)
                this.onCancel = onCancel
                this.onConfirm = onConfirm
            }.show(fragmentManager, TAG)
        }

        private const val TAG = "confirm_exit_dialog"
    }
}
