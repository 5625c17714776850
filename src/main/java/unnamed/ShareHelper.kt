/*
 * Sends the text of a string resource to whichever app the user picks from the share chooser.
 */
package unnamed

import android.content.Context
import android.content.Intent

/** Shares a text through the system's share sheet. */
object ShareHelper {
    fun share(context: Context, textRes: Int) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, context.getString(textRes))
        // A null title makes the chooser show the system's default heading.
        context.startActivity(Intent.createChooser(send, null))
    }
}
