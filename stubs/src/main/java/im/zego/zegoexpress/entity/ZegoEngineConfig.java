// Stand-in for the Zego Express SDK (im.zego.zegoexpress), not served by any registry and needing native code:
// the engine's advanced settings.
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public String soFullPath;
    public HashMap<String, String> advancedConfig = new HashMap<>();
}
