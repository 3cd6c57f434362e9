/*
 * Adds withDefault to any Pref. The wrapper keeps the inner delegate, with its key and its removal
 * rules, and only replaces a null read with the given default.
 */
package prefdefaults

import app.prefs2.SharedPrefsProvider
import delegates.PrefAccessor
import delegates.PropertyDelegate
import prefcore.Pref
import kotlin.reflect.KProperty

/** Wraps a nullable preference so that a missing value reads as [default]. */
fun <T : Any> Pref<T>.withDefault(default: T): PrefAccessor<SharedPrefsProvider, PropertyDelegate<SharedPrefsProvider, T>> {
    val pref = this
    return PrefAccessor { thisRef, property ->
        val inner = pref.provideDelegate(thisRef, property)
        object : PropertyDelegate<SharedPrefsProvider, T> {
            // The default is never written back, so reading it leaves the key absent until a
            // setter stores a value.
            override fun getValue(thisRef: SharedPrefsProvider, property: KProperty<*>): T =
                inner.getValue(thisRef, property) ?: default

            override fun setValue(thisRef: SharedPrefsProvider, property: KProperty<*>, value: T) =
                inner.setValue(thisRef, property, value)
        }
    }
}
