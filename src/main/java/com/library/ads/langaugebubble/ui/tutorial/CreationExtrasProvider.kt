/*
 * Supplies view model creation extras, preferring a given scope's result, then the owner's default
 * extras, then the empty set.
 */
package com.library.ads.langaugebubble.ui.tutorial

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import unnamed.FragmentViewModels
import unnamed.Lazy
import unnamed.ModelCreationExtras
import unnamed.ModelStoreOwner
import unnamed.Scope

class CreationExtrasProvider(
    private val scope: Scope?,
    private val owner: Lazy<ModelStoreOwner>
) : Scope {
    override fun invoke(): ModelCreationExtras {
        scope?.let {
            (it() as ModelCreationExtras?)?.let { extras -> return extras }
        }
        val ownerVal = FragmentViewModels.ownerOf(owner)
        return if (ownerVal is HasDefaultViewModelProviderFactory) {
            ownerVal.defaultViewModelCreationExtras
        } else {
            ModelCreationExtras.Empty
        }
    }
}
