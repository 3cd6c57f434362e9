/*
 * Chooses the ViewModelProvider.Factory: the owner's default factory when it implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the lazy owner on the first call.
        val owner = ownerDelegate.value
        val ownerProvider = if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory else null
        return ownerProvider ?: fragment.defaultViewModelProviderFactory
    }
}
