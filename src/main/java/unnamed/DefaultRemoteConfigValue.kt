/*
 * Implements Firebase's value interface over a plain map, so defaults can be read without a
 * fetched config. Every accessor converts the same looked-up entry.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/** A remote-config value read from the app's in-app defaults; a key without a default reads as empty. */
class DefaultRemoteConfigValue(private val defaults: Map<*, *>?, private val key: String) : FirebaseRemoteConfigValue {
    private val value: Any? get() = defaults?.get(key)

    override fun asString(): String = value?.toString() ?: ""

    /**
     * Numbers convert directly (2.9 becomes 2); strings are parsed, and anything that does not
     * parse, such as the text "2.9", gives 0.
     */
    override fun asLong(): Long = when (val v = value) {
        is Number -> v.toLong()
        else -> asString().toLongOrNull() ?: 0L
    }

    override fun asDouble(): Double = when (val v = value) {
        is Number -> v.toDouble()
        else -> asString().toDoubleOrNull() ?: 0.0
    }

    /**
     * Only the text "true", in any case, reads as true; "1" or "yes" read as false.
     */
    override fun asBoolean(): Boolean = when (val v = value) {
        is Boolean -> v
        else -> asString().equals("true", ignoreCase = true)
    }

    override fun asByteArray(): ByteArray = when (val v = value) {
        is ByteArray -> v
        else -> asString().toByteArray(Charsets.UTF_8)
    }

    /**
     * Always reports the default source, since nothing here comes from the server.
     */
    override fun getSource(): Int = FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT
}
