package app.typecontext

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Interface for providing the receiver type.
 */
interface ReceiverTypeProvider : ContextParent {
    /**
     * Implementers expose the receiver type through the ContextParent hierarchy.
     */
    val receiverType: KotlinType
}
