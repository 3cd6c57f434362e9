// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code:
// where a stream is pulled from in each phase.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoResourceType;

public class ZegoCustomPlayerResourceConfig {
    public ZegoResourceType beforePublish = ZegoResourceType.L3;
    public ZegoResourceType publishing = ZegoResourceType.RTC;
    public ZegoResourceType afterPublish = ZegoResourceType.L3;
}
