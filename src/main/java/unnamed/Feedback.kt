/*
 * Builds an email compose intent whose subject is the app's label followed by its version name,
 * then starts it through the system chooser so the user picks the mail app.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the user's mail app on a new message about this app (its name and version in the
 * subject) for the user to address and write.
 */
fun AppCompatActivity.openFeedback() {
    // Flags 0 ask only for the basic package record, which already holds versionName; a null
    // versionName would appear in the subject as the text null.
    val version = packageManager.getPackageInfo(packageName, 0).versionName
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_SUBJECT, "${applicationInfo.loadLabel(packageManager)} $version")
    // The chooser lists every app that handles mailto: each time instead of using a remembered
    // default; the intent sets no recipient or body.
    startActivity(Intent.createChooser(intent, null))
}
