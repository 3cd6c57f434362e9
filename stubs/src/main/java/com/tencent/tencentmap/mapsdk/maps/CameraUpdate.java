// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk), not served by any registry:
// a plain stand-in. A camera move: the position the camera goes to.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
