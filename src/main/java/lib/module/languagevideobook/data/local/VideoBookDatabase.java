package lib.module.languagevideobook.data.local;

import androidx.room.RoomDatabase;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.TrackStore;
import unnamed.WordDao;

/**
 * Room database for the video book module. The generated _Impl subclass supplies both DAO
 * accessors.
 */
public abstract class VideoBookDatabase extends RoomDatabase {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    public abstract WordDao bookDao();

    public abstract TrackStore wordDao();

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
