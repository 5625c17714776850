/*
 * Builds the settings screen: it fills rows from stored reminder, goal, language and purchase
 * state and routes each row's click to a private companion handler that receives the fragment
 * explicitly. onViewCreated wires listeners, fragment-result keys and a language-pair flow, while
 * onResume refreshes the reminder and goal text each time the screen returns. Child sheets report
 * back through fragment results on childFragmentManager, which refresh the avatar icon or the goal
 * text in place. Before the update dialog is shown, a one-shot FragmentLifecycleCallbacks is
 * registered that hooks the dialog's views and unregisters itself when that dialog is destroyed.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.paywall.CustomPaywall
import com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder.ReminderSettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import unnamed.AppUpdateDialog
import unnamed.AvatarRepository
import unnamed.BaseBindingFragment
import unnamed.ColorIds
import unnamed.ContentRepository
import unnamed.DrawableRes
import unnamed.GoalPreferences
import unnamed.LanguageSheetFragment
import unnamed.NotificationPermission
import unnamed.PremiumChecker
import unnamed.ProStateObserver
import unnamed.Progress
import unnamed.RateDialogLauncher
import unnamed.RemoteConfigManager
import unnamed.ReminderScheduler
import unnamed.ResourceIds2
import unnamed.Settings2
import unnamed.SettingsBinding
import unnamed.ShareHelper
import unnamed.StringResources
import unnamed.SubscriptionManager
import unnamed.openFeedback

@AndroidEntryPoint(BaseBindingFragment::class)
class SettingsFragment :
    Hilt_SettingsFragment<SettingsBinding>(SettingsBinding::inflate) {

    /**
     * Read only by isBackEnabled; nothing in this class assigns it, so it stays false.
     */
    private var hasTopInset = false

    /**
     * Source of the selectedLanguages flow that drives the profile, chip, streak and language-pair
     * texts.
     */
    @Inject
    lateinit var languageManager: Settings2

    /**
     * Queried off the main thread for the learned times that become the streak count.
     */
    @Inject
    lateinit var wordsDao: ContentRepository

    /**
     * Handlers take the fragment and binding as parameters, so the listener lambdas in
     * onViewCreated only forward to them.
     */
    companion object {

        /**
         * Compared by set equality against the saved reminder days: only the exact set 2 to 6
         * picks the weekdays label, so {2,3,4,5} falls through to the day-count label.
         */
        private val weekdays = setOf(2, 3, 4, 5, 6)

        private fun observeProStateChanged(
            activity: AppCompatActivity,
            binding: SettingsBinding
        ) {
            // Each state the observer delivers re-decides whether the ads row is shown.
            ProStateObserver.observeState(activity) {
                binding.setWeekdayVisibility(it)
            }
        }

        private fun onAdsClick(
            fragment: SettingsFragment,
            it: View
        ) {
            val activityRef = fragment.activity
            // Stops unless PremiumChecker accepts the activity and the activity is still attached.
            if (!PremiumChecker.isAvailable(activityRef) || activityRef == null) return
            ProStateObserver.requestRewarded(activityRef, true) { }
        }

        private fun onBackClick(
            fragment: SettingsFragment,
            it: View
        ) {
            fragment.findNavController().navigateUp()
        }

        private fun onProfileClick(
            fragment: SettingsFragment,
            it: View
        ) {
            fragment.showProfileDialog()
        }

        private fun onNameEditClick(
            fragment: SettingsFragment,
            fragmentSettingsBinding: SettingsBinding,
            it: View
        ) {
            // Opens the avatar sheet seeded with the profile name currently on screen.
            with(AvatarPickerBottomSheet.Companion) {
                show(fragment.childFragmentManager, fragmentSettingsBinding.profileNameText.text.toString())
            }
        }

        private fun onAvatarPicked(
            fragment: SettingsFragment,
            requestKey: String,
            bundle: Bundle
        ) {
            // The key and bundle are ignored; the icon is re-read from the stored avatar index
            // instead.
            fragment.refreshLanguageIcon()
        }

        private fun SettingsBinding.onNotificationToggle(
            it: View
        ) {
            // A null result (never set) counts as disabled, as on view creation.
            val currentlyEnabled = NotificationPermission(it.context).isEnabled() ?: false
            // The requested state is the opposite of the stored one, not of the switch's visual
            // state.
            val toggleTo = !currentlyEnabled
            // The switch is cleared straight away and set checked only if
            // NotificationPermission.toggle invokes the callback.
            notificationSwitch.isChecked = false
            NotificationPermission.toggle(it.context, toggleTo) {
                notificationSwitch.isChecked = true
            }
        }

        private fun View.onShareClick(
        ) = ShareHelper.share(this.context, StringResources.share_desc_text)

        private fun onLanguageClick(
            fragment: SettingsFragment,
            it: View
        ) {
            // The chooser opens only through runIfEnabled under this key.
            fragment.runIfEnabled("open_language_choose") {
                showLanguageChooser(fragment)
            }
        }

        private fun showLanguageChooser(fragment: SettingsFragment) {
            // A new sheet is created on every click and added under a fixed tag.
            val languageManagerSheet = LanguageSheetFragment()
            languageManagerSheet.show(fragment.childFragmentManager, "language_manager")
        }

        private fun onReminderClickListener(
            fragment: SettingsFragment,
            fragmentSettingsBinding: SettingsBinding,
            it: View
        ) {
            // The click is logged before runIfEnabled decides whether the screen opens.
            Firebase.analytics
                .logEvent("home_reminder_clicked", null)
            fragment.runIfEnabled("home_reminder") {
                openReminderSettings(fragment, fragmentSettingsBinding)
            }
        }

        private fun openReminderSettings(
            fragment: SettingsFragment,
            fragmentSettingsBinding: SettingsBinding
        ) {
            fragment.startActivity(
                with(ReminderSettingsActivity.Companion) { createIntent(fragmentSettingsBinding.root.context) }
            )
        }

        private fun onCheckUpdateClickListener(
            fragment: SettingsFragment,
            fragmentSettingsBinding: SettingsBinding,
            it: View
        ) {
            // Logged on every tap, including taps where runIfEnabled ends up not showing the
            // dialog.
            Firebase.analytics
                .logEvent("home_check_update", null)
            fragment.runIfEnabled("home_check_update") {
                showUpdateDialog(fragment, fragmentSettingsBinding)
            }
        }

        private fun showUpdateDialog(
            fragment: SettingsFragment,
            fragmentSettingsBinding: SettingsBinding
        ) {
            // Must run before show so the lifecycle callbacks are registered by the time the
            // dialog's view is created; they are what hook up the later button and the progress
            // bar.
            fragment.popAllBackStack()
            AppUpdateDialog.show(
                fragment.childFragmentManager,
                "app_lovin_interstitial_enable",
                AppUpdateDialog.Config(
                    backgroundColor = -1,
                    tint = ContextCompat.getColor(fragmentSettingsBinding.root.context, ColorIds.ds_primary),
                    closeIconTint = ContextCompat.getColor(fragmentSettingsBinding.root.context, ColorIds.ds_on_surface_variant),
                    unSelectedTint = ContextCompat.getColor(fragmentSettingsBinding.root.context, ColorIds.ds_primary_container),
                    textColor = ContextCompat.getColor(fragmentSettingsBinding.root.context, ColorIds.ds_on_surface),
                    buttonDrawable = DrawableRes.bg_update_button,
                    buttonTextColor = -1,
                    loadingTitle = StringResources.checking_for_feature_updates,
                    loadingSubTitle = StringResources.please_wait,
                    hasUpdateTitle = StringResources.you_are_not_up_to_date,
                    hasUpdateDrawable = DrawableRes.ic_update_available_tile,
                    hasUpdateButtonText = StringResources.update_now,
                    updatingTitle = StringResources.update_updating_title,
                    upToDateTitle = StringResources.you_are_up_to_date,
                    upToDateDrawable = DrawableRes.ic_update_done_tile,
                    upToDateButtonText = StringResources.ok
                )
            )
        }

        private fun onPremiumClickListener(
            fragment: SettingsFragment,
            it: View
        ) {
            val activityRef = fragment.activity
            // Same gate as the ads row: no paywall without an accepted, attached activity.
            if (!PremiumChecker.isAvailable(activityRef) || activityRef == null) return
            SubscriptionManager.getInstance().apply {
                setSubscribed(true)
                presentPaywall(
                    activityRef,
                    "selnodex_paywall_id",
                    "profile_premium",
                    CustomPaywall::class.java,
                    {},
                )
            }
        }

        private fun openSubscriptions(
            fragment: SettingsFragment,
            it: View
        ) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/account/subscriptions")
                // Restricting the intent to this package means only that app is asked to handle
                // the subscriptions page.
                setPackage("com.android.vending")
            }
            fragment.startActivity(intent)
        }

        private fun onAccountClick(
            fragment: SettingsFragment,
            it: View
        ) {
            RateDialogLauncher.showRateDialog(fragment) { }
        }

        private fun onSupportClick(
            fragment: SettingsFragment,
            it: View
        ) {
            val activity = fragment.activity
            // The type check also smart-casts the activity, which is what lets openFeedback be
            // called on it.
            if (!PremiumChecker.isAvailable(activity) || activity !is AppCompatActivity) return
            activity.openFeedback()
        }

        private fun SettingsBinding.setWeekdayVisibility(
            it: Int
        ) {
            // Shown only for states 2 and 3; every other value hides the row.
            adsContainer.visibility = if (it == 3 || it == 2) View.VISIBLE else View.GONE
        }
    }

    /**
     * Turns off the base class's own inset padding, since onInsetsChanged places the top inset
     * itself.
     */
    override fun isPaddingEnabled(): Boolean = false

    /**
     * Adds the inset on top of fixed dp sizes. At density 2.0 with a 48 px inset, the header's top
     * padding becomes 40 + 48 = 88 px and the hero height 352 + 48 = 400 px.
     */
    override fun onInsetsChanged(topInset: Int) {
        // Insets can arrive when no binding exists; the call is then a no-op.
        val secondBinding = binding ?: return
        val density = resources.displayMetrics.density
        secondBinding.headerView.updatePadding(top = (20 * density).toInt() + topInset)
        val heroParams = secondBinding.heroView.layoutParams
        heroParams.height = (176 * density).toInt() + topInset
        secondBinding.heroView.layoutParams = heroParams
    }

    private fun refreshLanguageIcon() {
        val secondBinding = binding ?: return
        // getOrNull turns an out-of-range saved index into null; with three avatars, an index of 5
        // yields no flag.
        val flag = AvatarRepository.getAll().getOrNull(AvatarRepository.loadIndex(secondBinding.root.context))
        // Exactly one of flag image and name text is visible: the flag when an avatar resolves,
        // the name otherwise.
        secondBinding.languageFlag.isVisible = flag != null
        secondBinding.profileNameText.isVisible = flag == null
        flag?.let { secondBinding.languageFlag.setImageResource(it.iconRes) }
    }

    private fun showProfileDialog() {
        GoalPickerSheet.show(childFragmentManager)
    }

    // Registers callbacks that wire up the update dialog's views once it is shown.
    private fun popAllBackStack() {
        childFragmentManager.registerFragmentLifecycleCallbacks(UpdateDialogCallbacks(), false)
    }

    private fun observeLanguageChanges() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed while the
        // fragment itself may live on.
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished block when a newer language selection arrives,
            // so a stale streak is never written.
            languageManager.selectedLanguages.collectLatest { languages ->
                val streakDays = withContext(Dispatchers.Default) {
                    val words = wordsDao.getLearnedTimes(languages.targetLanguage.language)
                    Progress.of(words, 0).count()
                }
                // Rechecked after the background work because the binding may have been cleared
                // meanwhile.
                val secondBinding = binding ?: return@collectLatest
                secondBinding.profileNameText.text = languages.targetLanguage.language.uppercase()
                secondBinding.profileChipText.text = getString(
                    StringResources.settings_profile_chip,
                    languages.targetLanguage.language.uppercase(),
                    languages.targetLanguage.getLanguageDisplayName()
                )
                // The count picks the plural form and also fills the placeholder, e.g. 1 gives the
                // singular form with "1".
                secondBinding.streakText.text = resources.getQuantityString(
                    R.plurals.settings_streak_days, streakDays, streakDays
                )

                secondBinding.languagePairText.text = getString(
                    StringResources.settings_language_pair,
                    languages.nativeLanguage.language.uppercase(),
                    languages.targetLanguage.language.uppercase()
                )
            }
        }
    }

    /**
     * Localises the language name to the device locale and upper-cases its first letter, e.g. a
     * French default turns "espagnol" into "Espagnol".
     */
    private fun Locale.getLanguageDisplayName(): String {
        val displayName = getDisplayLanguage(Locale.getDefault())
        return displayName.replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }

    /**
     * Runs on each return to the screen, so changes made in the reminder activity show without
     * restarting the view.
     */
    override fun onResume() {
        super.onResume()
        val secondBinding = binding ?: return
        val reminderSettings = ReminderScheduler.INSTANCE.loadSettings(secondBinding.root.context)
        // Zero-pads both parts: hour 7, minute 5 becomes "07:05".
        val timeText =
            String.format("%02d:%02d", reminderSettings.hour, reminderSettings.minute)
        // A disabled reminder or an empty day set both read as off, whatever the time.
        secondBinding.reminderText.text = if (!reminderSettings.enabled || reminderSettings.days.isEmpty()) {
            getString(StringResources.settings_reminder_off)
        } else when (reminderSettings.days.size) {
            // A day count equal to the full week gives the every-day label; otherwise weekdays or
            // the count, e.g. three days at 07:05 gives the days label with 3 and "07:05".
            ReminderScheduler.INSTANCE.daysOfWeek.size -> getString(StringResources.settings_reminder_every_day, timeText)
            else -> if (reminderSettings.days == weekdays) getString(StringResources.settings_reminder_weekdays, timeText)
            else getString(StringResources.settings_reminder_days, reminderSettings.days.size, timeText)
        }

        // The goal is reloaded here as well, because the goal-picker result only updates the text
        // while this view exists.
        secondBinding.goalText.text = getString(
            StringResources.welcome_goal_minutes,
            GoalPreferences.getMinutes(secondBinding.root.context)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Firebase.analytics.logEvent("screen_view", bundleOf("screen_name" to "settings"))
        val secondBinding = binding ?: return

        // A null stored state shows the switch off.
        secondBinding.notificationSwitch.isChecked =
            NotificationPermission(secondBinding.root.context).isEnabled() ?: false
        secondBinding.notificationSwitch.setOnClickListener { secondBinding.onNotificationToggle(it) }
        secondBinding.shareRow.setOnClickListener { it.onShareClick() }
        secondBinding.accountRow.setOnClickListener { onAccountClick(this, it) }
        secondBinding.supportRow.setOnClickListener { onSupportClick(this, it) }

        // Hidden until the pro-state observer reports a state that shows it; with no accepted
        // AppCompatActivity it stays hidden.
        secondBinding.adsContainer.isVisible = false
        activity?.let { activityRef ->
            if (PremiumChecker.isAvailable(activityRef) && activityRef is AppCompatActivity) observeProStateChanged(activityRef, secondBinding)
        }
        secondBinding.adsContainer.setOnClickListener { onAdsClick(this, it) }
        secondBinding.backButton.setOnClickListener { onBackClick(this, it) }
        secondBinding.versionText.text = getString(
            StringResources.settings_version,
            "1.3.9"
        )
        observeLanguageChanges()
        secondBinding.updateStatusText.setText(StringResources.settings_up_to_date)

        secondBinding.profileRow.setOnClickListener { onLanguageClick(this, it) }
        secondBinding.editNameButton.setOnClickListener { onNameEditClick(this, secondBinding, it) }

        // Results are taken only from children of this fragment and the listener is dropped with
        // the view lifecycle.
        childFragmentManager.setFragmentResultListener("avatar_picker", viewLifecycleOwner) { requestKey, bundle ->
            onAvatarPicked(this, requestKey, bundle)
        }
        // Sets the initial flag or name state before any avatar result arrives.
        refreshLanguageIcon()

        childFragmentManager.setFragmentResultListener("goal_picker", viewLifecycleOwner) { requestKey, bundle ->
            val dailyTargetText = secondBinding.goalText
            // getInt returns 0 when the bundle has no "minutes" key, so such a result shows a
            // zero-minute goal.
            val daysDailyTarget = bundle.getInt("minutes")
            dailyTargetText.text = getString(StringResources.welcome_goal_minutes, daysDailyTarget)

        }
        // The goal row opens the goal picker and the profile row (the language pair) the language
        // sheet.
        secondBinding.goalRow.setOnClickListener { onProfileClick(this, it) }
        secondBinding.reminderRow.setOnClickListener { onReminderClickListener(this, secondBinding, it) }
        secondBinding.checkUpdateRow.setOnClickListener { onCheckUpdateClickListener(this, secondBinding, it) }

        // The remote flag gates both purchase rows: when false both are hidden, and when true the
        // active-purchase flag shows exactly one of them.
        val subscribeEnable = RemoteConfigManager.getBoolean("subscribe_enable")
        secondBinding.subscribeRow.isVisible = subscribeEnable && !CoreSharedPreferences.purchaseIsActive
        secondBinding.subscribeRow.setOnClickListener { onPremiumClickListener(this, it) }

        secondBinding.subscriptionsRow.isVisible = subscribeEnable && CoreSharedPreferences.purchaseIsActive
        secondBinding.subscriptionsRow.setOnClickListener { openSubscriptions(this, it) }
    }

    fun isBackEnabled(): Boolean = hasTopInset

    /**
     * Registered non-recursively on the child manager, so it only sees dialogs added directly to
     * it.
     */
    class UpdateDialogCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

        private fun View.addUpdateListeners(
            dialogFragment: Fragment
        ) {
            // Reassigned on every layout pass, which replaces the previous listener rather than
            // adding another.
            findViewById<View>(ResourceIds2.update_later)?.setOnClickListener {
                dialogFragment.dismissUpdateLater(it)
            }

            val percentText = findViewById<TextView>(ResourceIds2.percent_text)
            val progressIndicator = findViewById<LinearProgressIndicator>(ResourceIds2.update_linear)
            // Nothing is hooked until both views exist in the dialog's current layout.
            if (percentText == null || progressIndicator == null) return
            // The tag marks a text view already given a watcher, since this method runs on every
            // global layout.
            if (percentText.getTag(ResourceIds2.update_linear) != null) return
            percentText.setTag(ResourceIds2.update_linear, true)
            percentText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(chapter: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(chapter: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun afterTextChanged(chapter: Editable?) {
                    val widget = chapter ?: return
                    // Keeps only the digits before parsing, e.g. "42%" becomes 42; text without
                    // digits gives null and leaves the bar unchanged.
                    val value = widget.toString().filter { it.isDigit() }.toIntOrNull() ?: return
                    // Animates the bar to the parsed value rather than jumping.
                    progressIndicator.setProgressCompat(value, true)
                }
            })
        }

        override fun onFragmentDestroyed(
            fm: FragmentManager,
            fragment: Fragment
        ) {
            // Other child fragments being destroyed leave the callbacks registered.
            if (fragment !is AppUpdateDialog) return
            // Unregistering here stops the callbacks from outliving the dialog they serve.
            fm.unregisterFragmentLifecycleCallbacks(this)
        }

        override fun onFragmentViewCreated(
            fm: FragmentManager,
            fragment: Fragment,
            view: View,
            savedInstanceState: Bundle?
        ) {
            val dialogFragment = fragment as? AppUpdateDialog ?: return
            // A global layout listener is used because the dialog may swap in its progress views
            // after creation; it fires on each layout pass.
            view.viewTreeObserver.addOnGlobalLayoutListener {
                view.addUpdateListeners(dialogFragment)
            }
        }

        companion object {
            private fun Fragment.dismissUpdateLater(
                it: View
            ) = (this as AppUpdateDialog).dismissAllowingStateLoss()
        }
    }
}
