/*
 * One step of a DialogTurnHelper chain; calling helper.dispatchNext() continues it.
 */
package com.zy.pelsatec.helper

interface DialogTurnInterceptor {

    fun proceed(helper: DialogTurnHelper)

}
