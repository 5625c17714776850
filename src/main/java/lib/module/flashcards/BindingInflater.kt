/*
 * A stateless singleton function that inflates the flash-cards main activity's view binding from
 * whatever LayoutInflater it is given.
 */
package lib.module.flashcards

import android.view.LayoutInflater
import lib.module.flashcards.databinding.FlashCardsActivityMainBinding

object BindingInflater : (@JvmSuppressWildcards LayoutInflater) -> FlashCardsActivityMainBinding {
    override fun invoke(inflater: LayoutInflater): FlashCardsActivityMainBinding {
        return FlashCardsActivityMainBinding.inflate(inflater)
    }
}
