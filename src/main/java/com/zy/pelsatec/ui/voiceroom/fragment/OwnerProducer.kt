/*
 * Wraps an owner-producing lambda and calls it again on each invoke, without caching the owner.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
