/*
 * Inflates the text-size dialog with no parent and looks up its controls once, failing at
 * construction if an id is missing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import lib.module.languagereadingmodule.R

/**
 * The text-size dialog (language_reading_module_dialog_font_size): the size bar with its smaller
 * and bigger buttons, a preview, Save, and Close, which leaves without saving.
 */
class ProgressDialogBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Field names don't follow the ids: tvProgress is bound to txt_preview and btnConfirm to
     * btn_close.
     */
    val seekBar: SeekBar = requireViewById(root, R.id.seekbar)
    val tvProgress: TextView = requireViewById(root, R.id.txt_preview)
    val btnDecrease: View = requireViewById(root, R.id.btn_smaller)
    val btnIncrease: View = requireViewById(root, R.id.btn_bigger)
    val btnSave: View = requireViewById(root, R.id.btn_save)
    val btnConfirm: View = requireViewById(root, R.id.btn_close)

    override fun getRoot(): View = root

    companion object {
        /**
         * With a null parent, the root's own layout_ attributes are not applied.
         */
        fun inflate(inflater: LayoutInflater): ProgressDialogBinding =
            ProgressDialogBinding(inflater.inflate(R.layout.language_reading_module_dialog_font_size, null, false))
    }
}
