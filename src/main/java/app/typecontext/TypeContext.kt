package app.typecontext

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** What a type context hangs from: another context, or a provider of a class descriptor or a receiver type. */
interface ContextParent

/** A context that stands for a type. */
interface TypeContext : ContextParent {
    val type: KotlinType
}

/** A type context made from a receiver type, under the context it hangs from. */
internal abstract class AbstractTypeContext(
    override val type: KotlinType,
    val parent: ContextParent?,
) : TypeContext
