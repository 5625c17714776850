/*
 * Returns the lazy owner's ViewModelStore on each call; the owner must be a ViewModelStoreOwner.
 */
package com.velberel.module.libraryconversationlingo

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(
    private val owner: Lazy<*>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
