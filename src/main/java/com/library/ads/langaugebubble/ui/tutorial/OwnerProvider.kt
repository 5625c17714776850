/*
 * Returns the wrapped scope's result cast to ModelStoreOwner; other types fail the cast.
 */
package com.library.ads.langaugebubble.ui.tutorial

import unnamed.ModelStoreOwner
import unnamed.Scope

class OwnerProvider(
    private val scope: Scope
) : Scope {
    override fun invoke(): ModelStoreOwner = scope() as ModelStoreOwner
}
