/*
 * Builds navigation requests that leave the video list screen for the language screen or the video
 * player. The Companion factory wraps arguments in NavDirections objects that carry a fixed action
 * id. getArguments copies the fields into a new Bundle each time, and equals and hashCode compare
 * field values. Two static Default helpers substitute default arguments, selected by mask bits,
 * before calling the matching factory method.
 */
package lib.module.languagevideobook.presentation.videolist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewIds5;

public abstract class VideoListDirections {

    /**
     * One shared factory; its marker constructor only delegates to the no-argument one.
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
            // mask 2 with bookId 7 gives createToLanguage(7, "movie").
            if ((mask & 1) != 0) {
                bookId = -1;
            }
            if ((mask & 2) != 0) {
                source = "movie";
            }
            return companion.createToLanguage(bookId, source);
        }
        // Uses the default source when its bit is set in mask.
        public static NavDirections createToVideoPlayerDefault(Companion companion, long videoId, String langCode, String source, int mask, Object object) {
            // Only bit 4 is tested, so videoId and langCode always pass through unchanged. Mask 4
            // turns any source into "video", while mask 0 keeps the caller's value.
            if ((mask & 4) != 0) {
                source = "video";
            }
            return companion.createToVideoPlayer(videoId, langCode, source);
        }
        public final NavDirections createToLanguage(int bookId, String source) {
            return new VideoListToLanguage(bookId, source);
        }
        public final NavDirections createToVideoPlayer(long videoId, String langCode, String source) {
            return new VideoListToVideoPlayer(videoId, langCode, source);
        }
    }

    public static final class VideoListToLanguage implements NavDirections {
        public final int actionId;
        public final int bookId;
        public final String source;
        public VideoListToLanguage(int bookId, String source) {
            this.bookId = bookId;
            this.source = source;
            // Every VideoListToLanguage names the same action id from ViewIds5, whatever its
            // arguments.
            this.actionId = ViewIds5.video_book_module_action_video_list_to_language_fragment;
        }
        @Override
        public int getActionId() {
            return this.actionId;
        }
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Writes book_id as an int and source as a string into a new Bundle; the receiving
            // side must read the same keys with matching types.
            bundle.putInt("book_id", this.bookId);
            bundle.putString("source", this.source);
            return bundle;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VideoListToLanguage)) {
                return false;
            }
            VideoListToLanguage that = (VideoListToLanguage) other;
            if (this.bookId != that.bookId) {
                return false;
            }
            // Intrinsics.areEqual handles null, so two null sources count as equal here.
            if (!Intrinsics.areEqual(this.source, that.source)) {
                return false;
            }
            return true;
        }
        @Override
        public int hashCode() {
            // Hashes bookId and then source with the 31 multiplier. source must be non-null here,
            // because source.hashCode() is called directly.
            return ((Integer.hashCode(this.bookId) * 31) + this.source.hashCode());
        }
        @Override
        public String toString() {
            return "VideoBookModuleActionVideoListToLanguageFragment(bookId=" + this.bookId + ", source=" + this.source + ")";
        }
    }

    public static final class VideoListToVideoPlayer implements NavDirections {
        public final int actionId;
        public final String langCode;
        public final String source;
        public final long videoId;
        public VideoListToVideoPlayer(long videoId, String langCode, String source) {
            this.videoId = videoId;
            this.langCode = langCode;
            this.source = source;
            this.actionId = ViewIds5.video_book_module_action_video_list_to_video_player_fragment;
        }
        @Override
        public int getActionId() {
            return this.actionId;
        }
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // video_id goes in as a long, so it must be read back with getLong; lang_code and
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
            if (!(other instanceof VideoListToVideoPlayer)) {
                return false;
            }
            VideoListToVideoPlayer that = (VideoListToVideoPlayer) other;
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
            // Uses the same 31-based scheme over videoId, langCode and source; langCode and source
            // must both be non-null to hash.
            return ((((Long.hashCode(this.videoId) * 31) + this.langCode.hashCode()) * 31) + this.source.hashCode());
        }
        @Override
        public String toString() {
            return "VideoBookModuleActionVideoListToVideoPlayerFragment(videoId=" + this.videoId + ", langCode=" + this.langCode + ", source=" + this.source + ")";
        }
    }
}
