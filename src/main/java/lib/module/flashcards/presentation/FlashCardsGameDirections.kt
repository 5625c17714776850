package lib.module.flashcards.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import unnamed.ViewIds3

/**
 * Navigation actions leaving the game screen. Each call returns a fresh action wrapping one action
 * id, and that id must exist in the navigation graph.
 */
class FlashCardsGameDirections private constructor() {
    companion object {
        fun toAllWords(): NavDirections =
            ActionOnlyNavDirections(ViewIds3.flash_cards_action_flash_cards_flashcardsgamefragment_to_flash_cards_flashcardsallwordsfragment)

        fun toIntro(): NavDirections =
            ActionOnlyNavDirections(ViewIds3.flash_cards_action_flash_cards_flashcardsgamefragment_to_flash_cards_flashcardsintrofragment)

        /**
         * Used when a round ends, leading to the summary screen that reads the shared result.
         */
        fun toSummary(): NavDirections =
            ActionOnlyNavDirections(ViewIds3.flash_cards_action_flash_cards_flashcardsgamefragment_to_flash_cards_flashcardssummaryfragment)
    }
}
