/*
 * Navigation action from the bubble screen to the score screen: it carries the number of words,
 * the number of wrong answers and the two language codes. Companion.create builds the action.
 * NavDirections supplies the fixed action id and packs the four values into a Bundle for the
 * destination to read. equals and hashCode compare all four values, so two actions with the same
 * arguments are interchangeable.
 */
package com.library.ads.langaugebubble.ui.bubble;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResourceIds2;

public abstract class LangBubbleActions {
  public static final Companion Companion = new Companion(null);

  public static final class ToScoreScreenAction implements NavDirections {

    public final int wordCount;

    public final int wrongCount;
    public final String fromLang;
    public final String toLang;
    /**
     * The same action id for every instance, taken from the navigation resources; only the
     * arguments differ.
     */
    public final int actionId = ResourceIds2.lang_bubble_action_lang_bubble_bubblefragment_to_lang_bubble_scorefragment;

    @Override
    public int getActionId() {
      return this.actionId;
    }

    public ToScoreScreenAction(int wordCount, int wrongCount, @NonNull String fromLang, @NonNull String toLang) {
      this.wordCount = wordCount;
      this.wrongCount = wrongCount;
      this.fromLang = fromLang;
      this.toLang = toLang;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // The destination must read these exact keys: word_count and wrong_count as ints, and
      // fromLang and toLang as strings.
      Bundle result = new Bundle();
      result.putInt("word_count", this.wordCount);
      result.putInt("wrong_count", this.wrongCount);
      result.putString("fromLang", this.fromLang);
      result.putString("toLang", this.toLang);
      return result;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof ToScoreScreenAction)) {
        return false;
      }
      ToScoreScreenAction that = (ToScoreScreenAction) obj;
      return this.wordCount == that.wordCount && this.wrongCount == that.wrongCount && Intrinsics.areEqual(this.fromLang, that.fromLang) && Intrinsics.areEqual(this.toLang, that.toLang);
    }

    @Override // java.lang.Object
    public int hashCode() {
      return ((Integer.hashCode(this.wordCount) * 31 + Integer.hashCode(this.wrongCount)) * 31 + this.fromLang.hashCode()) * 31 + this.toLang.hashCode();
    }

    @NonNull
    @Override // java.lang.Object
    public String toString() {
      return "LangBubbleActionLangBubbleBubblefragmentToLangBubbleScorefragment(wordCount=" + this.wordCount + ", wrongCount=" + this.wrongCount + ", fromLang=" + this.fromLang + ", toLang=" + this.toLang + ")";
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    @NonNull
    public final NavDirections create(int wordCount, int wrongCount, @NonNull String fromLang, @NonNull String toLang) {
      return new ToScoreScreenAction(wordCount, wrongCount, fromLang, toLang);
    }
  }
}
