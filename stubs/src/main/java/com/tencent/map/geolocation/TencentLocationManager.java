// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), not served by any registry:
// a plain stand-in. Only the privacy switch is kept, in memory.
package com.tencent.map.geolocation;

public class TencentLocationManager {

    private static volatile boolean userAgreePrivacy;

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }
}
