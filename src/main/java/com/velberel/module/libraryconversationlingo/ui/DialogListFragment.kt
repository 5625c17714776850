/*
 * Shows the fixed CATEGORIES list as selectable options and opens a conversation for the chosen
 * one. onViewCreated records the bottom panel's margin, installs the inset listener, sets the host
 * header and Continue handler, then builds the list. The choice is held in selectedOption, and
 * updateContinueButton mirrors it on the button. Continue goes through
 * AdLifecycleUtils.showRewardedInFragment, whose callback runs openConversation. That method
 * writes the category into the host activity, then pops back to a conversation screen or navigates
 * to a new one.
 */
package com.velberel.module.libraryconversationlingo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velberel.module.libraryconversationlingo.ConversationLingo
import com.helper.ads.library.core.utils.AdLifecycleUtils
import dagger.hilt.android.AndroidEntryPoint
import unnamed.Category
import unnamed.DialogListBinding
import unnamed.ListOption
import unnamed.OptionAdapter
import unnamed.StringIds2
import unnamed.ViewIds
import unnamed.navigateWhenResumed

@AndroidEntryPoint(Fragment::class)
class DialogListFragment : Hilt_DialogListFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the fragment
     * stops referencing the destroyed view hierarchy.
     */
    private var binding: DialogListBinding? = null
    /**
     * Throws NullPointerException if read outside that window, so any callback that can fire after
     * onDestroyView must not use it.
     */
    private val getBinding get() = binding!!

    /**
     * Margin as inflated, captured once so each inset pass sets base plus inset instead of
     * stacking: base 16 and inset 48 give 64 on every pass, never 112 on the second.
     */
    private var baseBottomMargin: Int = 0
    /**
     * Set by setupOptionList and by adapter clicks; with a non-empty CATEGORIES it is non-null
     * once the list is built.
     */
    private var selectedOption: ListOption? = null

    companion object {
        /**
         * List order is display order, and each entry's index plus one becomes its option's first
         * argument, so "introduction_basics" is option 1.
         */
        val CATEGORIES = listOf(
            Category(listOf("introduction_basics"), StringIds2.category_introduction_basics),
            Category(listOf("travel_planning"),     StringIds2.category_travel_planning),
            Category(listOf("classroom"),           StringIds2.category_classroom),
            Category(listOf("travel_directions"),   StringIds2.category_travel_directions),
            Category(listOf("times_and_dates"),     StringIds2.category_times_and_dates),
            Category(listOf("number_and_money"),    StringIds2.category_number_and_money),
            Category(listOf("colors"),              StringIds2.category_colors),
            Category(listOf("shopping"),            StringIds2.category_shopping),
            Category(listOf("weather_daily"),       StringIds2.category_weather_daily),
            Category(listOf("transport"),           StringIds2.category_transport),
            Category(listOf("general_questions"),   StringIds2.category_general_questions),
            Category(listOf("numbers"),             StringIds2.category_numbers),
            Category(listOf("kitchen_and_cooking"), StringIds2.category_kitchen_and_cooking),
            Category(listOf("feelings"),            StringIds2.category_feelings),
            Category(listOf("education"),           StringIds2.category_education),
            Category(listOf("hobbies_selection"),   StringIds2.category_hobbies_selection),
            Category(listOf("hobbies_interests"),   StringIds2.category_hobbies_interests),
            Category(listOf("communication"),       StringIds2.category_communication),
            Category(listOf("common_expressions"),  StringIds2.category_common_expressions),
            Category(listOf("family_roles"),        StringIds2.category_family_roles),
            Category(listOf("accommodations"),      StringIds2.category_accommodations),
            Category(listOf("entertainment"),       StringIds2.category_entertainment),
            Category(listOf("family_social"),       StringIds2.category_family_social),
            Category(listOf("technology"),          StringIds2.category_technology),
            Category(listOf("science"),             StringIds2.category_science),
            Category(listOf("sports_activities"),   StringIds2.category_sports_activities),
            Category(listOf("greeting"),            StringIds2.category_greeting),
            Category(listOf("questions_words"),     StringIds2.category_questions_words),
            Category(listOf("sports_interests"),    StringIds2.category_sports_interests),
            Category(listOf("social_media"),        StringIds2.category_social_media),
            Category(listOf("internet_hosting"),    StringIds2.category_internet_hosting),
            Category(listOf("jobs"),                StringIds2.category_jobs),
            Category(listOf("internet_support"),    StringIds2.category_internet_support),
            Category(listOf("weather_climate"),     StringIds2.category_weather_climate),
            Category(listOf("street_life"),         StringIds2.category_street_life)
        )

        /**
         * Returns the label of the first category whose keywords contain the keyword; a null
         * keyword or no match yields null. For example, "colors" matches the seventh entry.
         */
        fun findCategoryId(keyword: String?): Int? =
            CATEGORIES.firstOrNull { keyword in it.keywords }?.label
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogListBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the listener is installed, so it holds the layout value rather than one
        // already raised by an inset.
        baseBottomMargin = (getBinding.bottomContainer.layoutParams as MarginLayoutParams).bottomMargin
        // The listener returns the insets unchanged, so views below the root still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding.root) { _, insets ->
            applyBottomInset(insets)
        }
        setupViews()
        setupOptionList()
    }

    /** Lifts the bottom panel by the bottom window inset. */
    private fun applyBottomInset(insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the system bar inset is added; other inset types, such as the keyboard, are ignored
        // here.
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        (getBinding.bottomContainer.layoutParams as MarginLayoutParams).apply {
            bottomMargin = baseBottomMargin + bottomInset
        }.also { getBinding.bottomContainer.layoutParams = it }
        return insets
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupViews() {
        // The host must be a ConversationLingo; any other host fails this cast with
        // ClassCastException.
        val activity = activity as ConversationLingo
        activity.imageView?.visibility = View.INVISIBLE
        activity.setHeaderText(activity.getString(StringIds2.conv_speaking_practice), null)
        getBinding.continueButton.setOnClickListener { onDoneClick(it) }
    }

    private fun onDoneClick(view: View) {
        // openConversation runs only through this callback; the config key is null when the host
        // has no configKeys.
        AdLifecycleUtils.showRewardedInFragment(this, (activity as ConversationLingo).configKeys?.interstitialEnableKey, "dialog_done_click") {
            openConversation()
        }
    }

    private fun openConversation() {
        // With nothing selected, Continue does nothing.
        val option = selectedOption ?: return
        // The option's category object supplies the key when present; otherwise the option's own
        // key is used.
        val categoryKey = option.categoryObj?.categoryKey ?: option.key

        val lingo = activity as ConversationLingo
        lingo.categoryName = categoryKey
        // Host state is written before either navigation branch, so both branches leave the same
        // category and an emptied item list.
        lingo.items = emptyList()
        lingo.isConversationFragment = true
        // Go back to a conversation screen already on the back stack, otherwise open a new one.
        try {
            // Used only as a presence check; the returned entry is discarded, and the Navigation
            // API throws IllegalArgumentException when the destination is absent.
            findNavController().getBackStackEntry(ViewIds.ConversationFragment)
        } catch (e: IllegalArgumentException) {
            navigateWhenResumed(ActionOnlyNavDirections(ViewIds.action_dialogListFragment_to_ConversationFragment))
            return
        }
        // Pops only the current top entry, which is this list screen.
        findNavController().popBackStack()
    }

    private fun selectOption(option: ListOption) {
        selectedOption = option
        updateContinueButton()
    }

    private fun setupOptionList() {
        val options = CATEGORIES.mapIndexed { index, cat ->
            val label = getString(cat.label)
            // An option starts selected when the host's categoryName is among its keywords, so
            // reopening the list marks the active category.
            ListOption(index + 1, cat.id, label, (activity as ConversationLingo).categoryName in cat.keywords, cat)
        }.toMutableList()

        // If no option matched, the first one is marked selected. A categoryName of "colors"
        // selects option 7, and an unknown name selects option 1.
        val selected = options.firstOrNull { it.isSelected }
            ?: options.firstOrNull()?.also { it.isSelected = true }
        selectedOption = selected
        updateContinueButton()
        // The adapter receives the same option objects, and each click is passed to selectOption.
        val adapter = OptionAdapter(options) { selectOption(it) }
        getBinding.optionList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(adapter)
        }
    }

    private fun updateContinueButton() {
        val enabled = selectedOption != null
        getBinding.continueButton.isEnabled = enabled
        // A disabled button is shown at half opacity.
        getBinding.continueButton.alpha = if (enabled) 1f else 0.5f
        // The label is only replaced when there is a selection; otherwise the button keeps its
        // previous text.
        selectedOption?.let { getBinding.continueButton.text = getString(StringIds2.conv_continue_with, it.label) }
    }
}
