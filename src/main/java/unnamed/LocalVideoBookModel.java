/*
 * Holds one locally stored video book: two ids, a title, a story, source and target language
 * codes, and paths to its image, video and text files. equals, hashCode and toString all cover the
 * same nine fields, so two models are equal only when every field matches.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LocalVideoBookModel {
    /**
     * All fields are public and mutable, so changing one after the model is put in a hash-based
     * collection changes its hash and the collection may no longer find it.
     */
    public int id, bookId;


    public String imgPath, videoPath, textPath, story;


    public String title;
    public String sourceLangCode;
    public String targetLangCode;

    public LocalVideoBookModel(int id, int bookId, String title, String story, String sourceLangCode, String targetLangCode, String imgPath, String videoPath, String textPath) {
        this.id = id;
        this.bookId = bookId;
        this.title = title;
        this.story = story;
        this.sourceLangCode = sourceLangCode;
        this.targetLangCode = targetLangCode;
        this.imgPath = imgPath;
        this.videoPath = videoPath;
        this.textPath = textPath;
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

    public final String getTargetLangCode() {
        return this.targetLangCode;
    }

    public final String getTextPath() {
        return this.textPath;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVideoPath() {
        return this.videoPath;
    }

    /**
     * Compares the fields in constructor order and returns false at the first difference. Strings
     * go through Intrinsics.areEqual, which counts two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalVideoBookModel)) {
            return false;
        }
        LocalVideoBookModel localVideoBookModel = (LocalVideoBookModel) other;
        if (this.id != localVideoBookModel.id) {
            return false;
        }
        if (this.bookId != localVideoBookModel.bookId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, localVideoBookModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.story, localVideoBookModel.story)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceLangCode, localVideoBookModel.sourceLangCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetLangCode, localVideoBookModel.targetLangCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imgPath, localVideoBookModel.imgPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoPath, localVideoBookModel.videoPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textPath, localVideoBookModel.textPath)) {
            return false;
        }
        return true;
    }

    /**
     * Standard 31-multiplier hash over the same fields in the same order as equals. Example: id 1
     * and bookId 2 give (1*31+2)*31 = 1023 before the title's hash is added.
     */
    @Override
    public int hashCode() {
        int result = (Integer.hashCode(this.id) * 31 + Integer.hashCode(this.bookId)) * 31;
        String str = this.title;
        int i2 = (result + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.story;
        // Unlike the other strings, both language codes are dereferenced without a null check, so
        // they must be non-null or hashCode throws NullPointerException.
        int i3 = (((i2 + (str2 == null ? 0 : str2.hashCode())) * 31 + this.sourceLangCode.hashCode()) * 31 + this.targetLangCode.hashCode()) * 31;
        String str5 = this.imgPath;
        int i4 = (i3 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.videoPath;
        int i5 = (i4 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.textPath;
        return i5 + (str7 != null ? str7.hashCode() : 0);
    }

    /**
     * Prints every field by name, with null strings shown as "null".
     */
    @Override
    public String toString() {
        return "LocalVideoBookModel(id=" + this.id + ", bookId=" + this.bookId + ", title=" + this.title + ", story=" + this.story + ", sourceLangCode=" + this.sourceLangCode + ", targetLangCode=" + this.targetLangCode + ", imgPath=" + this.imgPath + ", videoPath=" + this.videoPath + ", textPath=" + this.textPath + ")";
    }

}
