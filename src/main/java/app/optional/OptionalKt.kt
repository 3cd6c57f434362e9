package app.optional

import kotlin.jvm.functions.Function0
import java.util.Optional

/**
 * Kotlin-friendly helpers for common operations on `java.util.Optional<T>`.
 */

/**
 * Returns the contained value, or null if the Optional is empty.
 */
internal fun <T> Optional<T?>.getOrNull(): T? = orElse(null)

/**
 * Returns the contained value, or [defaultValue] if the Optional is empty.
 */
internal fun <T> Optional<out T>.getOrElse(defaultValue: T): T =
	if (isPresent()) {
		get()
	} else {
		// The fallback is evaluated by the caller even when a value is present. Use getOrElseGet
		// to defer it.
		defaultValue
	}

/**
 * Returns the contained value, or the result of [defaultValue] if the Optional is empty.
 */
internal fun <T> Optional<out T>.getOrElseGet(defaultValue: Function0<T>): T =
	if (isPresent()) {
		get()
	} else {
		// Invoked only when the Optional is empty.
		defaultValue.invoke()
	}

/**
 * Returns a `Sequence` containing the value if present, or an empty sequence otherwise.
 */
internal fun <T> Optional<out T>.asSequence(): Sequence<T> =
	if (isPresent()) {
		sequenceOf(get())
	} else {
		emptySequence()
	}

/**
 * Returns a `List` containing the value if present, or an empty list otherwise.
 */
internal fun <T> Optional<out T>.toList(): List<T> =
	if (isPresent()) {
		listOf(get())
	} else {
		emptyList()
	}

/**
 * Returns a `Set` containing the value if present, or an empty set otherwise.
 */
internal fun <T> Optional<out T>.toSet(): Set<T> =
	if (isPresent()) {
		setOf(get())
	} else {
		emptySet()
	}

/**
 * Adds the value to the provided collection if present.
 */
internal fun <T, C : MutableCollection<in T>> Optional<T>.addIfPresent(destination: C): C {
	if (isPresent()) {
		// The result of add is ignored, so a set that already holds the value stays unchanged.
		destination.add(get())
	}
	return destination
}
