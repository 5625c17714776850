/*
 * Supplies the argument-free navigation action from the intro screen to the game screen. Callers
 * reach it through the shared Companion instance, and toGame() creates new ActionOnlyNavDirections
 * on every call.
 */
package lib.module.flashcards.presentation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.ViewIds3;

public abstract class FlashCardsIntroDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections toGame() {
            return new ActionOnlyNavDirections(ViewIds3.flash_cards_action_flash_cards_flashcardsintrofragment_to_flash_cards_flashcardsgamefragment);
        }
    }
}
