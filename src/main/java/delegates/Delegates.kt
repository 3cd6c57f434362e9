package delegates

import prefdefaults.withDefault
import prefs.UntypedPref
import preftypes.AnyPref
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty

/** A read/write property delegate on [Thing]. */
typealias PropertyDelegate<Thing, T> = ReadWriteProperty<Thing, T>

/** Gives the delegate when the property is declared, so an unset key can take the property's name. */
typealias PrefAccessor<Thing, D> = PropertyDelegateProvider<Thing, D>

/** The stored type follows the type of [default]; a missing value reads as [default]. */
fun <T : Any> UntypedPref.orDefault(default: T) = AnyPref<T>(key).withDefault(default)
