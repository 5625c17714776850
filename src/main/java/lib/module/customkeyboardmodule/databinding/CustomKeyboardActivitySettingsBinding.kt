/*
 * Typed views of the keyboard settings screen: the sound list, the vibration and key-preview
 * switches, the text-size label and slider, and the ad container. All are resolved in the
 * constructor, so a missing id fails when the binding is built.
 */
package lib.module.customkeyboardmodule.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import lib.module.customkeyboardmodule.R

/** View binding of custom_keyboard_activity_settings.xml. */
class CustomKeyboardActivitySettingsBinding private constructor(private val root: View) : ViewBinding {
    val btnBack: View = ViewCompat.requireViewById(root, R.id.btn_back)
    val rvSounds: RecyclerView = ViewCompat.requireViewById(root, R.id.rv_sounds)
    val switchVibration: SwitchCompat = ViewCompat.requireViewById(root, R.id.switch_vibration)
    val switchKeyPreview: SwitchCompat = ViewCompat.requireViewById(root, R.id.switch_key_preview)
    val tvTextSize: TextView = ViewCompat.requireViewById(root, R.id.tv_text_size)
    val seekBarTextSize: SeekBar = ViewCompat.requireViewById(root, R.id.seek_bar_text_size)
    val layoutAds: LinearLayout = ViewCompat.requireViewById(root, R.id.layout_ads)

    override fun getRoot(): View = root

    companion object {
        /**
         * No parent, so the root stays detached until the caller sets it as content.
         */
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomKeyboardActivitySettingsBinding {
            val view = inflater.inflate(R.layout.custom_keyboard_activity_settings, parent, attachToParent)
            // Attaching makes inflate return the parent, which then serves as the root for all
            // lookups. attachToParent with a null parent throws.
            return CustomKeyboardActivitySettingsBinding(if (attachToParent) parent!! else view)
        }
    }
}
