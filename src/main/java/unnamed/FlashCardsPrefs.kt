/*
 * Wraps one private SharedPreferences file with suspend helpers that read and write a
 * first-session flag, a best score and a best time, each run on Dispatchers.IO.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Context.getPrefs() =
    openPrefs()

suspend fun Context.openPrefs() = withContext(Dispatchers.IO) {
    getSharedPreferences("FLASH_CARDS_MODULE_SHARED",
        Context.MODE_PRIVATE
    )
}

suspend fun Context.isFirstSession() = withContext(Dispatchers.IO) {
    getPrefs()
        .getBoolean("KEY_FLASH_CARDS_MODULE_FIRST_SESSION", true)
}

/**
 * When the key is absent it writes true and returns true; once the key exists it writes false. So
 * the first call returns true and every later call returns false.
 */
suspend fun Context.initFirstSession() = withContext(Dispatchers.IO) {
    val prefs = getPrefs()
    val isFirst = prefs.contains("KEY_FLASH_CARDS_MODULE_FIRST_SESSION")
    prefs.edit {
        putBoolean("KEY_FLASH_CARDS_MODULE_FIRST_SESSION", !isFirst)
    }
    isFirstSession()
}

suspend fun Context.getBestScore() = withContext(Dispatchers.IO) {
    getPrefs()
        .getInt("KEY_FLASH_CARDS_MODULE_BEST_SCORE", 0)
}

suspend fun Context.setBestScore(score: Int) = withContext(Dispatchers.IO) {
    getPrefs()
        .edit {
            putInt("KEY_FLASH_CARDS_MODULE_BEST_SCORE",score)
        }
}

suspend fun Context.setBestTime(ms: Long) = withContext(Dispatchers.IO) {
    getPrefs()
        .edit {
            putLong("KEY_FLASH_CARDS_MODULE_BEST_TIME",ms)
        }
}

/**
 * Returns 3600000 ms, one hour, when no best time has been stored.
 */
suspend fun Context.getBestTime() = withContext(Dispatchers.IO) {
    getPrefs()
        .getLong("KEY_FLASH_CARDS_MODULE_BEST_TIME",3600000L)
}
