/*
 * Provides one process-wide Room database holding message templates, themes and downloaded themes,
 * with a DAO accessor for each; callers obtain it only through getDatabase.
 */
package lib.module.customkeyboardmodule.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import lib.module.customkeyboardmodule.data.local.dao.DownloadedThemeDao
import lib.module.customkeyboardmodule.data.local.dao.MessageTemplateDao
import lib.module.customkeyboardmodule.data.local.dao.ThemeDao

abstract class CustomKeyboardDatabase : RoomDatabase() {

    companion object {
        @Volatile
        private var instance: CustomKeyboardDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once built, and the second
         * check inside synchronized stops two threads that both saw null from building two
         * databases; the application context avoids holding an Activity.
         */
        fun getDatabase(context: Context): CustomKeyboardDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, CustomKeyboardDatabase::class.java, "custom_keyboard_db")
                .build().also { instance = it }
        }
    }
    abstract fun messageTemplateDao(): MessageTemplateDao
    abstract fun themeDao(): ThemeDao
    abstract fun downloadedThemeDao(): DownloadedThemeDao

}
