/*
 * Builds the single Navigation component direction from the category summary screen to the
 * word-choosing screen, carrying only categoryId. Callers obtain it through the static Companion.
 * The ID is stored in the Bundle under "categoryId".
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.categories;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ResourceIds2;

public abstract class CategorySummaryFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class ActionCategorySummaryFragmentToWordsChooseFragment implements NavDirections {
        public final int categoryId;
        /**
         * Fixed at construction and the same for every instance, so equals and hashCode ignore it.
         */
        public final int actionId;

        public ActionCategorySummaryFragmentToWordsChooseFragment(int categoryId) {
            this.categoryId = categoryId;
            this.actionId = ResourceIds2.action_categorySummaryFragment_to_wordsChooseFragment;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putInt("categoryId", this.categoryId);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ActionCategorySummaryFragmentToWordsChooseFragment)) {
                return false;
            } else {
                final ActionCategorySummaryFragmentToWordsChooseFragment action = (ActionCategorySummaryFragmentToWordsChooseFragment) other;
                // Two directions are equal whenever their category IDs match.
                return this.categoryId == action.categoryId;
            }
        }

        @Override
        public int hashCode() {
            // This equals categoryId itself. For example, categoryId 7 hashes to 7.
            return Integer.hashCode(this.categoryId);
        }

        @Override
        public String toString() {
            return "ActionCategorySummaryFragmentToWordsChooseFragment(categoryId=" + this.categoryId + ")";
        }
    }

    public static final class Companion {
        public Companion() {}

        /**
         * Used only to create the static Companion field. It delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionToWordsChooseFragment(int categoryId) {
            return new ActionCategorySummaryFragmentToWordsChooseFragment(categoryId);
        }
    }
}
