/*
 * Builds Navigation component directions that leave the categories screen. One goes to the
 * category summary and carries categoryId, total and learned; the other goes to the notification
 * list with no arguments. Callers use the static Companion, which returns NavDirections for a
 * NavController. Each argument is stored in the Bundle under its field name.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.categories;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ResourceIds2;

/**
 * Declared abstract and holds only static members, so it is never instantiated.
 */
public abstract class CategoriesFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class ActionCategoriesFragmentToCategorySummaryFragment implements NavDirections {
        public final int categoryId;
        public final int total;
        public final int learned;
        /**
         * The action ID is fixed at construction and is the same for every instance, so equals and
         * hashCode leave it out.
         */
        public final int actionId;

        public ActionCategoriesFragmentToCategorySummaryFragment(int categoryId, int total, int learned) {
            this.categoryId = categoryId;
            this.total = total;
            this.learned = learned;
            this.actionId = ResourceIds2.action_categoriesFragment_to_categorySummaryFragment;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changes to a returned Bundle never affect
            // this object.
            Bundle result = new Bundle();
            result.putInt("categoryId", this.categoryId);
            result.putInt("total", this.total);
            result.putInt("learned", this.learned);
            return result;
        }

        /**
         * Equal only to another instance of this exact class with the same three arguments.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ActionCategoriesFragmentToCategorySummaryFragment)) {
                return false;
            } else {
                final ActionCategoriesFragmentToCategorySummaryFragment action = (ActionCategoriesFragmentToCategorySummaryFragment) other;
                if (this.categoryId != action.categoryId) {
                    return false;
                } else if (this.total != action.total) {
                    return false;
                } else {
                    return this.learned == action.learned;
                }
            }
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the value itself. For example, categoryId 2, total 10,
            // learned 3 gives (2*31+10)*31+3 = 2235. Large values wrap around in int arithmetic.
            return (Integer.hashCode(this.categoryId) * 31 + Integer.hashCode(this.total)) * 31 + Integer.hashCode(this.learned);
        }

        @Override
        public String toString() {
            return "ActionCategoriesFragmentToCategorySummaryFragment(categoryId=" + this.categoryId + ", total=" + this.total + ", learned=" + this.learned + ")";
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

        public final NavDirections actionToCategorySummaryFragment(int categoryId, int total, int learned) {
            return new ActionCategoriesFragmentToCategorySummaryFragment(categoryId, total, learned);
        }

        public final NavDirections actionToNotificationListFragment() {
            return new ActionOnlyNavDirections(ResourceIds2.action_categoriesFragment_to_notificationListFragment);
        }
    }
}
