/*
 * Typed views of the message template editor: the close button, the message field, the save
 * button, the entries to the user's templates and the ready templates, and the ad container. All
 * are required ids resolved in the constructor.
 */
package lib.module.customkeyboardmodule.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import lib.module.customkeyboardmodule.R

/** View binding of custom_keyboard_module_activity_message_templates.xml. */
class CustomKeyboardModuleActivityMessageTemplatesBinding private constructor(private val root: View) : ViewBinding {
    val btnClose: View = ViewCompat.requireViewById(root, R.id.btn_close)
    val etMessage: EditText = ViewCompat.requireViewById(root, R.id.et_message)
    /**
     * The only field typed as Button; the other buttons are plain Views.
     */
    val btnSave: Button = ViewCompat.requireViewById(root, R.id.btn_save)
    val btnYourTemplates: View = ViewCompat.requireViewById(root, R.id.btn_your_templates)
    val btnReadyTemplates: View = ViewCompat.requireViewById(root, R.id.btn_ready_templates)
    val layoutAds: LinearLayout = ViewCompat.requireViewById(root, R.id.layout_ads)

    override fun getRoot(): View = root

    companion object {
        /**
         * Detached inflate, so the root is the new view.
         */
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomKeyboardModuleActivityMessageTemplatesBinding {
            val view = inflater.inflate(R.layout.custom_keyboard_module_activity_message_templates, parent, attachToParent)
            // When attaching, the parent becomes the root, and a null parent throws.
            return CustomKeyboardModuleActivityMessageTemplatesBinding(if (attachToParent) parent!! else view)
        }
    }
}
