/*
 * Holds one shared string key prefix that ends with an underscore.
 */
package com.zy.gamlib.base.constant

object BaseGlobalKey {
    const val KEY_GIFT_RECIPROTOCAL = "key_gift_reciprotocal_"
}
