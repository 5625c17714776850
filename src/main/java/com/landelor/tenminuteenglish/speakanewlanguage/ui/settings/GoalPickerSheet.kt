/*
 * Shows a bottom sheet with one selectable card per supported goal length, highlights the current
 * choice and, on save, stores it and reports it to the host under the "goal_picker" result key.
 * selectedMinutes is the shared state: it is restored in onViewCreated, changed by card clicks,
 * and read by refreshOptions and the save button. refreshOptions finds each card by its child
 * index, so cards must be added in SUPPORTED_MINUTES order.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.DrawableRes
import unnamed.FragmentGoalPickerBinding
import unnamed.GoalPreferences
import unnamed.ItemGoalBinding
import unnamed.ResourceIds2
import unnamed.StringResources

/**
 * Picks the daily lesson goal, persists it to [GoalPreferences] and
 * also hands the chosen value to the host as a fragment result.
 */
class GoalPickerSheet : BottomSheetDialogFragment() {

    private var _binding: FragmentGoalPickerBinding? = null
    /**
     * Placeholder only; onViewCreated always replaces it before any card is shown.
     */
    private var selectedMinutes: Int = 10

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentGoalPickerBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        // Both onViewCreated and refreshOptions return early once this is null.
        _binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The "minutes" key must match the read in onViewCreated so a choice that was not yet
        // saved survives recreation.
        outState.putInt("minutes", selectedMinutes)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.behavior?.let {
            // Skipping the collapsed state means dragging down dismisses the sheet instead of
            // leaving it half open.
            it.skipCollapsed = true
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Preferences are consulted only when there is no saved bundle, for example on first show.
        selectedMinutes = savedInstanceState?.getInt("minutes")
            ?: GoalPreferences.getMinutes(view.context)

        val binding = _binding ?: return
        // Converts dp to pixels; at density 2.0 the card becomes 136 px tall and the badge 104 px
        // wide.
        val dp = resources.displayMetrics.density
        GoalPreferences.SUPPORTED_MINUTES.forEach { minutes ->
            val cell = ItemGoalBinding.inflate(layoutInflater, binding.goalOptions, false)
            cell.card.updateLayoutParams { height = (68f * dp).toInt() }
            cell.badge.updateLayoutParams { width = (52f * dp).toInt() }
            cell.badge.setBackgroundResource(DrawableRes.bg_welcome_goal_minutes)
            cell.badge.text = getString(StringResources.welcome_goal_minutes, minutes)
            cell.titleText.setText(GoalPreferences.titleByMinutes.getValue(minutes))
            cell.subtitle.setText(GoalPreferences.subtitleByMinutes.getValue(minutes))
            cell.subtitle.isSelected = true
            cell.recommended.isVisible = minutes == 10
            // A click changes only the in-memory choice; nothing is stored until Save.
            cell.card.setOnClickListener {
                selectedMinutes = minutes
                refreshOptions()
            }
            binding.goalOptions.addView(cell.root)
        }
        // Applies the initial highlight once every card exists.
        refreshOptions()

        binding.btnSave.setOnClickListener {
            // The value is stored first, then sent to the host, then the sheet closes.
            GoalPreferences.save(it.context, selectedMinutes)
            setFragmentResult("goal_picker", bundleOf("minutes" to selectedMinutes))
            dismiss()
        }
    }

    private fun refreshOptions() {
        val binding = _binding ?: return
        val container = binding.goalOptions ?: return
        GoalPreferences.SUPPORTED_MINUTES.forEachIndexed { index, minutes ->
            val card = container.getChildAt(index)
                ?.findViewById<LinearLayout>(ResourceIds2.card) ?: return@forEachIndexed
            val selected = minutes == selectedMinutes
            card.setBackgroundResource(
                if (selected) DrawableRes.bg_welcome_option_selected
                else DrawableRes.bg_welcome_option_default,
            )
            card.isSelected = selected
        }
    }

    companion object {
        fun show(manager: FragmentManager) {
            // Avoids showing after state is saved and stops a second sheet stacking on one already
            // shown.
            if (manager.isStateSaved || manager.findFragmentByTag("goal_picker") != null) return
            GoalPickerSheet().show(manager, "goal_picker")
        }
    }
}
