// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code:
// the options of playing a stream.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoStreamResourceMode;

public class ZegoPlayerConfig {
    public ZegoStreamResourceMode resourceMode = ZegoStreamResourceMode.DEFAULT;
    public ZegoCustomPlayerResourceConfig customResourceConfig;
}
