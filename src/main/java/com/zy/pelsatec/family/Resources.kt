/*
 * Holds a list of URL strings, which may be null rather than empty.
 */
package com.zy.pelsatec.family

data class Resources(
        val urls: ArrayList<String>?
)
