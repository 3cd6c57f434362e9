// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk), not served by any registry:
// a plain stand-in. How the my-location dot is drawn.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {

    private BitmapDescriptor icon;
    private int myLocationType;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle fillColor(int color) {
        this.fillColor = color;
        return this;
    }
}
