// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk), not served by any registry:
// a plain stand-in. A marker placed on a map; it keeps the position it was given.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {

    private final LatLng position;
    private final Runnable onRemove;
    private boolean removed;

    public Marker(MarkerOptions options, Runnable onRemove) {
        this.position = options.getPosition();
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        if (removed) {
            return;
        }
        removed = true;
        if (onRemove != null) {
            onRemove.run();
        }
    }
}
