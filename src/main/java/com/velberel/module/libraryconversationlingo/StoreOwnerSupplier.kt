/*
 * Returns the getter's result as a ViewModelStoreOwner, recomputed per call; other types throw
 * ClassCastException.
 */
package com.velberel.module.libraryconversationlingo

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(private val getter: Function0<Any?>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return getter() as ViewModelStoreOwner
    }
}
