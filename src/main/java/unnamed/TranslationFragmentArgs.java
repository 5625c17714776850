/*
 * Navigation arguments for a translation screen: a book id and a source string, built from a
 * Bundle through Companion.fromBundle. fromBundle substitutes defaults for missing keys and
 * rejects an explicit null source. The constructor itself also requires a non-null source.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TranslationFragmentArgs implements NavArgs {
    public final int bookId;
    public final String source;

    public static final Companion Companion = new Companion(null);

    public TranslationFragmentArgs(int bookId, String source) {
        // getClass throws NullPointerException when source is null, so a null source never reaches
        // the field.
        source.getClass();
        this.bookId = bookId;
        this.source = source;
    }

    public static final TranslationFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public final String getSource() {
        return this.source;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TranslationFragmentArgs)) {
            return false;
        }
        TranslationFragmentArgs translationFragmentArgs = (TranslationFragmentArgs) other;
        if (this.bookId != translationFragmentArgs.bookId || !Intrinsics.areEqual(this.source, translationFragmentArgs.source)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (Integer.hashCode(this.bookId) * 31) + this.source.hashCode();
    }

    public String toString() {
        return "TranslationFragmentArgs(bookId=" + this.bookId + ", source=" + this.source + ')';
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final TranslationFragmentArgs fromBundle(Bundle bundle) {
            String str;
            bundle.getClass();
            // Sets this class's class loader on the bundle before any value is read from it.
            bundle.setClassLoader(TranslationFragmentArgs.class.getClassLoader());
            // Default used when the key is absent, so a missing book_id yields bookId -1.
            int bookId = -1;
            if (bundle.containsKey("book_id")) {
                bookId = bundle.getInt("book_id");
            }
            // A present key holding null throws IllegalArgumentException, while an absent key
            // falls back to the default source.
            if (bundle.containsKey("source")) {
                str = bundle.getString("source");
                if (str == null) {
                    throw new IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.");
                }
            } else {
                str = "movie";
            }
            return new TranslationFragmentArgs(bookId, str);
        }
    }
}
