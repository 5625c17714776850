/*
 * Typed views of the keyboard customizer: navigation and save buttons, a live KeyboardView preview
 * in its container, the color-target choice with a color list, five key-type radio buttons and an
 * indicator. All are resolved once in the constructor.
 */
package lib.module.customkeyboardmodule.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import keyboard.KeyboardView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import lib.module.customkeyboardmodule.R

/** View binding of custom_keyboard_module_customize_keyboard_fragment.xml. */
class CustomKeyboardModuleCustomizeKeyboardFragmentBinding private constructor(private val root: View) : ViewBinding {
    val btnBack: View = ViewCompat.requireViewById(root, R.id.btn_back)
    val btnClose: View = ViewCompat.requireViewById(root, R.id.btn_close)
    /**
     * The only optional view. findViewById gives null when the layout has no btn_delete, so
     * callers must check it, while any other missing id throws at construction.
     */
    val btnDelete: View? = root.findViewById(R.id.btn_delete)
    val btnSave: View = ViewCompat.requireViewById(root, R.id.btn_save)
    val keyboardViewContainer: FrameLayout = ViewCompat.requireViewById(root, R.id.keyboard_view_container)
    val keyboardView: KeyboardView = ViewCompat.requireViewById(root, R.id.keyboard_view)
    val rgColorTarget: RadioGroup = ViewCompat.requireViewById(root, R.id.rg_color_target)
    val rvColors: RecyclerView = ViewCompat.requireViewById(root, R.id.rv_colors)
    val rgKeyType: RadioGroup = ViewCompat.requireViewById(root, R.id.rg_key_type)
    /**
     * The five key-type buttons are exposed one by one alongside their group rgKeyType, so a
     * caller can check or compare a single button.
     */
    val rbKeyType1: RadioButton = ViewCompat.requireViewById(root, R.id.rb_key_type_1)
    val rbKeyType2: RadioButton = ViewCompat.requireViewById(root, R.id.rb_key_type_2)
    val rbKeyType3: RadioButton = ViewCompat.requireViewById(root, R.id.rb_key_type_3)
    val rbKeyType4: RadioButton = ViewCompat.requireViewById(root, R.id.rb_key_type_4)
    val rbKeyType5: RadioButton = ViewCompat.requireViewById(root, R.id.rb_key_type_5)
    val indicator: View = ViewCompat.requireViewById(root, R.id.indicator)

    override fun getRoot(): View = root

    companion object {
        /**
         * Inflates detached, without a parent.
         */
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomKeyboardModuleCustomizeKeyboardFragmentBinding {
            val view = inflater.inflate(R.layout.custom_keyboard_module_customize_keyboard_fragment, parent, attachToParent)
            // When attaching, the parent becomes the root, so btn_delete may be found anywhere
            // inside it; a null parent throws.
            return CustomKeyboardModuleCustomizeKeyboardFragmentBinding(if (attachToParent) parent!! else view)
        }
    }
}
