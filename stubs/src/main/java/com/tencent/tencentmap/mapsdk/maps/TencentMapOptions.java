// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk), not served by any registry:
// a plain stand-in.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapOptions {

    private String mapKey;

    public TencentMapOptions setMapKey(String mapKey) {
        this.mapKey = mapKey;
        return this;
    }
}
