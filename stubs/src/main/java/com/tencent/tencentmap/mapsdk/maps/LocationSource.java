// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk), not served by any registry:
// a plain stand-in.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
