package app.translate

import kotlin.reflect.jvm.internal.impl.types.t0_2

/**
 * Holds translator instances.
 */
class TranslatorHolder(translators: List<t0_2>) {
    /**
     * Stores the given list reference as is, with no copy.
     */
    val translators: List<t0_2> = translators
}
