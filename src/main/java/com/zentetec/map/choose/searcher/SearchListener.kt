/*
 * Receives a searcher's results plus an address string, or a failure message.
 */
package com.zentetec.map.choose.searcher

import com.zentetec.map.choose.model.Poi

interface SearchListener {
    fun onSearchResult(data: List<Poi>?, address: String?)
    fun onSearchFailed(msg: String?)
}
