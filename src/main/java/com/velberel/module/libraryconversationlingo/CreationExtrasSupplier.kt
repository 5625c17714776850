/*
 * Supplies ViewModel creation extras on demand.
 */
package com.velberel.module.libraryconversationlingo

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val getter: Function0<CreationExtras>?,
    private val owner: Lazy<*>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Getter result first, then the owner's default extras, then Empty; an owner that is not a
        // ViewModelStoreOwner fails the cast.
        return getter?.invoke() ?: ((owner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
