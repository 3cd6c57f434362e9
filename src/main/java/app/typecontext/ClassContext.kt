/*
 * Pairs a class descriptor with a receiver type and optional parent on top of AbstractTypeContext.
 * toString shows the inherited type together with the descriptor.
 */
package app.typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Description of context induced by classDescriptor.
 */
internal class ClassContext(
    val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    parent: ContextParent?,
) : AbstractTypeContext(receiverType, parent), TypeContext {

    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
