// Stand-in for Firebase Remote Config, which can't be had here. It serves the in-app defaults that
// the app sets and fetches nothing: fetchAndActivate completes at once and activates no new value.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, Any>()
    private val listeners = mutableListOf<ConfigUpdateListener>()
    private var settings: FirebaseRemoteConfigSettings? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Task(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults.clear()
        this.defaults.putAll(defaults)
        return Task(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Task(false)

    fun getValue(key: String): FirebaseRemoteConfigValue = Value(defaults[key])

    fun getAll(): Map<String, FirebaseRemoteConfigValue> = defaults.mapValues { Value(it.value) }

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getString(key: String): String = getValue(key).asString()

    fun getLong(key: String): Long = getValue(key).asLong()

    fun getKeysByPrefix(prefix: String): Set<String> = defaults.keys.filterTo(mutableSetOf()) { it.startsWith(prefix) }

    /**
     * The listener is kept but never called, as nothing is ever fetched, where Firebase calls it
     * when new values arrive or a real-time update fails.
     */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        listeners += listener
        return ConfigUpdateListenerRegistration { listeners -= listener }
    }

    private class Value(private val value: Any?) : FirebaseRemoteConfigValue {
        override fun asString(): String = value?.toString() ?: ""
        /**
         * A value that does not read as a number gives 0, where Firebase throws
         * IllegalArgumentException for such a value.
         */
        override fun asLong(): Long = asString().toLongOrNull() ?: 0L
        override fun asDouble(): Double = asString().toDoubleOrNull() ?: 0.0
        /**
         * Only "true", in any letter case, gives true and all else gives false, where Firebase
         * also takes values such as "1", "yes" and "on" and throws on a value it reads as neither.
         */
        override fun asBoolean(): Boolean = asString().equals("true", ignoreCase = true)
        override fun asByteArray(): ByteArray = asString().toByteArray()
        override fun getSource(): Int =
            if (value == null) VALUE_SOURCE_STATIC else VALUE_SOURCE_DEFAULT
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

interface FirebaseRemoteConfigValue {
    fun asString(): String
    fun asLong(): Long
    fun asDouble(): Double
    fun asBoolean(): Boolean
    fun asByteArray(): ByteArray
    fun getSource(): Int
}

class FirebaseRemoteConfigSettings private constructor(
    val fetchTimeoutInSeconds: Long,
    val minimumFetchIntervalInSeconds: Long,
) {
    class Builder {
        private var fetchTimeout = 60L
        private var minimumFetchInterval = 43200L

        fun setFetchTimeoutInSeconds(seconds: Long) = apply { fetchTimeout = seconds }

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchInterval = seconds }

        fun build() = FirebaseRemoteConfigSettings(fetchTimeout, minimumFetchInterval)
    }
}

class ConfigUpdate(val updatedKeys: Set<String>)

class FirebaseRemoteConfigException(message: String) : Exception(message)

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}
