/*
 * Exposes the given list of type attribute translators through a read-only property.
 */
package app.translate

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator

/**
 * Holds translator instances.
 */
class TranslatorHolder(translators: List<TypeAttributeTranslator>) {
    val translators: List<TypeAttributeTranslator> = translators
}
