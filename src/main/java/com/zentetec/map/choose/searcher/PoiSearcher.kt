/*
 * Contract for nearby or keyword POI searches around a LatLng within a radius, reporting to two
 * listeners, with release stopping before clearing.
 */
package com.zentetec.map.choose.searcher

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

interface PoiSearcher {
    fun searchAround(location: LatLng, radius: Int)
    fun searchKeyword(keyword: String, center: LatLng, radius: Int)

    var primaryListener: SearchListener?
    var secondaryListener: SearchListener?

    fun clear()
    fun stop()

    // Stops any running search, then clears its state
    fun release() {
        stop()
        clear()
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
        const val DEFAULT_RADIUS = 5000
    }
}
