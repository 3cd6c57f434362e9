// Stand-in for the Tencent map search SDK (com.tencent.lbssearch), not served by any registry: a plain
// stand-in. It knows the places it is given (addPlace) and answers a nearby search with those within
// the radius (and matching the keyword, when one is set), nearest first, one page at a time, on the
// main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TencentSearch {

    private static final List<SearchResultObject.SearchResultData> PLACES = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    /** A place the search service knows from now on. */
    public static synchronized void addPlace(String title, String address, LatLng latLng) {
        SearchResultObject.SearchResultData place = new SearchResultObject.SearchResultData();
        place.title = title;
        place.address = address;
        place.latLng = latLng;
        PLACES.add(place);
    }

    public void search(SearchParam param, HttpResponseListener<SearchResultObject> listener) {
        SearchResultObject result = new SearchResultObject();
        List<SearchResultObject.SearchResultData> found = new ArrayList<>();
        synchronized (TencentSearch.class) {
            for (SearchResultObject.SearchResultData place : PLACES) {
                float[] metres = new float[1];
                Location.distanceBetween(param.center.latitude, param.center.longitude,
                        place.latLng.latitude, place.latLng.longitude, metres);
                boolean matches = param.keyword == null || param.keyword.isEmpty()
                        || place.title.contains(param.keyword) || place.address.contains(param.keyword);
                if (metres[0] <= param.radius && matches) {
                    SearchResultObject.SearchResultData hit = new SearchResultObject.SearchResultData();
                    hit.title = place.title;
                    hit.address = place.address;
                    hit.latLng = place.latLng;
                    hit.distance = metres[0];
                    found.add(hit);
                }
            }
        }
        found.sort((a, b) -> Float.compare(a.distance, b.distance));
        int from = Math.max(0, (param.pageIndex - 1) * param.pageSize);
        result.data = new ArrayList<>(found.subList(Math.min(from, found.size()),
                Math.min(from + param.pageSize, found.size())));
        handler.post(() -> listener.onSuccess(0, result));
    }

    /** Drops the answers not delivered yet. */
    public void cancelAll() {
        handler.removeCallbacksAndMessages(null);
    }
}
