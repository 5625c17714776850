/*
 * Supplies the argument-free navigation action from the summary screen back to the game.
 * FlashCardsSummaryFragment calls toGame() through the shared Companion instance when the player
 * taps the action button to play again.
 */
package lib.module.flashcards.presentation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ViewIds3;

public abstract class FlashCardsSummaryDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections toGame() {
            return new ActionOnlyNavDirections(ViewIds3.flash_cards_action_flash_cards_flashcardssummaryfragment_to_flash_cards_flashcardsgamefragment);
        }
    }
}
