// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code:
// what an engine is created with.
package im.zego.zegoexpress.entity;

import android.app.Application;

import im.zego.zegoexpress.constants.ZegoScenario;

public class ZegoEngineProfile {
    public long appID;
    public String appSign;
    public ZegoScenario scenario = ZegoScenario.DEFAULT;
    public Application application;
}
