package com.tencent.qcloud.tim.uikit.config;

/**
 * The chat kit's process-wide settings.
 */
public class TUIKitConfigs {

    private static TUIKitConfigs configs;

    private GeneralConfig generalConfig;

    private TUIKitConfigs() {
    }

    public static synchronized TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = new TUIKitConfigs();
        }
        return configs;
    }

    /** Made on first use, so callers always get one. */
    public synchronized GeneralConfig getGeneralConfig() {
        if (generalConfig == null) {
            generalConfig = new GeneralConfig();
        }
        return generalConfig;
    }
}
