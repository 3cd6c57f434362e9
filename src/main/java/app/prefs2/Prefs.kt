/*
 * Extension functions on SharedPrefsProvider that build typed preference descriptors for Boolean,
 * Float, Int, Long, String and Set<String> values. Each keyPref function constructs the matching
 * Pref type and passes the optional key through unchanged, including null. Each xPref function
 * with a default forwards to its keyPref sibling and wraps the result with
 * withDefault(defaultValue), which turns it into a PrefAccessor. Those wrappers carry
 * DeprecationLevel.ERROR, so any call to them fails to compile and callers must use the keyPref
 * functions.
 */
package app.prefs2

import delegates.PrefAccessor
import delegates.PropertyDelegate
import prefcore.Pref
import prefdefaults.withDefault
import preftypes.BooleanPref
import preftypes.FloatPref
import preftypes.IntPref
import preftypes.LongPref
import preftypes.StringPref
import preftypes.StringSetPref

/**
 *
 * @param key The key to read/write the value from SharedPreferences
 */
@Deprecated(
    message = "Use .withDefault() on a booleanPref instead",
    replaceWith = ReplaceWith(
        "this.booleanPref(key).withDefault(defaultValue)",
        "hu.autsoft.krate.default.withDefault"
    ),
    level = DeprecationLevel.ERROR
)
/**
 * defaultValue never reaches BooleanPref; it is applied only by the withDefault wrapper around the
 * descriptor that booleanKeyPref returns.
 */
fun SharedPrefsProvider.booleanPref(
    key: String? = null,
    defaultValue: Boolean
): PrefAccessor<SharedPrefsProvider, PropertyDelegate<SharedPrefsProvider, Boolean>> = booleanKeyPref(key).withDefault(defaultValue)




/**
 * Returns a bare descriptor with no default attached; callers add one themselves with withDefault
 * when they need one.
 */
fun SharedPrefsProvider.booleanKeyPref(
    key: String? = null
): Pref<Boolean> = BooleanPref(key)

/**
 *
 * @param key The key to read/write the value from SharedPreferences
 */
@Deprecated(
    message = "Use .withDefault() on a floatPref instead",
    replaceWith = ReplaceWith(
        "this.floatPref(key).withDefault(defaultValue)",
        "hu.autsoft.krate.default.withDefault"
    ),
    level = DeprecationLevel.ERROR
)
/**
 * Same forwarding pattern as booleanPref: floatKeyPref builds the descriptor and withDefault
 * attaches the default.
 */
fun SharedPrefsProvider.floatPref(
    key: String? = null,
    defaultValue: Float
): PrefAccessor<SharedPrefsProvider, PropertyDelegate<SharedPrefsProvider, Float>> = floatKeyPref(key).withDefault(defaultValue)


fun SharedPrefsProvider.floatKeyPref(
    key: String? = null
): Pref<Float> = FloatPref(key)

/**
 *
 * @param key The key to read/write the value from SharedPreferences
 */
@Deprecated(
    message = "Use .withDefault() on an intPref instead",
    replaceWith = ReplaceWith(
        "this.intPref(key).withDefault(defaultValue)",
        "hu.autsoft.krate.default.withDefault"
    ),
    level = DeprecationLevel.ERROR
)
/**
 * Forwards to intKeyPref with the same key, then wraps the result with withDefault.
 */
fun SharedPrefsProvider.intPref(
    key: String? = null,
    defaultValue: Int
): PrefAccessor<SharedPrefsProvider, PropertyDelegate<SharedPrefsProvider, Int>> = intKeyPref(key).withDefault(defaultValue)


fun SharedPrefsProvider.intKeyPref(
    key: String? = null

): Pref<Int> = IntPref(key)

@Deprecated(
    message = "Use .withDefault() on a longPref instead",
    replaceWith = ReplaceWith(
        "this.longPref(key).withDefault(defaultValue)",
        "hu.autsoft.krate.default.withDefault"
    ),
    level = DeprecationLevel.ERROR
)
/**
 * Forwards to longKeyPref with the same key, then wraps the result with withDefault.
 */
fun SharedPrefsProvider.longPref(
    key: String? = null,
    defaultValue: Long
): PrefAccessor<SharedPrefsProvider, PropertyDelegate<SharedPrefsProvider, Long>> = longKeyPref(key).withDefault(defaultValue)


fun SharedPrefsProvider.longKeyPref(
    key: String? = null

): Pref<Long> = LongPref(key)

@Deprecated(
    message = "Use .withDefault() on a stringPref instead",
    replaceWith = ReplaceWith(
        "this.stringPref(key).withDefault(defaultValue)",
        "hu.autsoft.krate.default.withDefault"
    ),
    level = DeprecationLevel.ERROR
)
/**
 * Forwards to stringKeyPref; defaultValue is a non-null String, so the resulting accessor holds a
 * non-null default.
 */
fun SharedPrefsProvider.stringPref(
    key: String? = null,
    defaultValue: String
): PrefAccessor<SharedPrefsProvider, PropertyDelegate<SharedPrefsProvider, String>> = stringKeyPref(key).withDefault(defaultValue)


fun SharedPrefsProvider.stringKeyPref(
    key: String? = null

): Pref<String> = StringPref(key)

@Deprecated(
    message = "Use .withDefault() on a stringSetPref instead",
    replaceWith = ReplaceWith(
        "this.stringSetPref(key).withDefault(defaultValue)",
        "hu.autsoft.krate.default.withDefault"
    ),
    level = DeprecationLevel.ERROR
)
fun SharedPrefsProvider.stringSetPref(
    key: String? = null,
    defaultValue: Set<String>
): PrefAccessor<SharedPrefsProvider, PropertyDelegate<SharedPrefsProvider, Set<String>>> = stringSetKeyPref(key).withDefault(defaultValue)


/**
 * StringSetPref is cast to Pref<Set<String>> so that it matches the declared return type that
 * stringSetPref passes on to withDefault.
 */
fun SharedPrefsProvider.stringSetKeyPref(
    key: String? = null

): Pref<Set<String>> = StringSetPref(key) as Pref<Set<String>>
