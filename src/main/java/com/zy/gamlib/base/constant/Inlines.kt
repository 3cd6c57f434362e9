/*
 * Holds one process-wide, mutable HashSet of strings named luckyBagSet.
 */
package com.zy.gamlib.base.constant

object Inlines {
    val luckyBagSet = HashSet<String>()
}
