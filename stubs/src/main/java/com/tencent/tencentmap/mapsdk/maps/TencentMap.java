// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk), not served by any registry:
// a plain stand-in. No tiles are drawn; the map keeps in memory the camera, markers, my-location
// fix and settings it is given and reports them back, and calls the listeners the app registers.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    public static final int MAP_TYPE_NORMAL = 1000;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private Location myLocation;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();

    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private TencentMapGestureListener gestureListener;

    private final LocationSource.OnLocationChangedListener sourceListener = location -> {
        if (location == null) {
            return;
        }
        myLocation = new Location(location);
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(new Location(location));
        }
    };

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /**
     * Only animateCamera changes this value in this stub; touches on the fragment never move it,
     * unlike the SDK, where panning and zooming change the camera.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves the camera to the update's position at once and reports the move to the camera listener. */
    public void animateCamera(CameraUpdate update) {
        if (update == null || update.position == null) {
            return;
        }
        cameraPosition = update.position;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
            cameraChangeListener.onCameraChangeFinished(cameraPosition);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] added = new Marker[1];
        added[0] = new Marker(options, () -> markers.remove(added[0]));
        markers.add(added[0]);
        return added[0];
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Turning it on activates the location source; turning it off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(sourceListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && locationSource != null) {
            locationSource.activate(sourceListener);
        }
    }

    /** The last fix the location source delivered, or null. */
    public Location getMyLocation() {
        return myLocation == null ? null : new Location(myLocation);
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    /**
     * The map click listener is stored but never called in this stub, unlike the SDK, which calls
     * it with the tapped coordinate.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /**
     * The marker click listener is stored but never called here; the SDK calls it when a marker is
     * tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setTencentMapGestureListener(TencentMapGestureListener listener) {
        this.gestureListener = listener;
    }

    TencentMapGestureListener getGestureListener() {
        return gestureListener;
    }
}
