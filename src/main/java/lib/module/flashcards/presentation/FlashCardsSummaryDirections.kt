package lib.module.flashcards.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import unnamed.ViewIds3

/**
 * Navigation actions leaving the summary screen. toGame backs the try-again button, and its id
 * must exist in the graph.
 */
class FlashCardsSummaryDirections private constructor() {
    companion object {
        fun toGame(): NavDirections =
            ActionOnlyNavDirections(ViewIds3.flash_cards_action_flash_cards_flashcardssummaryfragment_to_flash_cards_flashcardsgamefragment)
    }
}
