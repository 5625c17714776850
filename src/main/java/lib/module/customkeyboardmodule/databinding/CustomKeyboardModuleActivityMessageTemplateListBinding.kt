/*
 * Typed views of the saved-templates list screen: the back button, the list and the templatesEmpty
 * view. Each is found when the binding is constructed, so a missing id throws at once.
 */
package lib.module.customkeyboardmodule.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import lib.module.customkeyboardmodule.R

/** View binding of custom_keyboard_module_activity_message_template_list.xml. */
class CustomKeyboardModuleActivityMessageTemplateListBinding private constructor(private val root: View) : ViewBinding {
    val btnBack: View = ViewCompat.requireViewById(root, R.id.btn_back)
    val rv: RecyclerView = ViewCompat.requireViewById(root, R.id.rv)
    val templatesEmpty: View = ViewCompat.requireViewById(root, R.id.templates_empty)

    override fun getRoot(): View = root

    companion object {
        /**
         * Inflates with no parent; nothing is attached.
         */
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CustomKeyboardModuleActivityMessageTemplateListBinding {
            val view = inflater.inflate(R.layout.custom_keyboard_module_activity_message_template_list, parent, attachToParent)
            // When attaching, inflate returns the parent, so the lookups run on the parent; a null
            // parent throws.
            return CustomKeyboardModuleActivityMessageTemplateListBinding(if (attachToParent) parent!! else view)
        }
    }
}
