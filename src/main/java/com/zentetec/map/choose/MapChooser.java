package com.zentetec.map.choose;

import android.app.Activity;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A map the location screens choose and show places on (LocationTencentMapFragment): its camera,
 * markers, my-location layer and the listeners the screens set. T is the map's marker type.
 */
public interface MapChooser<T> {

    /** The camera's movement: started, moving over a position, come to rest at a position. */
    interface MapStateListener {
        void onCameraStart();

        void onCameraChange(LatLng position);

        void onCameraIdle(LatLng position);
    }

    /** Called once the map's view exists, before the host screen sets the map up; nothing more to do by default. */
    default void initView() {
    }

    void setMapGestureEnabled(boolean enabled);

    Object awaitLocation();

    void setOnMapLoadListener(Function2<Double, Double, Unit> listener);

    void setOnCenterChangeListener(Function2<Double, Double, Unit> listener);

    void setOnCameraChangeListener(Function2<LatLng, Boolean, Unit> listener);

    void selectMarker(double lat, double lng, int drawableRes);

    Activity getHostActivity();

    void setMapStateListener(MapStateListener listener);

    void requestInputTips(String keyword, String city, LatLng referLatLng, Function1<List<String>, Unit> listener);

    void runWhenMapReady(Function0<Unit> listener);

    void setZoomLevel(int padding);

    List<T> getItems();

    void stopLocating();

    void startLocating();

    void moveCenter(double lat, double lng);

    void setDarkMode(boolean enabled);

    boolean isDarkMode();

    boolean isMapReady();

    void animateCamera2(Double lat, Double lng, Float zoom);

    /** The user's position, or null before a fix. */
    LatLng getMyLocation();

    void release();
}
