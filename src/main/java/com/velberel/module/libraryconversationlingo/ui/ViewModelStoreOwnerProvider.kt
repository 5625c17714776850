package com.velberel.module.libraryconversationlingo.ui

import androidx.lifecycle.k0_2
import kotlin.jvm.functions.Function0

/** Returns the result of [function] cast to [k0_2]. */
class ViewModelStoreOwnerProvider(private val function: Function0<*>) : Function0<k0_2> {
    /**
     * Throws if the result is null or not a k0_2.
     */
    override fun invoke() = function.invoke() as k0_2
}
