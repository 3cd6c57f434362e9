/*
 * Wraps a class descriptor and exposes its default type as the context type. Equality and hashing
 * use only the descriptor.
 */
package app.typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

internal open class ClassTypeHolder(final override val classDescriptor: ClassDescriptor, parent: ClassTypeHolder?) : TypeContext,
    ClassDescriptorProvider {
    /**
     * This is the direct parent when one is given, otherwise this holder.
     */
    val root = parent ?: this
    val descriptor = classDescriptor
    /**
     * Read from defaultType on every access, not stored.
     */
    override val type: SimpleType
        get() = classDescriptor.defaultType

    /**
     * Holders with different parents are equal when their descriptors match, which keeps this
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassTypeHolder)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$type}"
    }
}
