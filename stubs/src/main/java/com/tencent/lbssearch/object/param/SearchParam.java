// Stand-in for the Tencent map search SDK (com.tencent.lbssearch), not served by any registry: a plain
// stand-in. A place search: keyword (empty: any place) around a centre, one page.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchParam {
    public final String keyword;
    public final LatLng center;
    public final int radius;
    public int pageIndex = 1;
    public int pageSize = 10;

    public SearchParam(String keyword, Nearby boundary) {
        this.keyword = keyword;
        this.center = boundary.center;
        this.radius = boundary.radius;
    }

    public SearchParam pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SearchParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** The area searched: within radius metres of center. */
    public static class Nearby {
        final LatLng center;
        final int radius;

        public Nearby(LatLng center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
