package prefcore

import android.content.SharedPreferences
import app.prefs2.SharedPrefsProvider
import delegates.PrefAccessor
import delegates.PropertyDelegate
import kotlin.reflect.KProperty

/**
 * A nullable preference: reads null while the key is missing, writing null removes the key.
 * A null key means the property's name is the key.
 */
abstract class Pref<T : Any>(private val key: String?) :
    PrefAccessor<SharedPrefsProvider, PropertyDelegate<SharedPrefsProvider, T?>> {

    abstract fun read(prefs: SharedPreferences, key: String): T?
    abstract fun write(editor: SharedPreferences.Editor, key: String, value: T)

    override fun provideDelegate(thisRef: SharedPrefsProvider, property: KProperty<*>) =
        object : PropertyDelegate<SharedPrefsProvider, T?> {
            private val name = key ?: property.name
            override fun getValue(thisRef: SharedPrefsProvider, property: KProperty<*>): T? {
                val prefs = thisRef.sharedPreferences
                return if (prefs.contains(name)) read(prefs, name) else null
            }

            override fun setValue(thisRef: SharedPrefsProvider, property: KProperty<*>, value: T?) {
                val editor = thisRef.sharedPreferences.edit()
                if (value == null) editor.remove(name) else write(editor, name, value)
                editor.apply()
            }
        }
}
