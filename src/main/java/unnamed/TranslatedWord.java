/*
 * Value record for a vocabulary word and its translation, with learned and know flags and an
 * optional image. The constructor rejects a null id, word or translated value, and equals and
 * hashCode cover all seven fields. getImageUrl derives an image address from the host returned by
 * Domains.getHost and the word id, but only when hasImage is set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TranslatedWord {
    public final String id;

    public final int wordId;

    public final String word;
    public final String translated;

    public final boolean hasImage;
    public final boolean learned;
    public final boolean know;

    public TranslatedWord(String id, int wordId, String word, String translated,
                          boolean hasImage, boolean learned, boolean know) {
        // Calling getClass on a null reference throws NullPointerException, so these three calls
        // act as null checks before any field is assigned.
        id.getClass();
        word.getClass();
        translated.getClass();
        this.id = id;
        this.wordId = wordId;
        this.word = word;
        this.translated = translated;
        this.hasImage = hasImage;
        this.learned = learned;
        this.know = know;
    }

    public final boolean hasImage() {
        return hasImage;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Returns null when hasImage is false. Otherwise it replaces the secure www host prefix with a
     * cdn one (case-sensitive, left unchanged if absent) and appends an images path ending in the
     * wordId plus .jpg; for example, wordId 42 ends in 42.jpg.
     */
    public final String getImageUrl() {
        if (!hasImage) {
            return null;
        }
        return StringsKt.replace(Domains.getHost(), "https://www", "https://cdn", false) + "/storage/hunter_10_min_language/images/" + this.wordId + ".jpg";
    }

    public final boolean getKnow() {
        return this.know;
    }

    public final boolean getLearned() {
        return this.learned;
    }

    public final String getTranslated() {
        return this.translated;
    }

    public final String getWord() {
        return this.word;
    }

    public final int getWordId() {
        return this.wordId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TranslatedWord)) {
            return false;
        }
        TranslatedWord translatedWord = (TranslatedWord) other;
        // Compares id, wordId, word, translated, hasImage and learned first; know decides the
        // result only when all of those match.
        if (!Intrinsics.areEqual(this.id, translatedWord.id) || this.wordId != translatedWord.wordId || !Intrinsics.areEqual(this.word, translatedWord.word) || !Intrinsics.areEqual(this.translated, translatedWord.translated) || this.hasImage != translatedWord.hasImage || this.learned != translatedWord.learned) {
            return false;
        }
        return this.know == translatedWord.know;
    }

    /**
     * The fold runs in declaration order with multiplier 31, matching the fields equals uses. The
     * String fields cannot be null here because the constructor checks them.
     */
    public int hashCode() {
        // Calculate hash code using all fields
        return (((((((id.hashCode() * 31 + Integer.hashCode(wordId)) * 31 + word.hashCode()) * 31
                + translated.hashCode()) * 31 + Boolean.hashCode(hasImage)) * 31)
                + Boolean.hashCode(learned)) * 31) + Boolean.hashCode(know);
    }


    public String toString() {
        return "TranslatedWord(" +
                "id=" + id + ", " +
                "wordId=" + wordId + ", " +
                "word=" + word + ", " +
                "translated=" + translated + ", " +
                "hasImage=" + hasImage + ", " +
                "learned=" + learned + ", " +
                "know=" + know + ")";

    }
}
