/*
 * Plain mutable holder of decoration fields; numbers default to zero, strings to null.
 */
package com.zy.gamlib.base.core

class Decorate {
    var decorateId = 0
    var fontColor: String? = null
    var name: String? = null
    var type = 0
    var url: String? = null
    var url2: String? = null
    var userId: String? = null
}
