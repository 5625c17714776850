/*
 * Lists message templates and handles taps on them. The type comes from a string extra set by
 * start. Ready templates are built once from a string array resource, while the user's templates
 * are collected from the repository's flow for as long as lifecycleScope lives, so that list
 * follows later saves and deletes. Both adapter callbacks lead to selectTemplate, which branches
 * on the sealed click state. Select calls updateTemplate, then shows a toast and closes the
 * screen; Delete removes the template by id and reports the outcome.
 */
package lib.module.customkeyboardmodule.ui.messagetemplate

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.module.librarybaseui.ui.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.module.customkeyboardmodule.R
import lib.module.customkeyboardmodule.data.repository.MessageTemplateRepositoryProvider
import lib.module.customkeyboardmodule.databinding.CustomKeyboardModuleActivityMessageTemplateListBinding
import lib.module.customkeyboardmodule.domain.model.MessageTemplateModel
import lib.module.customkeyboardmodule.ui.adapter.MessageTemplateAdapter

/**
 * The message templates of one [TemplateType]: the user's saved ones (a long tap asks to delete one)
 * or the ready ones. A tap selects a template: it is stored among the user's templates.
 */
class MessageTemplateListActivity :
    BaseActivity<CustomKeyboardModuleActivityMessageTemplateListBinding>(CustomKeyboardModuleActivityMessageTemplateListBinding::inflate) {

    enum class TemplateType { YOUR, READY }

    /**
     * Carries the tapped template together with the action chosen for it, so one suspend function
     * can handle both actions.
     */
    sealed class MessageTemplateClickState(val template: MessageTemplateModel) {
        class Select(template: MessageTemplateModel) : MessageTemplateClickState(template)
        class Delete(template: MessageTemplateModel) : MessageTemplateClickState(template)
    }

    /**
     * A missing extra falls back to YOUR. valueOf throws on a name that matches no constant.
     */
    private val type by lazy { TemplateType.valueOf(intent.getStringExtra(KEY_TYPE) ?: TemplateType.YOUR.name) }

    private val templateAdapter by lazy {
        // Ready templates get no delete handler; only the user's own templates can reach
        // confirmDelete.
        MessageTemplateAdapter(
            onSelect = { template -> lifecycleScope.launch { selectTemplate(this@MessageTemplateListActivity, MessageTemplateClickState.Select(template), null) } },
            onDelete = if (type == TemplateType.YOUR) ::confirmDelete else null,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener { finish() }
        binding.rv.adapter = templateAdapter
        if (type == TemplateType.READY) {
            // Each resource string becomes a model built with only its message set.
            updateList(resources.getStringArray(R.array.custom_keyboard_module_ready_templates).map { MessageTemplateModel(message = it) })
        } else {
            lifecycleScope.launch {
                // collectLatest hands every new emission of the repository list to updateList.
                MessageTemplateRepositoryProvider.getRepository(this@MessageTemplateListActivity).observeTemplates().collectLatest { updateList(it) }
            }
        }
    }

    private fun confirmDelete(template: MessageTemplateModel) {
        // The delete runs only from the positive button. The dialog is handed on so that
        // selectTemplate can dismiss it once the result is known.
        AlertDialog.Builder(this)
            .setMessage(R.string.custom_keyboard_module_do_you_want_to_delete_template)
            .setPositiveButton(R.string.custom_keyboard_module_yes) { dialog, _ ->
                lifecycleScope.launch { selectTemplate(this@MessageTemplateListActivity, MessageTemplateClickState.Delete(template), dialog) }
            }
            .setNegativeButton(R.string.custom_keyboard_module_no, null)
            .show()
    }

    fun selectedTemplate(template: MessageTemplateModel) {
        Toast.makeText(this, R.string.custom_keyboard_module_template_selected, Toast.LENGTH_SHORT).show()
        finish()
    }

    companion object {
        private const val KEY_TYPE = "template_type"

        fun start(context: Activity, type: TemplateType) {
            context.startActivity(Intent(context, MessageTemplateListActivity::class.java).putExtra(KEY_TYPE, type.name))
        }
    }

    /**
     * Called from coroutines launched in lifecycleScope, so the repository calls are cancelled if
     * the activity is destroyed.
     */
    private suspend fun selectTemplate(
        activity: MessageTemplateListActivity,
        click: MessageTemplateClickState,
        dialog: DialogInterface?
    ) {
        // For Select, the value returned by updateTemplate is not used, and selectedTemplate runs
        // after that call returns.
        when (click) {
            is MessageTemplateClickState.Select -> MessageTemplateRepositoryProvider.getRepository(activity).updateTemplate(click.template)
                .also { activity.selectedTemplate(click.template) }

            is MessageTemplateClickState.Delete -> {
                // The template is removed by id. On the user's list, a successful delete also
                // changes the observed flow, which refreshes the list.
                val isTemplateDeleted =
                    MessageTemplateRepositoryProvider.getRepository(activity).deleteTemplate(click.template.id)

                if (isTemplateDeleted) {
                    Toast.makeText(
                        activity,
                        R.string.custom_keyboard_module_template_deleted,
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog?.dismiss()
                } else {
                    // Both branches dismiss the dialog, so it closes whether or not the delete
                    // succeeded.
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


    /**
     * When there are no templates, the placeholder is shown in place of the list and nothing is
     * submitted to the adapter.
     */
    private fun updateList(it: List<MessageTemplateModel>) {
        if (it.isEmpty()) {
            binding!!.rv.isVisible = false
            binding!!.templatesEmpty.isVisible = true
        } else {
            binding!!.rv.isVisible = true
            binding!!.templatesEmpty.isVisible = false
            templateAdapter.submitList(it)
        }
    }
}
