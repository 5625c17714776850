/*
 * Adds a Save footer to an open bottom-sheet dialog: it finds Material's coordinator inside the
 * dialog, inflates BottomBarBinding into it at the bottom and wires the button. Each call adds
 * another footer.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.R

/** Helpers for the app's bottom sheets. */
object BottomSheetUtils {
    /**
     * Pins the Save footer (layout_sheet_button) to the bottom of the sheet's window, above the
     * sheet, and calls [onSave] on its button. Null while the dialog has no sheet.
     */
    fun bindFooter(sheet: DialogFragment, onSave: () -> Unit): BottomBarBinding? {
        // R here is Material's, so this finds the coordinator of the bottom-sheet dialog's own
        // layout.
        val coordinator = sheet.dialog?.findViewById<CoordinatorLayout>(R.id.coordinator) ?: return null
        val footer = BottomBarBinding.inflate(LayoutInflater.from(coordinator.context), coordinator, false)
        // Bottom gravity in the coordinator keeps the footer at the window's bottom edge, whatever
        // the sheet's drag position.
        coordinator.addView(
            footer.root,
            CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT)
                .apply { gravity = Gravity.BOTTOM },
        )
        footer.saveButton.setOnClickListener { onSave() }
        return footer
    }
}
