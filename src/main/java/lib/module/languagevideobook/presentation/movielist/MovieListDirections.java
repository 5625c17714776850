/*
 * Builds navigation requests for the video-book movie list. The shared Companion instance makes
 * the two request types: opening a book by id and moving from the book screen to translation with
 * a book id and a source label. Each request pairs a fixed action id from ViewIds5 with a Bundle
 * under the keys "book_id" and "source", which the destination screen reads back. Equality and
 * hashing use only the argument fields, since the action id is constant per class. The book
 * request stores its id as a long, while the translation request stores an int under the same key,
 * so each destination must read the type its own request writes.
 */
package lib.module.languagevideobook.presentation.movielist;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewIds5;

public abstract class MovieListDirections {
    /**
     * Single shared factory holder; the null marker selects the synthetic constructor, which
     * defers to the plain one.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The id is passed through unchanged with no range check.
         */
        public final NavDirections toBookFragmentAction(long bookId) {
            return new ToBookFragmentAction(bookId);
        }

        // Applies the defaults (book id -1, source "movie") for the arguments flagged in the mask.
        public static /* synthetic */ NavDirections toTranslationAction$default(Companion self, int bookId, String source, int mask, Object obj) {
            if ((mask & 1) != 0) {
                bookId = -1;
            }
            if ((mask & 2) != 0) {
                source = "movie";
            }
            return self.toTranslationAction(bookId, source);
        }

        /**
         * Both arguments are passed as given; the defaults apply only through the $default helper
         * above.
         */
        public final NavDirections toTranslationAction(int bookId, String source) {
            return new ToTranslationAction(bookId, source);
        }
    }

    /**
     * Immutable request to open one book; the action id runs from the homepage fragment to the
     * book fragment.
     */
    public static final class ToBookFragmentAction implements NavDirections {
        public final int actionId = ViewIds5.video_book_module_action_video_book_module_homepagefragment_to_video_book_module_bookfragment;
        public final long bookId;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only bookId is compared; for example, two requests for book 12 are equal.
            if (obj instanceof ToBookFragmentAction) {
                return this.bookId == ((ToBookFragmentAction) obj).bookId;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.bookId);
        }

        @Override
        public String toString() {
            return "VideoBookModuleActionVideoBookModuleHomepagefragmentToVideoBookModuleBookfragment(bookId=" + this.bookId + ")";
        }

        public ToBookFragmentAction(long bookId) {
            this.bookId = bookId;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The id is written as a long, so the book screen must read "book_id" with the long
            // getter.
            bundle.putLong("book_id", this.bookId);
            return bundle;
        }
    }

    /**
     * Request to open translation for a book, carrying both the id and where the request came
     * from.
     */
    public static final class ToTranslationAction implements NavDirections {
        public final int actionId = ViewIds5.video_book_module_action_video_book_module_bookfragment_to_video_book_module_translationfragment;
        /**
         * An int, unlike the long id in ToBookFragmentAction.
         */
        public final int bookId;
        public final String source;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToTranslationAction)) {
                return false;
            }
            ToTranslationAction toTranslationAction = (ToTranslationAction) obj;
            if (this.bookId != toTranslationAction.bookId) {
                return false;
            }
            // Kotlin's areEqual compares the two source strings by value and treats two nulls as
            // equal.
            if (!Intrinsics.areEqual(this.source, toTranslationAction.source)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines both fields as 31 times the id hash plus the source hash; for bookId 3 the
            // first part is 93, and equal requests give equal sums.
            return (Integer.hashCode(this.bookId) * 31) + this.source.hashCode();
        }

        @Override
        public String toString() {
            return "VideoBookModuleActionVideoBookModuleBookfragmentToVideoBookModuleTranslationfragment(bookId=" + this.bookId + ", source=" + this.source + ")";
        }

        public ToTranslationAction(int bookId, String source) {
            this.bookId = bookId;
            this.source = source;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The int type here means the translation screen must read "book_id" with the int
            // getter; reading it as a long would not find this value.
            bundle.putInt("book_id", this.bookId);
            bundle.putString("source", this.source);
            return bundle;
        }
    }
}
