package lib.module.customkeyboardmodule.ui.custom

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import lib.module.customkeyboardmodule.R
import lib.module.customkeyboardmodule.databinding.CustomTabBarBinding

/**
 * Custom animated tab bar with two options: "Default" and "Custom".
 *
 * This view displays two tabs and a sliding indicator to indicate the current selection.
 * It allows interaction through touch and provides a callback via [onTabSelected].
 * The position of the indicator animates smoothly when switching tabs.
 *
 * @param context The context used to inflate the layout.
 * @param set The attribute set passed from XML.
 */
class CustomTabBar(context: Context?, set: AttributeSet?) : RelativeLayout(context, set) {

    /** ViewBinding for the layout */
    private val binding = CustomTabBarBinding.inflate(LayoutInflater.from(context), this, true)

    /** Currently selected tab index (0 = Default, 1 = Custom) */
    private var selectedIndex = -1

    /** List of tab views created dynamically */
    private lateinit var listTabTv: List<TextView>

    /** Callback triggered when a tab is selected */
    private var onTabSelected: ((Int) -> Unit)? = null

    init {
        if (context != null) {
            // Prepare tab label strings
            val tabs = listOf(
                R.string.custom_keyboard_module_default,
                R.string.custom_keyboard_module_custom
            ).map { context.getString(it) }

            // Create each tab dynamically
            listTabTv = tabs.mapIndexed { index, text ->
                createTab(text, index)
            }
        }

        // Add tabs to the container and adjust weights
        with(binding.layoutTabs) {
            // The weight sum equals the tab count and every tab has weight 1, so with two tabs
            // each one takes exactly half the width.
            weightSum = listTabTv.size.toFloat()
            listTabTv.forEach(::addView)
        }

        // Match indicator layout weight to number of tabs
        binding.layoutIndicator.weightSum = listTabTv.size.toFloat()

        // Set the width of the parent layout to WRAP_CONTENT
        with(binding.layoutParent) {
            // This cast only succeeds while layoutParent sits directly in a RelativeLayout in the
            // inflated layout; reassigning layoutParams makes the width change take effect.
            val params = layoutParams as RelativeLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = params
        }
    }

    /** Assigns a callback to be invoked when the user selects a tab. */
    fun setOnTabSelectedListener(onTabSelected: (Int) -> Unit) {
        this.onTabSelected = onTabSelected
    }

    /**
     * Creates a [TextView] tab with the specified label and index.
     * Sets layout, style, and click behavior.
     *
     * @param title The displayed label for the tab.
     * @param index The tab's position index.
     * @return A configured [TextView] tab.
     */
    private fun createTab(title: String, index: Int): TextView =
        TextView(context).apply {
            text = title
            // Width 0 with weight 1 lets the weight alone decide the width, so tabs stay equal
            // whatever their label length.
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f // equal weight
            )
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.white)) // initial color
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // The index is captured per tab, so it always matches the tab's position in listTabTv.
            setOnClickListener { onTabClick(index) }
        }

    /**
     * Handles tab click events.
     * Invokes [onTabSelected] if a different tab is selected.
     */
    private fun onTabClick(i: Int) {
        // This only reports the click; colours and indicator change when the listener calls
        // setPosition. Because selectedIndex starts at -1, any tab click is reported before a
        // position has been set.
        if (selectedIndex != i) {
            onTabSelected?.invoke(i)
        }
    }

    /**
     * Updates the visual selection state and animates the indicator.
     *
     * @param newIndex The index of the newly selected tab.
     */
    private fun updateSelection(newIndex: Int) {
        // Set highlighted text color for selected tab
        listTabTv[newIndex].setTextColor(
            ContextCompat.getColor(context, R.color.custom_keyboard_module_color_black)
        )

        // Set dimmed color for other tabs
        listTabTv.forEach { view ->
            if (view != listTabTv[newIndex]) {
                // ARGB literal: alpha 0x33 (about 20%) over black, which dims the unselected
                // labels.
                view.setTextColor(Color.parseColor("#33000000"))
            }
        }

        // Animate indicator
        val fromX = binding.viewIndicator.x
        // The target is the tab's x inside its container. Before the first layout pass all tab x
        // values are 0, so an early call leaves the indicator at the start.
        val toX = listTabTv[newIndex].x
        ObjectAnimator.ofFloat(binding.viewIndicator, View.TRANSLATION_X, fromX, toX).apply {
            duration = 300
            start()
        }
    }

    /**
     * Sets the selected tab position externally and updates the view accordingly.
     *
     * @param position The index of the tab to select.
     */
    fun setPosition(position: Int) {
        // Position must be a valid tab index, otherwise the list lookup in updateSelection throws.
        // Repeating the current index neither recolours nor animates.
        if (selectedIndex == position) return
        updateSelection(position)
        // The index is stored only after updateSelection returns, so a failed update leaves the
        // previous selection in place.
        selectedIndex = position
    }
}
