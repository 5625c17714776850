/*
 * Decides, after a reminder is switched on, whether to ask once for exact-alarm access before
 * going on, and then calls onDone, either at once or when the dialog is dismissed. It keeps no
 * state of its own; the asked-once flag is read and written through ReminderScheduler.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * The last step after a reminder is switched on (Welcome, reminder settings): where exact alarms
 * need the user's leave (API 31+) and it has not been asked for before, a dialog explains it and
 * offers the system's "Alarms & reminders" page; then, or straight away, [onDone] runs.
 */
class ReminderAccessController(private val fragment: Fragment, private val onDone: () -> Unit) {

    fun proceed() = showAccessDialog()

    fun showAccessDialog() {
        // Without an attached context nothing runs, not even onDone.
        val context = fragment.context ?: return
        val scheduler = ReminderScheduler.INSTANCE
        // Below API 31 exact alarms need no leave. Asked once: a later save goes on without the
        // dialog (the reminder then fires in a ten-minute window, see ReminderScheduler.scheduleAlarm).
        if (scheduler.canScheduleExactAlarms(context) || scheduler.isAccessPrompted(context)) {
            onDone()
            return
        }
        // Marked before the dialog shows, so the dialog counts as asked whichever way it is left.
        scheduler.markAccessPrompted(context)
        // The positive button also dismisses the dialog, so onDone runs right away rather than
        // after the user comes back from the settings page.
        AlertDialog.Builder(context)
            .setTitle(StringResources.reminder_permission_title)
            .setMessage(StringResources.reminder_permission_message)
            .setPositiveButton(StringResources.reminder_permission_open_settings) { _, _ ->
                fragment.startActivity(
                    Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.packageName))
                )
            }
            .setNegativeButton(StringResources.reminder_permission_later, null)
            // Either button, or back, ends the step.
            .setOnDismissListener { onDone() }
            .show()
    }
}
