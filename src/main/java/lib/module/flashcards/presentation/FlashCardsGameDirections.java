package lib.module.flashcards.presentation;

import unnamed.DefaultConstructorMarker;
import unnamed.NavigationAction;
import unnamed.SimpleNavigationAction;
import unnamed.ViewIds3;

/**
 * Navigation actions leaving the game screen. Each call returns a fresh action wrapping one action
 * id, and that id must exist in the navigation graph.
 */
public abstract class FlashCardsGameDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavigationAction toAllWords() {
            return new SimpleNavigationAction(ViewIds3.flash_cards_action_flash_cards_flashcardsgamefragment_to_flash_cards_flashcardsallwordsfragment);
        }

        public final NavigationAction toIntro() {
            return new SimpleNavigationAction(ViewIds3.flash_cards_action_flash_cards_flashcardsgamefragment_to_flash_cards_flashcardsintrofragment);
        }

        /**
         * Used when a round ends, leading to the summary screen that reads the shared result.
         */
        public final NavigationAction toSummary() {
            return new SimpleNavigationAction(ViewIds3.flash_cards_action_flash_cards_flashcardsgamefragment_to_flash_cards_flashcardssummaryfragment);
        }
    }
}
