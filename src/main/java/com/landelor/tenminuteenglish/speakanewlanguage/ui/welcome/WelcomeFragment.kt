/*
 * Runs a three-step onboarding screen (target language, daily goal in minutes, reminder time) by
 * showing one child of stepFlipper at a time, chosen by the step field. The fields step, goal,
 * hour and minute hold the user's choices. They are written to the instance-state bundle and read
 * back before the views are wired. The continue and reminder buttons call showInterstitialThen,
 * and the next step or action runs in its callback. Language data comes from a collected
 * languageSession flow that rebuilds the list adapter on each emission. The skip, finish and
 * back-at-first-step paths end in finishFlow, which persists state once and pops the back stack.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.welcome

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.showRewardedInFragment
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder.TimePickerBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.GoalPreferences
import unnamed.ItemGoalBinding
import unnamed.ItemHeaderBinding
import unnamed.LanguageChooseFragment
import unnamed.ReminderAccessController
import unnamed.ReminderScheduler
import unnamed.Settings2
import unnamed.WelcomeBinding

@AndroidEntryPoint(Fragment::class)
class WelcomeFragment : Hilt_WelcomeFragment() {

    companion object {
        /**
         * Sort priority for the language list. A code missing here ranks as size, so "pt" gets
         * rank 5 and sorts after all five listed codes.
         */
        private val supportedLanguages = listOf("en", "de", "es", "fr", "it")
    }

    /**
     * Null outside the view lifecycle. Every helper reads binding and returns early when it is
     * null, so late callbacks do nothing.
     */
    private var _binding: WelcomeBinding? = null
    private val binding get() = _binding

    /**
     * Step 0 is language, 1 is goal, 2 is reminder. The defaults 20:30 equal the evening preset,
     * so that option starts highlighted.
     */
    private var step = 0
    private var goal = 10
    private var hour = 20
    private var minute = 30
    /**
     * Set once and never reset, so a second finishFlow call (for example skip and then back) is
     * ignored.
     */
    private var finishing = false
    @Inject
    lateinit var languageManager: Settings2
    /**
     * Lazy, so languageManager is read only after Hilt has injected it, not while field
     * initializers run at construction.
     */
    private val languageSession by lazy { languageManager.getEditor() }

    private val languageAdapter = LanguageAdapter(::onLanguageSelected)
    private val flowController = ReminderAccessController(this) { finishFlow() }
    /**
     * Registered as a field so it exists before the fragment is created. The grant result is
     * ignored: granted or denied, the access dialog follows.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            flowController.showAccessDialog()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WelcomeBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so no destroyed view is held while the fragment lives on without
        // one.
        _binding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("step", step)
        outState.putInt("goal", goal)
        outState.putInt("hour", hour)
        outState.putInt("minute", minute)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Step has no fallback, so a missing key restarts at 0. The other values keep their
            // current defaults.
            step = it.getInt("step")
            goal = it.getInt("goal", goal)
            hour = it.getInt("hour", hour)
            minute = it.getInt("minute", minute)
        }

        val b = _binding ?: return
        b.backButton.setOnClickListener { showStep(step - 1) }
        b.skipButton.setOnClickListener {
            Firebase.analytics.logEvent("welcome_skip", null)
            finishFlow(saveGoal = false)
        }
        // Only the top system-bar inset becomes padding. The other sides keep their layout
        // padding.
        ViewCompat.setOnApplyWindowInsetsListener(b.root) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(v.paddingLeft, statusBars, v.paddingRight, v.paddingBottom)
            insets
        }
        setupLanguageList()
        populateGoalOptions()
        setupTimePickers()
        b.finishButton.setOnClickListener { finishFlow() }
        // Called after all setup so a restored step is shown with its views already populated.
        showStep(step)

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (step > 0) showStep(step - 1) else finishFlow(saveGoal = false)
            }
        })
    }

    private fun setupLanguageList() {
        val b = binding?.languageStep ?: return
        val context = b.languageList.context
        b.languageList.layoutManager = LinearLayoutManager(context)
        val header = ItemHeaderBinding.inflate(layoutInflater, b.languageList, false).root
        b.languageList.adapter = ConcatAdapter(HeaderAdapter(header), languageAdapter)
        b.sheetButton.setOnClickListener {
            LanguageChooseFragment.showNativeChooser(childFragmentManager)
        }
        b.continueButton.setOnClickListener {
            showInterstitialThen("welcome_language_continue") { showStep(1) }
        }

        // collectLatest cancels an unfinished block when a newer selection arrives. The view
        // lifecycle scope stops collection with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            languageSession.getSelectedLanguages().collectLatest { lang ->
                val displayLocale = Locale.getDefault()
                val nativeName = lang.nativeLanguage.getDisplayLanguage(displayLocale)
                    .replaceFirstChar { it.titlecase(displayLocale) }
                // The name is HTML-escaped before insertion, so only markup from the string
                // resource itself is interpreted.
                b.nativeLine.text = HtmlCompat.fromHtml(
                    getString(
                        R.string.language_native_line,
                        TextUtils.htmlEncode(nativeName)
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )

                // Drops the native language and orders by rank. sortedWith is stable, so unlisted
                // codes keep catalog order. Native "de" with catalog [fr, pt, en, de] gives [en,
                // fr, pt].
                val options = Settings2.catalog.getSupportedLanguages()
                    .filter { it.language != lang.nativeLanguage.language }
                    .sortedWith { first, second ->
                        val firstRank = supportedLanguages.indexOf(first.language).takeIf { it >= 0 } ?: supportedLanguages.size
                        val secondRank = supportedLanguages.indexOf(second.language).takeIf { it >= 0 } ?: supportedLanguages.size
                        firstRank.compareTo(secondRank)
                    }

                // A target equal to the native language is not offered in options, so the first
                // option is written as the new target.
                if (lang.targetLanguage.language == lang.nativeLanguage.language) {
                    options.firstOrNull()?.let { languageSession.setTargetLanguage(it.language) }
                }

                languageAdapter.updateLanguages(options, lang.targetLanguage.language)
            }
        }
    }

    /**
     * Writes the pick to the session. The list highlight is refreshed by the next collected
     * emission through updateLanguages.
     */
    private fun onLanguageSelected(code: String) {
        languageSession.setTargetLanguage(code)
        languageSession.addTargetLanguage(code, true)
    }

    private fun populateGoalOptions() {
        val b = binding?.goalStep ?: return
        // Cleared first so calling this again cannot stack duplicate cards.
        b.goalContainer.removeAllViews()
        GoalPreferences.SUPPORTED_MINUTES.forEach { minutes ->
            val item = ItemGoalBinding.inflate(layoutInflater, b.goalContainer, false)
            // Sizes are given in dp and converted. At density 2.0, 68 dp becomes 136 px.
            item.card.updateLayoutParams { height = dpToPx(68) }
            item.badge.updateLayoutParams { width = dpToPx(52) }
            item.badge.setBackgroundResource(R.drawable.bg_welcome_goal_minutes)
            item.badge.text = getString(R.string.welcome_goal_minutes, minutes)
            item.titleText.setText(GoalPreferences.titleByMinutes.getValue(minutes))
            item.subtitle.setText(GoalPreferences.subtitleByMinutes.getValue(minutes))
            item.subtitle.isSelected = true
            // Only the 10-minute option shows the recommended tag.
            item.recommended.isVisible = minutes == 10
            item.card.setOnClickListener { goal = minutes; updateGoalSelection() }
            b.goalContainer.addView(item.root)
        }
        // Highlights the default or restored goal before any click.
        updateGoalSelection()
        b.continueButton.setOnClickListener {
            showInterstitialThen("welcome_goal_continue") { showStep(2) }
        }
    }

    /**
     * Each preset pairs an option view and its label with an hour/minute pair. For example, (9, 0)
     * is shown as "09:00".
     */
    private fun setupTimePickers() {
        val b = binding?.reminderStep ?: return
        listOf(
            Triple(b.morningOption, b.morningTime, (9 to 0)),
            Triple(b.afternoonOption, b.afternoonTime, (13 to 0)),
            Triple(b.eveningOption, b.eveningTime, (20 to 30))
        ).forEach { (option, timeText, time) ->
            timeText.text = formatTime(time.first, time.second)
            option.setOnClickListener { hour = time.first; minute = time.second; updateTimeSelection() }
        }
        b.setTimeButton.setOnClickListener {
            with(TimePickerBottomSheet.Companion) { show(childFragmentManager, hour, minute) }
        }
        // The sheet returns its time under this key. A missing value reads as 0.
        childFragmentManager.setFragmentResultListener("time_picker_sheet", viewLifecycleOwner) { _, result ->
            hour = result.getInt("hour")
            minute = result.getInt("minute")
            updateTimeSelection()
        }
        b.enableButton.setOnClickListener {
            showInterstitialThen("welcome_reminder_on") { enableReminder() }
        }
        b.notNowButton.setOnClickListener {
            showInterstitialThen("welcome_reminder_not_now") { completeWithoutReminder() }
        }
        // Applies the default or restored time to the label and highlights.
        updateTimeSelection()
    }

    /**
     * The given action runs only from the callback handed to showRewardedInFragment.
     */
    private fun showInterstitialThen(source: String, action: () -> Unit) {
        showRewardedInFragment("app_lovin_interstitial_enable", source) { action() }
    }

    private fun showStep(value: Int) {
        val b = binding ?: return
        // Clamped, so step - 1 from 0 stays 0 and no step past 2 exists.
        step = value.coerceIn(0, 2)
        b.stepFlipper.displayedChild = step
        b.backButton.isVisible = step > 0
        b.skipButton.isVisible = step < 2
        b.finishButton.isVisible = step == 2
        // Segments up to the current step get the primary tint. At step 1, segments 0 and 1 are
        // colored.
        b.root.context.let { ctx ->
            listOf(b.segment0, b.segment1, b.segment2).forEachIndexed { i, v ->
                v.backgroundTintList = ColorStateList.valueOf(
                    ctx.getColor(if (i <= step) R.color.ds_primary else R.color.welcome_segment_idle)
                )
            }
        }
        // Announces the 1-based step out of 3.
        b.stepCounter.contentDescription = getString(R.string.welcome_cd_step, step + 1, 3)
    }

    private fun updateGoalSelection() {
        val b = binding?.goalStep ?: return
        // Matches cards by index, which works because populateGoalOptions adds them in
        // SUPPORTED_MINUTES order.
        GoalPreferences.SUPPORTED_MINUTES.forEachIndexed { i, minutes ->
            b.goalContainer.getChildAt(i)?.findViewById<LinearLayout>(R.id.card)?.let {
                it.setOptionSelected(minutes == goal)
            }
        }
    }

    /**
     * A custom time such as 07:15 matches no preset, so all three options are unselected while the
     * label still shows it.
     */
    private fun updateTimeSelection() {
        val b = binding?.reminderStep ?: return
        b.selectedTimeText.text = formatTime(hour, minute)
        listOf(
            b.morningOption to (9 to 0),
            b.afternoonOption to (13 to 0),
            b.eveningOption to (20 to 30)
        ).forEach { (option, time) -> option.setOptionSelected(time.first == hour && time.second == minute) }
    }

    private fun LinearLayout.setOptionSelected(selected: Boolean) {
        setBackgroundResource(if (selected) R.drawable.bg_welcome_option_selected else R.drawable.bg_welcome_option_default)
        isSelected = selected
    }

    /**
     * Saves the loaded settings with the chosen time and enabled set, then schedules from now. On
     * API 33+ without POST_NOTIFICATIONS, the permission is requested first, and the launcher
     * callback then shows the access dialog. Otherwise the dialog is shown at once.
     */
    private fun enableReminder() {
        val context = context ?: return
        Firebase.analytics.logEvent("welcome_reminder_on", null)
        ReminderScheduler.INSTANCE.saveSettings(context, ReminderScheduler.INSTANCE.loadSettings(context).copy(hour = hour, minute = minute, enabled = true))
        ReminderScheduler.INSTANCE.scheduleReminder(context, System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else flowController.showAccessDialog()
    }

    private fun completeWithoutReminder() {
        val context = context ?: return
        // Keeps the other stored settings, turns reminders off and reschedules before finishing.
        ReminderScheduler.INSTANCE.saveSettings(context, ReminderScheduler.INSTANCE.loadSettings(context).copy(enabled = false))
        ReminderScheduler.INSTANCE.scheduleReminder(context, System.currentTimeMillis())
        finishFlow()
    }

    /**
     * Skip and back pass saveGoal = false, so the goal is not saved but completion is still
     * marked. The session is saved before its editor is cleared.
     */
    private fun finishFlow(saveGoal: Boolean = true) {
        if (finishing) return
        val context = context ?: return
        finishing = true
        languageSession.saveState()
        languageSession.clearEditor()
        if (saveGoal) GoalPreferences.save(context, goal)
        GoalPreferences.markCompleted(context)
        findNavController().popBackStack()
    }

    /**
     * Zero-pads both parts, so (9, 5) becomes "09:05".
     */
    private fun formatTime(hh: Int, min: Int): String = String.format("%02d:%02d", hh, min)
    private fun dpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    /**
     * Supplies the header as the single item ahead of the languages in the ConcatAdapter. Every
     * holder it creates wraps that same view.
     */
    private class HeaderAdapter(private val header: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(header) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemCount(): Int = 1
    }

    /**
     * Language rows reuse the goal-card layout, with the code shown in the badge.
     */
    private class LanguageAdapter(
        private val onLanguagePicked: (String) -> Unit
    ) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
        private var languages: List<Locale> = emptyList()
        private var selectedLanguage: String? = null

        fun updateLanguages(newLanguages: List<Locale>, selected: String) {
            languages = newLanguages
            selectedLanguage = selected
            // Rebinds every row, which is how the highlight moves after a selection.
            notifyDataSetChanged()
        }

        class LanguageViewHolder(
            val binding: ItemGoalBinding
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
            val binding = ItemGoalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LanguageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val locale = languages[position]
            // Titles use the device's default locale. Subtitles use each language's own name.
            val selectedLocale = Locale.getDefault()
            val isSelected = locale.language == selectedLanguage

            holder.binding.apply {
                badge.text = locale.language.uppercase()
                titleText.text = locale.getDisplayLanguage(selectedLocale)
                    .replaceFirstChar { it.titlecase(selectedLocale) }
                // English gets a fixed subtitle resource. Other languages show their own name, so
                // "de" shows "Deutsch".
                subtitle.text = if (locale.language == "en") {
                    root.context.getString(R.string.welcome_global_language)
                } else {
                    locale.getDisplayLanguage(locale)
                        .replaceFirstChar { it.titlecase(locale) }
                }
                subtitle.isSelected = true

                card.setBackgroundResource(
                    if (isSelected) R.drawable.bg_welcome_option_selected
                    else R.drawable.bg_welcome_option_default
                )
                card.isSelected = isSelected
                card.contentDescription = titleText.text
                // Stores the pick locally and notifies the fragment. The row backgrounds change
                // only when updateLanguages rebinds the list.
                card.setOnClickListener {
                    selectedLanguage = locale.language
                    onLanguagePicked(locale.language)
                }
            }
        }

        override fun getItemCount(): Int = languages.size
    }
}
