/*
 * Builds the navigation requests that leave the songs list screen, either for the language screen
 * or for the video player. Callers use the shared Companion instance, whose factory methods wrap
 * their arguments in NavDirections objects with final fields. The navigation controller then reads
 * getActionId and getArguments from those objects. Each object fixes its action id at construction
 * and copies its fields into a new Bundle on every getArguments call. Equality is by field values,
 * so two requests with the same arguments compare equal.
 */
package lib.module.languagevideobook.presentation.songslist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewIds5;

public abstract class SongsListDirections {

    /**
     * Single shared factory; the marker constructor only delegates to the no-argument one.
     */
    public static final Companion companion = new Companion(null);
    public static final class Companion {
        public Companion() {
        }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        // Uses the default value for each argument whose bit is set in mask.
        public static NavDirections createToLanguageDefault(Companion companion, int bookId, String source, int mask, Object object) {
            // Bit 1 replaces bookId with -1 and bit 2 replaces source with "movie". For example,
            // mask 3 gives createToLanguage(-1, "movie") whatever was passed, and mask 0 keeps
            // both arguments.
            return companion.createToLanguage((mask & 1) != 0 ? -1 : bookId, (mask & 2) != 0 ? "movie" : source);
        }
        public final NavDirections createToLanguage(int bookId, String source) {
            return new SongsListToLanguage(bookId, source);
        }
        public final NavDirections createToVideoPlayer(long videoId, String langCode, String source) {
            return new SongsListToVideoPlayer(videoId, langCode, source);
        }
    }

    public static final class SongsListToLanguage implements NavDirections {
        public final int actionId;
        public final int bookId;
        public final String source;
        public SongsListToLanguage(int bookId, String source) {
            this.bookId = bookId;
            this.source = source;
            // The action id comes from ViewIds5 rather than from the caller, so every instance of
            // this class names the same navigation action.
            this.actionId = ViewIds5.video_book_module_action_songs_list_to_language_fragment;
        }
        @Override
        public int getActionId() {
            return this.actionId;
        }
        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changes a caller makes to it do not reach
            // this object. The receiver must read book_id as an int and source as a string.
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", this.bookId);
            bundle.putString("source", this.source);
            return bundle;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SongsListToLanguage)) {
                return false;
            }
            SongsListToLanguage that = (SongsListToLanguage) other;
            if (this.bookId != that.bookId) {
                return false;
            }
            // Intrinsics.areEqual handles null, so two null sources count as equal and nothing
            // throws here.
            if (!Intrinsics.areEqual(this.source, that.source)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            // source.hashCode() is called directly, so source must be non-null before the object
            // is hashed.
            return ((Integer.hashCode(this.bookId) * 31) + this.source.hashCode());
        }
        @Override
        public String toString() {
            return "VideoBookModuleActionSongsListToLanguageFragment(bookId=" + this.bookId + ", source=" + this.source + ")";
        }
    }

    public static final class SongsListToVideoPlayer implements NavDirections {
        public final int actionId;
        public final String langCode;
        public final String source;
        public final long videoId;
        public SongsListToVideoPlayer(long videoId, String langCode, String source) {
            this.videoId = videoId;
            this.langCode = langCode;
            this.source = source;
            this.actionId = ViewIds5.video_book_module_action_songs_list_to_video_player_fragment;
        }
        @Override
        public int getActionId() {
            return this.actionId;
        }
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // video_id is stored as a long, so it must be read back with getLong; lang_code and
            // source are strings.
            bundle.putLong("video_id", this.videoId);
            bundle.putString("lang_code", this.langCode);
            bundle.putString("source", this.source);
            return bundle;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SongsListToVideoPlayer)) {
                return false;
            }
            SongsListToVideoPlayer that = (SongsListToVideoPlayer) other;
            if (this.videoId != that.videoId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.langCode, that.langCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.source, that.source)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            // Combines videoId, langCode and source with the 31 multiplier, in the same order
            // equals checks them. langCode and source must both be non-null here.
            return ((((Long.hashCode(this.videoId) * 31) + this.langCode.hashCode()) * 31) + this.source.hashCode());
        }
        @Override
        public String toString() {
            return "VideoBookModuleActionSongsListToVideoPlayerFragment(videoId=" + this.videoId + ", langCode=" + this.langCode + ", source=" + this.source + ")";
        }
    }
}
