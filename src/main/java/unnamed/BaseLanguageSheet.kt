/*
 * Lets bottom-sheet subclasses reach Material's sheet frame and its BottomSheetBehavior; both
 * lookups go through the dialog and give null before it exists.
 */
package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet whose subclasses reach the sheet's container and behaviour. */
abstract class BaseLanguageSheet : BottomSheetDialogFragment() {

    /** The sheet's own frame (Material's design_bottom_sheet), once the dialog exists. */
    fun getSheetContainer(): View? =
        dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)

    /**
     * Null while the dialog is missing or is not a BottomSheetDialog.
     */
    fun getBottomSheetBehavior(): BottomSheetBehavior<*>? = (dialog as? BottomSheetDialog)?.behavior
}
