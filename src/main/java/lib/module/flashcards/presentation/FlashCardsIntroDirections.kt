package lib.module.flashcards.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import unnamed.ViewIds3

/**
 * Navigation actions leaving the intro screen. The one action id must exist in the navigation
 * graph.
 */
class FlashCardsIntroDirections private constructor() {
    companion object {
        fun toGame(): NavDirections =
            ActionOnlyNavDirections(ViewIds3.flash_cards_action_flash_cards_flashcardsintrofragment_to_flash_cards_flashcardsgamefragment)
    }
}
