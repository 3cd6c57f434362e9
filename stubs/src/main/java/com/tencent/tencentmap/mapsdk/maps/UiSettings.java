// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk), not served by any registry:
// a plain stand-in. The map's UI switches, kept in memory.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    private boolean rotateGesturesEnabled = true;
    private int logoAnchor;
    private int[] logoMargins = new int[]{0, 0};

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }

    public void setLogoPosition(int anchor, int[] margins) {
        this.logoAnchor = anchor;
        if (margins != null) {
            this.logoMargins = margins.clone();
        }
    }
}
