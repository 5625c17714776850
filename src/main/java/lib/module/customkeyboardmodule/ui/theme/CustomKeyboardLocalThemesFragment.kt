/*
 * Shows the themes the repository emits in a two-column grid and refreshes whenever the stored set
 * changes. The create button and the edit choice both navigate to the editor, passing either the
 * theme or null for a new one.
 */
package lib.module.customkeyboardmodule.ui.theme

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.module.customkeyboardmodule.R
import lib.module.customkeyboardmodule.common.ThemeHelper
import lib.module.customkeyboardmodule.data.repository.ThemeRepositoryProvider
import lib.module.customkeyboardmodule.data.repository.ThemeStore
import lib.module.customkeyboardmodule.databinding.CustomKeyboardModuleFragmentLocalThemesBinding
import lib.module.customkeyboardmodule.domain.model.LocalThemeModel
import lib.module.customkeyboardmodule.domain.model.ThemeType
import lib.module.customkeyboardmodule.ui.adapter.ThemeAdapter
import unnamed.BaseFragment
import unnamed.GridSpacingItemDecoration

/**
 * The user's own themes (theme_table). Create opens the editor for a new theme; a tap on a theme asks
 * to apply it (the keyboard then takes the custom theme) or to edit it.
 */
class CustomKeyboardLocalThemesFragment :
    BaseFragment<CustomKeyboardModuleFragmentLocalThemesBinding>(CustomKeyboardModuleFragmentLocalThemesBinding::inflate) {

    private val adapter = ThemeAdapter(true) { theme ->
        val activity = activity as? CustomKeyboardThemesActivity ?: return@ThemeAdapter
        ThemeHelper.confirmApply(activity, activity.configKeys, theme, onEdit = { edit(theme as LocalThemeModel) }) {
            // Both values are written on apply: the type says to use a custom theme and the id
            // says which one.
            ThemeStore.setThemeType(activity, ThemeType.CUSTOM)
            ThemeStore.setCustomThemeId(activity, theme.id)
        }
    }

    private fun edit(theme: LocalThemeModel?) = findNavController().navigate(
        R.id.custom_keyboard_module_action_themes_to_edit, CustomKeyboardThemeEditFragmentArgs(theme).toBundle()
    )

    override fun initViews() = binding?.also { binding ->
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 20, false))
        binding.btnCreate.setOnClickListener { edit(null) }
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished handling when a newer list arrives; each list is
            // shown in reverse of the order in which it was emitted.
            ThemeRepositoryProvider.getRepository(requireContext()).observeThemes().collectLatest { adapter.submitList(it.reversed()) }
        }
    }
}
