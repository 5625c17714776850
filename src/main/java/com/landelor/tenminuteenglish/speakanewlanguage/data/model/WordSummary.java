/*
 * Immutable record of a word, holding its id, numeric wordId, word text and translation, that can
 * be passed between Android components as a Parcelable. writeToParcel and WordSummaryCreator must
 * use the same field order: string, int, string, string. If one side is reordered and not the
 * other, values end up in the wrong fields without any error.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public final class WordSummary implements Parcelable {
    public static final Parcelable.Creator<WordSummary> CREATOR = new WordSummaryCreator();
    private final String id;
    private final int wordId;
    private final String word;
    private final String translated;

    public WordSummary(String id, int wordId, String word, String translated) {
        this.id = id;
        this.wordId = wordId;
        this.word = word;
        this.translated = translated;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getId() {
        return id;
    }

    public final String getTranslated() {
        return translated;
    }

    public final String getWord() {
        return word;
    }

    public final int getWordId() {
        return wordId;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(wordId);
        dest.writeString(word);
        dest.writeString(translated);
    }

    public static final class WordSummaryCreator implements Parcelable.Creator {
        @Override
        public final WordSummary createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads follow the write order exactly.
            // The constructor parameter order must stay id, wordId, word, translated.
            return new WordSummary(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public final WordSummary[] newArray(int size) {
            return new WordSummary[size];
        }
    }
}
