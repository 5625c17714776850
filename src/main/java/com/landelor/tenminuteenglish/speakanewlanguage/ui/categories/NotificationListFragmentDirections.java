/*
 * Builds Navigation component directions that leave the notification list. One goes to the
 * category summary with categoryId, total and learned; the other goes to the history screen with
 * no arguments. The summary direction has the same arguments and Bundle keys as the one in
 * CategoriesFragmentDirections but a different action ID.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.categories;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ResourceIds2;

public abstract class NotificationListFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class ActionNotificationListFragmentToCategorySummaryFragment implements NavDirections {
        public final int categoryId;
        public final int total;
        public final int learned;
        /**
         * Fixed at construction and the same for every instance, so equals and hashCode leave it
         * out.
         */
        public final int actionId;

        public ActionNotificationListFragmentToCategorySummaryFragment(int categoryId, int total, int learned) {
            this.categoryId = categoryId;
            this.total = total;
            this.learned = learned;
            this.actionId = ResourceIds2.action_notificationListFragment_to_categorySummaryFragment;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, holding the three ints under their field names.
            Bundle result = new Bundle();
            result.putInt("categoryId", this.categoryId);
            result.putInt("total", this.total);
            result.putInt("learned", this.learned);
            return result;
        }

        /**
         * The instanceof check means an action from CategoriesFragmentDirections with identical
         * values is still not equal to this one.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ActionNotificationListFragmentToCategorySummaryFragment)) {
                return false;
            } else {
                final ActionNotificationListFragmentToCategorySummaryFragment action = (ActionNotificationListFragmentToCategorySummaryFragment) other;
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
            // For example, categoryId 1, total 0, learned 0 gives (1*31+0)*31+0 = 961. Large
            // values wrap around in int arithmetic.
            return (Integer.hashCode(this.categoryId) * 31 + Integer.hashCode(this.total)) * 31 + Integer.hashCode(this.learned);
        }

        @Override
        public String toString() {
            return "ActionNotificationListFragmentToCategorySummaryFragment(categoryId=" + this.categoryId + ", total=" + this.total + ", learned=" + this.learned + ")";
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
            return new ActionNotificationListFragmentToCategorySummaryFragment(categoryId, total, learned);
        }

        public final NavDirections actionToHistoryFragment() {
            // The history direction carries no arguments, so ActionOnlyNavDirections with the
            // action ID is enough.
            return new ActionOnlyNavDirections(ResourceIds2.action_notificationListFragment_to_historyFragment);
        }
    }
}
