// Stand-in for the Tencent location SDK (com.tencent.map.geolocation), not served by any registry:
// a plain stand-in. A location request; the app only keeps a reference to one.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
}
