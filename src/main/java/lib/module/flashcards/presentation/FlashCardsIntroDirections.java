package lib.module.flashcards.presentation;

import unnamed.DefaultConstructorMarker;
import unnamed.NavigationAction;
import unnamed.SimpleNavigationAction;
import unnamed.ViewIds3;

/**
 * Navigation actions leaving the intro screen. The one action id must exist in the navigation
 * graph.
 */
public abstract class FlashCardsIntroDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavigationAction toGame() {
            return new SimpleNavigationAction(ViewIds3.flash_cards_action_flash_cards_flashcardsintrofragment_to_flash_cards_flashcardsgamefragment);
        }
    }
}
