/*
 * Builds the navigation request that moves from the score screen to the bubble screen and carries
 * a source and a target language string. Companion.toBubble is the entry point. It returns a
 * ScoreToBubbleAction whose action id and argument bundle are read by the navigation library when
 * the action runs.
 */
package com.library.ads.langaugebubble.ui.score;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import com.library.ads.langaugebubble.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScoreFragmentDirections {

    public static final Companion Companion = new Companion(null);

    public static final class ScoreToBubbleAction implements NavDirections {
        public final int actionId;
        public final String fromLang;

        public final String toLang;

        public ScoreToBubbleAction(String fromLang, String toLang) {
            // getClass() works as a null check: a null argument throws NullPointerException before
            // any field is set.
            fromLang.getClass();
            this.fromLang = fromLang;
            toLang.getClass();
            this.toLang = toLang;
            this.actionId = R.id.lang_bubble_action_lang_bubble_scorefragment_to_lang_bubble_bubblefragment;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call. The destination must read the exact keys
            // "fromLang" and "toLang".
            Bundle bundle = new Bundle();
            bundle.putString("fromLang", this.fromLang);
            bundle.putString("toLang", this.toLang);
            return bundle;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ScoreToBubbleAction)) {
                return false;
            }
            ScoreToBubbleAction other = (ScoreToBubbleAction) obj;
            // Equality depends only on the two language strings. actionId is the same constant for
            // every instance, so it is not compared.
            if (!Intrinsics.areEqual(this.fromLang, other.fromLang)) {
                return false;
            }
            if (Intrinsics.areEqual(this.toLang, other.toLang)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the hashes as 31 * hash(fromLang) + hash(toLang), which is consistent with
            // equals.
            return (this.fromLang.hashCode() * 31) + this.toLang.hashCode();
        }

        @Override
        public String toString() {
            return "LangBubbleActionLangBubbleScorefragmentToLangBubbleBubblefragment(fromLang=" + this.fromLang + ", toLang=" + this.toLang + ")";
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections toBubble(String fromLang, String toLang) {
            fromLang.getClass();
            toLang.getClass();
            return new ScoreToBubbleAction(fromLang, toLang);
        }
    }
}
