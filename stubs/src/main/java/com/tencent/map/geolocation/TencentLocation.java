// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), not served by any registry:
// a plain stand-in. A location fix as the SDK reports it.
package com.tencent.map.geolocation;

public interface TencentLocation {

    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    /** Heading in degrees, or NaN when unknown. */
    double getDirection();
}
