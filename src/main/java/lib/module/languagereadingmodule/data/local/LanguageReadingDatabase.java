/*
 * Declares the Room database for words and books and hands out one shared instance per process
 * through the companion.
 */
package lib.module.languagereadingmodule.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import lib.module.languagereadingmodule.data.local.dao.BookDao;
import lib.module.languagereadingmodule.data.local.dao.WordDao;

public abstract class LanguageReadingDatabase extends RoomDatabase {
    public static final LanguageReadingDatabase.Companion Companion = new LanguageReadingDatabase.Companion((DefaultConstructorMarker)null);

    public abstract WordDao wordDao();

    public abstract BookDao bookDao();

    public static LanguageReadingDatabase getInstance(Context context) {
        // A static entry that forwards to the companion, so every caller shares the same cached
        // instance.
        return Companion.getInstance(context);
    }

    public static final class Companion {
        /**
         * One database per process, opened on the first call from the application's context.
         */
        private LanguageReadingDatabase instance;

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Synchronized so that concurrent first calls build only one database; later calls return
         * the cached one and ignore the context they pass.
         */
        public final synchronized LanguageReadingDatabase getInstance(Context context) {
            if (instance == null) {
                instance = Room.databaseBuilder(context.getApplicationContext(), LanguageReadingDatabase.class, "language_reading_database").build();
            }
            return instance;
        }
    }

}
