/*
 * Supplies the view model store of the owner that FragmentViewModels.ownerOf resolves from the
 * lazy owner.
 */
package com.library.ads.langaugebubble.ui.tutorial

import unnamed.FragmentViewModels
import unnamed.Lazy
import unnamed.ModelStore
import unnamed.ModelStoreOwner
import unnamed.Scope

class ViewModelStoreProvider(
    private val owner: Lazy<ModelStoreOwner>
) : Scope {
    override fun invoke(): ModelStore = FragmentViewModels.ownerOf(owner).viewModelStore
}
