package lib.module.languagereadingmodule.data.local;

import unnamed.BookDao;
import unnamed.ConstructorMarker;
import unnamed.RoomDatabaseBase;
import unnamed.WordDao;

/**
 * A Room database with DAOs for the word and book tables. LanguageReadingDatabase_Impl holds the
 * schema and open logic.
 */
public abstract class LanguageReadingDatabase extends RoomDatabaseBase {
    public static final LanguageReadingDatabase.Companion Companion = new LanguageReadingDatabase.Companion((ConstructorMarker)null);

    public abstract WordDao wordDao();

    public abstract BookDao bookDao();

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

}
