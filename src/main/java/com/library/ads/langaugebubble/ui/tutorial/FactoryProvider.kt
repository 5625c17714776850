/*
 * Supplies the view model factory: the owner's default factory when the owner resolved through
 * FragmentViewModels.ownerOf implements HasDefaultViewModelProviderFactory, and the fragment's own
 * default factory for any other owner.
 */
package com.library.ads.langaugebubble.ui.tutorial

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import unnamed.FragmentViewModels
import unnamed.Lazy
import unnamed.ModelStoreOwner
import unnamed.Scope

class FactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ModelStoreOwner>
) : Scope {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerVal = FragmentViewModels.ownerOf(owner)
        return (if (ownerVal is HasDefaultViewModelProviderFactory) {
            ownerVal.defaultViewModelProviderFactory
        } else null)
            ?: fragment.defaultViewModelProviderFactory
    }
}
