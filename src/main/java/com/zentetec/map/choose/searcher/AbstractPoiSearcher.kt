/*
 * Gives PoiSearcher implementations both listener properties as plain nullable fields, initially
 * null.
 */
package com.zentetec.map.choose.searcher

abstract class AbstractPoiSearcher : PoiSearcher {

    override var primaryListener: SearchListener? = null
    override var secondaryListener: SearchListener? = null
}
