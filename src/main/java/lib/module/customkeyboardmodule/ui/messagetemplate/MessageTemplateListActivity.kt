package lib.module.customkeyboardmodule.ui.messagetemplate

import android.content.DialogInterface
import android.widget.Toast
import androidx.core.view.isVisible
import lib.module.customkeyboardmodule.R
import lib.module.customkeyboardmodule.domain.model.MessageTemplateModel
import repository.MessageTemplateRepositoryProvider

class MessageTemplateListActivity {

    private suspend fun selectTemplate(
        activity: MessageTemplateListActivity,
        click: MessageTemplateClickState,
        dialog: DialogInterface?
    ) {
        // For Select, selectedTemplate is called only after updateTemplate returns.
        when (click) {
            is MessageTemplateClickState.Select -> MessageTemplateRepositoryProvider.getRepository(activity).updateTemplate(click.template)
                .also { activity.selectedTemplate(click.template) }

            is MessageTemplateClickState.Delete -> {
                val isTemplateDeleted =
                    MessageTemplateRepositoryProvider.getRepository(activity).deleteTemplate(click.template.id)

                // The dialog is dismissed on both outcomes. On success the toast is shown first,
                // and on failure the dismiss comes first.
                if (isTemplateDeleted) {
                    Toast.makeText(
                        activity,
                        R.string.custom_keyboard_module_template_deleted,
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog?.dismiss()
                } else {
                    dialog?.dismiss()
                    Toast.makeText(
                        activity,
                        R.string.custom_keyboard_module_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    private fun updateList(it: List<MessageTemplateModel>) {
        // An empty list is never submitted to the adapter. The list view is hidden and the
        // empty-state view shown instead.
        if (it.isEmpty()) {
            binding!!.rv.isVisible = false
            binding!!.templatesEmpty.isVisible = true
        } else {
            templateAdapter.submitList(it)
        }
    }
}
