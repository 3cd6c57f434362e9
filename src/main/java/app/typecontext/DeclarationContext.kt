/*
 * Pairs a declaration descriptor with a receiver type and optional parent on top of
 * AbstractTypeContext.
 */
package app.typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Description of context induced by declarationDescriptor.
 */
internal class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    parent: ContextParent?,
) : AbstractTypeContext(receiverType, parent), TypeContext {
    /**
     * Unlike ClassContext, this text leaves out the type.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
