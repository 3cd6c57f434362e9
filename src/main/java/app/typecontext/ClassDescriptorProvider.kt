package app.typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

/**
 * Interface for providing the `classDescriptor` property.
 */
interface ClassDescriptorProvider : ContextParent {
    /**
     * ClassTypeHolder meets this with its constructor's classDescriptor.
     */
    val classDescriptor: ClassDescriptor
}
