// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by any registry: a plain stand-in
// holding the global adaptation settings in memory.
package me.jessyan.autosize;

import me.jessyan.autosize.external.ExternalAdaptManager;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }
}
