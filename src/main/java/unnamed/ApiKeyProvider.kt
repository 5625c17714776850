/*
 * Reads the stored id from private preferences. On first use it makes a random UUID and stores it,
 * so later calls return that same id.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import java.util.UUID

/** The id under which this install is known to the subscription service: made on first use and kept. */
object ApiKeyProvider {
    private const val PREFS_NAME = "subscription_user"
    private const val KEY_USER_ID = "customer_user_id"

    fun fetchApiKey(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Stored through edit {}, which applies asynchronously, while the new id is returned at
        // once.
        return prefs.getString(KEY_USER_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit { putString(KEY_USER_ID, it) } }
    }
}
