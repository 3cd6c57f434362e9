package com.dallenix.glide.util

/**
 * Reads fields through reflection, including private ones. Each step wraps the value it reached;
 * a step that finds nothing yields null.
 */
class ReflectUtils private constructor(private val target: Any) {

    /**
     * Wraps the value of the field [name], searched in the target's class and its superclasses.
     * Null when no such field exists or its value is null.
     */
    fun field(name: String): ReflectUtils? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            val found = try {
                type.getDeclaredField(name)
            } catch (e: NoSuchFieldException) {
                null
            }
            if (found != null) {
                return try {
                    found.isAccessible = true
                    found.get(target)?.let { ReflectUtils(it) }
                } catch (e: Exception) {
                    null
                }
            }
            type = type.superclass
        }
        return null
    }

    /** The wrapped value, cast to the type the caller expects. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(): T = target as T

    companion object {
        /** Null for a null object. */
        fun reflect(obj: Any?): ReflectUtils? = obj?.let { ReflectUtils(it) }
    }
}
