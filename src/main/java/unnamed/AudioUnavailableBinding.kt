/*
 * Wraps an already inflated view as a ViewBinding; bind keeps that view as the root and looks up
 * no child views.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/** view_lesson_audio_unavailable, included in the audio exercises: shown when no voice can speak. */
class AudioUnavailableBinding private constructor(private val root: View) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = AudioUnavailableBinding(view)
    }
}
