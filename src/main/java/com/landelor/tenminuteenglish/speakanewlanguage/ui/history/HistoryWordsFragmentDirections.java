/*
 * Supplies the one navigation direction out of the history words screen.
 * Companion.toFastRepeatFragment wraps an action id in an argument-free ActionOnlyNavDirections.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.history;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ResourceIds2;

public abstract class HistoryWordsFragmentDirections {

    public static final HistoryWordsFragmentDirections.Companion Companion = new HistoryWordsFragmentDirections.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        public Companion() {
        }

        public final NavDirections toFastRepeatFragment() {
            // Builds a fresh object per call, and the target screen receives no arguments through
            // it.
            return new ActionOnlyNavDirections(ResourceIds2.action_historyWordsFragment_to_fastRepeatFragment);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
