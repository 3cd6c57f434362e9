// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk), not served by any registry:
// a plain stand-in. Touch gestures on the map view; each returns true to consume the gesture.
package com.tencent.tencentmap.mapsdk.maps.model;

public interface TencentMapGestureListener {

    boolean onDoubleTap(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onFling(float velocityX, float velocityY);

    boolean onScroll(float distanceX, float distanceY);

    boolean onLongPress(float x, float y);

    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    void onMapStable();
}
