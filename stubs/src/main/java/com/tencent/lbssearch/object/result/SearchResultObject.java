// Stand-in for the Tencent map search SDK (com.tencent.lbssearch), not served by any registry: a plain
// stand-in. The places one search page found.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class SearchResultObject {
    public List<SearchResultData> data;

    public static class SearchResultData {
        public String title;
        public String address;
        public LatLng latLng;
        /** Metres from the search centre. */
        public float distance;
    }
}
