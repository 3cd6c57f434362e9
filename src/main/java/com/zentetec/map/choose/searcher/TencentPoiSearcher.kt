package com.zentetec.map.choose.searcher

import android.content.Context
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.SearchParam
import com.tencent.lbssearch.`object`.result.SearchResultObject
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.zentetec.map.choose.model.Poi

/**
 * POI search through the Tencent map search service: places around a position go to the primary
 * listener, keyword matches to the secondary one. The second argument of both searches is the page
 * (from 1); the area is [PoiSearcher.DEFAULT_RADIUS] metres, [PoiSearcher.DEFAULT_PAGE_SIZE] a page.
 */
class TencentPoiSearcher(context: Context) : AbstractPoiSearcher() {

    private val search = TencentSearch(context)

    override fun searchAround(location: LatLng, radius: Int) {
        search("", location, radius) { primaryListener }
    }

    override fun searchKeyword(keyword: String, center: LatLng, radius: Int) {
        search(keyword, center, radius) { secondaryListener }
    }

    private fun search(keyword: String, center: LatLng, page: Int, listener: () -> SearchListener?) {
        val param = SearchParam(keyword, SearchParam.Nearby(center, PoiSearcher.DEFAULT_RADIUS))
            .pageIndex(page)
            .pageSize(PoiSearcher.DEFAULT_PAGE_SIZE)
        search.search(param, object : HttpResponseListener<SearchResultObject> {
            override fun onSuccess(statusCode: Int, result: SearchResultObject?) {
                val pois = result?.data?.map {
                    Poi(it.title, it.address, it.latLng.latitude, it.latLng.longitude, it.distance)
                }
                listener()?.onSearchResult(pois, keyword)
            }

            override fun onFailure(statusCode: Int, message: String?, throwable: Throwable?) {
                listener()?.onSearchFailed(message)
            }
        })
    }

    override fun clear() {
        primaryListener = null
        secondaryListener = null
    }

    override fun stop() {
        search.cancelAll()
    }
}
