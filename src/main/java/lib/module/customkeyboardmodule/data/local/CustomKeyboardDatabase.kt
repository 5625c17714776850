package lib.module.customkeyboardmodule.data.local

import androidx.room.RoomDatabase
import dao.DownloadedThemeDao
import dao.KeyboardDao
import dao.LocalThemeDao

/**
 * Room generates the concrete subclass, and each abstract getter exposes one DAO from it.
 */
abstract class CustomKeyboardDatabase : RoomDatabase() {

    companion object
    abstract fun keyboardDao(): KeyboardDao
    abstract fun localThemeDao(): LocalThemeDao
    abstract fun messageTemplateDao(): DownloadedThemeDao

}
