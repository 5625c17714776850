/*
 * Defines the video-book module's Room database with one DAO each for books and words. A static,
 * synchronized getInstance caches one built database per application context. Room supplies the
 * generated subclass that creates, validates and tracks the tables behind the two abstract DAO
 * getters.
 */
package lib.module.languagevideobook.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class VideoBookDatabase extends RoomDatabase {
    /**
     * Kept empty here; instance access goes through the static getInstance method rather than this
     * holder.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Implemented by the generated subclass, which creates each DAO lazily on first call.
     */
    public abstract VideoBookDao bookDao();

    public abstract VideoWordDao wordDao();

    /** The module's one database ("video_book_database") of the application, opened on first use. */
    public static synchronized VideoBookDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilds when nothing is cached or the application context differs from the one the
        // cache was built with; synchronized stops two threads from building two databases at
        // once.
        if (instance == null || instanceContext != app) {
            instance = Room.databaseBuilder(app, VideoBookDatabase.class, "video_book_database").build();
            instanceContext = app;
        }
        return instance;
    }

    /**
     * Both statics are read and written only inside the synchronized getInstance, so they always
     * change together.
     */
    private static VideoBookDatabase instance;
    private static Context instanceContext;

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
