/*
 * Builds the navigation directions that leave the welcome screen. Companion.toBubble wraps two
 * language strings in a ToBubbleAction, and toTutorial returns a plain action with no arguments.
 * ToBubbleAction reports a fixed action id, packs both strings into a Bundle when the navigation
 * library asks for arguments, and compares by those two strings.
 */
package com.library.ads.langaugebubble.ui.welcome;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResourceIds2;

public abstract class WelcomeFragmentDirections {
    
    /**
     * Single shared factory instance; callers reach both direction builders through it.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        public Companion() {}

        /**
         * The marker is ignored; this overload only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections toBubble(String from, String to) {
            return (new ToBubbleAction(from, to));
        }

        public final NavDirections toTutorial() {
            return (new ActionOnlyNavDirections(ResourceIds2.lang_bubble_action_lang_bubble_welcomefragment_to_lang_bubble_tutorialfragment));
        }
    }

    public static final class ToBubbleAction implements NavDirections {

        @NonNull
        public final String fromLang;

        @NonNull
        public final String toLang;

        public final int actionId;
        public ToBubbleAction(String fromLang, String toLang) {
            super();
            this.fromLang = fromLang;
            this.toLang = toLang;
            // Set to the same constant in every instance, so the destination never depends on the
            // languages passed.
            this.actionId = ResourceIds2.lang_bubble_action_lang_bubble_welcomefragment_to_lang_bubble_bubblefragment;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The two codes travel under the keys "fromLang" and "toLang"; code reading this
            // bundle has to use the same keys.
            bundle.putString("fromLang", this.fromLang);
            bundle.putString("toLang", this.toLang);
            return bundle;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ToBubbleAction)) {
                return false;
            } else {
                ToBubbleAction action = (ToBubbleAction) other;
                // Equality depends only on the two language strings; actionId is not compared, and
                // it is identical for every instance anyway.
                if (!Intrinsics.areEqual(this.fromLang, action.fromLang)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.toLang, action.toLang);
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, with multiplier 31, so equal
            // actions hash equally.
            int result = this.fromLang.hashCode();
            result = result * 31 + this.toLang.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "LangBubbleActionLangBubbleWelcomefragmentToLangBubbleBubblefragment(fromLang=" + fromLang + ", toLang=" + toLang
                    + ")";
        }
    }
}
