package com.zy.pelsatec.family

/**
 * One page of red packet covers. A missing list is null, so readers fall back to an empty one.
 */
data class CoverData(
    val list: List<CoverItem>?
)
