/*
 * Supplies CreationExtras for a ViewModel lookup: an explicit extrasProducer takes priority;
 * otherwise the owner's default extras are used if it implements
 * HasDefaultViewModelProviderFactory, else CreationExtras.Empty.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val realExtrasProducer = extrasProducer
        // The owner Lazy is read only when no producer was given.
        return realExtrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
