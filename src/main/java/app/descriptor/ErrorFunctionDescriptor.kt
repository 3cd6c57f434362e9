/*
 * Builds a fixed placeholder function descriptor in Kotlin reflection's descriptor model. It
 * carries the special error-function name and an error return type. Setup happens once in init,
 * and after that the instance never changes. Every copy path overridden here returns this same
 * object: copy, createSubstitutedCopy, and the builder from newCopyBuilder. Overridden descriptors
 * passed in are ignored, user data lookups always return null, and isSuspend is always false.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

/**
 * The superclass gets no original, an empty annotation list, the DECLARATION kind and no source
 * element, so the descriptor is tied to no real declaration.
 */
class ErrorFunctionDescriptor(
        containingDeclaration: DeclarationDescriptor
) : SimpleFunctionDescriptorImpl(
        containingDeclaration, null, AnnotationsImpl(emptyList()),
        Name.special(ErrorEntity.ERROR_FUNCTION.debugText),
        CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE
) {

    /**
     * There are no receivers and the parameter lists are empty. The return type is an error type
     * of kind RETURN_TYPE_FOR_FUNCTION, modality is OPEN, and visibility is
     * DescriptorVisibilities.PUBLIC.
     */
    init {
        // Runs during construction, so the return type, modality and visibility are set before any
        // caller can read them.
        initialize(
                null, null,
                emptyList(), emptyList(),
                emptyList(),
                ErrorUtils.createErrorType(ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION),
                Modality.OPEN,
                DescriptorVisibilities.PUBLIC
        )
    }

    /**
     * Fixed to false, so the placeholder is never treated as a suspend function.
     */
    override fun isSuspend(): Boolean {
        return false
    }

    /**
     * The argument is discarded, so this descriptor never records any overridden members, whatever
     * the caller passes.
     */
    override fun setOverriddenDescriptors(overriddenDescriptors: MutableCollection<out CallableMemberDescriptor>) {
    }

    /**
     * Returns null for every key, so a lookup of attached data on this descriptor always finds
     * nothing.
     */
    override fun <V : Any?> getUserData(key: CallableDescriptor.UserDataKey<V>): V? {
        return null
    }

    override fun copy(
            newOwner: DeclarationDescriptor,
            modality: Modality,
            visibility: DescriptorVisibility,
            kind: CallableMemberDescriptor.Kind,
            copyOverrides: Boolean
    ): SimpleFunctionDescriptor {
        // The new owner, modality, visibility, kind and override flag are all ignored, and the
        // caller receives this same instance back.
        return this
    }

    override fun newCopyBuilder(): FunctionDescriptor.CopyBuilder<out SimpleFunctionDescriptor> {
        // Every setter below ignores its argument and returns the builder itself, so chained calls
        // still run but record nothing.
        return object : FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {

            override fun setSignatureChange(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setTypeParameters(parameters: List<TypeParameterDescriptor>): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setExtensionReceiverParameter(receiver: ReceiverParameterDescriptor?): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setPreserveSourceElement(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setDispatchReceiverParameter(receiver: ReceiverParameterDescriptor?): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setSubstitution(substitution: TypeSubstitution): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun <V : Any?> putUserData(userDataKey: CallableDescriptor.UserDataKey<V>, value: V): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setVisibility(visibility: DescriptorVisibility): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setDropOriginalInContainingParts(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setName(name: Name): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setModality(modality: Modality): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setHiddenToOvercomeSignatureClash(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setReturnType(type: KotlinType): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setOriginal(descriptor: CallableMemberDescriptor?): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setCopyOverrides(copyOverrides: Boolean): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setValueParameters(parameters: List<ValueParameterDescriptor>): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setOwner(owner: DeclarationDescriptor): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setKind(kind: CallableMemberDescriptor.Kind): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setAdditionalAnnotations(additionalAnnotations: Annotations): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            override fun setHiddenForResolutionEverywhereBesideSupercalls(): FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> {
                return this
            }

            /**
             * A chain such as newCopyBuilder().setName(n).setReturnType(t).build() therefore
             * yields the unchanged outer instance, still with the error name and error return
             * type.
             */
            override fun build(): SimpleFunctionDescriptor {
                return this@ErrorFunctionDescriptor
            }
        }
    }

    override fun createSubstitutedCopy(
            newOwner: DeclarationDescriptor,
            original: FunctionDescriptor?,
            kind: CallableMemberDescriptor.Kind,
            name: Name?,
            annotations: Annotations,
            source: SourceElement
    ): FunctionDescriptorImpl {
        // Type substitution and renaming also return this instance unchanged, so a substituted
        // copy is identical to the original object.
        return this
    }
}
