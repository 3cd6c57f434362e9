/*
 * Wraps a list of application records held in a mutable ArrayList.
 */
package com.zy.pelsatec.family

import java.util.ArrayList

data class ApplyRecordWrap(
    val records: ArrayList<ApplyRecord>
)
