/*
 * Supplies the SharedPreferences for SharedPrefsProvider: the app-wide default file when no name
 * is given, otherwise a private file with that name.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

abstract class PrefsBase(context: Context, name: String? = null) : SharedPrefsProvider {
    /**
     * [SharedPreferences] instance to work with SharedPreferences.
     */
    override val sharedPreferences: SharedPreferences = if (name == null) {
        PreferenceManager.getDefaultSharedPreferences(context)
    } else {
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
