/*
 * Inflates the reading module's confirm layout and finds both buttons at construction, so a
 * missing id fails as soon as the layout is inflated.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import lib.module.languagereadingmodule.R

/** The choice for a book that is not downloaded: read it online, or watch an ad to download it. */
class ConfirmDialogBinding private constructor(private val root: View) : ViewBinding {
    val btnPrimary: View = requireViewById(root, R.id.btn_keep_read_online)
    val btnSecondary: View = requireViewById(root, R.id.btn_watch_ads)

    override fun getRoot(): View = root

    companion object {
        /**
         * Inflated with no parent, so the root takes its layout params from whatever it is later
         * placed in, such as a dialog.
         */
        fun inflate(inflater: LayoutInflater): ConfirmDialogBinding =
            ConfirmDialogBinding(inflater.inflate(R.layout.language_reading_module_dialog_confirm, null, false))
    }
}
