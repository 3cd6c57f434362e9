/*
 * Returns the owner's ViewModelStore, reading the Lazy so the owner is resolved on the first call.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
