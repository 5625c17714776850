/*
 * Caches a Room database named "word_database" in a volatile static field and builds it lazily
 * through the nested Companion on first request. The DAO accessor, getDao, is supplied by the
 * generated subclass.
 */
package lib.module.core.database;

import android.content.Context;

import unnamed.DefaultConstructorMarker;
import unnamed.Room;
import unnamed.RoomDatabase;
import unnamed.WordDao;

public abstract class AppDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion(null);
    /**
     * Volatile, so a database published by one thread inside the lock is seen fully built by
     * threads that read it without locking.
     */
    public static volatile AppDatabase instance = null;

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Returns the cached database, building it on first use.
        public final AppDatabase getDatabase(Context context) {
            AppDatabase appDatabase;
            AppDatabase ins = getInstance();
            if (ins == null) {
                // Second check under the lock: two threads that both saw null before locking still
                // end up with one database, because the later one finds the instance the first one
                // stored.
                synchronized (this) {
                    appDatabase = getInstance();
                    if (appDatabase == null) {
                        Context applicationContext = context.getApplicationContext();
                        AppDatabase created = (AppDatabase) Room.databaseBuilder(applicationContext, AppDatabase.class, "word_database").e().build();
                        setInstance(created);
                        appDatabase = created;
                    }
                }
                return appDatabase;
            }
            return ins;
        }
    }

    public static final AppDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(AppDatabase appDatabase) {
        instance = appDatabase;
    }

    public abstract WordDao getDao();
}
