package com.zy.gamlib.base.mvvm.v

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding named by the first type argument that [owner]'s class gives on the way to [base],
 * through the binding's static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(
    owner: Any, base: Class<*>, inflater: LayoutInflater, parent: ViewGroup?
): VB {
    // the nearest superclass given a concrete binding type (bases in between pass a type variable on)
    var type: Class<*> = owner.javaClass
    var vb: Any? = null
    while (type != base && vb !is Class<*>) {
        vb = (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)
        type = type.superclass
    }
    vb as Class<*>
    return vb.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB
}
