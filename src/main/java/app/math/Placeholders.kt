/*
 * Two static entry points whose bodies are empty, so calling either has no effect.
 */
package app.math

object Placeholders {
	@JvmStatic
	fun prepare() {
	}

	@JvmStatic
	fun dispose() {
	}
}
