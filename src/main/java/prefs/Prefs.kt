package prefs

import app.prefs2.SharedPrefsProvider
import app.prefs2.booleanKeyPref
import app.prefs2.stringKeyPref
import prefcore.Pref

fun SharedPrefsProvider.boolPref(key: String? = null): Pref<Boolean> = booleanKeyPref(key)

fun SharedPrefsProvider.stringPref(key: String? = null): Pref<String> = stringKeyPref(key)

/** A preference whose type is given by its default value (see delegates.orDefault). */
class UntypedPref(val key: String?)

fun SharedPrefsProvider.pref(key: String? = null) = UntypedPref(key)
