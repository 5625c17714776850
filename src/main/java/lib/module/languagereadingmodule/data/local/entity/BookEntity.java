/*
 * Holds one stored book's seven field values and compares them by value. equals checks the two
 * ints first and then the five strings. hashCode folds the same fields in the same order with
 * multiplier 31. toString prints every field in constructor order.
 */
package lib.module.languagereadingmodule.data.local.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder for a stored book. equals and hashCode both cover all seven fields, so a field
 * added to one must be added to the other.
 */
public final class BookEntity {

    /**
     * Singleton instance; the nested class declares only constructors, and the marker constructor
     * just delegates to the no-argument one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * All fields are public and writable, and hashCode reads them directly, so leave them
     * unchanged while an instance is a key in a hash-based collection.
     */
    public int bookId;
    public int id;
    public String imgPath;
    public String sourceLangCode;
    public String story;
    public String targetLangCode;
    public String title;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * The argument order is id, bookId, title, story, sourceLangCode, targetLangCode, imgPath.
     * Swapping the two ints or any two strings still compiles.
     */
    public BookEntity(int i, int i2, String str, String str2, String str3, String str4, String str5) {
        this.id = i;
        this.bookId = i2;
        this.title = str;
        this.story = str2;
        this.sourceLangCode = str3;
        this.targetLangCode = str4;
        this.imgPath = str5;
    }

    public final int getBookId() {
        return this.bookId;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImgPath() {
        return this.imgPath;
    }

    public final String getSourceLangCode() {
        return this.sourceLangCode;
    }

    public final String getStory() {
        return this.story;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookEntity)) {
            return false;
        }
        BookEntity bookEntity = (BookEntity) obj;
        // The int fields are compared with != before any string work, so mismatched ids fail
        // quickly.
        if (this.id != bookEntity.id) {
            return false;
        }
        if (this.bookId != bookEntity.bookId) {
            return false;
        }
        Object obj3 = this.title;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to String.equals.
        if (!Intrinsics.areEqual(obj3, bookEntity.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.story,  bookEntity.story)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceLangCode,  bookEntity.sourceLangCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetLangCode,  bookEntity.targetLangCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imgPath,  bookEntity.imgPath)) {
            return false;
        }
        return true;
    }

    public final String getTargetLangCode() {
        return this.targetLangCode;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so id=1 and bookId=2 give 1*31+2=33 before
        // the strings are mixed in.
        int hashCode = (Integer.hashCode(this.id) * 31) + Integer.hashCode(this.bookId);
        String str = this.title;
        String str2 = this.story;
        // title and story map null to 0, but sourceLangCode and targetLangCode are dereferenced,
        // so both must be non-null or this throws NullPointerException.
        hashCode = ((((((((hashCode * 31) + (str == null ? 0 : str.hashCode())) * 31) + (str2 == null ? 0 : str2.hashCode())) * 31) + this.sourceLangCode.hashCode()) * 31) + this.targetLangCode.hashCode()) * 31;
        String str3 = this.imgPath;
        return hashCode + (str3 == null ? 0 : str3.hashCode());
    }

    @Override
    public String toString() {
        int i = this.id;
        int i2 = this.bookId;
        String str = this.title;
        String str2 = this.story;
        String str3 = this.sourceLangCode;
        // With id=1 and bookId=2, the output begins "BookEntity(id=1, bookId=2, title=" and null
        // strings print as "null".
        return "BookEntity(id=" + i + ", bookId=" + i2 + ", title=" + str + ", story=" + str2 + ", sourceLangCode=" + str3 + ", targetLangCode=" + this.targetLangCode + ", imgPath=" + this.imgPath + ")";
    }
}
