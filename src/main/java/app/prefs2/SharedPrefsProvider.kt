package app.prefs2

import android.content.SharedPreferences

/**
 * Interface that provides [SharedPreferences]
 */
interface SharedPrefsProvider {

    /**
     * Every pref delegate built on this provider reads and writes through this instance.
     */
    val sharedPreferences: SharedPreferences
}
