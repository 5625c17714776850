/*
 * Shows a full-screen reminder page that can appear over the lock screen and turn the screen on,
 * logs analytics events, clears the reminder notification, and offers three actions: close, snooze
 * through the scheduler, or dismiss the keyguard and open the app's launch activity. The view
 * model supplies the saved reminder time, which fills the session chip, along with a streak count
 * and a flow of week-day data. System-bar insets become padding so content clears the transparent
 * bars set up before super.onCreate.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.landelor.tenminuteenglish.speakanewlanguage.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.ActivityFlow
import unnamed.ActivitySetup
import unnamed.AnimationUtils
import unnamed.DaysView
import unnamed.LocaleHelper
import unnamed.ReminderBinding
import unnamed.ReminderScheduler
import unnamed.WeekRepository

/**
 * Full-screen reminder prompt, shown over the lock screen.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ReminderActivity : Hilt_ReminderActivity() {

    /**
     * Assigned in onCreate before any listener or coroutine that reads it is registered.
     */
    private lateinit var binding: ReminderBinding
    private val viewModel: WeekRepository by viewModels()

    override fun attachBaseContext(newBase: Context?) {
        // A null base context is passed to super unwrapped.
        super.attachBaseContext(newBase?.let { LocaleHelper.wrap(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        super.onCreate(savedInstanceState)
        ActivitySetup.setUp(this)
        // Runs during onCreate, before the content is set, so the window's lock-screen behaviour
        // is in place when it first shows.
        showOverLockScreen()

        binding = ReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Firebase.analytics.logEvent("reminder_notif_page", null)

        // Clear the reminder notification.
        NotificationManagerCompat.from(this).cancel(2030)

        // Top inset pads the root; the bottom inset is added to the footer's own bottom padding.
        val footerBasePadding = binding.footer.paddingBottom
        // The footer's base padding is read once, outside the listener, so repeated inset passes
        // don't add up: a base of 16 with a 48 bottom bar always gives 64. The insets are returned
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(top = bars.top)
            binding.footer.updatePadding(bottom = footerBasePadding + bars.bottom)
            insets
        }

        // Registered with an empty result callback.
        ActivityFlow.attach(this) { }

        // Read once and reused for both the chip text and the week flow.
        val settings = viewModel.getPreferences()
        // Hours 5–11 pick the morning label, 12–16 midday, and any other hour evening; hour 7,
        // minute 5 gives the morning label with "07:05".
        binding.sessionChip.text = getString(
            R.string.reminder_session_chip,
            getString(sessionLabel(settings.hour)),
            "%02d:%02d".format(settings.hour, settings.minute),
        )

        binding.closeButton.setOnClickListener { finish() }
        AnimationUtils.animateIn(binding.image, 0L)
        binding.practiseButton.setOnClickListener {
            Firebase.analytics.logEvent("reminder_practise_now", null)
            // On a locked device the launch activity opens only after the keyguard dismissal
            // succeeds.
            dismissKeyguardThen { finishAndRelaunch() }
        }
        binding.snoozeButton.setOnClickListener {
            Firebase.analytics.logEvent("reminder_snooze", null)
            // This screen closes right after the snooze is scheduled.
            ReminderScheduler.INSTANCE.scheduleSnooze(this)
            finish()
        }

        // Streak block.
        lifecycleScope.launch {
            // A streak of 0 hides the days text, but the grow line always shows and counts one
            // more day: a streak of 3 shows 3 days and a grow text for 4.
            val streak = viewModel.loadWeekStats()
            binding.streak.days.isVisible = streak > 0
            binding.streak.days.text =
                resources.getQuantityString(R.plurals.settings_streak_days, streak, streak)
            binding.streak.grow.isVisible = true
            binding.streak.grow.text =
                resources.getQuantityString(R.plurals.reminder_grow_streak, streak + 1, streak + 1)
        }
        lifecycleScope.launch {
            // Collection stops when the screen falls below STARTED and restarts on return, so the
            // week days are rebound each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.buildWeekFlow(settings).collect { DaysView.bind(binding.streak.weekDays, it) }
            }
        }
    }

    /** On API 26+ with a locked keyguard, requests its dismissal and runs [action] once it succeeds;
     *  otherwise runs [action] straight away. */
    private fun dismissKeyguardThen(action: () -> Unit) {
        val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // Only onDismissSucceeded is overridden, so a failed or cancelled dismissal never runs the
        // action and the screen stays open.
        if (SDK_INT >= 26 && km.isKeyguardLocked) {
            km.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissSucceeded() = action()
            })
        } else action()
    }

    /** Opens the app's launch activity, then closes this screen. */
    private fun finishAndRelaunch() {
        // If the package has no launch intent, nothing is started, but the screen still closes.
        packageManager.getLaunchIntentForPackage(packageName)?.let(::startActivity)
        finish()
    }

    /**
     * API 27+ uses the activity methods; older versions fall back to the deprecated window flags,
     * which is why the warning is suppressed.
     */
    @Suppress("DEPRECATION")
    private fun showOverLockScreen() = if (SDK_INT >= 27) {
        setShowWhenLocked(true); setTurnScreenOn(true)
    } else window.addFlags(
        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
    )

    /** Maps the reminder hour to a morning, midday or evening label. */
    private fun sessionLabel(hour: Int) = when (hour) {
        in 5..11 -> R.string.reminder_session_morning
        in 12..16 -> R.string.reminder_session_midday
        else -> R.string.reminder_session_evening
    }

    companion object {
        /**
         * NEW_TASK allows starting from a non-activity context; CLEAR_TOP reuses an existing
         * instance by clearing the activities above it.
         */
        fun createIntent(context: Context): Intent = Intent(context, ReminderActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
