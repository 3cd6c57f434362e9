/*
 * Holds a static inline function whose body does nothing when called.
 */
package app.compat

object ApiHelper {
    @SinceKotlin("1.6")
    @JvmStatic
    inline fun doNothing() {
        // do nothing
    }
}
