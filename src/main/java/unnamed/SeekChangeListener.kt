/*
 * Keeps the font-size preview in step with the seek bar, adding 9 to each position so that
 * position 0 means 9 sp.
 */
package unnamed

import android.util.TypedValue
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity

class SeekChangeListener(
    private val activity: FragmentActivity,
    private val binding: ProgressDialogBinding,
    private val onProgress: (Float) -> Unit
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Generate and set the dynamic thumb
        seekBar?.thumb = FontSizeDialog.renderThumb(activity, progress + 9)
        // Position 5 gives 14.0 sp for both the preview text and the onProgress callback.
        binding.tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress + 9.0f)
        onProgress(progress + 9.0f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
}
