/*
 * Builds the navigation directions for leaving the game screen, one factory per target action id
 * from ViewIds3. Each call returns a new ActionOnlyNavDirections that carries no arguments.
 */
package lib.module.flashcards.presentation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ViewIds3;

public abstract class FlashCardsGameDirections {
    /**
     * Single shared instance: callers reach the factories as
     * FlashCardsGameDirections.Companion.toX() rather than through static methods.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this overload only delegates to the no-argument
         * constructor so the static field can be built with null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections toAllWords() {
            return new ActionOnlyNavDirections(ViewIds3.flash_cards_action_flash_cards_flashcardsgamefragment_to_flash_cards_flashcardsallwordsfragment);
        }

        public final NavDirections toIntro() {
            return new ActionOnlyNavDirections(ViewIds3.flash_cards_action_flash_cards_flashcardsgamefragment_to_flash_cards_flashcardsintrofragment);
        }

        public final NavDirections toSummary() {
            return new ActionOnlyNavDirections(ViewIds3.flash_cards_action_flash_cards_flashcardsgamefragment_to_flash_cards_flashcardssummaryfragment);
        }
    }
}
