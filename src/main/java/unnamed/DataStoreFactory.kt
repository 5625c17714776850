/*
 * Builds r1a stores whose migration copies entries from a w1a source into DataStore preferences: a
 * predicate decides whether migration runs, and the migration adds only the keys the current data
 * lacks, each typed by its value's runtime class.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.util.LinkedHashSet

/**
 * Builds [r1a] instances together with their migration functions.
 */
object DataStoreFactory {
    /**
     * Default for migrateFrom; compared by identity, it stands for all keys.
     */
    val ALL_KEYS: Set<String> = LinkedHashSet()

    /**
     * Creates an [r1a] for [filename] that migrates the keys in [migrateFrom], or all keys by default.
     */
    fun create2(
        context : Context,
        filename: String,
        migrateFrom: Set<String> = ALL_KEYS,
    ): r1a {
        // Identity check, so only the default object selects all-keys mode; a caller's own empty
        // set takes the other branch.
        if (migrateFrom === ALL_KEYS) {
            val shouldMigrate: suspend (Preferences) -> Boolean = createShouldMigrate(migrateFrom)
            return r1a(context, filename, shouldRunMigration = shouldMigrate, migrate = createMigration())
        }
        val shouldMigrate = createShouldMigrate(migrateFrom)
        // The key set is passed on to r1a only in this branch.
        return r1a(context, filename , migrateFrom,shouldMigrate , createMigration())
    }

    /**
     * Existing keys win: with current data holding "theme" and the source holding "theme" and
     * "volume", only "volume" is copied.
     */
    private fun createMigration(): suspend (w1a, Preferences) -> Preferences =
        { sharedPrefs, currentData ->
            val preferencesForMigration = sharedPrefs
                .a()
                .filterKeys { !currentData.asMap().keys.map { preference -> preference.name }.contains(it) }

            currentData
                .toMutablePreferences()
                .apply {
                    preferencesForMigration.forEach { entry ->
                        val key = entry.key
                        // Values of any other type, such as Double, match no branch and are
                        // skipped; a set is cast without checking that its elements are strings.
                        when (val value = entry.value) {
                            is Boolean ->
                                this[booleanPreferencesKey(key)] = value
                            is Float ->
                                this[floatPreferencesKey(key)] = value
                            is Int ->
                                this[intPreferencesKey(key)] = value
                            is Long ->
                                this[longPreferencesKey(key)] = value
                            is String ->
                                this[stringPreferencesKey(key)] = value
                            is Set<*> ->
                                this[stringSetPreferencesKey(key)] = value as Set<String>
                        }
                    }
                }
                .toPreferences()
        }

    private fun createShouldMigrate(
        migrateFrom: Set<String>
    ): suspend (Preferences) -> Boolean {
        // True in all-keys mode, otherwise true when any listed key is missing from current data;
        // for {"a","b"} with only "a" present it is true, and an empty set yields false.
        return { currentData ->
            (migrateFrom === ALL_KEYS) ||
                migrateFrom.any {
                    !currentData
                        .asMap()
                        .keys
                        .map { preference -> preference.name }
                        .contains(it)
                }
        }
    }
}
