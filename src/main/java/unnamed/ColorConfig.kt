/*
 * Reads a colour from remote config by key; blank values, and strings that Color.parseColor
 * rejects such as "#12", give the default, and spaces around the value are trimmed.
 */
package unnamed

import android.graphics.Color

/** A colour that remote config may set as a string such as "#FF6A00"; the default otherwise. */
object ColorConfig {
    @JvmStatic
    fun getColor(key: String, default: Int): Int {
        val value = RemoteConfigManager.getString(key)
        return if (value.isBlank()) default else runCatching { Color.parseColor(value.trim()) }.getOrDefault(default)
    }
}
