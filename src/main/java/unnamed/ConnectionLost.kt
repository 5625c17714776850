/*
 * Shows the offline notice as a long Snackbar on the fragment's own view, tinted with the app's
 * snackbar colour, and passes its dismissal on to the caller.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.landelor.tenminuteenglish.speakanewlanguage.R

/**
 * Tells the user the connection dropped while the screen keeps what it shows; [onDismissed] runs
 * when the notice goes away.
 */
fun Fragment.showConnectionLost(onDismissed: () -> Unit) {
    // With no view (before onCreateView or after onDestroyView) nothing is shown and onDismissed
    // never runs, so a caller must not wait on it.
    val root = view ?: return
    Snackbar.make(root, R.string.conv_offline_title, Snackbar.LENGTH_LONG)
        .setBackgroundTint(ContextCompat.getColor(root.context, R.color.snackbar_background_color))
        .addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = onDismissed()
        })
        .show()
}
