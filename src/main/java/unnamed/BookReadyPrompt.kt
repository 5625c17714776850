/*
 * Builds a new plain Dialog around the downloaded layout on each show call and reports the tapped
 * button once, after dismissing.
 */
package unnamed

import android.app.Dialog
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/** Tells that a book is downloaded and offers to read it now; [onResult] gets whether to read it. */
object BookReadyPrompt {
    fun show(activity: FragmentActivity, onResult: (Boolean) -> Unit) {
        val dialog = Dialog(activity)
        val binding = LanguageDialogDownloadedBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        // The transparent window lets the layout's own background show, and full width replaces
        // the dialog's default width.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The dialog is dismissed before the callback runs. Back or a tap outside closes it
        // without calling onResult.
        binding.doneButton.setOnClickListener {
            dialog.dismiss()
            onResult(true)
        }
        binding.closeButton.setOnClickListener {
            dialog.dismiss()
            onResult(false)
        }
        dialog.show()
    }
}
