// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk), not served by any registry:
// a plain stand-in. Only the privacy switch is kept, in memory.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapInitializer {

    private static volatile boolean agreePrivacy;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }
}
