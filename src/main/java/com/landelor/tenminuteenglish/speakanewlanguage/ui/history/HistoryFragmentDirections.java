/*
 * Supplies navigation directions out of the history screen. Companion.toHistoryWordsFragment wraps
 * one action id in an ActionOnlyNavDirections, which carries no arguments.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.history;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ResourceIds2;

public abstract class HistoryFragmentDirections {

    public static final HistoryFragmentDirections.Companion Companion = new HistoryFragmentDirections.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        public Companion() {
        }

        public final NavDirections toHistoryWordsFragment() {
            // A new directions object is built on each call from the fixed action id.
            return new ActionOnlyNavDirections(ResourceIds2.action_historyFragment_to_historyWordsFragment);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
