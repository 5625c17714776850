/*
 * Shows a font-size picker dialog in which seek bar positions 0 to 18 stand for sizes 9 to 27 sp,
 * always offset by 9. showDialog loads the stored size through ProgressStore in a coroutine, wires
 * the buttons and a SeekChangeListener that previews each change, and shows a dialog that back
 * presses cannot cancel. The save button stores the chosen size and then calls onConfirm, while
 * the confirm button calls onConfirm without saving. renderThumb is shared with the listener to
 * draw the size number as the thumb.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.module.languagereadingmodule.R

object FontSizeDialog {

    /**
     * Runs in the activity's lifecycle scope so the suspend save finishes before onConfirm and
     * dismissal, and position 7 is saved as 16.0.
     */
    private fun confirmSize(
        activity: FragmentActivity,
        binding: ProgressDialogBinding,
        onConfirm: () -> Unit,
        dialog: Dialog,
        it: View
    ) {
        activity.lifecycleScope.launch {
            val final = binding.seekBar.progress + 9.0f
            ProgressStore.saveProgress(activity, final)
            onConfirm()
            dialog.dismiss()
        }
    }

    /**
     * Closes the dialog without writing anything to ProgressStore, unlike confirmSize.
     */
    private fun onConfirm(
        onConfirm: () -> Unit,
        dialog: Dialog,
        it: View
    ) {
        onConfirm()
        dialog.dismiss()
    }

    /**
     * The seek bar clamps progress to its range, so pressing at 18 leaves it at 18, and any real
     * change reaches SeekChangeListener.
     */
    private fun increaseProgress(binding: ProgressDialogBinding, it: View) {
        binding.seekBar.progress++
    }

    private fun decreaseProgress(binding: ProgressDialogBinding, it: View) {
        binding.seekBar.progress--
    }

    /**
     * Draws a thumb-sized view showing the number into a bitmap, because a seek bar thumb must be
     * a Drawable, not a View.
     */
    @SuppressLint("SetTextI18n")
    fun renderThumb(activity: FragmentActivity, i: Int): Drawable {
        // Inflate the custom layout
        val vi = SeekbarThumbBinding.inflate(LayoutInflater.from(activity), null, false)
        vi.tvProgress.text = "$i"

        // Measure and layout the view with fixed size (40dp)
        val sizeInDp = 40
        val density = activity.resources.displayMetrics.density
        // For example, 40 dp at density 2.5 gives 100 px for both sides.
        val sizeInPx = (sizeInDp * density).toInt()
        val spec = View.MeasureSpec.makeMeasureSpec(sizeInPx, View.MeasureSpec.EXACTLY)
        vi.root.measure(spec, spec)
        val w = vi.root.measuredWidth
        val h = vi.root.measuredHeight
        val bitmap = createBitmap(w, h)
        val canvas = Canvas(bitmap)
        // The view must be measured and laid out before draw, or it has no size and paints nothing
        // onto the bitmap.
        vi.root.layout(0, 0, vi.root.measuredWidth, vi.root.measuredHeight)
        vi.root.draw(canvas)

        // Convert the bitmap to a drawable for the SeekBar's thumb
        return BitmapDrawable(activity.resources, bitmap)
    }

    @SuppressLint("SetTextI18n")
    fun showDialog(
        activity: FragmentActivity,
        onProgress: (Float) -> Unit,
        onConfirm: () -> Unit
    ) {
        val dialog = Dialog(activity, R.style.LanguageReadingModule_AlertDialog)
        val binding = ProgressDialogBinding.inflate(activity.layoutInflater)
        activity.lifecycleScope.launch {
            val progress = ProgressStore.loadProgress(activity)
            // A stored size of 16.0 becomes position 7, and the change can fire the listener,
            // which redraws the thumb and the preview.
            binding.seekBar.progress = progress.toInt() - 9
            binding.seekBar.max = 18
            binding.tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress)
        }

        // Remove Window Title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Set Dialog Cancelable to False
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        binding.btnSave.setOnClickListener {
            confirmSize(activity, binding, onConfirm, dialog, it)
        }
        // Wired after the coroutine is launched, but the coroutine body may run later and still
        // trigger it.
        binding.seekBar.setOnSeekBarChangeListener(SeekChangeListener(activity, binding, onProgress))
        binding.btnDecrease.setOnClickListener {
            decreaseProgress(binding, it)
        }
        binding.btnIncrease.setOnClickListener {
            increaseProgress(binding, it)
        }
        dialog.setContentView(binding.root)
        binding.btnConfirm.setOnClickListener {
            onConfirm(onConfirm, dialog, it)
        }
        dialog.show()
    }
}
