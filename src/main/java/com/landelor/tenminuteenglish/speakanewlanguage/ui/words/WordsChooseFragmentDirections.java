/*
 * Describes the navigation from the word-choosing screen to the words summary screen.
 * ActionToWordsSummary carries the chosen WordSummary array and a fixed action id. NavController
 * reads both and builds the destination arguments with getArguments.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.words;

import android.os.Bundle;
import android.os.Parcelable;

import com.landelor.tenminuteenglish.speakanewlanguage.data.model.WordSummary;

import java.util.Arrays;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ResourceIds2;

public abstract class WordsChooseFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionToSummary(WordSummary[] words) {
            return new ActionToWordsSummary(words);
        }

    }

    public static final class ActionToWordsSummary implements NavDirections {
        public final int actionId;
        /**
         * Stored as given, without copying, so later changes to the array show up in getArguments.
         */
        public final WordSummary[] words;

        public ActionToWordsSummary(WordSummary[] words) {
            this.words = words;
            this.actionId = ResourceIds2.action_wordsChooseFragment_to_wordsSummaryFragment;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The "words" key must match the name the summary screen's generated args class reads.
            bundle.putParcelableArray("words", (Parcelable[]) words);
            return bundle;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionToWordsSummary)) {
                return false;
            }
            ActionToWordsSummary that = (ActionToWordsSummary) other;
            // For arrays, Intrinsics.areEqual falls back to Object.equals, which is reference
            // identity. Two actions are equal only when they share one array. hashCode hashes the
            // contents, which still gives the same value in that case.
            if (!Intrinsics.areEqual(this.words, that.words)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(this.words);
        }

        @Override
        public String toString() {
            return "ActionWordsChooseFragmentToWordsSummaryFragment(words=" + Arrays.toString(this.words) + ")";
        }
    }
}
