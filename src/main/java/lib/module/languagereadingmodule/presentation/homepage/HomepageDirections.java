/*
 * Builds navigation requests (NavDirections) for the reading module's screens. The shared
 * Companion instance is the entry point: each factory method wraps a book id in a small value
 * class or returns an argument-free action. Each value class pairs a fixed action id from ViewIds4
 * with a Bundle that carries the book id under "book_id" as a long, which the destination screen
 * reads back. Two requests with the same class and book id are equal and hash alike.
 */
package lib.module.languagereadingmodule.presentation.homepage;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ViewIds4;

public abstract class HomepageDirections {
    /**
     * Single shared holder of the factory methods; callers go through this field rather than
     * constructing Companion themselves.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is always passed as null here and only selects this overload, which
         * delegates to the no-argument constructor.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The id is passed through unchanged; no range check is made, so a caller must supply a
         * real book id.
         */
        public final NavDirections toBookFragmentAction(long bookId) {
            return new ToBookFragmentAction(bookId);
        }

        // Applies the default book id of -1 when bit 0 of the mask is set.
        public static /* synthetic */ NavDirections toTranslationAction$default(Companion self, long bookId, int mask, Object obj) {
            if ((mask & 1) != 0) {
                bookId = -1;
            }
            return self.toTranslationAction(bookId);
        }

        /**
         * The returned action uses the book-fragment-to-translation-fragment action id, so the
         * navigation graph must allow it from wherever it is fired.
         */
        public final NavDirections toTranslationAction(long bookId) {
            return new ToBookTranslationAction(bookId);
        }

        /**
         * No Bundle arguments are needed, so the library's action-only directions type is used
         * instead of a custom class.
         */
        public final NavDirections toLearnFragmentAction() {
            return new ActionOnlyNavDirections(ViewIds4.language_reading_module_action_language_reading_module_homepagefragment_to_language_reading_module_learnfragment);
        }
    }

    /**
     * Immutable request to open one book; the actionId field is the same for every instance, so
     * bookId alone decides identity.
     */
    public static final class ToBookFragmentAction implements NavDirections {
        public final int actionId = ViewIds4.language_reading_module_action_language_reading_module_homepagefragment_to_language_reading_module_bookfragment;
        public final long bookId;

        /**
         * Compares only bookId, since actionId cannot differ between two instances of this class;
         * for example, two requests for book 7 are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof ToBookFragmentAction) {
                return this.bookId == ((ToBookFragmentAction) obj).bookId;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes only bookId, which keeps it consistent with equals.
            return Long.hashCode(this.bookId);
        }

        @Override
        public String toString() {
            return "LanguageReadingModuleActionLanguageReadingModuleHomepagefragmentToLanguageReadingModuleBookfragment(bookId=" + this.bookId + ")";
        }

        public ToBookFragmentAction(long bookId) {
            this.bookId = bookId;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        /**
         * A new Bundle is built on each call, so a caller that changes it does not affect later
         * calls; the receiving screen must read "book_id" as a long.
         */
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putLong("book_id", this.bookId);
            return bundle;
        }
    }

    /**
     * Same shape as ToBookFragmentAction, differing only in its action id and toString label.
     */
    public static final class ToBookTranslationAction implements NavDirections {
        public final int actionId = ViewIds4.language_reading_module_action_language_reading_module_bookfragment_to_language_reading_module_translationfragment;
        public final long bookId;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof ToBookTranslationAction) {
                return this.bookId == ((ToBookTranslationAction) obj).bookId;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.bookId);
        }

        @Override
        public String toString() {
            return "LanguageReadingModuleActionLanguageReadingModuleBookfragmentToLanguageReadingModuleTranslationfragment(bookId=" + this.bookId + ")";
        }

        public ToBookTranslationAction(long bookId) {
            this.bookId = bookId;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            // Stores the id under the same "book_id" key and long type as the book action, so one
            // reader on the destination side serves both.
            Bundle bundle = new Bundle();
            bundle.putLong("book_id", this.bookId);
            return bundle;
        }
    }
}
