/*
 * Looks up V_2.a(owner) on each call and returns its viewModelStore, never caching the store.
 */
package com.velberel.module.libraryconversationlingo.ui

import D9.j_2
import androidx.fragment.app.V_2
import androidx.lifecycle.j0_2
import kotlin.jvm.functions.Function0

/** Returns [j0_2] of the [owner]. */
class ViewModelStoreProvider(private val owner: j_2) : Function0<j0_2> {
    override fun invoke(): j0_2 = V_2.a(owner).viewModelStore
}
