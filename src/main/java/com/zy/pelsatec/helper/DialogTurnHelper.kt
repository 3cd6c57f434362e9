/*
 * Runs a chain of interceptors one at a time, each interceptor deciding when the chain goes on.
 * dispatchNext moves index forward before calling proceed, so an interceptor that calls
 * dispatchNext starts the next one. One call after the last interceptor clears the list. Builder
 * gathers the interceptors and the activity or fragment they can read.
 */
package com.zy.pelsatec.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class DialogTurnHelper(
    val activity: FragmentActivity? = null,
    val fragment: Fragment? = null,
    private var interceptors: MutableList<DialogTurnInterceptor>?,
) {

    private var index = 0

    companion object {
        @JvmStatic
        fun newBuilder(initialCapacity: Int = 0) = Builder(initialCapacity)
    }

    /**
     * With two interceptors, the calls run #0 (index becomes 1), then #1 (index becomes 2). The
     * next call finds index 2 equal to size and clears the list. Calls after that return at once.
     */
    fun dispatchNext() {
        val interceptors = this.interceptors ?: return
        //检查 index 是否在有效范围内
        val validIndex = index >= 0 && index < interceptors.size

        if (validIndex) {
            val interceptor = interceptors[index]
            index++
            interceptor.proceed(this)
        } else if (index == interceptors.size) {
            clear()
        }
    }

    fun clear() {
        this.interceptors?.clear()
        this.interceptors = null
    }

    open class Builder @JvmOverloads constructor(private val initialCapacity: Int = 0) {

        private var activity: FragmentActivity? = null
        private var fragment: Fragment? = null

        private val interceptors: Lazy<ArrayList<DialogTurnInterceptor>> =
            lazy(LazyThreadSafetyMode.NONE) { ArrayList(initialCapacity) }

        private fun getInterceptors(): ArrayList<DialogTurnInterceptor> = interceptors.value

        /**
         * An interceptor equal to one already added is ignored.
         */
        fun addInterceptor(interceptor: DialogTurnInterceptor) = apply {
            if (!getInterceptors().contains(interceptor)) {
                getInterceptors().add(interceptor)
            }
        }

        fun setFragment(fragment: Fragment) = apply {
            this.fragment = fragment
        }

        fun setActivity(activity: FragmentActivity) = apply {
            this.activity = activity
        }

        /**
         * Passes the builder's own list, not a copy, so clearing the helper also empties the
         * builder's list.
         */
        fun build(): DialogTurnHelper {
            return DialogTurnHelper(activity, fragment, getInterceptors())
        }
    }

}
