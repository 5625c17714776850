package com.velberel.module.libraryconversationlingo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velberel.module.libraryconversationlingo.ConversationLingo
import com.helper.ads.library.core.utils.AdLifecycleUtils
import unnamed.Category
import unnamed.DialogListBinding
import unnamed.FragmentNavUtil
import unnamed.HiltFragment
import unnamed.ListOption
import unnamed.OptionAdapter
import unnamed.StringIds
import unnamed.ViewIds

class DialogListFragment : HiltFragment() {

    private var binding: DialogListBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, since binding is only non-null
     * between them.
     */
    private val getBinding get() = binding!!

    /**
     * Layout margin recorded once, so each inset pass adds to this base instead of stacking on an
     * earlier result.
     */
    private var baseBottomMargin: Int = 0
    private var selectedOption: ListOption? = null

    companion object {
        /**
         * List order sets display order and the one-based option index; a keyword in several
         * categories resolves to the first.
         */
        val CATEGORIES = listOf(
            Category(listOf("introduction_basics"), StringIds.category_introduction_basics),
            Category(listOf("travel_planning"),     StringIds.category_travel_planning),
            Category(listOf("classroom"),           StringIds.category_classroom),
            Category(listOf("travel_directions"),   StringIds.category_travel_directions),
            Category(listOf("times_and_dates"),     StringIds.category_times_and_dates),
            Category(listOf("number_and_money"),    StringIds.category_number_and_money),
            Category(listOf("colors"),              StringIds.category_colors),
            Category(listOf("shopping"),            StringIds.category_shopping),
            Category(listOf("weather_daily"),       StringIds.category_weather_daily),
            Category(listOf("transport"),           StringIds.category_transport),
            Category(listOf("general_questions"),   StringIds.category_general_questions),
            Category(listOf("numbers"),             StringIds.category_numbers),
            Category(listOf("kitchen_and_cooking"), StringIds.category_kitchen_and_cooking),
            Category(listOf("feelings"),            StringIds.category_feelings),
            Category(listOf("education"),           StringIds.category_education),
            Category(listOf("hobbies_selection"),   StringIds.category_hobbies_selection),
            Category(listOf("hobbies_interests"),   StringIds.category_hobbies_interests),
            Category(listOf("communication"),       StringIds.category_communication),
            Category(listOf("common_expressions"),  StringIds.category_common_expressions),
            Category(listOf("family_roles"),        StringIds.category_family_roles),
            Category(listOf("accommodations"),      StringIds.category_accommodations),
            Category(listOf("entertainment"),       StringIds.category_entertainment),
            Category(listOf("family_social"),       StringIds.category_family_social),
            Category(listOf("technology"),          StringIds.category_technology),
            Category(listOf("science"),             StringIds.category_science),
            Category(listOf("sports_activities"),   StringIds.category_sports_activities),
            Category(listOf("greeting"),            StringIds.category_greeting),
            Category(listOf("questions_words"),     StringIds.category_questions_words),
            Category(listOf("sports_interests"),    StringIds.category_sports_interests),
            Category(listOf("social_media"),        StringIds.category_social_media),
            Category(listOf("internet_hosting"),    StringIds.category_internet_hosting),
            Category(listOf("jobs"),                StringIds.category_jobs),
            Category(listOf("internet_support"),    StringIds.category_internet_support),
            Category(listOf("weather_climate"),     StringIds.category_weather_climate),
            Category(listOf("street_life"),         StringIds.category_street_life)
        )

        /**
         * Returns null when no category lists the keyword, including a null keyword.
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
        // Must be read before the inset listener runs, or the margin would already include an
        // inset.
        baseBottomMargin = (getBinding.bottomContainer.layoutParams as MarginLayoutParams).bottomMargin
        ViewCompat.setOnApplyWindowInsetsListener(getBinding.root) { _, insets ->
            applyBottomInset(insets)
        }
        setupViews()
        setupOptionList()
    }

    /** Lifts the bottom panel by the bottom window inset. */
    private fun applyBottomInset(insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        (getBinding.bottomContainer.layoutParams as MarginLayoutParams).apply {
            bottomMargin = baseBottomMargin + bottomInset
        }.also { getBinding.bottomContainer.layoutParams = it }
        // The insets are returned unchanged rather than consumed.
        return insets
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupViews() {
        val activity = activity as ConversationLingo
        activity.imageView?.visibility = View.INVISIBLE
        activity.setHeaderTitle(activity.getString(StringIds.conv_speaking_practice))
        getBinding.continueButton.setOnClickListener { onDoneClick(it) }
    }

    private fun onDoneClick(view: View) {
        // The conversation opens only from this callback, not directly from the click.
        AdLifecycleUtils.showRewardedInFragment(this, (activity as ConversationLingo).configKeys?.interstitialEnableKey, "dialog_done_click") {
            openConversation()
        }
    }

    private fun openConversation() {
        // Without a selection the click does nothing.
        val option = selectedOption ?: return
        // The attached category's key wins; the option's own key is the fallback.
        val categoryKey = option.categoryObj?.categoryKey ?: option.key

        val lingo = activity as ConversationLingo
        lingo.setSelectedCategory(categoryKey)
        // State is reset before navigating so the conversation screen starts empty and reloads for
        // the new category.
        lingo.setMessages(emptyList())
        lingo.setNeedsReload(true)
        // Go back to a conversation screen already on the back stack, otherwise open a new one.
        try {
            // getBackStackEntry throws IllegalArgumentException when the destination is not on the
            // back stack.
            findNavController().getBackStackEntry(ViewIds.ConversationFragment)
        } catch (e: IllegalArgumentException) {
            FragmentNavUtil.navigate(this, DialogListDirections.actionToConversation())
            return
        }
        // Pops only the top entry.
        findNavController().popBackStack()
    }

    private fun selectOption(option: ListOption) {
        selectedOption = option
        updateContinueButton()
    }

    private fun setupOptionList() {
        // Index plus one gives one-based option numbers, e.g. the first category gets 1.
        val options = CATEGORIES.mapIndexed { index, cat ->
            val label = getString(cat.label)
            // An option starts selected when the activity's current category name is one of its
            // keywords.
            ListOption(index + 1, cat.id, label, (activity as ConversationLingo).categoryName in cat.keywords, cat)
        }.toMutableList()

        // With no match the first option is marked selected; an empty list leaves the selection
        // null.
        val selected = options.firstOrNull { it.isSelected }
            ?: options.firstOrNull()?.also { it.isSelected = true }
        selectedOption = selected
        updateContinueButton()
        val adapter = OptionAdapter(options) { selectOption(it) }
        getBinding.optionList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(adapter)
        }
    }

    private fun updateContinueButton() {
        val enabled = selectedOption != null
        getBinding.continueButton.isEnabled = enabled
        // Half opacity shows the disabled state.
        getBinding.continueButton.alpha = if (enabled) 1f else 0.5f
        selectedOption?.let { getBinding.continueButton.text = getString(StringIds.conv_continue_with, it.label) }
    }
}
